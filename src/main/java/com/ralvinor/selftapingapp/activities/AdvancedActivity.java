/*
 * Lets the user view or set an expiry date and two sharing options (download allowed, HTML versus
 * text), then hands them back to the caller as an activity result. onCreate picks one of two modes
 * by whether the "expdate" extra is present. Read-only mode shows stored values, converting a
 * database-format date for display. Editable mode is seeded from the "expdates", "isdownload" and
 * "ishtml" extras. In editable mode, tapping the date opens a wheel date picker inside a bottom
 * sheet through openDatePicker, and onViewClicked's Done and Cancel branches accept or discard the
 * choice through strSelectedBirthDate. The toolbar's back navigation is the only place that sets a
 * result and finishes.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class AdvancedActivity extends AppCompatActivity {
    /**
     * isHtml and allowdownload are filled only in read-only mode, from the "ishtml" and
     * "allowdownload" extras, each defaulting to true when absent.
     */
    boolean check, isHtml, allowdownload;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txt_save)
    TextView txtSave;

    @BindView(R.id.ll_bottom_sheet)
    LinearLayout ll_bottom_sheet;

    @BindView(R.id.bottom_sheet)
    FrameLayout bottomSheet;

    @BindView(R.id.txtBSTitle)
    TextView txtBSTitle;

    @BindView(R.id.switch_download)
    Switch switchDownload;
    @BindView(R.id.switch_html)
    Switch switchHtml;
    @BindView(R.id.switch_text)
    Switch switchText;
    /**
     * The text of this label is what back navigation returns under "expdates", so whatever Done
     * writes here becomes the saved result.
     */
    @BindView(R.id.tvExpDate)CWBTextView tvExpDate;
    @BindView(R.id.txtPrivacyPolicy)CWBTextView txtPrivacyPolicy;
    private ActorProfileResponse actorProfileResponse;
    private PreferenceManager mPreferenceManager;
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Pending date as a display-format string: openDatePicker seeds the picker from it, Done
     * overwrites it from the picker, and Cancel resets it to the label's current text.
     */
    private String strSelectedBirthDate;
    String expDate = "";
    Calendar calendar;
    /**
     * Stays null until the first openDatePicker call; every later call replaces it with a new
     * instance, so Done always reads the picker currently in the sheet.
     */
    private SingleDateAndTimePicker singleDateAndTimePicker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_settings);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Back navigation packs the label text and the download and HTML switch states into the
        // result with RESULT_OK before finishing; the text switch is not sent because it is kept
        // as the inverse of the HTML switch.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("expdates", tvExpDate.getText().toString());
                returnIntent.putExtra("isdownload", switchDownload.isChecked());
                returnIntent.putExtra("ishtml", switchHtml.isChecked());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        txtTitle.setText(getResources().getString(R.string.advance_settings));
        txtSave.setVisibility(View.GONE);
        // init the bottom sheet behavior
        mBottomSheetBehavior = BottomSheetBehavior.from(ll_bottom_sheet);
        mBottomSheetBehavior.setHideable(false);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mPreferenceManager = new PreferenceManager(this);
        actorProfileResponse = mPreferenceManager.getActorProfile();
        // A present "expdate" extra selects read-only mode: the date is converted from
        // Info.dbDateFormat1 to the display format, the switches mirror the passed flags, and all
        // four controls are made unclickable so nothing can be edited.
        if (getIntent().hasExtra("expdate")) {
            expDate = getIntent().getStringExtra("expdate");
            isHtml = getIntent().getBooleanExtra("ishtml", true);
            allowdownload = getIntent().getBooleanExtra("allowdownload", true);
            // If the stored date fails to parse, the label keeps its layout text and the exception
            // is only printed.
            try {
                tvExpDate.setText(Info.displayVideoDetailsDateFormat.format(Info.dbDateFormat1.parse(expDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            switchDownload.setChecked(allowdownload);
            switchHtml.setChecked(isHtml);
            switchText.setChecked(!isHtml);
            switchDownload.setClickable(false);
            switchText.setClickable(false);
            switchHtml.setClickable(false);
            tvExpDate.setClickable(false);
        } else {
            // Editable mode reuses a non-empty "expdates" extra, which is already in display
            // format, such as the value this screen returned earlier; otherwise it defaults to a
            // date one calendar month after the current moment.
            if (getIntent().getStringExtra("expdates") != null && !getIntent().getStringExtra("expdates").equals("")) {
                strSelectedBirthDate = getIntent().getStringExtra("expdates");
                tvExpDate.setText(strSelectedBirthDate);
            } else {
                Calendar myCal = Calendar.getInstance();
                myCal.add(Calendar.MONTH, 1);
                strSelectedBirthDate = Info.displayVideoDetailsDateFormat.format(myCal.getTime());
                tvExpDate.setText(strSelectedBirthDate);
            }
            // Missing extras default to download off and HTML off, which in turn switches the text
            // option on.
            switchDownload.setChecked(getIntent().getBooleanExtra("isdownload", false));
            switchHtml.setChecked(getIntent().getBooleanExtra("ishtml", false));
            if (switchHtml.isChecked()) {
                switchText.setChecked(false);
            } else {
                switchText.setChecked(true);
            }
            // These two listeners keep the HTML and text switches mutually exclusive. Flipping one
            // sets the other to its opposite, which fires the other listener. That listener then
            // sets the first switch to the value it already holds, so no further change event
            // follows and the chain stops.
            switchHtml.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchHtml.isChecked()) {
                        switchText.setChecked(false);
                    } else {
                        switchText.setChecked(true);
                    }
                }
            });
            switchText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchText.isChecked()) {
                        switchHtml.setChecked(false);
                    } else {
                        switchHtml.setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * The privacy-policy id is bound here but its case takes no action.
     */
    @OnClick({R.id.txtBSCancel, R.id.txtBSDone, R.id.tvExpDate, R.id.txtPrivacyPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtPrivacyPolicy:
                break;
            case R.id.tvExpDate:
                openDatePicker();
                break;
            // Cancel closes the sheet and resets the pending date to the label's text, so the next
            // opening of the picker starts from the last accepted date.
            case R.id.txtBSCancel:
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                ll_bottom_sheet.setVisibility(View.GONE);
                strSelectedBirthDate = tvExpDate.getText().toString();
                break;
            // Done takes the picker's date if a picker exists, then parses the display string back
            // to a Date and compares it with the current time. Any precision the display format
            // lacks is lost before this check. A date not later than now shows a toast and leaves
            // the sheet open; otherwise the sheet closes and the label is updated.
            case R.id.txtBSDone:
                if (singleDateAndTimePicker != null) {
                    strSelectedBirthDate = Info.displayVideoDetailsDateFormat.format(singleDateAndTimePicker.getDate());
                }
                Date dt = null;
                try {
                    dt = Info.displayVideoDetailsDateFormat.parse(strSelectedBirthDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (System.currentTimeMillis() > dt.getTime()) {
                    Toast.makeText(this, "Invalid Date selected", Toast.LENGTH_SHORT).show();
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ll_bottom_sheet.setVisibility(View.GONE);
                    tvExpDate.setText(strSelectedBirthDate);
                    break;
                }
        }
    }

    /**
     * A fresh picker is built on every call, and the frame is emptied first so only one picker is
     * ever attached. The picker shows only day-of-month, month and year wheels. It is seeded from
     * strSelectedBirthDate, falling back to the current date when that string is empty or cannot
     * be parsed.
     */
    private void openDatePicker() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (bottomSheet.getChildCount() > 0) {
            bottomSheet.removeAllViews();
        }
        ll_bottom_sheet.setVisibility(View.GONE);
        ll_bottom_sheet.setVisibility(View.VISIBLE);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        singleDateAndTimePicker = new SingleDateAndTimePicker(this);
        // The 20 dp text size is converted to pixels through dip2px before being handed to the
        // picker.
        singleDateAndTimePicker.setTextSize(dip2px(this, 20f));
        singleDateAndTimePicker.setCyclic(true);
        singleDateAndTimePicker.setIsAmPm(false);
        singleDateAndTimePicker.setCurved(true);
        singleDateAndTimePicker.setDisplayMinutes(false);
        singleDateAndTimePicker.setDisplayHours(false);
        singleDateAndTimePicker.setDisplayDays(false);
        singleDateAndTimePicker.setDisplayMonths(true);
        singleDateAndTimePicker.setDisplayYears(true);
        singleDateAndTimePicker.setDisplayDaysOfMonth(true);
        // Sets the picker's lower bound to the current moment; Done still checks the chosen date
        // again on its own.
        singleDateAndTimePicker.setMinDate(Calendar.getInstance().getTime());
        try {
            if (strSelectedBirthDate != null && !strSelectedBirthDate.equalsIgnoreCase("")) {
                Date d = Info.displayVideoDetailsDateFormat.parse(strSelectedBirthDate);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(d);
                singleDateAndTimePicker.selectDate(calendar1);
                singleDateAndTimePicker.setDefaultDate(d);
            } else {
                Calendar calendar1 = Calendar.getInstance();
                singleDateAndTimePicker.selectDate(calendar1);
                singleDateAndTimePicker.setDefaultDate(Calendar.getInstance().getTime());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Calendar calendar1 = Calendar.getInstance();
            singleDateAndTimePicker.selectDate(calendar1);
            singleDateAndTimePicker.setDefaultDate(Calendar.getInstance().getTime());
        }
        bottomSheet.addView(singleDateAndTimePicker);
        // This listener only logs; the pending date is not updated while the wheels turn, because
        // Done reads the picker directly.
        singleDateAndTimePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                Log.d("onDateChanged ", strSelectedBirthDate);
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before truncation so the result
     * rounds to the nearest pixel; for example, 20 dp at density 2.625 gives 52.5 + 0.5 = 53.
     */
    private int dip2px(Context  context, float dpValue) {
        float scale = context. getResources() .getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
