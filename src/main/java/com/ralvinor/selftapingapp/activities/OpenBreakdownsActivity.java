/*
 * Shows and edits the user's open-breakdown filter: recipient email, age range, gender, union
 * status, languages and cities. onCreate shows a blocking progress dialog and asks
 * GetOpenBreackDownWebservice for the stored settings, using a locale code chosen from
 * GlobalApp.selectedLanguage. The success callback fills the form, while the error and failure
 * callbacks dismiss the dialog and show a toast. Each yes/no option is held only as the visibility
 * of a check image, which the row clicks toggle and the save handler reads back. Cities are picked
 * in SelectCitiesActivity and come back through onActivityResult. Save checks the email, builds a
 * JSON body and sends it through SaveOpenBreackDown, whose success callback closes the screen.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.materialrangebar.RangeBar;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.GetOpenBreackDownWebservice;
import com.ralvinor.selftapingapp.webservice.SaveOpenBreackDown;
import com.ralvinor.selftapingapp.webserviceModel.OpenBreackDown;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.helper.Info;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results from both web service helpers, and each of the six callbacks dismisses the
 * shared progress dialog before it acts.
 */
public class OpenBreakdownsActivity extends AppCompatActivity implements GetOpenBreackDownWebservice.GetOpenBreackDownCallback,
SaveOpenBreackDown.SaveOpenBreackDownCallBack{

    @BindView(R.id.txt_select_cities)
    TextView txtSelectCities;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_age_range)
    TextView txtAgeRange;
    @BindView(R.id.edtEmailAddress)
    EditText edtEmailAddress;
    @BindView(R.id.rangeBarAge)
    RangeBar rangeBarAge;
    @BindView(R.id.img_unioun)
    ImageView imgUnioun;
    @BindView(R.id.img_nonunion)
    ImageView imgNonunion;
    @BindView(R.id.img_male)
    ImageView imgMale;
    @BindView(R.id.img_female)
    ImageView imgFemale;
    @BindView(R.id.img_english)
    ImageView imgEnglish;
    @BindView(R.id.img_french)
    ImageView imgFrench;
    @BindView(R.id.txt_uninon)
    LinearLayout txtUninon;
    @BindView(R.id.txt_nonuninon)
    LinearLayout txtNonuninon;
    @BindView(R.id.txt_male)
    LinearLayout txtMale;
    @BindView(R.id.txt_female)
    LinearLayout txtFemale;
    @BindView(R.id.txt_english)
    LinearLayout txtEnglish;
    @BindView(R.id.txt_french)
    LinearLayout txtFrench;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtSave)
    TextView txtSave;
    /**
     * City ids sent on save. The list is empty until the load succeeds or the city picker returns,
     * and it is handed to the picker as the "city_id" extra so the picker can show the current
     * choice.
     */
    List<Integer> citySelectedIds = new ArrayList<>();
    /**
     * Language ids, where 0 means English and 1 means French. The list is filled from the server
     * on load, then cleared and rebuilt from the check images on each save.
     */
    List<Integer> languageSelectedIds = new ArrayList<>();
    Context context;
    /**
     * One progress dialog serves both the load in onCreate and the save, so each show is matched
     * by a dismiss in whichever callback answers.
     */
    AlertDialog mProgress;
    GetOpenBreackDownWebservice getOpenBreackDownWebservice;
    SaveOpenBreackDown saveOpenBreackDown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_breckdowns);
        ButterKnife.bind(this);

        context = this;
        // Not cancelable. It is dismissed in the success, error and failure callbacks.
        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();
        // Both helpers get this activity as their callback, so results arrive through the on...
        // methods below.
        getOpenBreackDownWebservice = new GetOpenBreackDownWebservice(context, this);
        saveOpenBreackDown = new SaveOpenBreackDown(context, this);

        // Maps the app language to a locale code for the request: 1 gives "en", 2 gives "es-ES",
        // and any other value, such as 0 or 3, gives "fr-CA". The save handler repeats the same
        // mapping.
        if (GlobalApp.selectedLanguage == 1) {
            getOpenBreackDownWebservice.getOpenBreackDown("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            getOpenBreackDownWebservice.getOpenBreackDown("es-ES");
        } else {
            getOpenBreackDownWebservice.getOpenBreackDown("fr-CA");
        }

        // Keeps the age label in step while the thumbs move; with thumbs at 18 and 35 the label
        // reads "18 - 35".
        rangeBarAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, String leftThumbValue, String rightThumbValue) {
                txtAgeRange.setText(leftThumbValue + " - " + rightThumbValue);
            }
        });

        txtTitle.setText(getResources().getString(R.string.op_open_breck));

        // Hides the soft keyboard on any touch in the scroll area. Returning false leaves the
        // event unconsumed, so scrolling still works.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(context);
                return false;
            }
        });

    }

    /**
     * Fills the form from the stored settings: email, age pins and label from the same two
     * numbers, and the four gender and union checks, each set on or off explicitly.
     */
    @Override
    public void onGetOpenBreckDownSuccess(OpenBreackDown openBreackDown) {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }

        int ageFrom = openBreackDown.getAgeFrom();
        int ageTo = openBreackDown.getAgeTo();

        edtEmailAddress.setText(openBreackDown.getRecipientAddress());
        // Moves the cursor to the end of the loaded address so typing continues after it.
        edtEmailAddress.setSelection(edtEmailAddress.getText().length());
        rangeBarAge.setRangePinsByValue(Float.valueOf(ageFrom),Float.valueOf(ageTo));
        txtAgeRange.setText(ageFrom + " - " + ageTo);

        if(openBreackDown.isMaleSelection()){
            imgMale.setVisibility(View.VISIBLE);
        }else {
            imgMale.setVisibility(View.GONE);
        }
        if(openBreackDown.isFemaleSelection()){
            imgFemale.setVisibility(View.VISIBLE);
        }else {
            imgFemale.setVisibility(View.GONE);
        }

        if(openBreackDown.isUnionSelection()){
            imgUnioun.setVisibility(View.VISIBLE);
        }else {
            imgUnioun.setVisibility(View.GONE);
        }

        if(openBreackDown.isNonUnionSelection()){
            imgNonunion.setVisibility(View.VISIBLE);
        }else {
            imgNonunion.setVisibility(View.GONE);
        }
        // Replaces the list rather than merging into it, so the server's cities become the
        // starting point for the picker.
        citySelectedIds = openBreackDown.getCityIds();

        languageSelectedIds = openBreackDown.getLanguageIds();

        // Only turns language checks on, and ids other than 0 and 1 have no effect here.
        if(languageSelectedIds.contains(0)){
            imgEnglish.setVisibility(View.VISIBLE);
        }
        if(languageSelectedIds.contains(1)){
            imgFrench.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Prefers the server's message and falls back to the generic data error text when that message
     * is null or empty.
     */
    @Override
    public void onGetOpenBreckDownError(ResponseError error) {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
        String message = Utility.getErrorMessage(error);
        Toast.makeText(this, message == null || message.equals("") ? getString(R.string.data_err_msg) : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The failure text is shown as given; only null falls back to the generic message.
     */
    @Override
    public void onGetOpenBreckDownFailure(String error) {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
        Toast.makeText(this, error == null ? getString(R.string.data_err_msg) : error, Toast.LENGTH_SHORT).show();
    }


    /**
     * Handles every clickable row except save. Cancel hides the keyboard and closes without
     * saving, and the city row opens the picker. Each of the six option rows flips the visibility
     * of its check image, which is the only record of that choice until save.
     */
    @OnClick({R.id.txtCancel, R.id.txt_english, R.id.txt_french, R.id.txt_select_cities, R.id.txt_uninon, R.id.txt_nonuninon, R.id.txt_male, R.id.txt_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                Utility.hideKeyboard(context);
                finish();
                break;
            case R.id.txt_select_cities:
                Intent intent = new Intent(this, SelectCitiesActivity.class);
                // The extra takes an ArrayList, so the list must be one for this cast to succeed.
                intent.putIntegerArrayListExtra("city_id", (ArrayList<Integer>) citySelectedIds);
                // CITY_LIST must match the request code tested in onActivityResult.
                startActivityForResult(intent, Info.CITY_LIST);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.txt_uninon:
                // Visible means selected: VISIBLE becomes GONE, and any other state becomes
                // VISIBLE.
                if (imgUnioun.getVisibility() == View.VISIBLE) {
                    imgUnioun.setVisibility(View.GONE);
                } else {
                    imgUnioun.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_nonuninon:
                if (imgNonunion.getVisibility() == View.VISIBLE) {
                    imgNonunion.setVisibility(View.GONE);
                } else {
                    imgNonunion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_male:
                if (imgMale.getVisibility() == View.VISIBLE) {
                    imgMale.setVisibility(View.GONE);
                } else {
                    imgMale.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_female:
                if (imgFemale.getVisibility() == View.VISIBLE) {
                    imgFemale.setVisibility(View.GONE);
                } else {
                    imgFemale.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_english:
                if (imgEnglish.getVisibility() == View.VISIBLE) {
                    imgEnglish.setVisibility(View.GONE);
                } else {
                    imgEnglish.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_french:
                if (imgFrench.getVisibility() == View.VISIBLE) {
                    imgFrench.setVisibility(View.GONE);
                } else {
                    imgFrench.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the city picker with RESULT_OK replaces the selection, so a cancelled
        // pick keeps the previous ids.
        if (requestCode == Info.CITY_LIST && resultCode == RESULT_OK) {
            citySelectedIds = data.getIntegerArrayListExtra("city_id");
            Log.d("citySize", ""+ citySelectedIds.size());
        }
    }

    @OnClick(R.id.txtSave)
    public void onViewClicked() {

        String email = edtEmailAddress.getText().toString().trim();
        // Cleared first so the ids are rebuilt from the current check images instead of being
        // added to the loaded ones.
        languageSelectedIds.clear();

        if(email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+") && email.length() >0){

            // Shown here and dismissed in one of the onSendShare callbacks.
            mProgress.show();

            // French is added before English, so with both checked the array sent is [1, 0].
            if(imgFrench.getVisibility()==View.VISIBLE && !languageSelectedIds.contains(1)){
                languageSelectedIds.add(1);
            }
            if(imgEnglish.getVisibility()==View.VISIBLE && !languageSelectedIds.contains(0)){
                languageSelectedIds.add(0);
            }

            // Each flag is written even when false, so the body carries all four selection keys.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ageFrom", rangeBarAge.getLeftPinValue());
                jsonObject.put("ageTo",rangeBarAge.getRightPinValue());
                if(imgMale.getVisibility() == View.VISIBLE){
                    jsonObject.put("maleSelection", true);
                }else{
                    jsonObject.put("maleSelection", false);
                }
                if(imgFemale.getVisibility() == View.VISIBLE){
                    jsonObject.put("femaleSelection", true);
                }else{
                    jsonObject.put("femaleSelection", false);
                }
                if(imgUnioun.getVisibility() == View.VISIBLE){
                    jsonObject.put("unionSelection", true);
                }else{
                    jsonObject.put("unionSelection", false);
                }
                if(imgNonunion.getVisibility() == View.VISIBLE){
                    jsonObject.put("nonUnionSelection", true);
                }else{
                    jsonObject.put("nonUnionSelection", false);
                }
                jsonObject.put("recipientAddress", email);
                jsonObject.put("languageIds",toJsonArray((ArrayList<Integer>) languageSelectedIds));
                jsonObject.put("cityIds", toJsonArray((ArrayList<Integer>) citySelectedIds));
            }catch (JSONException e){
                e.printStackTrace();
            }

            Log.d("jasonobject", jsonObject.toString());
            // Same language-to-locale mapping as the load in onCreate.
            if (GlobalApp.selectedLanguage == 1) {
                saveOpenBreackDown.saveBreackdown(jsonObject, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                saveOpenBreackDown.saveBreackdown(jsonObject, "es-ES");
            } else {
                saveOpenBreackDown.saveBreackdown(jsonObject, "fr-CA");
            }

        }else {
            Toast.makeText(this, R.string.error_valid_email, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Confirms the save with a toast and finishes, returning to the previous screen.
     */
    @Override
    public void onSendShareSuccess(OpenBreackDown openBreackDown) {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
        Toast.makeText(this,R.string.savedd,Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Uses the same message fallback as the load error and leaves the screen open, so the user can
     * edit and save again.
     */
    @Override
    public void onSendShareError(ResponseError error) {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
        String message = Utility.getErrorMessage(error);
        Toast.makeText(this, message == null || message.equals("") ? getString(R.string.data_err_msg) : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null failure text falls back to the generic message, and the form stays as it was.
     */
    @Override
    public void onSendShareFailure(String error) {
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
        Toast.makeText(this, error == null ? getString(R.string.data_err_msg) : error, Toast.LENGTH_SHORT).show();
    }
    /**
     * Copies the ids into a JSON array in list order; an empty list gives [].
     */
    private JSONArray toJsonArray(ArrayList<Integer> values){
        JSONArray jsonArray = new JSONArray();
        for(int i =0;i<values.size();i++){
            jsonArray.put(values.get(i));
        }
        return  jsonArray;
    }

}
