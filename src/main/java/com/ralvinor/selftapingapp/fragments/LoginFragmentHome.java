/*
 * Drives the landing screen shown before sign-in. Its buttons either push LoginFragment with a
 * slide-up animation or start NewSignupActivity. forgotPwd runs once the view exists; it wires the
 * help links and builds the privacy/terms line, whose clickable words and target pages follow
 * GlobalApp.selectedLanguage. The social-connect callbacks store a successful response as
 * "LoginData", start syncing and replace the activity with TapingRequestActivity, and they show
 * errors or failures in a snackbar. The preference store is created in onCreate, before any view
 * exists.
 */
package com.ralvinor.selftapingapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.NewSignupActivity;
import com.ralvinor.selftapingapp.activities.TapingRequestActivity;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.FbConnectOrRegister;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LoginFragmentHome extends Fragment implements AlertDialogView.AlertDialogViewCallBack,
        FbConnectOrRegister.FbConnectOrRegisterCallBack {

    @BindView(R.id.tvCantSignIn)
    TextView tvCantSignIn;

    @BindView(R.id.llHelp)
    LinearLayout llHelp;

    @BindView(R.id.tvContactSupport)
    TextView tvContactSupport;

    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    private PreferenceManager mPreferenceManager;

    private AlertDialogView alertDialogView;

    private String fbUserEmail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_home, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after binding in onCreateView, because it writes to the bound views.
        forgotPwd();
    }

    private void forgotPwd() {
        if (Build.VERSION.SDK_INT >= 24) {
            tvCantSignIn.setText(Html.fromHtml(getString(R.string.cant_sign_in), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvCantSignIn.setText(Html.fromHtml(getString(R.string.cant_sign_in)));
        }

        // The sign-in screen opens a choice dialog for this text, but here it goes straight to the
        // contact-us page in a custom tab.
        tvCantSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.openCustomTab(getContext(), Constant.WEB_CONTACT_US);
            }
        });


        // Both help entries open the same page through a plain ACTION_VIEW intent, so the system
        // chooses the app that handles it.
        llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://home.company.example/contacts/"));
                startActivity(intent);
            }
        });

        tvContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://home.company.example/contacts/"));
                startActivity(intent);
            }
        });

        // Language 2 gets its own pages. Language 1 and every other value share the same pages,
        // for both the terms and the privacy span.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (GlobalApp.selectedLanguage == 1) {
                    openCustomTab("https://www.company.example/terms_conditions.asp");
                } else if (GlobalApp.selectedLanguage == 2) {
                    openCustomTab("https://home.company.example/es/terminos-y-condiciones/");
                } else {
                    openCustomTab("https://www.company.example/terms_conditions.asp");
                }
            }
        };
        ClickableSpan clickableSpanPrivatePolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (GlobalApp.selectedLanguage == 1) {
                    openCustomTab("https://www.company.example/privacy.asp");
                } else if (GlobalApp.selectedLanguage == 2) {
                    openCustomTab("https://home.company.example/es/politica-de-privacidad/");
                } else {
                    openCustomTab("https://www.company.example/privacy.asp");
                }
            }
        };
        // The label is the privacy_terms string plus a fixed version suffix. The words array and
        // span array are listed in matching order, privacy first, and each word has to match the
        // translated text, for example "Confidencialidad" for language 2.
        if (GlobalApp.selectedLanguage == 1) {
            Utility.setClickableString(getString(R.string.privacy_terms) + " V3.0.91 (91)",
                    tvPrivacyPolicy, new String[]{"Privacy", "Terms"},
                    new ClickableSpan[]{clickableSpanPrivatePolicy, clickableSpanTerms});
        } else if (GlobalApp.selectedLanguage == 2) {
            Utility.setClickableString(getString(R.string.privacy_terms) + " V3.0.91 (91)",
                    tvPrivacyPolicy, new String[]{"Confidencialidad", "condiciones"},
                    new ClickableSpan[]{clickableSpanPrivatePolicy, clickableSpanTerms});
        } else {
            Utility.setClickableString(getString(R.string.privacy_terms) + " V3.0.91 (91)",
                    tvPrivacyPolicy, new String[]{"Confidentialité", "Conditions"},
                    new ClickableSpan[]{clickableSpanPrivatePolicy, clickableSpanTerms});
        }
    }

    /**
     * Builds a default custom-tab intent, restricts it to one browser package through setPackage,
     * and launches it from the host activity.
     */
    public void openCustomTab(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    @OnClick(R.id.btnLogin)
    void loginBtnClick() {
        // Pushes the credential form; the transaction is described at clickedOn.
        clickedOn(new LoginFragment());
    }

    @OnClick(R.id.btnSignUp)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), NewSignupActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Replaces the whole activity content with the fragment and animates only its entry with
     * slide_up, since 0 means no exit animation. It adds the fragment to the back stack under its
     * class toString, so back returns to this screen.
     */
    private void clickedOn(@NonNull Fragment fragment) {
        String backStateName = fragment.getClass().toString();
        getActivity().getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_up, 0)
                .addToBackStack(backStateName)
                .replace(android.R.id.content, fragment, backStateName)
                .commit();
    }

    /**
     * Same replace-and-back-stack transaction as clickedOn, but without the custom animation.
     */
    private void navigateToOtherFragment(@NonNull Fragment fragment) {
        String backStateName = fragment.getClass().toString();
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(backStateName)
                .replace(android.R.id.content, fragment, backStateName)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //region AlertDialog CallBack Method
    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }
    //endregion

    //region SocialLogin Callback method
    @Override
    public void onConnectionSuccess(LoginResponse loginResponse) {
        // Stores the session the same way the password login does, except that no username or
        // password is saved. The next screen is TapingRequestActivity rather than HomeActivity.
        Gson gson = new GsonBuilder().create();
        mPreferenceManager.setStringPreference("LoginData", gson.toJson(loginResponse));

        GlobalApp.getInstance().startSyncServer();

        Intent i = new Intent(getActivity(), TapingRequestActivity.class);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
        // Finishing the host activity removes this screen from the task, so back does not return
        // here.
        getActivity().finish();

    }

    @Override
    public void onConnectionError(ResponseError error) {
        // An empty message from the helper falls back to the data_error text.
        String message = Utility.getErrorMessage(error);
        Snackbar.make(getView(), message.equals("") ? getString(R.string.data_error) : message,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionFailure(String message) {
        // The failure message is shown unchanged.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
