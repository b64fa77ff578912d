/*
 * Registration screen that collects first name, last name, email and password. It sends them
 * through SignUpWebservice with a language code taken from GlobalApp.selectedLanguage. Tapping
 * next checks the network, then checks that no field is blank, then shows a blocking progress
 * dialog and sends the request. One of three callbacks dismisses the dialog. Success stores the
 * response as JSON under "SignUpData", and error or failure shows a Snackbar. Typing into a field
 * clears that field's error. onCreateView has to run before any click, because it creates
 * signUpWebservice and mPreferenceManager.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.SignUpWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.SignUpResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

public class SignUpFragment extends Fragment implements SignUpWebservice.RegisterCallBack {

    /**
     * A new dialog is built for each attempt and dismissed by whichever callback answers.
     */
    private AlertDialog mProgress;
    private PreferenceManager mPreferenceManager;
    private SignUpWebservice signUpWebservice;

    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.tiFirstName)
    TextInputLayout tiFirstName;

    @BindView(R.id.tiLastName)
    TextInputLayout tiLastName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;

    @BindView(R.id.tiEmail)
    TextInputLayout tiEmail;
    @BindView(R.id.edtEmail)
    EditText edtEmail;

    @BindView(R.id.tiPassword)
    TextInputLayout tiPassword;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // No Unbinder is kept, so the bindings stay in place for the life of this fragment object.
        ButterKnife.bind(this, view);
        // The activity is used as the dialog's context in attemptSignUp.
        mContext = getActivity();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's own title is turned off above, and this TextView shows the heading
        // instead.
        txtTitle.setText("SignUp");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();


            }
        });
        signUpWebservice = new SignUpWebservice(getActivity(), this);
        mPreferenceManager = new PreferenceManager(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Any edit removes the error text. setErrorEnabled(false) also collapses the space reserved
     * for it.
     */
    @OnTextChanged(R.id.edtFirstName)
    void clearFirstNameError() {
        tiFirstName.setError(null);
        tiFirstName.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.edtLastName)
    void clearLastNameError() {
        tiLastName.setError(null);
        tiLastName.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.edtEmail)
    void clearEmailError() {
        tiEmail.setError(null);
        tiEmail.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.edtPassword)
    void clearPasswordError() {
        tiPassword.setError(null);
        tiPassword.setErrorEnabled(false);
    }


    @OnClick(R.id.btnNext)
    void nextClick() {
        // Without a network connection, a Snackbar appears and the fields aren't checked at all.
        if (Utility.isNetworkAvailable(getActivity())) {
            attemptSignUp();

        } else {
            Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.txtReturnToLogin)
    void returnToLogin() {
        getActivity().onBackPressed();
    }


    /**
     * All four checks run without stopping early, so every blank field shows its error at once.
     * For example, an email of "a@b" with the other three fields left blank sets three errors and
     * sends nothing. Values are trimmed first, so a field holding only spaces counts as empty.
     */
    void attemptSignUp() {
        boolean cancel = false;
        String email = edtEmail.getText().toString().trim();
        String firstName = edtFirstName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();


        if (TextUtils.isEmpty(email)) {
            cancel = true;
            tiEmail.setErrorEnabled(true);
            tiEmail.setError(getString(R.string.error_valid_email));
        }
        if (TextUtils.isEmpty(firstName)) {
            cancel = true;
            tiFirstName.setErrorEnabled(true);
            tiFirstName.setError(getString(R.string.error_valid_first_name));
        }
        if (TextUtils.isEmpty(lastName)) {
            cancel = true;
            tiLastName.setErrorEnabled(true);
            tiLastName.setError(getString(R.string.error_valid_last_name));
        }
        if (TextUtils.isEmpty(password)) {
            cancel = true;
            tiPassword.setErrorEnabled(true);
            tiPassword.setError(getString(R.string.error_valid_password));
        }

        if (!cancel) {
            // The dialog can't be cancelled, which blocks further taps until a callback dismisses
            // it.
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();
            if (GlobalApp.selectedLanguage == 1) {
                // The service takes its arguments in the order email, firstName, password,
                // lastName. Language codes follow the mapping 1 to "en", 2 to "es-ES", and
                // anything else to "fr-CA".
                signUpWebservice.signUp(email, firstName, password, lastName, "en");

            } else if (GlobalApp.selectedLanguage == 2) {
                signUpWebservice.signUp(email, firstName, password, lastName, "es-ES");
            } else {
                signUpWebservice.signUp(email, firstName, password, lastName, "fr-CA");
            }

        }
    }

    @Override
    public void onRegistrationSuccess(SignUpResponse mResponse) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Gson gson = new GsonBuilder().create();
        // The whole response is serialised with Gson and stored as one string under the key
        // "SignUpData".
        mPreferenceManager.setStringPreference("SignUpData", gson.toJson(mResponse));


    }

    @Override
    public void onRegistrationError(ResponseError mError) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMsg = Utility.getErrorMessage(mError);
        // An empty extracted message falls back to the generic data_error string.
        if ("".equals(errorMsg)) {
            errorMsg = getString(R.string.data_error);
        }
        Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onRegistrationFailure(String mString) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The failure string from the service is shown as it is.
        Snackbar.make(getView(), mString, Snackbar.LENGTH_LONG).show();
    }
}
