/*
 * Lets a user request account recovery by email. The submit button is enabled only while the field
 * holds a valid email. A click, when the network is available, sends the trimmed address to
 * ForgotUserNameWebservice behind a non-cancelable progress dialog. The service reports back
 * through three callbacks: success and error each close the progress and show an AlertDialogView
 * whose OK button dismisses it, while failure only closes the progress. The toolbar's navigation
 * button hands off to the activity's back handling.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ForgotUserNameWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

import okhttp3.ResponseBody;

public class RecoverLoginFragment extends Fragment implements ForgotUserNameWebservice.ForgotUserNameCallBack, AlertDialogView.AlertDialogViewCallBack {


    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.tiUserName)
    TextInputLayout tiUserName;
    /**
     * Its text is checked as an email to enable the button, and the same text is sent as the
     * recovery lookup value.
     */
    @BindView(R.id.edtEmail)
    EditText edtUserName;
    @BindView(R.id.btnLogin)
    FloatingActionButton btnLogin;


    /**
     * Built in attemptLogin; the success and error callbacks dismiss it directly, so they depend
     * on attemptLogin having run first.
     */
    private AlertDialog mProgress;

    Context mContext;
    private ForgotUserNameWebservice forgotUserNameWebservice;
    private PreferenceManager mPreferenceManager;
    /**
     * Replaced by a new dialog on each success or error callback and closed through
     * onPositiveClick.
     */
    AlertDialogView alertDialogView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recover_login, container, false);
        ButterKnife.bind(this, view);
        // The web service and preference manager are created here, so they are rebuilt each time
        // the view is created.
        mContext = getActivity();
        forgotUserNameWebservice = new ForgotUserNameWebservice(getActivity(), this);
        // Resizes the window's content when the keyboard appears instead of letting the keyboard
        // overlay it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mPreferenceManager = new PreferenceManager(getActivity());
        setUp();
        return view;
    }

    private void setUp() {
        Utility.doFabEnableDeseble(btnLogin, false);
        edtUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole trimmed text is re-checked on every change, so deleting one character
                // from a valid address can disable the button again.
                if (Utility.isValidEmail(edtUserName.getText().toString().trim())) {
                    Utility.doFabEnableDeseble(btnLogin, true);
                } else {
                    Utility.doFabEnableDeseble(btnLogin, false);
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btnLogin)
    void loginClick() {
        // No request is attempted offline; a Snackbar asks the user to check the connection
        // instead.
        if (Utility.isNetworkAvailable(getActivity())) {
            attemptLogin();
        } else {
            Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    private void clickedOn(final Fragment fragment) {
        String backStateName = fragment.getClass().toString();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces the whole activity content and records the step on the back stack, using the
        // class name as both tag and back-stack name.
        transaction.addToBackStack(backStateName).replace(android.R.id.content, fragment, backStateName).commit();

    }


    private void attemptLogin() {
        // Reset errors.
        edtUserName.setError(null);

        // Store values at the time of the login attempt.

        String username = edtUserName.getText().toString().trim();

        // A cancel flag and a focus target let each check mark the first failing field; only
        // emptiness is checked here.
        boolean cancel = false;
        View focusView = null;


        // Check for a non-empty email address.
        if (TextUtils.isEmpty(username)) {
            edtUserName.setError(getString(R.string.valid_workbookid));
            focusView = edtUserName;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt the request and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner while the request runs.
            mProgress = new SpotsDialog.Builder()
                    .setContext(mContext)
                    .setTheme(R.style.Custom)
                    .build();
            mProgress.setCancelable(false);
            mProgress.show();

            // The outcome arrives in one of the three callbacks below.
            forgotUserNameWebservice.forgotUserName(username);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onForgotUserSuccess(ResponseBody body) {
        mProgress.dismiss();

        alertDialogView = new AlertDialogView(getContext(),this);
        // Success and error both show a single OK dialog; only the title and body strings differ.
        alertDialogView.createDialog(getString(R.string.email_sent),getString(R.string.check_you_inbox),getString(R.string.ok),"");


    }

    @Override
    public void onForgotUserError(ResponseError error) {
        mProgress.dismiss();
        alertDialogView = new AlertDialogView(getContext(),this);
        // Every error response is reported as the address not being found, whatever the error
        // contains.
        alertDialogView.createDialog(getString(R.string.txt_email_not_found),getString(R.string.txt_email_not_found_desc),getString(R.string.ok),"");


    }

    @Override
    public void onForgotUserFailure(String message) {
        // Unlike success and error, failure shows no message; it only closes the progress dialog
        // if one is showing.
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
    }

    @Override
    public void onPositiveClick() {
        // Dismisses whichever dialog the most recent success or error callback created.
        alertDialogView.dismiss();

    }

    @Override
    public void onNegativeClick() {

    }
}
