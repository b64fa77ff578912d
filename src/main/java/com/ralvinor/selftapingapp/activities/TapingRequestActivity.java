/*
 * Shows a paged, pull-to-refresh list of the client's projects, fetched page by page through
 * ProjectListingWebservice with a language tag from GlobalApp.selectedLanguage: 1 gives "en", 2
 * gives "es-ES" and any other value gives "fr-CA". Each page comes back through the listing
 * callbacks, which append it to both projectsList and the adapter. pageCount, shouldLoad and the
 * two refresh spinners are state shared by the pager hooks, the pull-to-refresh listener, the
 * reload broadcast and the delete flow, which each reset or advance them. A left swipe on a row
 * stores its position and opens a confirmation dialog; confirming calls the delete service, and a
 * successful delete restarts the listing from page 1. On pause the rows held so far are saved as
 * JSON in preferences under "ProjectData".
 */
package com.ralvinor.selftapingapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.ProjectListingAdapter;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.EndlessRecyclerView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.SwipeUtil;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;
import com.ralvinor.selftapingapp.webservice.DeleteProjectWebservice;
import com.ralvinor.selftapingapp.webservice.ProjectListingWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TapingRequestActivity extends AppCompatActivity implements EndlessRecyclerView.Pager, ProjectListingWebservice.ProjectListingCallBack, AlertDialogView.AlertDialogViewCallBack, DeleteProjectWebservice.DeleteProjectCallBack {

    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.lstTapingRequest)
    EndlessRecyclerView lstTapingRequest;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    FrameLayout frameLayout;
    Context mContext;
    private Animation animSideDown;
    /**
     * Holds the same rows, in the same order, as the adapter. onPositiveClick reads it at the
     * adapter position of the swiped row, so the two must be cleared and filled together.
     */
    private List<ProjectListingResponse.Projects> projectsList;
    private ProjectListingAdapter projectListingAdapter;
    private ProjectListingWebservice projectListingWebservice;
    private PreferenceManager mPreferenceManager;
    private boolean isSwipeRefresh = false;
    /**
     * The page last requested, counted from 1. loadNextPage increments it before each request, and
     * stopPagingAfterError steps it back when that page fails.
     */
    private int pageCount = 1;
    /**
     * The value returned to EndlessRecyclerView through shouldLoad(). It becomes true only after a
     * page arrives with rows. It becomes false after an empty page, an error, a pull to refresh or
     * a successful delete.
     */
    private boolean shouldLoad = false;
    private DeleteProjectWebservice deleteProjectWebservice;
    /**
     * The adapter position of the row last swiped. onPositiveClick uses it to choose the project
     * to delete.
     */
    int swipedPosition;
    private LinearLayout llUnverifiedPoster;

    /**
     * Passes the project and page number as extras and waits for a result under request code
     * 10023. onActivityResult then empties the list.
     */
    public void startActivity(Class activityClass, ProjectListingResponse.Projects tapRequestModel, int page) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("TapRequestModel", tapRequestModel);
        intent.putExtra("page", page);
        startActivityForResult(intent, 10023);
    }
    /**
     * Handles the "needToReload_recording_req" broadcast by restarting the list at page 1, as a
     * pull to refresh does, and shows the spinner first. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("needToReload_recording_req")) {
                System.out.println("F onReceiver =true ");

                mSwipeLayout.setRefreshing(true);
                isSwipeRefresh = true;
                if (Utility.isNetworkAvailable(mContext)) {
                    // The adapter, the page counter and the row list are all reset before the
                    // request, so page 1 does not get appended after rows already shown.
                    projectListingAdapter.clearItems();
                    pageCount = 1;

                    projectsList.clear();
                    if (GlobalApp.selectedLanguage == 1) {
                        projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "en");
                    }
                    else if (GlobalApp.selectedLanguage == 2) {
                        projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "es-ES");
                    }
                    else
                        projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "fr-CA");

                } else {
                    // With no network, no listing callback will arrive to stop the spinner started
                    // above, so it is stopped here.
                    mSwipeLayout.setRefreshing(false);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code and result. It empties both the list and the adapter but
        // does not request a page.
        projectsList.clear();
        projectListingAdapter.clearItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taping_request);
        // Fills the five @BindView fields. It has to follow setContentView and come before
        // initializeViews, which uses those fields.
        ButterKnife.bind(this);
        // The content frame that onConfigurationChanged fills again.
        frameLayout = findViewById(android.R.id.content);
        mContext = TapingRequestActivity.this;
        animSideDown = AnimationUtils.loadAnimation(this, R.anim.rate_slide_down);
        projectsList = new ArrayList<>();
        mPreferenceManager = new PreferenceManager(mContext);
        deleteProjectWebservice = new DeleteProjectWebservice(mContext, this);
        IntentFilter intentFilter = new IntentFilter("needToReload_recording_req");
        registerReceiver(receiver, intentFilter);
        // Passing true makes initializeViews request page 1 straight away.
        initializeViews(true);
        setupToolbar();
         llUnverifiedPoster= findViewById(R.id.llUnverifiedPoster);
        mPreferenceManager.getActorProfile();
        llUnverifiedPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts AddNewProjectActivity with a plain startActivity, so no result returns to
                // onActivityResult.
                Intent addNewProjectActivity = new Intent(mContext,AddNewProjectActivity.class);
                startActivity(addNewProjectActivity);
                TapingRequestActivity.this.overridePendingTransition(
                        R.anim.slide_left, R.anim.slide_left_out);
            }
        });


    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Creates a new webservice and adapter, sets up the list (layout manager, progress view,
     * divider, pager, swipe handler), the refresh listener and the profile image, all on the views
     * bound at that moment. onCreate passes true to fetch page 1. onConfigurationChanged passes
     * false after rebinding, so the new adapter is filled from projectsList without a request.
     */
    public void initializeViews(boolean firstTime) {
        mContext = TapingRequestActivity.this;
        projectListingWebservice = new ProjectListingWebservice(mContext, this);
        projectListingAdapter = new ProjectListingAdapter(mContext, this, pageCount);

        lstTapingRequest.setLayoutManager(new LinearLayoutManager(mContext));
        lstTapingRequest.setAdapter(projectListingAdapter);
        lstTapingRequest.setProgressView(R.layout.layout_progress);
        RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(mContext);
        lstTapingRequest.addItemDecoration(dividerItemDecoration);
        lstTapingRequest.setPager(this);
        setSwipeForRecyclerView(this);
        // Fills the new adapter with rows already held. After a configuration change projectsList
        // can still hold several pages.
        projectListingAdapter.addItem(projectsList);

        // SetUp SwipeRefresh Layout
        mSwipeLayout.setColorSchemeResources(R.color.black);
        mSwipeLayout.setDistanceToTriggerSync(200);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeRefresh = true;
                if (Utility.isNetworkAvailable(mContext)) {
                    // Paging stays off until page 1 arrives, so the endless list cannot ask for a
                    // later page while page 1 is pending.
                    shouldLoad = false;
                    projectListingAdapter.clearItems();
                    pageCount = 1;
                    projectsList.clear();

                    if (GlobalApp.selectedLanguage == 1) {
                        projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "en");
                    }
                    else if (GlobalApp.selectedLanguage == 2) {
                        projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "es-ES");
                    }
                    else
                        projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "fr-CA");

                } else {
                    mSwipeLayout.setRefreshing(false);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Setting saturation to 0 makes the profile image grayscale.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imgProfile.setColorFilter(filter);

        // Loads the image path stored under "UserImage" (empty string by default) into imgProfile
        // through runOnUIThread, passing 500L on tablets and 100L on other devices.
        AndroidUtilities.runOnUIThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               Utility.setImage(mContext, imgProfile, mPreferenceManager.getStringPreference("UserImage", ""), false);

                                           }
                                       }
                , (AndroidUtilities.isTablet() ? 500L : 100L));


        // The first load asks for page 1 directly instead of using pageCount, which is still 1 at
        // this point.
        if (firstTime) {
            if (GlobalApp.selectedLanguage == 1) {

                projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), 1, "en");
            }
            else if (GlobalApp.selectedLanguage == 2) {
                projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), 1, "es-ES");
            }
            else
                projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), 1, "fr-CA");
        }
    }

    @Override
    public boolean shouldLoad() {
        return shouldLoad;
    }

    @Override
    public void loadNextPage() {
        // Skipped while the pull-to-refresh spinner shows, so no later page is requested while a
        // page-1 restart is pending. For example, after page 2 has loaded, pageCount goes from 2
        // to 3 and page 3 is requested.
        if (!mSwipeLayout.isRefreshing()) {
            pageCount++;
            if (GlobalApp.selectedLanguage == 1) {
                projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "en");
            }
            else if (GlobalApp.selectedLanguage == 2) {
                projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "es-ES");
            }
            else
                projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "fr-CA");
        }
    }

    @Override
    public void onPause() {
        ProjectListingResponse projectRes = new ProjectListingResponse();
        projectRes.setProjects(projectsList);

        // Wraps the rows in a ProjectListingResponse so the saved JSON has the same shape as a
        // listing response.
        String s = new Gson().toJson(projectRes);
        mPreferenceManager.setStringPreference("ProjectData", s);
        super.onPause();
    }

    @Override
    public void onProjectListingSuccess(ProjectListingResponse projectListingResponse) {
        // A page with rows extends both projectsList and the adapter and keeps paging on. An empty
        // page means the list has ended: paging stops and the list's own loading indicator is
        // turned off. In both cases the pull-to-refresh spinner is stopped below.
        if (projectListingResponse.getProjects().size() > 0) {
            System.out.println("F receiver =true ");
            shouldLoad = true;
            projectsList.addAll(projectListingResponse.getProjects());
            projectListingAdapter.addItem(projectListingResponse.getProjects());
        } else {
            System.out.println("F receiver =size false ");
            shouldLoad = false;
            lstTapingRequest.setRefreshing(false);
        }
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing())
            mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onProjectListingError(ResponseError projectListingResponse) {
        System.out.println("F onProjectListingError receiver =size false ");
        stopPagingAfterError();
        String errorMessage = Utility.getErrorMessage(projectListingResponse);
        // A snackbar appears only when there is a non-empty message; the paging state is reset
        // whether or not one is shown.
        if (errorMessage != null && !errorMessage.equals(""))
            Snackbar.make(mSwipeLayout, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Attaches a SwipeUtil that allows only left swipes and is labelled with the delete string on
     * dark red. The callBack passed in is this activity, so the dialog's buttons land in
     * onPositiveClick and onNegativeClick.
     */
    private void setSwipeForRecyclerView(AlertDialogView.AlertDialogViewCallBack callBack) {
        SwipeUtil swipeHelper = new SwipeUtil(0, ItemTouchHelper.LEFT, this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                System.out.println("MediaFragment.onSwiped");
                // Only the position is stored here; the row leaves the list only when the list
                // reloads after a successful delete.
                swipedPosition = viewHolder.getAdapterPosition();

                new AlertDialogView(mContext, callBack).createDialog(getString(R.string.warning_lbl), getString(R.string.altr_del_project), getString(R.string.delete), getString(R.string.cancel));

            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                System.out.println("MediaFragment.getSwipeDirs");
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeHelper);
        ItemTouchHelper helper = new ItemTouchHelper(swipeHelper);
        // Only this helper is attached, so the list reacts to swipes through it.
        helper.attachToRecyclerView(lstTapingRequest);
        swipeHelper.setLeftSwipeLable(getString(R.string.delete));
        swipeHelper.setLeftcolorCode(ContextCompat.getColor(mContext, android.R.color.holo_red_dark));

    }


    /**
     * Both orientations do the same thing: the content frame is emptied, activity_taping_request
     * is inflated into it again, the fields are bound to the new views, and the list is rebuilt
     * from the rows already held.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (frameLayout != null)
                frameLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View floatingView = inflater.inflate(R.layout.activity_taping_request, null);
            frameLayout.addView(floatingView);
        } else {
            if (frameLayout != null)
                frameLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View floatingView = inflater.inflate(R.layout.activity_taping_request, null);
            frameLayout.addView(floatingView);

        }
        // Binding against the frame points the fields at the freshly inflated views.
        // initializeViews then sets up those views.
        ButterKnife.bind(this, frameLayout);
        initializeViews(false);

    }

    @Override
    public void onPositiveClick() {
        // The adapter is notified so the swiped row is drawn again. The row leaves the list only
        // through the reload in onDeleteProjectSuccess.
        projectListingAdapter.notifyDataSetChanged();
        if (Utility.isNetworkAvailable(mContext)) {
            if (GlobalApp.selectedLanguage == 1) {
                // The audition id and type are read from projectsList at the swiped adapter
                // position.
                deleteProjectWebservice.deleteProject(projectsList.get(swipedPosition).getAuditionId(),
                        projectsList.get(swipedPosition).getAuditionType(), "en");
            }
            else if (GlobalApp.selectedLanguage == 2) {
                deleteProjectWebservice.deleteProject(projectsList.get(swipedPosition).getAuditionId(),
                        projectsList.get(swipedPosition).getAuditionType(), "es-ES");
            }
            else
                deleteProjectWebservice.deleteProject(projectsList.get(swipedPosition).getAuditionId(),
                        projectsList.get(swipedPosition).getAuditionType(), "fr-CA");
        } else
            Snackbar.make(mSwipeLayout, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onNegativeClick() {
        // On cancel the rows are rebound so the swiped row shows again, and nothing is deleted.
        projectListingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteProjectSuccess() {
        // Performs the same restart as a pull to refresh, without the spinner: paging off, the
        // list and adapter cleared, and page 1 requested.
        shouldLoad = false;
        projectListingAdapter.clearItems();
        pageCount = 1;
        projectsList.clear();
        if (GlobalApp.selectedLanguage == 1) {

            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "en");
        }
        else if (GlobalApp.selectedLanguage == 2) {
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "es-ES");
        }
        else
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pageCount, "fr-CA");
    }

    @Override
    public void onDeleteProjectError(ResponseError responseError) {

        String errorMessage = Utility.getErrorMessage(responseError);
        // An empty error message falls back to the del_pro_err string.
        Snackbar.make(Objects.requireNonNull(mSwipeLayout), errorMessage.equals("") ? getString(R.string.del_pro_err) : errorMessage, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onDeleteProjectFailure(String t) {

        Snackbar.make(Objects.requireNonNull(mSwipeLayout), t, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onProjectListingFailure(String message) {
        // Shares the paging reset with onProjectListingError, then shows the failure text.
        stopPagingAfterError();
        Snackbar.make(mSwipeLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A page that failed stops both spinners and is asked for again only from a pull to refresh,
     * which starts over at page 1.
     */
    private void stopPagingAfterError() {
        shouldLoad = false;
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing())
            mSwipeLayout.setRefreshing(false);
        lstTapingRequest.setRefreshing(false);
        // For example, if page 3 fails, pageCount goes from 3 back to 2, the last page that
        // loaded. A value of 1 is left as it is, so it stays at the first page.
        if (pageCount > 1)
            pageCount--;
    }


}
