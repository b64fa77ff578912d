/*
 * Phone step of the signup flow. onCreate rebuilds the previous step's RegisterFlowResponse from
 * its JSON argument, onCreateView binds the views and makes the PhoneNumberWebservice, and
 * onResume takes the host NewSignupActivity, which the click and success handlers need. The send
 * button stays disabled until the field holds enough text, and the code label opens
 * CountryPickerFragment, whose pick comes back through onCountrySelected. A send shows a blocking
 * progress dialog that one of the three RegisterCallBack methods closes before moving on or
 * showing a Snackbar.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import com.ralvinor.selftapingapp.countrypicker.Country;
import com.ralvinor.selftapingapp.countrypicker.CountryPickerCallbacks;
import com.ralvinor.selftapingapp.countrypicker.CountryPickerFragment;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.PhoneNumberWebservice;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

/**
 * Signup step after WelcomeSignupFragment: the actor enters a phone number (with a dialing code
 * from the country picker), which is added to the signup session (addPhoneNumber) so that an SMS
 * code is sent; the answer goes on to VerifyPhoneNumberFragment as JSON.
 */
public class AddUrPhoneNumberFragment extends Fragment implements PhoneNumberWebservice.RegisterCallBack, CountryPickerCallbacks {

    /**
     * ButterKnife.bind in onCreateView fills these through AddUrPhoneNumberFragment_ViewBinding;
     * they are null before that and after its unbind.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvChangeCode)
    TextView tvChangeCode;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.btnPhoneNumber)
    FloatingActionButton btnPhoneNumber;

    /**
     * The same key for newInstance and onCreate.
     */
    private static final String ARG_SIGNUPRESPONSE = "signUpResponse";

    private Context mContext;
    /**
     * Stays null when the fragment was made without arguments; onViewClicked reads its session id.
     */
    private RegisterFlowResponse signUpResponse;
    /**
     * Built with this fragment as its callback, so every answer arrives in the RegisterCallBack
     * methods below.
     */
    private PhoneNumberWebservice phoneNumberWebservice;
    /**
     * The dialog of the latest request; each callback closes it only if it is still showing.
     */
    private AlertDialog mProgress;
    private NewSignupActivity newSignupActivity;
    /**
     * Dialing code without the '+'; it is shown as '+1' until onCountrySelected replaces it.
     */
    private String countryCode = "1";

    public AddUrPhoneNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments survive the fragment being recreated, which is why the response travels in them as
     * a JSON string.
     */
    public static AddUrPhoneNumberFragment newInstance(String signUpResponseJson) {
        AddUrPhoneNumberFragment fragment = new AddUrPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SIGNUPRESPONSE, signUpResponseJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signUpResponse = new Gson().fromJson(getArguments().getString(ARG_SIGNUPRESPONSE), RegisterFlowResponse.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.frag_add_phone_number, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        phoneNumberWebservice = new PhoneNumberWebservice(mContext, this);
        tvChangeCode.setText("+" + countryCode);
        // Starts disabled to match the empty field.
        Utility.doFabEnableDeseble(btnPhoneNumber, false);
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Runs on every edit: '123456' keeps the button off, '1234567' turns it on, and '
            // 123456 ' trims to 6 characters and stays off.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // At least 7 digits before the number can be sent.
                Utility.doFabEnableDeseble(btnPhoneNumber, edtPhoneNumber.getText().toString().trim().length() >= 7);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        newSignupActivity = (NewSignupActivity) getActivity();
    }

    @OnClick(R.id.tvChangeCode)
    void changeCodeClick() {
        // The picker lists the codes from the raw dialing-code resource and calls
        // onCountrySelected on this fragment.
        CountryPickerFragment countryPickerFragment = new CountryPickerFragment(getContext(),
                this, true, false,
                R.raw.countries_dialing_code, 0);
        Utility.loadFragment(getActivity(), countryPickerFragment);
    }

    @Override
    public void onCountrySelected(Country country, int flagDrawableResID) {
        countryCode = country.getDialingCode();
        tvChangeCode.setText("+" + countryCode);
        // The host's back action leaves the picker once the new code is stored and shown.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btnPhoneNumber)
    void onViewClicked() {
        // With the signup flow off, no request is sent and the code step opens directly, as the
        // other steps do.
        if (!Constant.IS_SIGNUP_FLOW_ENABLE) {
            newSignupActivity.replaceFragment(new VerifyPhoneNumberFragment());
            return;
        }
        // Checked before the dialog opens, so an offline tap shows only the Snackbar.
        if (!Utility.isNetworkAvailable(mContext)) {
            Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            return;
        }
        // For example, code '1' and field ' 1234567 ' give '+11234567', since only the ends are
        // trimmed.
        String phoneNumber = "+" + countryCode + edtPhoneNumber.getText().toString().trim();
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        // Not cancelable, so the user cannot leave it or tap send again until a callback closes
        // it.
        mProgress.setCancelable(false);
        mProgress.show();
        // 1 sends 'en', 2 sends 'es-ES', and any other value, 0 included, sends 'fr-CA'.
        if (GlobalApp.selectedLanguage == 1) {
            phoneNumberWebservice.addPhoneNumber(signUpResponse.getSessionId(), phoneNumber, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            phoneNumberWebservice.addPhoneNumber(signUpResponse.getSessionId(), phoneNumber, "es-ES");
        } else {
            phoneNumberWebservice.addPhoneNumber(signUpResponse.getSessionId(), phoneNumber, "fr-CA");
        }
    }

    @Override
    public void onRegistrationSuccess(RegisterFlowResponse registerFlowResponse) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Gson gson = new GsonBuilder().create();
        // The answer goes on as JSON, the same way this fragment received its own.
        newSignupActivity.replaceFragment(VerifyPhoneNumberFragment.newInstance(gson.toJson(registerFlowResponse)));
    }

    @Override
    public void onRegistrationError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String msg = Utility.getErrorMessage(error);
        // An empty text from Utility.getErrorMessage falls back to the generic data_error string.
        if (msg.equals("")) {
            msg = getString(R.string.data_error);
        }
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onRegistrationFailure(String message) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The message is shown exactly as the webservice reported it.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
}
