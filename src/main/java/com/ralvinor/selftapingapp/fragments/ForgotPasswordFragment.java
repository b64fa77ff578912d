/*
 * Runs the forgot-password screen, where the user asks for a reset by email/numeric ID or by phone
 * number. Two tab buttons call toggleButton, which sets the isEmail mode, clears and reconfigures
 * the single input field, and adds a text watcher that enables the submit button only while the
 * text looks valid. Submit checks the network, validates the fields, shows a non-cancelable
 * progress dialog and calls ForgotPassWebservice with a language tag taken from
 * GlobalApp.selectedLanguage. The service answers through onForgotPassSuccess, onForgotPassError
 * or onForgotPassFailure, and each first dismisses that dialog. The country picker writes the
 * dialing code into countryCode through onCountrySelected.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.countrypicker.Country;
import com.ralvinor.selftapingapp.countrypicker.CountryPickerCallbacks;
import com.ralvinor.selftapingapp.countrypicker.CountryPickerFragment;
import com.ralvinor.selftapingapp.extention.ViewExtKt;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ForgotPassWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ForgotPassResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

public class ForgotPasswordFragment extends Fragment implements ForgotPassWebservice.ForgotPassCallBack, CountryPickerCallbacks {

    /**
     * Taken from the inflated root in onCreateView and used as the context for each progress
     * dialog.
     */
    Context mContext;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tvChangeCode)
    TextView tvChangeCode;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.tiUserName)
    TextInputLayout tiUserName;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.tiFirstName)
    TextInputLayout tiFirstName;
    @BindView(R.id.btnEmail)
    Button btnEmail;
    @BindView(R.id.btnPhoneNumber)
    Button btnPhoneNumber;
    @BindView(R.id.btnSubmit)
    FloatingActionButton btnSubmit;
    /**
     * Built once per view creation with this fragment as its callback, so the three onForgotPass
     * methods receive its results.
     */
    private ForgotPassWebservice forgotPassWebservice;
    /**
     * Replaced by a new dialog on each request; every result callback dismisses it only when it is
     * still showing.
     */
    private AlertDialog mProgress;
    /**
     * Current input mode, written only by toggleButton; it picks the validation path in loginClick
     * and is also sent to the web service.
     */
    private boolean isEmail;
    PreferenceManager mPreferenceManager;
    /**
     * Dialing code without the plus sign; it stays empty until a country is picked, so a phone
     * request then goes out as just "+" and the digits.
     */
    String countryCode = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, root);
        mContext = root.getContext();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mPreferenceManager = new PreferenceManager(getActivity());
        forgotPassWebservice = new ForgotPassWebservice(getActivity(), this);
        // The screen opens in email mode, with the field cleared and submit disabled.
        toggleButton(true);

        // The flags overload of Html.fromHtml exists only from API 24 (Android N), so older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvChangeCode.setText(Html.fromHtml(getString(R.string.change_code), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvChangeCode.setText(Html.fromHtml(getString(R.string.change_code)));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.btnEmail, R.id.btnPhoneNumber})
    public void onViewClicked(View view) {
        // return and break both just leave the switch here, so each tab runs only its own
        // toggleButton call.
        switch (view.getId()) {
            case R.id.btnEmail:
                toggleButton(true);
                return;
            case R.id.btnPhoneNumber:
                toggleButton(false);
                break;
        }
    }

    @OnClick(R.id.btnSubmit)
    void loginClick() {
        // Connectivity is checked before validation, so offline taps show only a snackbar and
        // never touch the field errors.
        if (Utility.isNetworkAvailable(getActivity())) {
            if (isEmail) {
                attemptLogin();
            } else {
                forgotByPhone();
            }
        } else {
            Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    private void forgotByPhone() {
        // Reset errors.
        edtUserName.setError(null);
        // Store values at the time of the login attempt.
        String phoneNumber = edtUserName.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // Fails on blank input, because the text was trimmed first.
        if (phoneNumber.isEmpty() && phoneNumber.equals("")) {
            edtUserName.setError("Please enter valid Phone Number");
            cancel = true;
        } else if (phoneNumber.length() < 10) {
            edtUserName.setError("Min 10 digit number required");
            cancel = true;
        } else if (phoneNumber.matches("^[0-9]*$")) {

        } else {
            edtUserName.setError("Please enter valid Phone Number");
            // Only the non-digit case moves focus to the field; the other errors just set the
            // message.
            focusView = edtUserName;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt forgotPassword and focus the
            // form field with an error, if any.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // For example, countryCode "1" and input "5551234567" give "+15551234567"; the
            // first-name argument is sent empty.
            phoneNumber = "+" + countryCode + phoneNumber;
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();
            // Language 1 maps to "en" and 2 to "es-ES"; any other value, including 0, falls back
            // to "fr-CA".
            if (GlobalApp.selectedLanguage == 1) {
                forgotPassWebservice.forgotPassword(phoneNumber, "", isEmail, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                forgotPassWebservice.forgotPassword(phoneNumber, "", isEmail, "es-ES");
            } else {
                forgotPassWebservice.forgotPassword(phoneNumber, "", isEmail, "fr-CA");
            }
        }
    }

    @OnClick(R.id.tvChangeCode)
    void changeCodeClick() {
        // The picker loads dialing codes from a raw resource and reports the choice back through
        // onCountrySelected on this fragment.
        CountryPickerFragment countryPickerFragment = new CountryPickerFragment(getContext(),
                this, true, false,
                R.raw.countries_dialing_code, 0);
        Utility.loadFragment(getActivity(), countryPickerFragment);
    }

    void attemptLogin() {
        // Reset errors.
        edtUserName.setError(null);
        // Store values at the time of the login attempt.
        String workbookId = edtUserName.getText().toString().trim();
        String firstName = edtFirstName.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // The checks run in order, so a blank ID is reported before a blank first name, and only
        // one error shows per attempt.
        if (workbookId.isEmpty() && workbookId.equals("")) {
            edtUserName.setError("Please enter valid workbookId or email");
            cancel = true;
        } else if (firstName.isEmpty() && firstName.equals("")) {
            edtFirstName.setError("Please enter valid first name");
            cancel = true;
        } else if (workbookId.matches("^[0-9]*$") || isEmailValid(workbookId)) {

        } else {
            edtUserName.setError("Please enter valid workbookId or email");
            focusView = edtUserName;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt forgotPassword and focus the
            // form field with an error, if any.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();
            if (GlobalApp.selectedLanguage == 1) {
                forgotPassWebservice.forgotPassword(workbookId, firstName, isEmail, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                forgotPassWebservice.forgotPassword(workbookId, firstName, isEmail, "es-ES");
            } else {
                forgotPassWebservice.forgotPassword(workbookId, firstName, isEmail, "fr-CA");
            }
        }
    }

    /**
     * Uses the platform's Patterns.EMAIL_ADDRESS regex, matched against the whole string.
     */
    public boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onForgotPassSuccess(ForgotPassResponse response) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // On success an OK dialog is shown, and its positive button pops this fragment off the
        // back stack.
        AlertDialogView alertDialogView = new AlertDialogView(getContext(), new AlertDialogView.AlertDialogViewCallBack() {
            @Override
            public void onPositiveClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onNegativeClick() {
            }
        });
        alertDialogView.createDialog(getString(R.string.email_sent), getString(R.string.email_sent_msg),
                getString(R.string.ok), "");
    }

    @Override
    public void onForgotPassError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Builds one message from the error list; for example, the messages "A" and "B" become "A
        // & B". When the list is null, the top-level message is used instead.
        String errorMsg = "";
        if (responseError.getErrors() != null) {
            for (ResponseError.Errors error : responseError.getErrors()) {
                if (errorMsg.equalsIgnoreCase("")) {
                    errorMsg = error.getMessage();
                } else {
                    errorMsg = errorMsg + " & " + error.getMessage();
                }
            }
        } else {
            errorMsg = responseError.getMessage();
        }
        // Uses getView, so this callback must arrive while the fragment's view still exists.
        Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
        System.out.println("LoginFragment.onResponse :  message " + responseError.getMessage());
    }

    @Override
    public void onForgotPassFailure(String failureMsg) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // A transport-level failure shows the "not found" dialog strings, and OK leaves the screen
        // the same way success does.
        AlertDialogView alertDialogView = new AlertDialogView(getContext(), new AlertDialogView.AlertDialogViewCallBack() {
            @Override
            public void onPositiveClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onNegativeClick() {
            }
        });
        alertDialogView.createDialog(getString(R.string.txt_email_not_found), getString(R.string.txt_email_not_found_desc),
                getString(R.string.ok), "");
    }

    /**
     * Sets up the shared input field for one mode: tab styling, hint, maximum length, input type
     * and visibility of the change-code link. Submit is disabled first, so it turns on only after
     * the watcher sees valid text.
     */
    void toggleButton(boolean isEmail) {
        Utility.doFabEnableDeseble(btnSubmit, false);
        textWatcher(isEmail);
        if (isEmail) {
            btnEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pink_bottom));
            btnEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            btnPhoneNumber.setBackground(null);
            btnPhoneNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_op_60));
            this.isEmail = true;
            tiUserName.setHint(getString(R.string.email_add));
            // In email mode the field is capped at 100 characters; phone mode caps it at 13.
            ViewExtKt.setMaxLength(edtUserName, 100);
            // Clearing the text makes the field start empty whenever the mode changes.
            edtUserName.setText("");
            edtUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            tvChangeCode.setVisibility(View.GONE);
        } else {
            btnEmail.setBackground(null);
            btnEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_op_60));
            btnPhoneNumber.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pink_bottom));
            btnPhoneNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            this.isEmail = false;
            tiUserName.setHint(getString(R.string.phone_number));
            edtUserName.setText("");
            ViewExtKt.setMaxLength(edtUserName, 13);
            edtUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvChangeCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The isEmail parameter is captured by this listener, so each watcher checks the text against
     * the mode that was active when it was added.
     */
    private void textWatcher(boolean isEmail) {
        edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isEmail) {
                    // Email mode enables submit for a valid email or for one or more digits, which
                    // matches the numeric-ID case that attemptLogin accepts.
                    if (Utility.isValidEmail(edtUserName.getText().toString().trim())
                            || edtUserName.getText().toString().trim().matches("^[0-9]+$")) {
                        Utility.doFabEnableDeseble(btnSubmit, true);
                    } else {
                        Utility.doFabEnableDeseble(btnSubmit, false);
                    }
                } else {
                    // Phone mode relies on Utility.isValidNumber for enabling submit;
                    // forgotByPhone still applies its own length and digit checks.
                    if (Utility.isValidNumber(edtUserName.getText().toString().trim())) {
                        Utility.doFabEnableDeseble(btnSubmit, true);
                    } else {
                        Utility.doFabEnableDeseble(btnSubmit, false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onCountrySelected(Country country, int flagResId) {
        // Stores the dialing code for the next phone request, then uses back navigation to leave
        // the picker.
        countryCode = country.getDialingCode();
        getActivity().onBackPressed();
    }
}
