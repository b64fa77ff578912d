/*
 * Shows the stored actor profile's legal name and billing address, lets the user edit the address,
 * and sends it to the server. onCreate loads the cached profile from PreferenceManager and fills
 * the fields. Save builds a JSON body holding a clientAddress object and calls the profile web
 * service with a language code taken from GlobalApp.selectedLanguage. The service answers through
 * the ActorProfileCallBack methods, each of which closes the progress dialog. On success a
 * confirmation dialog appears, and its OK button finishes the activity.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInformationActivity extends AppCompatActivity implements UpdateActorProfileWebservice.ActorProfileCallBack, AlertDialogView.AlertDialogViewCallBack {

    /**
     * Created in onCreate with this activity as the callback, so its results arrive in the
     * onActorProfile methods below.
     */
    UpdateActorProfileWebservice updateActorProfileWebservice;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.edtLegalName)
    TextView edtLegalName;
    @BindView(R.id.edtBillingAddress)
    EditText edtBillingAddress;
    @BindView(R.id.edtApartment)
    EditText edtApartment;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtProvince)
    EditText edtProvince;
    @BindView(R.id.edtCountry)
    EditText edtCountry;
    @BindView(R.id.edtZipCode)
    EditText edtZipCode;
    @BindView(R.id.radUseBilling)
    RadioButton radUseBilling;
    @BindView(R.id.switchEmailInvoice)
    Switch switchEmailInvoice;

    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    /**
     * Remembers whether the radio button was already selected, so a second tap can uncheck it; a
     * RadioButton on its own stays checked when tapped again.
     */
    boolean isSelected = false;

    /**
     * Shown while the update runs; each callback dismisses it only if it exists and is still
     * showing.
     */
    AlertDialog mProgress;
    ActorProfileResponse actorProfileResponse;
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_information);
        ButterKnife.bind(this);

        txtTitle.setText(getString(R.string.account_information_title));

        mPreferenceManager = new PreferenceManager(AccountInformationActivity.this);
        // Read once here; initView dereferences the profile and its legal name without a null
        // check, so a profile must already be stored before this screen opens.
        actorProfileResponse = mPreferenceManager.getActorProfile();
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, AccountInformationActivity.this);

        initView();
        // By the time onClick runs, a tap has already checked the radio. First tap: it is checked
        // and isSelected is false, so the flag becomes true. Second tap: it is still checked and
        // the flag is true, so it is unchecked and the flag is reset. The else branch re-checks it
        // if it is found unchecked.
        radUseBilling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radUseBilling.isChecked()) {
                    if (isSelected) {
                        isSelected = false;
                        radUseBilling.setChecked(false);
                    } else {
                        isSelected = true;
                    }
                } else {
                    isSelected = true;
                    radUseBilling.setChecked(true);

                }

            }

        });
    }

    /**
     * Copies each non-null, non-empty address part into its field with CR and LF removed, so "12
     * Main St\r\n" shows as "12 Main St". Missing or empty parts leave the field as laid out, and
     * a null clientAddress sets only the legal name.
     */
    void initView() {
        edtLegalName.setText(actorProfileResponse.getLegalName().replace("\n", "").replace("\r", ""));
        if (actorProfileResponse.getClientAddress() != null) {
            if (actorProfileResponse.getClientAddress().getAddress1() != null) {
                if (!actorProfileResponse.getClientAddress().getAddress1().isEmpty()) {
                    edtBillingAddress.setText(actorProfileResponse.getClientAddress().getAddress1().replace("\n", "").replace("\r", ""));
                }
            }
            if (actorProfileResponse.getClientAddress().getAddress2() != null) {
                if (!actorProfileResponse.getClientAddress().getAddress2().isEmpty()) {
                    edtApartment.setText(actorProfileResponse.getClientAddress().getAddress2().replace("\n", "").replace("\r", ""));
                }
            }
            if (actorProfileResponse.getClientAddress().getCity() != null) {
                if (!actorProfileResponse.getClientAddress().getCity().isEmpty()) {
                    edtCity.setText(actorProfileResponse.getClientAddress().getCity().replace("\n", "").replace("\r", ""));
                }
            }
            if (actorProfileResponse.getClientAddress().getProvince() != null) {
                if (!actorProfileResponse.getClientAddress().getProvince().isEmpty()) {
                    edtProvince.setText(actorProfileResponse.getClientAddress().getProvince().replace("\n", "").replace("\r", ""));
                }
            }
            if (actorProfileResponse.getClientAddress().getCountry() != null) {
                if (!actorProfileResponse.getClientAddress().getCountry().isEmpty()) {
                    edtCountry.setText(actorProfileResponse.getClientAddress().getCountry().replace("\n", "").replace("\r", ""));
                }
            }
            if (actorProfileResponse.getClientAddress().getPostal() != null) {
                if (!actorProfileResponse.getClientAddress().getPostal().isEmpty()) {
                    edtZipCode.setText(actorProfileResponse.getClientAddress().getPostal().replace("\n", "").replace("\r", ""));
                }
            }
        }
    }

    /**
     * ButterKnife routes both header views here through the binding class.
     */
    @OnClick({R.id.txtCancel, R.id.txtSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.txtSave:
                // With no network, only a snackbar is shown and nothing is sent.
                if (Utility.isNetworkAvailable(this)) {
                    updateAccountData();

                } else {
                    Snackbar.make(clMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Builds {"clientAddress":{"address1":...,"postal":...}} from trimmed field text, so blank
     * fields go out as empty strings. The legal name, radio button and email switch are not
     * included.
     */
    void updateAccountData() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("address1", edtBillingAddress.getText().toString().trim());
            jsonObject2.put("address2", edtApartment.getText().toString().trim());
            jsonObject2.put("province", edtProvince.getText().toString().trim());
            jsonObject2.put("city", edtCity.getText().toString().trim());
            jsonObject2.put("country", edtCountry.getText().toString().trim());
            jsonObject2.put("postal", edtZipCode.getText().toString().trim());

            jsonObject.put("clientAddress", jsonObject2);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Made non-cancelable so the user cannot leave or resubmit before a callback dismisses it.
        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();
        mProgress.setMessage(getString(R.string.updating_profile));

        // A selectedLanguage of 1 sends "en" and 2 sends "es-ES"; any other value, including 0,
        // falls back to "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            updateActorProfileWebservice.updateProfile(jsonObject, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            updateActorProfileWebservice.updateProfile(jsonObject, "es-ES");
        } else {
            updateActorProfileWebservice.updateProfile(jsonObject, "fr-CA");
        }

    }

    @Override
    public void onActorProfileSuccess() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // Starts the LoadData service, then shows a confirmation dialog whose positive button
        // reaches onPositiveClick and closes this screen.
        startService(new Intent(this, LoadData.class));
        AlertDialogView alertDialogView = new AlertDialogView(this, AccountInformationActivity.this);
        alertDialogView.createDialog(getString(R.string.congo), getString(R.string.profile_updated_msg), getString(R.string.ok), "");

    }

    @Override
    public void onActorProfileError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // An empty message from getErrorMessage is replaced by the generic data error string, so
        // the snackbar is never blank.
        String error = Utility.getErrorMessage(responseError);
        if (error.equals("")) {
            error = getString(R.string.data_err_msg);
        }

        Snackbar.make(clMain, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String failure) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The failure text from the service is shown unchanged.
        Snackbar.make(clMain, failure, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onPositiveClick() {
        finish();
    }

    @Override
    public void onNegativeClick() {

    }

    /**
     * Captures the focused view before dispatching and always passes the event to super first,
     * returning its result. For an EditText, raw screen coordinates are moved into the parent's
     * space by adding getLeft/getTop and subtracting the screen location. For example, raw x 200,
     * left 20 and screen x 50 give 170, which is outside a field whose right edge is 120. When a
     * finger lifts outside the field's bounds, the soft keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        if (view instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }
}
