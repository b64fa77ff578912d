/*
 * Hosts the four bottom-navigation tab fragments and loads their data through a fixed chain of web
 * calls. onCreate builds or recovers the fragments and, when the network is up, calls getUserData.
 * onUserMeSuccess stores the user and requests all options. onGetAllOptionsSuccess stores those,
 * attaches the fragments with only home visible, and requests reference options; onOptionSuccess
 * stores them and closes the progress dialog. User or all-options errors send the user to login,
 * while the navigation listener swaps tabs by hiding currentFragment, showing the target and
 * rewriting the toolbar title and right-hand icon.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.fragments.HomeFragment;
import com.ralvinor.selftapingapp.fragments.JobsFragment;
import com.ralvinor.selftapingapp.fragments.MyJobsFragment;
import com.ralvinor.selftapingapp.fragments.MyProfileFragmentNew;
import com.ralvinor.selftapingapp.fragments.ShareFragment;
import com.ralvinor.selftapingapp.helper.BottomNavigationViewEx;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.ReferenceOptionsModel;
import com.ralvinor.selftapingapp.webservice.GetAllOptionsWebservice;
import com.ralvinor.selftapingapp.webservice.GetReferenceOptionsWebservice;
import com.ralvinor.selftapingapp.webservice.UserMeWebService;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

public class HomeActivity extends AppCompatActivity implements UserMeWebService.UserMeCallBack, GetAllOptionsWebservice.GetAllOptionsCallBack,
        GetReferenceOptionsWebservice.OptionCallBack {

    /**
     * The visible tab fragment; it stays null until onGetAllOptionsSuccess sets it, so the
     * navigation listener ignores tab taps until the option data has arrived.
     */
    public Fragment currentFragment;
    /**
     * Assigned near the end of onCreate; addFragment, showFragment and hideFragment all go through
     * it, so they cannot run before that assignment.
     */
    FragmentManager fragmentManager;
    /**
     * Set by the first back press and cleared by a task posted 2000 ms later; only a second press
     * inside that window reaches the real back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    UserMeWebService userMeWebService;
    GetAllOptionsWebservice getAllOptionsWebservice;
    GetReferenceOptionsWebservice getReferenceOptionsWebservice;
    @BindView(R.id.ic_right)
    public ImageView ic_right;
    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.main)
    LinearLayout llMain;
    private PreferenceManager mPreferenceManager;
    /**
     * Opened in getUserData and left open across all three chained requests; every error and
     * failure callback, and the final onOptionSuccess, dismisses it if it is showing.
     */
    private AlertDialog mProgress;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables can be loaded from resources through the compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * One instance per tab, kept for the life of the activity; switching tabs only hides and shows
     * them, so each keeps its state and view.
     */
    private Fragment homeFragment;
    private Fragment myProfileFragment;
    private Fragment jobFragment;
    private Fragment myJobsFragment;


    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returning false leaves the selection unchanged while the fragments are not yet
            // added.
            if (currentFragment == null)
                return false;
            switch (item.getItemId()) {
                case R.id.bottom_nav_home:

                    txtTitle.setText(getString(R.string.home));
                    txtTitle.setTextColor(getResources().getColor(R.color.black_32));

                    // Reselecting the tab already shown skips the fragment transactions but still
                    // resets the header below.
                    if (!(currentFragment instanceof HomeFragment)) {
                        hideFragment(currentFragment);
                        showFragment(homeFragment);
                        currentFragment = homeFragment;
                    }

                    tvShare.setVisibility(View.GONE);
                    ic_right.setVisibility(View.GONE);
                    ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));

                    return true;
                case R.id.bottom_nav_search:

                    txtTitle.setText(getString(R.string.jobs));
                    txtTitle.setTextColor(getResources().getColor(R.color.black_32));
                    tvShare.setVisibility(View.GONE);
                    ic_right.setVisibility(View.GONE);
                    if (!(currentFragment instanceof JobsFragment)) {
                        hideFragment(currentFragment);
                        showFragment(jobFragment);
                        currentFragment = jobFragment;
                    }

                    return true;
                case R.id.bottom_nav_marked:
                    txtTitle.setText(getString(R.string.my_jobs));
                    txtTitle.setTextColor(getResources().getColor(R.color.black_32));
                    tvShare.setVisibility(View.GONE);

                    ic_right.setVisibility(View.GONE);
                    if (!(currentFragment instanceof MyJobsFragment)) {
                        hideFragment(currentFragment);
                        showFragment(myJobsFragment);
                        currentFragment = myJobsFragment;
                    }
                    ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));


                    return true;
                case R.id.bottom_nav_profile:
                    // For the profile tab the header is applied after the swap by
                    // setProfileHeader, which shows the share text and the settings icon.
                    if (!(currentFragment instanceof MyProfileFragmentNew)) {
                        hideFragment(currentFragment);
                        showFragment(myProfileFragment);
                        currentFragment = myProfileFragment;
                    }

                    setProfileHeader();
                    return true;
            }
            // Any other item id leaves the selection unchanged.
            return false;
        }
    };

    /**
     * Shows the share text and the settings icon and points ic_right at rightClick; each call
     * installs a new listener, replacing the earlier one, including the one attached at binding.
     */
    public void setProfileHeader() {
        txtTitle.setText(getString(R.string.hp_my_profile));
        txtTitle.setTextColor(getResources().getColor(R.color.black_32));
        tvShare.setVisibility(View.VISIBLE);
        ic_right.setVisibility(View.VISIBLE);
        ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_settings));
        ic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("HomeActivity.onResume");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        System.out.println("HomeActivity.onResumeFragments");
    }

    /**
     * Turns off animation, then shifting mode for item positions 0 to 3 one at a time, then item
     * shifting mode for the whole view; the four positions match the four tab menu ids handled by
     * the listener.
     */
    public static void disableShiftMode(BottomNavigationViewEx view) {

        view.enableAnimation(false);

        view.enableShiftingMode(0, false);

        view.enableShiftingMode(1, false);

        view.enableShiftingMode(2, false);

        view.enableShiftingMode(3, false);

        view.enableItemShiftingMode(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_container);
        // Fills the @BindView fields; it must come before the uses of txtTitle, toolbar and
        // navigation that follow.
        ButterKnife.bind(HomeActivity.this);
        txtTitle.setText(getString(R.string.home));
        setSupportActionBar(toolbar);
        // The built-in title is hidden because txtTitle carries the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        disableShiftMode(navigation);

        mPreferenceManager = new PreferenceManager(HomeActivity.this);
        userMeWebService = new UserMeWebService(HomeActivity.this, this);
        getAllOptionsWebservice = new GetAllOptionsWebservice(HomeActivity.this, this);
        getReferenceOptionsWebservice = new GetReferenceOptionsWebservice(HomeActivity.this, this);

        // Created here, or taken back from the manager after recreation, but not attached here;
        // onGetAllOptionsSuccess adds them once the option data they read is stored.
        myProfileFragment = findOrCreate(new MyProfileFragmentNew());
        homeFragment = findOrCreate(new HomeFragment());
        jobFragment = findOrCreate(new JobsFragment());
        myJobsFragment = findOrCreate(new MyJobsFragment());
        // Without a network no request is sent, so the fragments are never added and only the
        // snackbar appears.
        if (Utility.isNetworkAvailable(HomeActivity.this)) {
            getUserData();
        } else {
            // An exception from showing the snackbar is ignored so onCreate goes on to set up the
            // navigation and toolbar.
            try {
                Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        }


        navigation.setIconSize(28, 28);
        // Position 2 gets a larger 32 by 32 icon; every other item stays at 28 by 28.
        navigation.setIconSizeAt(2, 32, 32);


        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The toolbar's navigation icon opens the same OptionsActivity as the last branch of
        // rightClick.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(HomeActivity.this, OptionsActivity.class));

            }
        });

        tvShare.setVisibility(View.GONE);

        ic_right.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        Utility.clearGlideCache(HomeActivity.this);

    }


    /**
     * Chooses among three cases in order: if the toolbar title equals the localized media string
     * it broadcasts the "MediaName" action; else if the visible fragment is a ShareFragment it
     * acts as a back press; otherwise it opens OptionsActivity with a slide animation. The title
     * check comes first, so it wins even while a ShareFragment is visible.
     */
    @OnClick(R.id.ic_right)
    void rightClick() {


        if (getToolbarTitle().toString().equals(getResources().getString(R.string.mp_media))) {
            Intent intent = new Intent();
            intent.setAction("MediaName");
            sendBroadcast(intent);
        } else if (currentFragment instanceof ShareFragment) {
            this.onBackPressed();
        } else {
            startActivity(new Intent(HomeActivity.this, OptionsActivity.class));
            overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
        }
    }

    @OnClick(R.id.tv_share)
    void shareClick() {
        startActivity(new Intent(HomeActivity.this, ShareActivity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
    }


    /**
     * Opens a non-cancelable progress dialog, then asks for the user's details with the stored
     * access code and a locale from GlobalApp.selectedLanguage: 1 gives "en", 2 gives "es-ES", and
     * any other value, 0 included, gives "fr-CA". The two later requests in the chain use the same
     * mapping.
     */
    void getUserData() {

        mProgress = new SpotsDialog.Builder().setContext(HomeActivity.this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();
        mProgress.setMessage(getString(R.string.loading_profile));

        if (GlobalApp.selectedLanguage == 1)
            userMeWebService.getUserDetails(mPreferenceManager.getAccessCode(), "en");
        else if (GlobalApp.selectedLanguage == 2)
            userMeWebService.getUserDetails(mPreferenceManager.getAccessCode(), "es-ES");
        else
            userMeWebService.getUserDetails(mPreferenceManager.getAccessCode(), "fr-CA");
    }


    /**
     * The first press only sets the flag and shows a toast. A second press within 2 seconds
     * finishes the activity if the home tab is visible and then passes on to the default back
     * handling in every case.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            if (currentFragment == homeFragment)
                finish();
            super.onBackPressed();

            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(HomeActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is built on the calling thread's looper; every first press posts its own
        // reset after 2000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Looks up an existing fragment by the tag addFragment uses, the class's toString such as
     * "class ...HomeFragment". After recreation the instance the manager restored is returned and
     * the fresh one is dropped; because each tab class is used once, the tags stay unique.
     */
    private Fragment findOrCreate(Fragment created) {
        Fragment found = getSupportFragmentManager().findFragmentByTag(created.getClass().toString());
        return found != null ? found : created;
    }

    private void addFragment(Fragment fragment) {
        // Skips fragments already in the manager, such as restored ones, so a second call never
        // puts a duplicate into R.id.content.
        if (fragment.isAdded())
            return;
        String tag = fragment.getClass().toString();
        System.out.println("add fragment = [" + fragment + "]");
        // commitAllowingStateLoss does not throw if the activity state is already saved; the
        // change may then be lost when the activity is recreated.
        fragmentManager.beginTransaction().add(R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    private void removeFragment(Fragment fragment) {
        String tag = fragment.getClass().toString();
        System.out.println("add fragment = [" + fragment + "]");
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    private void showFragment(Fragment fragment) {
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    private void hideFragment(Fragment fragment) {
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * Detaching and reattaching the same fragment in one commit rebuilds its view; plain commit
     * throws if state has already been saved.
     */
    private void refreshFragment(Fragment Ft) {
        getFragmentManager().beginTransaction();
        fragmentManager.beginTransaction().detach(Ft).attach(Ft).commit();
    }

    /**
     * Stores the user as JSON under "UserData" plus the freemium flag, builds the profile image
     * URL, then starts the all-options request.
     */
    @Override
    public void onUserMeSuccess(UserMe userMe) {
        Gson gson = new GsonBuilder().create();
        mPreferenceManager.setStringPreference("UserData", gson.toJson(userMe));
        mPreferenceManager.setBooleanPreference("isFreemium", userMe.isFreemium());

        // Integer division groups users into folders of 1000: user id 123456 gives folder 123 and
        // file name c123456h.jpg.
        int userFolder = userMe.getId().getUserId() / 1000;
        String userImageUrl = "http://media.example/actdata/" + userFolder + "/c" + userMe.getId().getUserId() + "h.jpg";

        mPreferenceManager.setStringPreference("UserImage", userImageUrl);

        if (GlobalApp.selectedLanguage == 1)
            getAllOptionsWebservice.getAllOptions("en");
        else if (GlobalApp.selectedLanguage == 2)
            getAllOptionsWebservice.getAllOptions("es-ES");
        else
            getAllOptionsWebservice.getAllOptions("fr-CA");

    }

    /**
     * Closes the dialog, shows the server's message or the data_error text when the message
     * compares equal to "", then sends the user to login.
     */
    @Override
    public void onUserMeError(ResponseError error) {

        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();

        String msg = Utility.getErrorMessage(error);
        Snackbar.make(llMain, msg == "" ? getString(R.string.data_error) : msg, Snackbar.LENGTH_LONG).show();
        gotoLogin();

    }

    @Override
    public void onUserMeFailure(String msg) {
        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();
        Snackbar.make(llMain, msg, Snackbar.LENGTH_LONG).show();
        gotoLogin();
    }

    /**
     * Called by the user-details service instead of a success; opens FreemiumActivity and ends
     * this screen, so the options requests never start.
     */
    @Override
    public void userIsFreemium() {
        startActivity(new Intent(HomeActivity.this, FreemiumActivity.class));
        finish();
    }

    @Override
    public void onGetAllOptionsSuccess(GetAllOptionsResponse getAllOptionsResponse) {

        Gson gson = new Gson();
        String json = gson.toJson(getAllOptionsResponse);

        mPreferenceManager.setStringPreference("ALL_OPTIONS_Data", json);

        // Adds all four fragments, then leaves only home shown and sets currentFragment to match,
        // which lets the navigation listener act from now on.
        addFragment(homeFragment);
        addFragment(jobFragment);
        addFragment(myJobsFragment);
        addFragment(myProfileFragment);
        currentFragment = homeFragment;
        showFragment(homeFragment);
        hideFragment(jobFragment);
        hideFragment(myJobsFragment);
        hideFragment(myProfileFragment);


        // Intent extras choose a starting tab: "isJob" selects position 2, "isJob1" position 1; if
        // both are true, position 1 wins because it is set last.
        if (getIntent().getBooleanExtra("isJob", false))
            navigation.setCurrentItem(2);

        if (getIntent().getBooleanExtra("isJob1", false))
            navigation.setCurrentItem(1);

        // Third request in the chain; the progress dialog stays open until it answers.
        if (GlobalApp.selectedLanguage == 1)
            getReferenceOptionsWebservice.getRefereceOption("en");
        else if (GlobalApp.selectedLanguage == 2)
            getReferenceOptionsWebservice.getRefereceOption("es-ES");
        else
            getReferenceOptionsWebservice.getRefereceOption("fr-CA");
    }

    @Override
    public void onGetAllOptionsError(ResponseError error) {

        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();

        String msg = Utility.getErrorMessage(error);
        Snackbar.make(llMain, msg == "" ? getString(R.string.data_error) : msg, Snackbar.LENGTH_LONG).show();
        gotoLogin();

    }

    /**
     * Unlike the other failure callbacks, this one shows no message before going to login.
     */
    @Override
    public void onGetAllOptionsFailure(String msg) {

        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();
        gotoLogin();
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the task, so back from the login screen cannot
     * return here; finish also ends this instance.
     */
    void gotoLogin() {
        Intent intent = new Intent(HomeActivity.this, LoginRegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void setToolbarTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * rightClick compares this text with the media string to pick its branch.
     */
    public String getToolbarTitle() {
        return txtTitle.getText().toString();
    }

    /**
     * Last step of the load chain: closes the dialog and stores the reference options as JSON
     * under "ReferenceOption".
     */
    @Override
    public void onOptionSuccess(ReferenceOptionsModel regOptionsModel) {
        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();
        Gson gson = new Gson();
        String json = gson.toJson(regOptionsModel);

        System.out.println("HomeActivity.onOptionSuccess---------------");
        mPreferenceManager.setStringPreference("ReferenceOption", json);
    }

    /**
     * An error here does not leave the screen, since the tabs are already shown; the snackbar is
     * anchored on txtTitle and shown only while it is bound.
     */
    @Override
    public void onOptionError(ResponseError error) {
        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();

        String msg = Utility.getErrorMessage(error);
        if (txtTitle != null)
            Snackbar.make(txtTitle, msg.equals("") ? getString(R.string.data_error) : msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onOptionFailure(String msg) {
        if (mProgress != null)
            if (mProgress.isShowing())
                mProgress.dismiss();

        if (txtTitle != null)
            Snackbar.make(txtTitle, msg, Snackbar.LENGTH_LONG).show();
    }

}
