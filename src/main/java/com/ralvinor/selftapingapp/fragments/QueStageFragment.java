/*
 * Collects a first, middle and last name during signup and, when signup is enabled, sends them to
 * StageNameWebservice along with the session id from a JSON-encoded RegisterFlowResponse. The
 * response JSON arrives through the fragment arguments and is parsed in onCreate. Views are bound
 * and the text watchers set up in onCreateView, and the hosting NewSignupActivity is captured in
 * onResume. The submit button stays disabled until both first and last name hold non-blank text. A
 * non-cancelable progress dialog covers the request, and the callbacks dismiss it and then either
 * pass the new response JSON to the next fragment or show a Snackbar.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.NewSignupActivity;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.StageNameWebservice;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

/**
 * Implements the web service callback so that StageNameWebservice, built with this fragment in
 * setUp, can report the outcome of saveStageName.
 */
public class QueStageFragment extends Fragment implements StageNameWebservice.RegisterCallBack {

    Context mContext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMiddleNameSuggestion)
    TextView tvMiddleNameSuggestion;
    @BindView(R.id.btnVerifyCode)
    FloatingActionButton btnVerifyCode;
    @BindView(R.id.edtMiddleName)
    EditText edtMiddleName;
    @BindView(R.id.tiMiddleName)
    TextInputLayout tiMiddleName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.tiLastName)
    TextInputLayout tiLastName;
    @BindView(R.id.edtfName)
    EditText edtfName;
    @BindView(R.id.tiFirstName)
    TextInputLayout tiFirstName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * A new dialog is built for each attempt in attemptStageName; each callback checks that it
     * exists and is showing before dismissing it.
     */
    private AlertDialog mProgress;
    private StageNameWebservice stageNameWebservice;

    /**
     * Parsed in onCreate from the argument JSON; its session id is sent together with the names.
     */
    private RegisterFlowResponse signUpResponse;
    /**
     * Set in onResume, so it is only available once the fragment has resumed; both the click
     * handler and the success callback navigate through it.
     */
    private NewSignupActivity newSignupActivity;

    /**
     * The same key must be used by newInstance when storing the JSON and by onCreate when reading
     * it back.
     */
    private static String ARG_SIGNUPRESPONSE;


    public QueStageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment QueStageFragment.
     */
    public static QueStageFragment newInstance(String signupData) {
        // Stores the serialized signup response as a string argument, so it survives fragment
        // recreation and is decoded again in onCreate.
        QueStageFragment fragment = new QueStageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SIGNUPRESPONSE, signupData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString(ARG_SIGNUPRESPONSE);
            // Gson maps the JSON onto RegisterFlowResponse; a null string gives a null result.
            signUpResponse = new Gson().fromJson(json, RegisterFlowResponse.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_que_stage, container, false);
        ButterKnife.bind(this, view);
        // setUp must run after binding because it reads the bound fields, and it uses this context
        // for the web service.
        mContext = view.getContext();
        setUp();
        return view;
    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be a NewSignupActivity; any other host throws a
        // ClassCastException here.
        newSignupActivity = (NewSignupActivity) getActivity();
        super.onResume();
    }

    @OnClick(R.id.btnVerifyCode)
    public void onViewClicked() {
        // Hides the keyboard using the scroll view's window token before any request or navigation
        // starts.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);

        // With the flag off, no names are sent, and the user moves straight to a
        // QueNearFilmCenterFragment created without arguments.
        if (Constant.IS_SIGNUP_FLOW_ENABLE) {
            if (Utility.isNetworkAvailable(getActivity())) {
                attemptStageName(signUpResponse.getSessionId());
            } else {
                Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            }
        } else {
            newSignupActivity.replaceFragment(new QueNearFilmCenterFragment());
        }
    }

    private void setUp() {
        stageNameWebservice = new StageNameWebservice(mContext, this);
        bindTextWatcher(edtfName);
        bindTextWatcher(edtLastName);
        // Starts disabled; only the text watchers can enable it.
        Utility.doFabEnableDeseble(btnVerifyCode,false);
    }

    /**
     * Attached to both the first and last name fields; each watcher re-checks both fields, so
     * editing either one updates the button.
     */
    private void bindTextWatcher(EditText nameField) {
        nameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first and last names are checked, after trimming, so the middle name is
                // optional. For example, first "Ana" with last "  " trims to an empty last name,
                // so the button stays disabled.
                if (!TextUtils.isEmpty(edtfName.getText().toString().trim()) && !TextUtils.isEmpty(edtLastName.getText().toString().trim())) {
                    Utility.doFabEnableDeseble(btnVerifyCode,true);
                } else {
                    Utility.doFabEnableDeseble(btnVerifyCode,false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
    /**
     * Reads the trimmed names, shows the progress dialog, then calls saveStageName with a language
     * tag chosen from GlobalApp.selectedLanguage; the result comes back through one of the three
     * callbacks.
     */
    private void attemptStageName(String sessionId) {

        String firstName = edtfName.getText().toString().trim();
        String middleName = edtMiddleName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();


        // Show a progress spinner while the stage name is saved.
        mProgress = new SpotsDialog.Builder()
                .setContext(mContext)
                .setTheme(R.style.Custom)
                .build();
        // Non-cancelable, so the user cannot close it while the request runs; only the callbacks
        // dismiss it.
        mProgress.setCancelable(false);
        mProgress.show();

        // 1 = English, 2 = Spanish, anything else = Canadian French
        if(GlobalApp.selectedLanguage == 1) {
            stageNameWebservice.saveStageName(sessionId, firstName, middleName, lastName, "en");
        }else if(GlobalApp.selectedLanguage == 2) {
            stageNameWebservice.saveStageName(sessionId,firstName,middleName,lastName,"es-ES");
        }else{
            // Any value other than 1 or 2, such as 0 or 3, takes this branch.
            stageNameWebservice.saveStageName(sessionId,firstName,middleName,lastName,"fr-CA");
        }

    }

    @Override
    public void onRegistrationSuccess(RegisterFlowResponse registerFlowResponse) {
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
        Gson gson = new GsonBuilder().create();
        // Serializes the new response back to JSON, so the next fragment receives it through
        // newInstance the same way this one did.
        newSignupActivity.replaceFragment(QueNearFilmCenterFragment.newInstance(gson.toJson(registerFlowResponse)));
    }

    @Override
    public void onRegistrationError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
        String message = Utility.getErrorMessage(responseError);
        // If Utility.getErrorMessage returns an empty message, the generic data_error string is
        // shown instead.
        if(message.equals("")){
            message = getString(R.string.data_error);
        }
        Snackbar.make(getView(), message , Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onRegistrationFailure(String message) {
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
        // The failure text is shown as received, with no fallback.
        Snackbar.make(getView(), message , Snackbar.LENGTH_LONG).show();
    }
}
