/*
 * Drives the phone-verification step of signup. A registration response arrives as JSON in the
 * argument bundle and is parsed in onCreate; its session id and phone number are then used both to
 * verify the typed code and to ask for a new one. Both requests go through one
 * PhoneNumberWebservice, whose replies land in the onRegistration callbacks. The isResendCode flag
 * is set before a resend and cleared on every reply, and it tells those callbacks which request
 * answered. A spinner is shown before each request and dismissed in each callback, and navigation
 * uses the host activity reference taken in onResume.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.NewSignupActivity;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.PhoneNumberWebservice;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

/**
 * Handles replies for both the verify and the resend requests through one set of registration
 * callbacks; the dialog callbacks are left empty.
 */
public class VerifyPhoneNumberFragment extends Fragment implements AlertDialogView.AlertDialogViewCallBack, PhoneNumberWebservice.RegisterCallBack {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEnterCode)
    TextView tvEnterCode;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvResendCode)
    TextView tvResendCode;
    @BindView(R.id.btnVerifyCode)
    FloatingActionButton btnVerifyCode;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.tiCode)
    TextInputLayout tiCode;

    /**
     * Taken from the inflated view, so it stays null until onCreateView runs; the webservice and
     * the spinners are built only after that.
     */
    Context mContext;

    /**
     * setUpView and the click paths call its getters directly, so the fragment expects arguments
     * holding a parseable response.
     */
    private RegisterFlowResponse signUpResponse;
    /**
     * resendCode builds a fresh spinner on every call, while verifyPhoneNumber reuses whichever
     * one already exists.
     */
    private AlertDialog mProgress;

    private PhoneNumberWebservice phoneNumberWebservice;
    /**
     * True only between the start of a resend and the next callback, so onRegistrationSuccess can
     * show the "resent" alert instead of moving on.
     */
    private boolean isResendCode = false;

    /**
     * The bundle key that newInstance writes under and onCreate reads from; both use this one
     * field, so they always match.
     */
    private static String ARG_SIGNUPRESPONSE;
    /**
     * Assigned only in onResume, and needed by both navigation paths.
     */
    private NewSignupActivity newSignupActivity;

    public VerifyPhoneNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the JSON unparsed; it is turned into an object later, in onCreate.
     */
    public static VerifyPhoneNumberFragment newInstance(String signUpResponseJson) {
        VerifyPhoneNumberFragment fragment = new VerifyPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SIGNUPRESPONSE, signUpResponseJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            String signUpResponseJson = getArguments().getString(ARG_SIGNUPRESPONSE);
            Gson gson = new Gson();
            // Gson returns null for a null string, which would leave signUpResponse null.
            signUpResponse = gson.fromJson(signUpResponseJson, RegisterFlowResponse.class);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_verify_number, container, false);
        // Must run before setUpView, because binding is what fills the view fields that setUpView
        // uses.
        ButterKnife.bind(this, view);
        mContext = view.getContext();

        setUpView();
        return view;
    }

    private void setUpView() {

        // Passes this fragment as the callback, so every reply comes back to the onRegistration
        // methods below.
        phoneNumberWebservice = new PhoneNumberWebservice(mContext, this);

        // The number is shown only when the response carries a phone object; otherwise the text
        // view keeps its layout text.
        if (signUpResponse.getActorPhone() != null) {
            tvNumber.setText(signUpResponse.getActorPhone().getPhone());
        }


        /*Make Disable FAB*/
        Utility.doFabEnableDeseble(btnVerifyCode, false);

        // From API N on, the overload that takes a mode flag is used; older devices fall back to
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvResendCode.setText(Html.fromHtml(getString(R.string.resend_code), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvResendCode.setText(Html.fromHtml(getString(R.string.resend_code)));
        }


        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // The button is enabled only if the trimmed code is non-empty and the raw text is
                // at least 4 characters long. For example, "123" stays disabled, four spaces stay
                // disabled (trimmed empty), and "  12" is enabled (length 4, trimmed "12").
                if (!edtCode.getText().toString().trim().isEmpty() && edtCode.getText().length() >= 4) {
                    Utility.doFabEnableDeseble(btnVerifyCode, true);
                } else {
                    Utility.doFabEnableDeseble(btnVerifyCode, false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * One handler serves both bound views and chooses its branch by view id.
     */
    @OnClick({R.id.btnVerifyCode, R.id.tvResendCode})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btnVerifyCode:
                // When the signup flow flag is off, no request is sent and QueStageFragment opens
                // with no arguments.
                if (Constant.IS_SIGNUP_FLOW_ENABLE) {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        // Sends the phone number from the parsed response, not the text shown in
                        // tvNumber.
                        verifyPhoneNumber(signUpResponse.getSessionId(), signUpResponse.getActorPhone().getPhone());
                    } else {
                        Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    newSignupActivity.replaceFragment(new QueStageFragment());
                }
                break;

            case R.id.tvResendCode:

                resendCode();
                break;
        }
    }

    @Override
    public void onResume() {
        // The cast assumes the host is a NewSignupActivity; any other host throws
        // ClassCastException here.
        newSignupActivity = (NewSignupActivity) getActivity();
        super.onResume();
    }

    private void resendCode() {

        // The flag is set before the request so that the success reply takes the alert branch.
        isResendCode = true;

        String phoneNumber = signUpResponse.getActorPhone().getPhone();

        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();

        // Language codes map 1 to "en", 2 to "es-ES", and any other value to "fr-CA";
        // verifyPhoneNumber uses the same mapping.
        if (GlobalApp.selectedLanguage == 1) {
            phoneNumberWebservice.addPhoneNumber(signUpResponse.getSessionId(), phoneNumber, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            phoneNumberWebservice.addPhoneNumber(signUpResponse.getSessionId(), phoneNumber, "es-ES");
        } else {
            phoneNumberWebservice.addPhoneNumber(signUpResponse.getSessionId(), phoneNumber, "fr-CA");
        }

    }

    /*Verify Phone Number*/
    void verifyPhoneNumber(String SessionID, String phoneNumber) {

        // The code is trimmed before it is sent, matching the trimmed check in the text watcher.
        String verifyCode = edtCode.getText().toString().trim();

        // Reuses a spinner left over from an earlier request; a new one is built only on the first
        // request.
        if (mProgress == null) {
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        }
        mProgress.setCancelable(false);
        mProgress.show();

        if (GlobalApp.selectedLanguage == 1) {
            phoneNumberWebservice.verifyPhoneNumber(SessionID, phoneNumber, verifyCode, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            phoneNumberWebservice.verifyPhoneNumber(SessionID, phoneNumber, verifyCode, "es-ES");
        } else {
            phoneNumberWebservice.verifyPhoneNumber(SessionID, phoneNumber, verifyCode, "fr-CA");
        }

    }


    /**
     * The "resent" alert is created with this fragment as its callback, and nothing happens here
     * when its buttons are pressed.
     */
    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onRegistrationSuccess(RegisterFlowResponse registerFlowResponse) {

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // A success after a resend only informs the user and stays on this screen.
        if (isResendCode) {
            // Cleared first so that the next success, from verification, navigates on.
            isResendCode = false;
            /*Show Alert Dialog here*/
            new AlertDialogView(getActivity(), this)
                    .createDialog(getString(R.string.sms_resent), getString(R.string.msg_resent_code),
                            getString(R.string.ok), "");
        } else {
            // The response is re-serialised because QueStageFragment.newInstance takes a JSON
            // string, the same way this fragment receives its own data.
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(registerFlowResponse);
            newSignupActivity.replaceFragment(QueStageFragment.newInstance(json));
        }
    }

    @Override
    public void onRegistrationError(ResponseError error) {
        // Reset on error too, so a later verify reply is not mistaken for a resend.
        isResendCode = false;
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
        // Same reset as on error; the message from the service is shown as given.
        isResendCode = false;
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
}
