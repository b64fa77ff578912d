/*
 * Collects an email and password for the first signup step and sends them to SignUpNewWebservice.
 * The reply arrives in the onRegistration callbacks; on success it is re-serialised to JSON and
 * passed to AddUrPhoneNumberFragment. The submit button stays disabled until both fields pass
 * Utility's email and password checks, which are rerun after each edit to either field. A password
 * hint line turns red for a non-empty invalid password. The privacy text gets two clickable spans
 * that open the terms and privacy pages in a custom tab, chosen by the selected language.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.NewSignupActivity;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.SignUpNewWebservice;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

public class WelcomeSignupFragment extends Fragment implements SignUpNewWebservice.RegisterCallBack {

    @BindView(R.id.btnSignUpWelcome)
    FloatingActionButton btnSignUpWelcome;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.tvAlertPassword)
    TextView tvAlertPassword;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    /**
     * Taken from the inflated view, so it is null until onCreateView runs.
     */
    private Context mContext;
    private SignUpNewWebservice signUpWebservice;
    private AlertDialog mProgress;
    /**
     * Assigned in onResume and used for both navigation paths.
     */
    private NewSignupActivity newSignupActivity;

    public WelcomeSignupFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_signup_welcome, container, false);
        mContext = view.getContext();
        ButterKnife.bind(this, view);

        setUp();
        return view;
    }

    private void setUp() {

        // Passes this fragment as the callback, so the replies reach the onRegistration methods
        // below.
        signUpWebservice = new SignUpNewWebservice(mContext, this);

        /*Make Disable FAB*/
        Utility.doFabEnableDeseble(btnSignUpWelcome, false);

        // Terms span: language 2 opens its own page, while language 1 and any other value share
        // one page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                if (GlobalApp.selectedLanguage == 1)
                    openCustomTab("https://www.app-portal.example/terms_conditions.asp");
                else if (GlobalApp.selectedLanguage == 2)
                    openCustomTab("https://home.app-portal.example/es/terminos-y-condiciones/");
                else
                    openCustomTab("https://www.app-portal.example/terms_conditions.asp");
            }
        };

        // Privacy span, chosen by language the same way as the terms span.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                if (GlobalApp.selectedLanguage == 1)
                    openCustomTab("https://www.app-portal.example/privacy.asp");
                else if (GlobalApp.selectedLanguage == 2)
                    openCustomTab("https://home.app-portal.example/es/politica-de-privacidad/");
                else
                    openCustomTab("https://www.app-portal.example/privacy.asp");
            }
        };

        // Words and spans pair by position, so the privacy span goes on the first word and the
        // terms span on the second. Language 1 uses English words and every other value, including
        // 2, uses French ones, and these words must appear in the signup_privacy text.
        if (GlobalApp.selectedLanguage == 1)
            Utility.setClickableString(getString(R.string.signup_privacy), tvPrivacy, new String[]{"Privacy", "Terms"},
                    new ClickableSpan[]{clickableSpan2, clickableSpan});
        else
            Utility.setClickableString(getString(R.string.signup_privacy), tvPrivacy, new String[]{"Confidentialit\u00e9", "Conditions"},
                    new ClickableSpan[]{clickableSpan2, clickableSpan});

        // Each field gets its own watcher, but each watcher checks both fields, so an edit to
        // either one re-evaluates the pair.
        edtEmail.addTextChangedListener(getTextwatcher(edtEmail, edtPassword));
        edtPassword.addTextChangedListener(getTextwatcher(edtEmail, edtPassword));
    }

    /**
     * All the work happens in afterTextChanged, once the edit is applied.
     */
    private TextWatcher getTextwatcher(EditText email, EditText pass) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When both checks pass, the hint goes back to its normal colour and the button is
                // enabled.
                if (Utility.isValidEmail(email.getText())
                        && Utility.isPasswordValid(pass.getText())) {
                    tvAlertPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_31));
                    Utility.doFabEnableDeseble(btnSignUpWelcome, true);
                } else {

                    // An empty password leaves the hint colour as it was, so a red hint stays red
                    // after the field is cleared.
                    if (!pass.getText().toString().trim().isEmpty()) {
                        if (Utility.isPasswordValid(pass.getText())) {
                            tvAlertPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_31));
                        } else {
                            tvAlertPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                        }
                    }
                    // The button is disabled whenever either check fails, whatever the hint
                    // colour.
                    Utility.doFabEnableDeseble(btnSignUpWelcome, false);
                }

            }
        };
    }

    @OnClick(R.id.btnSignUpWelcome)
    public void onViewClicked() {

        // When the signup flow flag is off, no request is sent and AddUrPhoneNumberFragment opens
        // with no arguments.
        if (Constant.IS_SIGNUP_FLOW_ENABLE) {
            if (Utility.isNetworkAvailable(getActivity())) {
                attemptSignUp();
            } else {
                Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            }
        } else {
            newSignupActivity.replaceFragment(new AddUrPhoneNumberFragment());
        }
    }

    private void attemptSignUp() {

        String email = edtEmail.getText().toString().trim();
        // The trimmed values are sent, while the watcher validated the untrimmed text.
        String password = edtPassword.getText().toString().trim();

        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();

        // Language codes map 1 to "en", 2 to "es-ES", and any other value to "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            signUpWebservice.signUp(email, password, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            signUpWebservice.signUp(email, password, "es-ES");
        } else {
            signUpWebservice.signUp(email, password, "fr-CA");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is a NewSignupActivity; any other host throws
        // ClassCastException.
        newSignupActivity = (NewSignupActivity) getActivity();
    }

    private void openCustomTab(String link) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        // Restricts the intent to a single browser package before launching it.
        customTabsIntent.intent.setPackage("com.android.chrome");
        // and launch the desired Url with CustomTabsIntent
        customTabsIntent.launchUrl(mContext, Uri.parse(link));
    }

    @Override
    public void onRegistrationSuccess(RegisterFlowResponse registerFlowResponse) {


        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // Serialised to JSON because AddUrPhoneNumberFragment.newInstance takes a string.
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(registerFlowResponse);

        newSignupActivity.replaceFragment(AddUrPhoneNumberFragment.newInstance(json));
    }

    @Override
    public void onRegistrationError(ResponseError error) {

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        String msg = Utility.getErrorMessage(error);
        // An empty message from Utility.getErrorMessage falls back to the generic data_error
        // string.
        if (msg.equals(""))
            msg = getString(R.string.data_error);
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onRegistrationFailure(String message) {


        // Dismisses the spinner before showing the failure message as given.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
}
