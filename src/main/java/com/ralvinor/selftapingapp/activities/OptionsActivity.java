/*
 * Runs the settings screen: after binding views it shows the app version, sets each of the five
 * switches from its stored boolean, and only then attaches listeners that write every later toggle
 * straight back, so switch and stored value stay in step. Row taps funnel into one handler that
 * opens other screens, picks a language-specific page for the legal links, or wipes stored session
 * data and restarts at the login screen. The logout callbacks act on the same preference store
 * that onCreate creates, so they depend on onCreate having run.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Constant;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.webservice.LogoutWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

/**
 * Settings screen. It mirrors five boolean preferences onto switches, links to the profile, unit,
 * subscription and legal screens, and handles logout. It also receives the LogoutWebservice
 * callbacks, which end either at the login screen or in a Snackbar.
 */
public class OptionsActivity extends AppCompatActivity implements LogoutWebservice.LogoutCallBack {

    /**
     * Root layout; both logout error callbacks anchor their Snackbars to it.
     */
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtEditProfile)
    TextView txtEditProfile;
    @BindView(R.id.txtProfileInformation)
    TextView txtProfileInformation;
    @BindView(R.id.txtChangePassword)
    TextView txtChangePassword;
    @BindView(R.id.txtPrivacyPolicy)
    TextView txtPrivacyPolicy;
    @BindView(R.id.txtTerms)
    TextView txtTerms;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.txtSubscription)
    TextView txtSubscription;
    /**
     * The two unit rows get their click listeners in onCreate, not through onViewClicked.
     */
    @BindView(R.id.tvHeightUnit)
    TextView tvHeightUnit;
    @BindView(R.id.tvWeightUnit)
    TextView tvWeightUnit;
    /**
     * Each switch is restored in onCreate and persists its own changes through a listener set
     * there.
     */
    @BindView(R.id.switch_password)
    SwitchCompat switchPassword;
    @BindView(R.id.switch_hd_video)
    SwitchCompat switchHdVideo;
    @BindView(R.id.switchAllowSync)
    SwitchCompat switchAllowSync;
    @BindView(R.id.switch_volume_boost)
    SwitchCompat switchVolumeBoost;
    @BindView(R.id.switch_original_videos)
    SwitchCompat switchOriginalVideos;

    /**
     * Built in onCreate and shared by the switch listeners, the logout row and onLogoutSuccess; it
     * is null until onCreate assigns it.
     */
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optionpage);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);
        setupToolbar();
        try {
            // Reads versionName of this app's own package, so with a versionName of 2.3 the row
            // shows the version_ string, a space, then 2.3. If the lookup throws, the error is
            // only logged and the row keeps its layout text.
            txtVersion.setText(getString(R.string.version_) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mPreferenceManager = new PreferenceManager(this);
        // Switches are only ever turned on here, never off, so a false or absent preference leaves
        // the layout default. Restoring before the listeners are attached keeps this step from
        // writing the same values back.
        if (mPreferenceManager.getBooleanPreference("swichPWD")) {
            switchPassword.setChecked(true);
        }

        // HD video and sync go through Utility helpers, while the other three switches use keyed
        // entries in mPreferenceManager.
        if (Utility.getHDVideoFromPref(this)) {
            switchHdVideo.setChecked(true);
        }

        if (Utility.getAllowSyncFromPref(this)) {
            switchAllowSync.setChecked(true);
        }

        if (mPreferenceManager.getBooleanPreference("swichVB")) {
            switchVolumeBoost.setChecked(true);
        }

        if (mPreferenceManager.getBooleanPreference("swichOV")) {
            switchOriginalVideos.setChecked(true);
        }

        // Each listener saves on every change, so there is no separate save step when the screen
        // closes.
        switchPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPreferenceManager.setBooleanPreference("swichPWD", isChecked);
            }
        });

        switchHdVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utility.setHDVideoToPref(OptionsActivity.this, isChecked);
            }
        });

        switchAllowSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utility.setAllowSyncToPref(OptionsActivity.this, isChecked);
            }
        });

        // Height and weight open the same screen; the isHeight extra selects which unit it edits:
        // true for height, false for weight.
        tvHeightUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OptionsActivity.this, HeightWeightActivity.class);
                intent.putExtra("isHeight", true);
                startActivity(intent);
            }
        });

        tvWeightUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OptionsActivity.this, HeightWeightActivity.class);
                intent.putExtra("isHeight", false);
                startActivity(intent);
            }
        });
        findViewById(R.id.txtChangeLanguage).setOnClickListener(v -> startActivity(new Intent(this, SelectLanguageActivity.class)));
        switchVolumeBoost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPreferenceManager.setBooleanPreference("swichVB", isChecked);
            }
        });

        switchOriginalVideos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPreferenceManager.setBooleanPreference("swichOV", isChecked);
            }
        });

    }

    /**
     * Sets the title and makes the navigation icon finish this activity, which returns to whatever
     * screen started it.
     */
    private void setupToolbar() {
        toolbar.setTitle(R.string.settings);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Dispatches all eight tappable rows by view id; txt_open_breakdowns has no field in this
     * class and is wired only for its click.
     */
    @OnClick({R.id.txtEditProfile, R.id.txtProfileInformation, R.id.txtChangePassword, R.id.txtPrivacyPolicy,
            R.id.txtTerms, R.id.txtLogout, R.id.txtSubscription, R.id.txt_open_breakdowns})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtEditProfile:
                // Edit profile is added as a fragment over the window content and put on the back
                // stack, so Back removes it instead of finishing this activity.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileActivity.newInstance(0)).addToBackStack(null).commit();
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.txtProfileInformation:
                startActivity(new Intent(this, AccountInformationActivity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.txtChangePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.txtPrivacyPolicy:
                // Language 2 gets its own privacy page; 1 and any other value fall through to the
                // default page.
                String url = "https://www.studio-portal.example/privacy.asp";
                if (GlobalApp.selectedLanguage == 1) {
                    url = "https://www.studio-portal.example/privacy.asp";
                } else if (GlobalApp.selectedLanguage == 2) {
                    url = "https://home.studio-portal.example/es/politica-de-privacidad/";
                } else {
                    url = "https://www.studio-portal.example/privacy.asp";
                }
                openCustomTab(url);
                break;
            case R.id.txtTerms:
                // Same language rule as the privacy link: 2 gets its own page, everything else the
                // default.
                String urlTerms = "https://www.studio-portal.example/terms_conditions.asp";
                if (GlobalApp.selectedLanguage == 1) {
                    urlTerms = "https://www.studio-portal.example/terms_conditions.asp";
                } else if (GlobalApp.selectedLanguage == 2) {
                    urlTerms = "https://home.studio-portal.example/es/terminos-y-condiciones/";
                } else {
                    urlTerms = "https://www.studio-portal.example/terms_conditions.asp";
                }
                openCustomTab(urlTerms);
                break;
            case R.id.txt_open_breakdowns:
                startActivity(new Intent(this, OpenBreakdownsActivity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.txtLogout:
                // Clears the login data, both stored counters and the VideoModel table; any
                // exception is only logged, and logout still goes on to the login screen.
                try {
                    mPreferenceManager.clearPrefrences("LoginData");
                    mPreferenceManager.clearPrefrences("OldCount");
                    mPreferenceManager.clearPrefrences("AuditionOldCount");
                    DBHelper.clearTable(VideoModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back from the
                // login screen cannot return here.
                Intent intent = new Intent(this, LoginRegistrationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finish();
                break;
            case R.id.txtSubscription:
                // Constant.IS_SUBSCRIBE_ENABLE chooses between the change-subscription screen and
                // the plan picker.
                if (Constant.IS_SUBSCRIBE_ENABLE) {
                    startActivity(new Intent(this, ChangeSubscriptionActivity.class));
                } else {
                    startActivity(new Intent(this, ChoosePlanActivity.class));
                }
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
        }
    }

    /**
     * Builds a Custom Tab with default styling; setPackage pins the intent to a single browser
     * package, so it resolves only to that app.
     */
    public void openCustomTab(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Clears only the login entry, then restarts at the login screen with the same task-clearing
     * flags as the logout row.
     */
    @Override
    public void onLogoutSuccess() {
        mPreferenceManager.clearPrefrences("LoginData");
        Intent intent = new Intent(this, LoginRegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLogoutError(ResponseError responseError) {
        // An empty message from getErrorMessage is replaced by the fixed text Unable to logout.
        String error = Utility.getErrorMessage(responseError);
        Snackbar.make(llMain, (error.equals("") ? "Unable to logout" : error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onLogoutFailure(String error) {
        // The failure text is shown as received, with no fallback.
        Snackbar.make(llMain, error, Snackbar.LENGTH_LONG).show();
    }
}
