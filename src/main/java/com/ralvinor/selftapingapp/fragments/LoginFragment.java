/*
 * Runs the username/password sign-in screen. onCreateView inflates and binds the views, hooks the
 * toolbar back arrow to the activity, creates the web-service client and preference store, and
 * refills the fields from saved preferences. A tap on btnLogin checks connectivity, validates the
 * trimmed fields, shows a blocking progress dialog and calls LoginWebservice.login, which answers
 * through one of the three LoginCallBack methods. Each callback dismisses the dialog, and success
 * saves the session, starts syncing and replaces the activity with HomeActivity. The "can't sign
 * in" text opens a dialog that leads to the recovery fragments or a contact page.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.LoginWebservice;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

public class LoginFragment extends Fragment implements LoginWebservice.LoginCallBack {

    @BindView(R.id.myToolbar)
    Toolbar toolbar;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.tiUserName)
    TextInputLayout tiUserName;

    @BindView(R.id.edtUserName)
    EditText edtUserName;

    @BindView(R.id.tiPassword)
    TextInputLayout tiPassword;

    @BindView(R.id.edtPassword)
    EditText edtPassword;

    @BindView(R.id.tvCantSignIn)
    TextView tvCantSignIn;

    @BindView(R.id.btnLogin)
    FloatingActionButton btnLogin;


    /**
     * Host activity, captured in onCreateView and used as the Context for the progress and help
     * dialogs, so both need the view to have been created first.
     */
    Context mContext;
    private PreferenceManager mPreferenceManager;
    private LoginWebservice loginWebservice;

    /**
     * Progress dialog for the current request. It is rebuilt on every attempt and is null until
     * the first one, which is why each callback checks it before dismissing.
     */
    private AlertDialog mProgress;


    //region Override Method
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, v);
        mContext = getActivity();

        // Resizing the window for the keyboard keeps the fields and button visible while typing.
        // The casts below require the host to be an AppCompatActivity, or a ClassCastException is
        // thrown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The back arrow does exactly what the host activity does for the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        loginWebservice = new LoginWebservice(getActivity(), this);
        mPreferenceManager = new PreferenceManager(getActivity());

        // The username is prefilled whenever a non-empty one was saved by an earlier successful
        // login. The password is prefilled only when the "swichPWD" flag is also set and the saved
        // value is non-empty.
        if (!mPreferenceManager.getStringPreference("UserName", "").equalsIgnoreCase("")) {
            edtUserName.setText(
                    mPreferenceManager.getStringPreference("UserName", ""));
        }
        if (mPreferenceManager.getBooleanPreference("swichPWD") &&
                !mPreferenceManager.getStringPreference("UserPassword", "").equalsIgnoreCase("")) {
            edtPassword.setText(mPreferenceManager.getStringPreference("UserPassword", ""));
        }

        // Runs the shared check once against the prefilled text. A watcher on each field then
        // re-runs it with the same three views, so an edit to either field re-evaluates both
        // together with btnLogin.
        Utility.checkValidation(edtUserName, edtPassword, btnLogin);
        edtUserName.addTextChangedListener(Utility.getWatcher(edtUserName, edtPassword, btnLogin));
        edtPassword.addTextChangedListener(Utility.getWatcher(edtUserName, edtPassword, btnLogin));

        forgotPwd();

        return v;
    }

    /**
     * Renders the cant_sign_in resource as HTML. API 24 and up take the flags argument, while
     * older levels only have the single-argument form, and both give legacy parsing.
     */
    private void forgotPwd() {
        if (Build.VERSION.SDK_INT >= 24) {
            tvCantSignIn.setText(Html.fromHtml(getString(R.string.cant_sign_in), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvCantSignIn.setText(Html.fromHtml(getString(R.string.cant_sign_in)));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.btnLogin)
    void loginClick() {
        // When offline, neither validation nor a request happens, and a long snackbar asks the
        // user to check the connection.
        if (Utility.isNetworkAvailable(getActivity())) {
            attemptLogin();
        } else {
            Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tvCantSignIn)
    void forgotPasswordClick() {
        dialogCantSignIN();
    }

    /**
     * Replaces the whole activity content with the given fragment and records it on the back
     * stack, so back returns here. The class toString, for example "class
     * com.ralvinor.selftapingapp.fragments.ForgotPasswordFragment", is both the tag and the
     * back-stack name, so two pushes of the same class share one name.
     */
    private void clickedOn(@NonNull Fragment fragment) {
        String backStateName = fragment.getClass().toString();
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(backStateName)
                .replace(android.R.id.content, fragment, backStateName).commit();
    }

    /**
     * Clears earlier errors, then requires both trimmed fields to be non-empty before any request
     * starts.
     */
    private void attemptLogin() {
        edtUserName.setError(null);
        edtPassword.setError(null);

        String userName = edtUserName.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // Both checks always run, so each empty field gets its own error. The password check comes
        // last, so when both are empty (for example "" and "   "), focus lands on the password
        // field.
        if (TextUtils.isEmpty(userName)) {
            edtUserName.setError(getString(R.string.valid_workbookid));
            focusView = edtUserName;
            cancel = true;
        }
        if (TextUtils.isEmpty(password)) {
            edtPassword.setError(getString(R.string.valid_password));
            focusView = edtPassword;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The dialog is not cancelable, so the user cannot close it and start a second request
            // while one is pending. Only a callback closes it.
            mProgress = new SpotsDialog.Builder()
                    .setContext(mContext)
                    .setTheme(R.style.Custom)
                    .build();
            mProgress.setCancelable(false);
            mProgress.show();
            // Language 1 sends "en" and 2 sends "es-ES". Any other value, such as 0 or 3, falls
            // through to "fr-CA".
            if (GlobalApp.selectedLanguage == 1) {
                loginWebservice.login(userName, password, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                loginWebservice.login(userName, password, "es-ES");
            } else {
                loginWebservice.login(userName, password, "fr-CA");
            }
        }
    }

    //endregion

    //region Login Callback Method

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Dismissed first so the dialog does not outlive the activity that is finished below.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Gson gson = new GsonBuilder().create();
        // The whole response is stored as JSON under "LoginData". The two fields are stored as
        // typed, not trimmed, and are read back by onCreateView to prefill the next visit.
        mPreferenceManager.setStringPreference("LoginData", gson.toJson(loginResponse));
        mPreferenceManager.setStringPreference("UserName", edtUserName.getText().toString());
        mPreferenceManager.setStringPreference("UserPassword", edtPassword.getText().toString());
        mPreferenceManager.setBooleanPreference("firsttime", true);

        GlobalApp.getInstance().startSyncServer();

        // startActivity comes before overridePendingTransition so the slide applies to this
        // switch. Finishing the host activity means back from HomeActivity does not return to the
        // login screen.
        Intent i = new Intent(getActivity(), HomeActivity.class);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
        getActivity().finish();
    }

    @Override
    public void onLoginError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // An empty message from the helper is replaced by the generic data_error text, so the
        // snackbar is never blank.
        String message = Utility.getErrorMessage(error);
        if ("".equals(message)) {
            message = getString(R.string.data_error);
        }
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onLoginFailure(String message) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The failure message is shown as given, without the empty-text fallback used for errors.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a title-less dialog with a transparent window background so only the layout's own
     * shape shows, and sizes its main layout to the display. It offers three routes, and each one
     * dismisses the dialog before acting. Any exception during setup is printed and swallowed, and
     * no dialog is shown.
     */
    public void dialogCantSignIN() {
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cant_signin);
            LinearLayout lltMainDialog = dialog.findViewById(R.id.lltDialogMain);
            TextView tvForgotPassword = dialog.findViewById(R.id.tvForgotPassword);
            TextView tvForgotId = dialog.findViewById(R.id.tvForgotID);
            TextView tvContactUs = dialog.findViewById(R.id.tvContactUs);
            Utility.setWidthOfDialogLayout(mContext, lltMainDialog, getActivity().getWindowManager().getDefaultDisplay());

            tvForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Forgot-password and forgot-ID both go through clickedOn, so back from either
                    // returns to this screen.
                    clickedOn(new ForgotPasswordFragment());
                }
            });

            tvForgotId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    clickedOn(new RecoverLoginFragment());
                }
            });

            tvContactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Contact us leaves the app flow for a custom tab and adds nothing to the back
                    // stack.
                    Utility.openCustomTab(mContext, Constant.WEB_CONTACT_US);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
