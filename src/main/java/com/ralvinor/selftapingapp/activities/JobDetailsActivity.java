/*
 * Shows one job. The job and sub-type ids come from the launching intent's "bundle" extra; the
 * details are fetched through GetJobDetailsWebservice in the selected language; on success the
 * header is filled and Roles and Breakdown tabs are built from the returned model. A receiver for
 * ACTION_REFRESH_JOBDETAIL refetches without a dialog and, instead of rebuilding the tabs,
 * rebroadcasts the new model as ACTION_REFRESH_ROLE; the isBroadCast flag carries that choice from
 * request to callback. The bookmark icon toggles at once and sends its new state through
 * UpdateBookmarkWebservice, and success is broadcast as ACTION_UPDATE_JOBS.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.databinding.ActivityJobDetailsBinding;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.fragments.BreakdownFragment;
import com.ralvinor.selftapingapp.fragments.RolesFragment;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.JobDetailsModel;
import com.ralvinor.selftapingapp.webservice.GetJobDetailsWebservice;
import com.ralvinor.selftapingapp.webservice.UpdateBookmarkWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JobDetailsActivity extends AppCompatActivity implements GetJobDetailsWebservice.GetJobDetailsCallBack, UpdateBookmarkWebservice.JobsBookmarkCallBack {
    private GetJobDetailsWebservice getJobDetailsWebservice;
    private JobDetailsModel model;
    /**
     * rolesCount starts with the value from the intent, and populateData recomputes it before the
     * tabs are built.
     */
    private int jobId, jobSubTypeId, rolesCount = 0;
    private AlertDialog mProgress;
    /**
     * isBroadCast is set by the receiver before a refetch and cleared once that response has been
     * handled as a refresh.
     */
    private boolean isBookmarked = false, isBroadCast = false;
    private UpdateBookmarkWebservice updateBookmarkWebservice;
    ActivityJobDetailsBinding mBinder;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    // An intent without an action makes requireNonNull throw; the catch below
                    // swallows that, so the intent is ignored.
                    if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("ACTION_REFRESH_JOBDETAIL")) {
                        isBroadCast = true;
                        loadData(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data binding must exist before getIntentData, which writes the bookmark state into
        // mBinder.ivBookmark.
        mBinder = DataBindingUtil.setContentView(this, R.layout.activity_job_details);
        getIntentData();
        setupToolbar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_JOBDETAIL");
        // Registered here and unregistered in onDestroy, so refresh broadcasts are handled for the
        // activity's whole lifetime, including while it is in the background.
        registerReceiver(broadcastReceiver, intentFilter);
        getJobDetailsWebservice = new GetJobDetailsWebservice(this, this);
        updateBookmarkWebservice = new UpdateBookmarkWebservice(this, this);
        mBinder.ivBookmark.setOnClickListener(view -> {
            updateBookMark();
        });
        // The first load shows a blocking dialog; refreshes from the receiver pass false.
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void loadData(Boolean showloading) {
        // A new dialog is built on every call so the callbacks can always dismiss mProgress. When
        // showloading is false it is never shown, so isShowing returns false and nothing is
        // dismissed.
        this.mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        if (showloading) {
            this.mProgress.setCancelable(false);
            this.mProgress.show();
            this.mProgress.setMessage("Please Wait");
        }
        // Language 1 sends "en", 2 sends "es-ES", and any other value sends "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            getJobDetailsWebservice.getJobDetails(jobSubTypeId, jobId, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            getJobDetailsWebservice.getJobDetails(jobSubTypeId, jobId, "es-ES");
        } else {
            getJobDetailsWebservice.getJobDetails(jobSubTypeId, jobId, "fr-CA");
        }
    }

    private void getIntentData() {
        Bundle extra = getIntent().getBundleExtra("bundle");
        // The activity must be started with a "bundle" extra; a missing id key reads as 0.
        jobId = extra.getInt("jobId");
        jobSubTypeId = extra.getInt("jobSubTypeId");
        rolesCount = extra.getInt("rolesCount");
        if (extra.containsKey("isBookmarked")) {
            isBookmarked = extra.getBoolean("isBookmarked", false);
        }
        // The icon's selected state is the only record of the bookmark from here on;
        // updateBookMark reads it back.
        mBinder.ivBookmark.setSelected(isBookmarked);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The Roles tab comes first, and its title ends with the count, for example "(3)" for
        // three roles.
        adapter.addFragment(RolesFragment.newInstance(model), getResources().getString(R.string.txt_roles) + " (" + rolesCount + ")");
        adapter.addFragment(BreakdownFragment.newInstance(model), getResources().getString(R.string.breakdown));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i in each belongs to the same
     * tab; addFragment is the only writer and keeps them in step.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setupToolbar() {
        mBinder.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onGetJobDetailsSuccess(JobDetailsModel model) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        this.model = model;
        // The first load builds the header and tabs. A refresh instead broadcasts the model, which
        // putExtra requires to be Serializable or Parcelable.
        if (!isBroadCast) {
            populateData();
            setupViewPager(mBinder.viewPager);
            mBinder.tabLayout.setupWithViewPager(mBinder.viewPager);
        } else {
            Intent intent = new Intent("ACTION_REFRESH_ROLE");
            intent.putExtra("model", this.model);
            sendBroadcast(intent);
            isBroadCast = false;
        }
        // getHasLogo returns a Boolean, so the null check avoids an unboxing exception; null
        // counts as having no logo.
        if (this.model.getDirectorInfo().getHasLogo() != null && this.model.getDirectorInfo().getHasLogo()) {
            mBinder.ivProfilePhoto.setVisibility(View.GONE);
            mBinder.ivProfilePhoto1.setVisibility(View.VISIBLE);
            // Loads the logo as a bitmap, center-cropped, and the overridden setResource wraps it
            // in a circular drawable before showing it.
            Glide.with(this)
                    .asBitmap()
                    .placeholder(R.drawable.ic_account_circle)
                    .load(this.model.getDirectorInfo().getDirectorLogoUrl())
                    .centerCrop()
                    .into(new BitmapImageViewTarget(mBinder.ivProfilePhoto1) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mBinder.ivProfilePhoto1.setImageDrawable(circularBitmapDrawable);
                        }

                    });
        } else {
            mBinder.ivProfilePhoto1.setVisibility(View.GONE);
            mBinder.ivProfilePhoto.setVisibility(View.VISIBLE);
            // Without a logo, the director's full name is shown in the other profile view instead.
            mBinder.ivProfilePhoto.setText(this.model.getDirectorInfo().getFirstName() + " " + this.model.getDirectorInfo().getLastName());
        }
    }

    private void populateData() {
        if (model.getRoles() != null) {
            // Counts the model's roles list if present; otherwise it sums the roles of every spot,
            // for example spots with 2 and 3 roles give 5.
            rolesCount = model.getRoles().size();
        } else {
            rolesCount = 0;
            for (int i = 0; i < model.getSpots().size(); i++) {
                for (int j = 0; j < model.getSpots().get(i).getRoles().size(); j++) {
                    rolesCount++;
                }
            }
        }

        mBinder.toolbar.setTitle(model.getTitle());
        mBinder.tvName.setText(model.getDirectorInfo().getFirstName().concat(" ").concat(model.getDirectorInfo().getLastName()));
        try {
            // If the modify date fails to parse, tvTime keeps its previous text.
            mBinder.tvTime.setText(Utility.aTimeAgo(Objects.requireNonNull(Info.DateFormat.parse(model.getModifyDate()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mBinder.tvTitle.setText(model.getTitle());
        // A null verified flag hides the badge, just as false does.
        if (model.getDirectorInfo().getIsVerified() != null) {
            mBinder.ivVerified.setVisibility(model.getDirectorInfo().getIsVerified() ? View.VISIBLE : View.GONE);
        } else {
            mBinder.ivVerified.setVisibility(View.GONE);
        }
    }

    private void updateBookMark() {
        // The icon is flipped before the request, and that new state is what is sent; the error
        // callbacks only show a toast.
        mBinder.ivBookmark.setSelected(!mBinder.ivBookmark.isSelected());
        if (GlobalApp.selectedLanguage == 1) {
            updateBookmarkWebservice.updateBookmark(jobId, jobSubTypeId, mBinder.ivBookmark.isSelected(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            updateBookmarkWebservice.updateBookmark(jobId, jobSubTypeId, mBinder.ivBookmark.isSelected(), "es-ES");
        } else {
            updateBookmarkWebservice.updateBookmark(jobId, jobSubTypeId, mBinder.ivBookmark.isSelected(), "fr-CA");
        }
    }

    /**
     * The server-error case only closes the dialog and shows no message.
     */
    @Override
    public void onGetJobDetailsError(ResponseError error) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onGetJobDetailsFailure(String error) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        ToastExtKt.toast(error, false);
    }

    @Override
    public void onBookmarkSuccess() {
        // Sends ACTION_UPDATE_JOBS with no extras.
        Intent jobIntet = new Intent("ACTION_UPDATE_JOBS");
        sendBroadcast(jobIntet);
    }

    @Override
    public void onBookmarkError(ResponseError error) {
        ToastExtKt.toast(error.getMessage(), false);
    }

    @Override
    public void onBookmarkFailure(String error) {
        ToastExtKt.toast(error, false);
    }
}
