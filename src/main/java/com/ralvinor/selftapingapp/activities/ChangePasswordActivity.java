/*
 * Changes the account password. It validates the three password fields locally, then, if the
 * network is available, shows a blocking progress dialog and asks ChangePasswordWebservice to make
 * the change with a language code chosen from GlobalApp.selectedLanguage. The service reports back
 * through one of three callbacks, each of which dismisses the dialog first. On success the
 * returned login data and the new password are written to preferences, and an alert is shown whose
 * OK button leaves the screen. On an error or failure a Snackbar shows the message and the user
 * stays on the form.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ChangePasswordWebservice;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordWebservice.ChangePasswordCallBack, AlertDialogView.AlertDialogViewCallBack {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.edtCurrentPassword)
    EditText edtCurrentPassword;
    @BindView(R.id.edtNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    /**
     * Created once in onCreate, with this activity as both the context and the callback receiver.
     */
    ChangePasswordWebservice changePasswordWebservice;
    /**
     * Replaced on each save attempt; the callbacks dismiss only the latest dialog.
     */
    AlertDialog mProgress;
    AlertDialogView alertDialogView;
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        txtTitle.setText(getString(R.string.change_password_title));
        mPreferenceManager = new PreferenceManager(this);

        changePasswordWebservice = new ChangePasswordWebservice(this, this);
    }

    /**
     * Hides the soft keyboard when a touch ends outside the EditText that had focus when the touch
     * began. The event is dispatched first so the views still receive it, and the focused view is
     * read again afterwards because dispatch can move focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the frame of the view's left/top/right/bottom.
            // For example, a view with left 20 at screen x 50 turns a raw x of 40 into 40 + 20 -
            // 50 = 10. That is left of 20, so the keyboard is hidden.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w
                    .getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the keyboard so it does not stay up after the screen is left.
        Utility.hideKeyboard(this);
    }

    @OnClick({R.id.txtCancel, R.id.txtSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.txtSave:
                // Connectivity is checked before validation, so with no network the user sees only
                // the internet message and no field errors.
                if (Utility.isNetworkAvailable(this))
                    attemptChangePassword();
                else
                    Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    void attemptChangePassword() {

        // Reset errors.
        edtCurrentPassword.setError(null);
        edtNewPassword.setError(null);
        edtConfirmPassword.setError(null);

        // Store values at the time of the change attempt.
        String mOldPassword = edtCurrentPassword.getText().toString();
        String mNewPassword = edtNewPassword.getText().toString();
        String mConfPassword = edtConfirmPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The checks stop at the first failing field, so only one error shows at a time, in the
        // order current, new, confirm, then match. The blank checks use the trimmed text, but the
        // minimum length and the comparison use the raw text. Six spaces pass the length check but
        // are rejected as blank, while "abc12 " (six characters with a trailing space) is accepted
        // and must match the confirm field exactly.
        if (TextUtils.isEmpty(mOldPassword.trim())) {
            edtCurrentPassword.setError(getString(R.string.error_old_password));
            focusView = edtCurrentPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(mNewPassword.trim().toString()) || mNewPassword.length() < 6) {
            edtNewPassword.setError(getString(R.string.error_blank_password));
            focusView = edtNewPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(mConfPassword.trim().toString())) {
            edtConfirmPassword.setError(getString(R.string.error_blank_password));
            focusView = edtConfirmPassword;
            cancel = true;
        } else if (!mNewPassword.equals(mConfPassword)) {
            edtConfirmPassword.setError(getString(R.string.error_new_conf_password));
            focusView = edtConfirmPassword;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt the change and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The non-cancelable dialog blocks the form, so Save cannot be tapped again until a
            // callback dismisses it.
            mProgress = new SpotsDialog.Builder()
                    .setContext(this)
                    .setTheme(R.style.Custom)
                    .build();
            mProgress.setCancelable(false);
            mProgress.show();
            mProgress.setMessage(getString(R.string.changing_pass));

            // Maps selectedLanguage to the language code sent with the request: 1 gives "en", 2
            // gives "es-ES", and any other value falls back to "fr-CA".
            if (GlobalApp.selectedLanguage == 1)
                changePasswordWebservice.changePassword(mOldPassword, mNewPassword, "en");
            else if (GlobalApp.selectedLanguage == 2)
                changePasswordWebservice.changePassword(mOldPassword, mNewPassword, "es-ES");
            else
                changePasswordWebservice.changePassword(mOldPassword, mNewPassword, "fr-CA");
        }
    }

    @Override
    public void onChangePasswordSuccess(LoginResponse response) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        alertDialogView = new AlertDialogView(this, this);
        alertDialogView.createDialog(getString(R.string.alert_lbl), getString(R.string.pass_changes_msg), getString(R.string.ok), "");

        // Stores the whole response as JSON under LoginData, replacing the saved login data. It
        // also saves the confirm field's current text as UserPassword, which passed validation
        // only by equalling the new password.
        Gson gsonGet = new GsonBuilder().create();
        mPreferenceManager.setStringPreference("LoginData", gsonGet.toJson(response));
        mPreferenceManager.setStringPreference("UserPassword", edtConfirmPassword.getText().toString());
    }

    @Override
    public void onChangePasswordError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // An empty message from Utility.getErrorMessage falls back to the generic change-password
        // error string.
        String strError = Utility.getErrorMessage(error);
        if ("".equals(strError))
            strError = getString(R.string.cng_pass_err);

        Snackbar.make(llMain, strError, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePasswordFailure(String error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Failure messages are shown exactly as the service passes them.
        Snackbar.make(llMain, error, Snackbar.LENGTH_SHORT).show();
    }

    // Dialog Callback
    @Override
    public void onPositiveClick() {
        // OK on the success alert closes the screen. The alert is created with an empty second
        // button label, and onNegativeClick does nothing.
        onBackPressed();
    }

    @Override
    public void onNegativeClick() {

    }
}
