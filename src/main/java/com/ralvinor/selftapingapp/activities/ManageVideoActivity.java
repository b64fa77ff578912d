/*
 * Shows the recordings of one audition request in three tabs, pending (1), uploaded (2) and shared
 * (3), and lets the user edit, sync, upload, share and delete them. The request arrives as the
 * "TapRequestModel" extra; refreshAll fires the media, share and project listing calls, and the
 * media callback starts MediaItemListTask, which merges server entries with this request's local
 * database rows. separateData then splits the result into pendingList and submittedList, and
 * toggleButton loads the list for the tab held in isSubmittedTab into the adapter. Two bottom
 * sheets act on the adapter's selected positions, a broadcast receiver reloads on "needToReload"
 * and "shareDone", and local files can be posted one at a time to a URL picked in
 * SyncFileActivity.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.RecordingRequestSharedAdapter;
import com.ralvinor.selftapingapp.adpter.ResumeListPendingTabAdapter;
import com.ralvinor.selftapingapp.adpter.VideoItemAdapterOld;
import com.ralvinor.selftapingapp.customdialog.ShareMediaDialog;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.SwipeUtil;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.Attachments;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.ShareDataModal;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.selfutility.DiskUtils;
import com.ralvinor.selftapingapp.service.UploadService;
import com.ralvinor.selftapingapp.sync.ProgressHttpEntityWrapper;
import com.ralvinor.selftapingapp.sync.SyncFileActivity;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.videoTrimmer.TrimmerActivity;
import com.ralvinor.selftapingapp.webservice.AvailableSpaceWebservice;
import com.ralvinor.selftapingapp.webservice.DeleteSelfTapeMediaWebservice;
import com.ralvinor.selftapingapp.webservice.MediaListingWebservice;
import com.ralvinor.selftapingapp.webservice.ProjectListingWebservice;
import com.ralvinor.selftapingapp.webservice.RecordingRequestShareWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.AvailableSpaceResponse;
import com.ralvinor.selftapingapp.webserviceModel.MediaListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Serves as the callback for every web service it creates, for the adapter's row taps and for the
 * swipe-delete confirmation, so each result lands in one of the methods below and works on the
 * shared lists and the isSubmittedTab mode.
 */
public class ManageVideoActivity extends BaseActivity implements MediaListingWebservice.MediaListingCallBack,
        AlertDialogView.AlertDialogViewCallBack, DeleteSelfTapeMediaWebservice.DeleteSelfTapeMediaCallBack,
        VideoItemAdapterOld.VideoSelected, RecordingRequestShareWebservice.GetRecordingShareCallBack, AvailableSpaceWebservice.AvailableCallBack, ProjectListingWebservice.ProjectListingCallBack {

    /**
     * Read from the launching intent's "position" extra in onCreate; being static, one value is
     * shared by every instance of this screen.
     */
    static int selectedPosition;
    @BindView(R.id.tvEmptyViewAddMedia)
    TextView tvEmptyViewAddMedia;
    @BindView(R.id.emptyView)
    TextView txtEmptyView;
    @BindView(R.id.lstMediaList)
    RecyclerView lstMediaList;
    @BindView(R.id.lstShareList)
    RecyclerView lstShareList;
    @BindView(R.id.txt_resume)
    TextView txtResume;
    @BindView(R.id.recResumes)
    RecyclerView recResumes;
    @BindView(R.id.txtProject)
    TextView txtProject;
    @BindView(R.id.txt_space)
    TextView txtSpace;
    @BindView(R.id.txtRole)
    TextView txtRole;
    /**
     * Pending tab button; separateData and toggleButton rewrite its label to append the number of
     * pending rows without a media ID, e.g. pendings + " (2)", or leave the plain label when that
     * number is 0.
     */
    @BindView(R.id.txtPending)
    Button txtPending;
    @BindView(R.id.txtSubmitted)
    Button txtSubmitted;
    @BindView(R.id.txtShareMediaManage)
    Button txtShareMediaManage;
    @BindView(R.id.btnActions)
    Button btnAction;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.img_rightclick)
    ImageView imgRightclick;
    @BindView(R.id.view_hide)
    View viewHide;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.linlay_detail)
    LinearLayout linlayDetail;
    /**
     * Holds the rows of the current tab and the selection; every menu action walks
     * getSelectedIds(), using each keyAt(i) as the adapter position passed to getItem, so
     * positions only mean something for the list the adapter currently shows.
     */
    VideoItemAdapterOld videoItemAdapter;
    /**
     * Files of the current sync batch still to upload; beginSync sets it to the batch size, each
     * successful SyncVideo lowers it, never below 0, and reaching 0 ends the batch.
     */
    int noOfFileToSync = 0;
    /**
     * Local video ID to upload state for the current batch, false meaning not yet sent; startSync
     * picks an entry still false, and a success flips it to true.
     */
    HashMap<String, Boolean> syncTrack = new HashMap<>();
    /**
     * Found by the same id as lstMediaList, so both fields point at one view; the adapter and the
     * swipe helper are attached through this one.
     */
    RecyclerView recyclerMediaList;
    /**
     * Formatted server quota, written by onAvailableSpaceSuccess and folded into role there.
     */
    String availableSpace = "0 MB";
    /**
     * Rebuilt from the merged rows by separateData; a local row that already has a media ID sits
     * in both pendingList and submittedList.
     */
    ArrayList<MediaManageModel> pendingList = new ArrayList<>();
    ArrayList<MediaManageModel> submittedList = new ArrayList<>();
    RecordingRequestShareWebservice recordingRequestShareWebservice;
    private ProjectListingWebservice projectListingWebservice;
    AvailableSpaceWebservice availableSpaceWebservice;
    /**
     * Count of pendingList rows without a media ID, reset to 0 in MediaItemListTask before
     * separateData counts again.
     */
    int pendingCount = 0;
    PreferenceManager mPreferenceManager;
    /**
     * Request code for SyncFileActivity; onActivityResult also expects it back as the result code,
     * so 1002 serves as both.
     */
    int SynActivityRequestCode = 1002;
    /**
     * Current tab, 1 pending, 2 uploaded, 3 shared; starts at 1 and is changed only by
     * toggleButton. MediaItemListTask reads it to decide whether local rows are merged and which
     * list to clear, and the menus read it to choose their rows.
     */
    int isSubmittedTab = 1;
    DeleteSelfTapeMediaWebservice deleteSelfTapeMediaWebservice;
    /**
     * Label and value for the uploaded tab's header, null until onAvailableSpaceSuccess fills
     * them; toggleButton(2) copies them into txtSpace and txtRole.
     */
    String space;
    String role;
    Context mContext;
    /**
     * Adapter position of the row last swiped left; onPositiveClick and
     * onDeleteSelfTapeMediaSuccess use it directly as an index into pendingList or submittedList.
     */
    int swipedPosition;
    AlertDialogView alertDialogView;
    boolean isSubmitted = false;
    boolean check = false;
    /**
     * Server watchdog created by each syncFile call; SyncVideo.onPostExecute cancels it once the
     * upload has returned.
     */
    Timer timer;
    /**
     * Last server listing, handed from onMediaListingSuccess to MediaItemListTask; a swipe delete
     * on the pending tab rebuilds from it without a new request.
     */
    List<MediaListingResponse> mediaListingResponses;
    /**
     * Bottom sheet currently open from either menu; its row handlers, upload() and the broadcast
     * receiver dismiss it, and opening a sheet replaces the reference.
     */
    private Dialog dialogMain;
    private LinearLayout lltDialogMain;
    private MediaListingWebservice mediaListingWebservice;
    /**
     * Merged server and local rows from the last MediaItemListTask; its size also numbers new
     * titles, e.g. 4 rows give the suffix 5.
     */
    private ArrayList<MediaManageModel> mediaItemList = new ArrayList<>();
    /**
     * Set by pull-to-refresh and by the receiver; while true MediaItemListTask shows no loading
     * dialog. Nothing here sets it back to false, so once set it stays true for this activity's
     * life.
     */
    private boolean isSwipeRefresh = false;
    /**
     * Non-cancellable spinner shown by refreshAll; dismissed by onMediaListingSuccess and by the
     * project listing error and failure callbacks.
     */
    private AlertDialog mProgress;
    /**
     * The audition request this screen manages; onProjectListingSuccess swaps in a fresher copy
     * with the same audition GUID.
     */
    private ProjectListingResponse.Projects projects;
    /**
     * Shares returned by the share listing; its size is the count shown on the shared tab, 0 while
     * still null.
     */
    List<ShareDataModal> recordingRequestShareModal;
    /**
     * Page index from the "page" extra, 0 when absent, sent with every project listing request.
     */
    int pagecount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_manage_new);
        // Binds the annotated views and @OnClick handlers; it has to come before any of those
        // fields is touched below.
        ButterKnife.bind(this);
        mContext = this;
        // A thread policy built with permitAll lifts every StrictMode thread check, so disk or
        // network work done on the main thread is neither logged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        deleteSelfTapeMediaWebservice = new DeleteSelfTapeMediaWebservice(this, this);
        mPreferenceManager = new PreferenceManager(this);
        mediaListingWebservice = new MediaListingWebservice(this, this);
        availableSpaceWebservice = new AvailableSpaceWebservice(this, this);
        // GlobalApp.selectedLanguage picks the locale sent with the request: 1 gives "en", 2 gives
        // "es-ES" and any other value "fr-CA". The same mapping repeats for every web call in this
        // class.
        if (GlobalApp.selectedLanguage == 1)
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "en");
        else if (GlobalApp.selectedLanguage == 2)
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "es-ES");
        else
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "fr-CA");
        // Registered here and unregistered in onDestroy. This class itself sends "needToReload"
        // after a soft filter, after a finished sync batch and after a listing that deleted rows
        // whose files were gone.
        IntentFilter intentFilter = new IntentFilter("needToReload");
        intentFilter.addAction("shareDone");
        registerReceiver(receiver, intentFilter);

        mSwipeLayout = findViewById(R.id.swipe_layout);
        recyclerMediaList = findViewById(R.id.lstMediaList);
        projectListingWebservice = new ProjectListingWebservice(this, this);

        // projects is dereferenced right below and throughout, so the intent must carry this
        // extra; getExtras() must also be non-null for the "position" read.
        projects = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        pagecount = getIntent().getIntExtra("page", 0);
        selectedPosition = getIntent().getExtras().getInt("position");
        recordingRequestShareWebservice = new RecordingRequestShareWebservice(mContext, this);
        // The share listing's result arrives in onGetRecordingShareAllSuccess, which fills
        // lstShareList for the shared tab.
        if (GlobalApp.selectedLanguage == 1)
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "en");
        else if (GlobalApp.selectedLanguage == 2)
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "es-ES");
        else
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "fr-CA");

        txtProject.setText(projects.getTitle());
        // On the pending tab the header shows the device side: txtSpace holds the remaining-space
        // label and txtRole the free internal memory text; toggleButton(2) later swaps in the
        // server quota texts.
        txtSpace.setText(getResources().getString(R.string.sp_remaining));
        txtRole.setText(DiskUtils.getAvailableInternalMemorySize());


        // An agent ID string of exactly "0" hides the detail arrow and makes the header
        // unclickable, so onViewClicked cannot open project details for it.
        if (projects.getAgentIds().equals("0")) {
            imgRightclick.setVisibility(View.GONE);
            linlayDetail.setClickable(false);
        }

        txtSubmitted.setText(R.string.uploaded);

        lstShareList.setLayoutManager(new LinearLayoutManager(this));
        recyclerMediaList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports row taps to onVideoSelected on this activity.
        videoItemAdapter = new VideoItemAdapterOld(this, this);
        recyclerMediaList.setAdapter(videoItemAdapter);
        setSwipeForRecyclerView(this);

        mSwipeLayout.setColorSchemeResources(R.color.black);
        // Pull distance SwipeRefreshLayout needs before a refresh fires; a larger value needs a
        // longer drag.
        int swipeDistance = 200;
        mSwipeLayout.setDistanceToTriggerSync(swipeDistance);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the reload as user-driven, so MediaItemListTask relies on the swipe
                // spinner, which it stops in onPostExecute, instead of showing its own dialog.
                isSwipeRefresh = true;
                refreshAll();
            }
        });

        // First load; isSubmittedTab is still 1 here, so local rows are merged in and the pending
        // tab is drawn.
        refreshAll();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageVideoActivity.this.onBackPressed();
            }
        });

        btnAction.setEnabled(true);

        // Attachments get a horizontal list; onProjectListingSuccess builds the same list again
        // when a fresher copy of this request arrives.
        if (projects.getAttachments().size() > 0) {

            txtResume.setVisibility(View.VISIBLE);
            recResumes.setLayoutManager(new LinearLayoutManager(ManageVideoActivity.this, LinearLayoutManager.HORIZONTAL, false));
            List<Attachments> attachments = projects.getAttachments();
            ResumeListPendingTabAdapter adapter = new ResumeListPendingTabAdapter(ManageVideoActivity.this, attachments, new ResumeListPendingTabAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    Intent iv = new Intent(context, ViewResumeActivity.class);
                    iv.putExtra("pdf", attachments.get(position).getAttName());
                    String att = attachments.get(position).getAttName();
                    // Type 1 opens in ViewResumeActivity titled "Breakdown" only when the name
                    // ends in ".pdf"; any other type-1 name is parsed as a URL and handed to a
                    // browser. Type 2 opens as "Script" and every other type as "Sides"; the name
                    // always travels as the "pdf" extra.
                    if (attachments.get(position).getAttachmentType() == 1) {
                        if (!att.endsWith(".pdf")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(att));
                            startActivity(browserIntent);
                        } else {
                            iv.putExtra("title", "Breakdown");
                            startActivity(iv);
                        }
                    } else if (attachments.get(position).getAttachmentType() == 2) {
                        iv.putExtra("title", "Script");
                        startActivity(iv);
                    } else {
                        iv.putExtra("title", "Sides");
                        startActivity(iv);
                    }
                }
            });
            recResumes.setAdapter(adapter);

        }

    }

    /**
     * Hides the soft keyboard for the view that has focus; when no view is focused nothing
     * happens.
     */
    private void hideKeyboard() {
        View v_activity = this.getCurrentFocus();
        if (v_activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v_activity.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Chooses the bottom sheet: with nothing selected, or on the uploaded tab, the title card and
     * caption sheet of dialogCombineMedia; with a selection on any other tab, the editing sheet of
     * dialogManageMedia.
     */
    @OnClick(R.id.btnActions)
    void actionsClick() {
        if (videoItemAdapter.getSelectedIds().size() == 0) {

            dialogCombineMedia();

        } else if (isSubmittedTab == 2) {
            dialogCombineMedia();
        } else {
            dialogManageMedia();
        }
    }

    /**
     * The empty-state text works as an add button only on the pending tab.
     */
    @OnClick(R.id.tvEmptyViewAddMedia)
    void onClickTvEmptyViewAddMedia() {

        if (1 == isSubmittedTab) {
            addMediaClick();
        }
    }

    /**
     * mediaIndex carries the current number of merged rows, e.g. 3 listed rows give 3, alongside
     * the request and an isAudio of false.
     */
    @OnClick(R.id.btnAddMedia)
    void addMediaClick() {

        Intent iv_media = new Intent(mContext, AddMediaActivityOld.class);
        iv_media.putExtra("TapRequestModel", projects);
        iv_media.putExtra("mediaIndex", mediaItemList.size());
        iv_media.putExtra("isAudio", false);
        startActivity(iv_media);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
    }


    /**
     * Reloads the current tab: replaces any visible spinner with a new non-cancellable one, then
     * requests the media listing, the share listing and the project listing for this request in
     * that order, each with the locale mapped from selectedLanguage.
     */
    public void refreshAll() {

        // Dismissing first keeps repeated refreshes from stacking spinners; only the newest
        // spinner is kept in mProgress and later dismissed.
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        mProgress.show();
        if (GlobalApp.selectedLanguage == 1) {
            // The media listing's answer arrives in onMediaListingSuccess, which closes the
            // spinner and starts MediaItemListTask.
            mediaListingWebservice.getMediaListing(mPreferenceManager.getClientId(), projects.getAuditionId(), projects.getAuditionType(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            mediaListingWebservice.getMediaListing(mPreferenceManager.getClientId(), projects.getAuditionId(), projects.getAuditionType(), "es-ES");
        } else {
            mediaListingWebservice.getMediaListing(mPreferenceManager.getClientId(), projects.getAuditionId(), projects.getAuditionType(), "fr-CA");
        }

        Utility.hideKeyboard(mContext);
        if (GlobalApp.selectedLanguage == 1)
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "en");
        else if (GlobalApp.selectedLanguage == 2)
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "es-ES");
        else
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "fr-CA");

        // Its answer arrives in onProjectListingSuccess, which refreshes projects from the page
        // pagecount.
        if (GlobalApp.selectedLanguage == 1)
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pagecount, "en");
        else if (GlobalApp.selectedLanguage == 2)
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pagecount, "es-ES");
        else
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pagecount, "fr-CA");
    }

    /**
     * Adds left-swipe delete to the media list. A swipe only records the position and asks for
     * confirmation through AlertDialogView; the chosen button calls onPositiveClick or
     * onNegativeClick on the passed callback, here this activity, and the row itself is not
     * removed here.
     */
    private void setSwipeForRecyclerView(AlertDialogView.AlertDialogViewCallBack orderSelectionModifyActivity) {
        SwipeUtil ss = new SwipeUtil(0, ItemTouchHelper.LEFT, this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                System.out.println("MediaFragment.onSwiped");
                // getAdapterPosition indexes the list the adapter currently shows, which
                // toggleButton loaded from pendingList or submittedList.
                swipedPosition = viewHolder.getAdapterPosition();

                AlertDialogView alertDialogView = new AlertDialogView(ManageVideoActivity.this, orderSelectionModifyActivity);
                alertDialogView.createDialog(getString(R.string.warning_lbl), getString(R.string.altr_del_media_file), getString(R.string.delete), getString(R.string.cancel));

            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                System.out.println("MediaFragment.getSwipeDirs");
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(ss);
        ItemTouchHelper mIth = new ItemTouchHelper(ss);
        itemTouchHelper.attachToRecyclerView(recyclerMediaList);
        ss.setLeftSwipeLable(getString(R.string.delete));
        ss.setLeftcolorCode(ContextCompat.getColor(this, android.R.color.holo_red_dark));
    }

    /**
     * Each tab button calls toggleButton before refreshAll, so isSubmittedTab already holds the
     * new tab when MediaItemListTask decides whether to merge local rows.
     */
    @OnClick(R.id.txtPending)
    void pendingList() {

        toggleButton(1);
        refreshAll();
    }

    /**
     * With tab 2 set, MediaItemListTask skips the local database, so only server rows with a
     * non-empty media ID reach submittedList.
     */
    @OnClick(R.id.txtSubmitted)
    void submittedList() {
        toggleButton(2);
        refreshAll();
    }

    /**
     * Tab 3 merges local rows like tab 1; toggleButton shows lstShareList instead of the media
     * list.
     */
    @OnClick(R.id.txtShareMediaManage)
    void sharedClicked() {

        toggleButton(3);
        refreshAll();
    }

    /**
     * Sends "needToReload_recording_req" on every back press, including the toolbar arrow, which
     * routes here; finish() follows the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setAction("needToReload_recording_req");
        sendBroadcast(intent);
        finish();
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; any exception here is
     * swallowed so teardown continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }

    }

    /**
     * Builds the editing bottom sheet for the current selection. With none selected, trim, rename,
     * upload, filter, combine and the count are hidden; with one, combine is hidden; with several,
     * combine shows and trim, rename and filter are hidden. Sync then follows the sync preference,
     * any selected title card hides trim, sync and filter, and a selection made only of title
     * cards also hides share and upload. Each row handler rereads the selection when tapped.
     */
    public void dialogManageMedia() {

        try {
            // The profile is read once when the sheet opens; the share and upload handlers test
            // its service plan when tapped, using this captured copy.
            ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();
            dialogMain = new BottomSheetDialog(mContext);
            dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogMain.setContentView(R.layout.dialog_manage_media);

            FrameLayout bottomSheet = dialogMain.findViewById(R.id.design_bottom_sheet);
            // Opens the sheet fully expanded instead of at its peek height.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            lltDialogMain = (LinearLayout) dialogMain.findViewById(R.id.lltDialogMain);
            TextView txtNoOfFiles = dialogMain.findViewById(R.id.txtNoOfFiles);
            View v_seperator = dialogMain.findViewById(R.id.viewSeparator);
            final TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);
            LinearLayout lltTrim = dialogMain.findViewById(R.id.lltTrim);
            TextView txtTrimMedia = dialogMain.findViewById(R.id.txtTrimMedia);
            LinearLayout llt_rename = dialogMain.findViewById(R.id.lltRename);
            LinearLayout llt_sync = dialogMain.findViewById(R.id.lltSync);
            LinearLayout lltSoftFilter = dialogMain.findViewById(R.id.lltSoftFilter);
            LinearLayout lltUpload = dialogMain.findViewById(R.id.lltUpload);
            LinearLayout llshare = dialogMain.findViewById(R.id.llshare);
            LinearLayout lltCombine = dialogMain.findViewById(R.id.lltCombine);
            LinearLayout lltTitle = dialogMain.findViewById(R.id.lltTitle);
            LinearLayout lltDelete = dialogMain.findViewById(R.id.lltDelete);

            // Header text; for 0 or 1 selected the count part is blank, e.g. 3 selected gives
            // edit_with + " 3 " + the plural string. The single-row case is replaced just below.
            txtNoOfFiles.setText(getString(R.string.edit_with) + " " + (videoItemAdapter.getSelectedIds().size() <= 1 ? "" : videoItemAdapter.getSelectedIds().size()) + " " + (videoItemAdapter.getSelectedIds().size() > 1 ? getString(R.string.edit_media_files) : getString(R.string.edit_media_file)));
            txtTrimMedia.setText(getString(R.string.trim_video));

            if (videoItemAdapter.getSelectedIds().size() <= 0) {
                lltTrim.setVisibility(View.GONE);
                llt_rename.setVisibility(View.GONE);
                llt_sync.setVisibility(View.GONE);
                lltSoftFilter.setVisibility(View.GONE);
                lltUpload.setVisibility(View.GONE);
                txtNoOfFiles.setVisibility(View.GONE);
                v_seperator.setVisibility(View.GONE);
                lltCombine.setVisibility(View.GONE);
            } else if (videoItemAdapter.getSelectedIds().size() == 1) {
                lltCombine.setVisibility(View.GONE);
                txtNoOfFiles.setText(getString(R.string.edit_with_a_media_file));
            } else {
                txtNoOfFiles.setVisibility(View.VISIBLE);
                v_seperator.setVisibility(View.VISIBLE);
                lltCombine.setVisibility(View.VISIBLE);
            }
            if (videoItemAdapter.getSelectedIds().size() > 1) {
                lltTrim.setVisibility(View.GONE);
                llt_rename.setVisibility(View.GONE);
                lltSoftFilter.setVisibility(View.GONE);
            }
            // Runs after the size checks, so it can show sync again even with nothing selected;
            // the title-card check below can still hide it.
            if (Utility.getAllowSyncFromPref(mContext)) {
                llt_sync.setVisibility(View.VISIBLE);
            } else {
                llt_sync.setVisibility(View.GONE);
            }

            boolean containsTitleCard = false;
            boolean isAllTitleCard = false;
            int titlecardcount = 0;
            // Counts selected title cards; isAllTitleCard turns true once the count equals the
            // selection size. Example: 2 selected, both title cards, gives count 2 after the
            // second row and 2 == 2; with one title card out of 2 it stays false.
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);

                if (mediaManageModel.isTitleCard()) {

                    titlecardcount++;
                    containsTitleCard = true;

                }
                if (videoItemAdapter.getSelectedIds().size() == titlecardcount) {
                    isAllTitleCard = true;
                }
            }

            if (containsTitleCard) {

                lltTrim.setVisibility(View.GONE);
                llt_sync.setVisibility(View.GONE);
                lltSoftFilter.setVisibility(View.GONE);
                if (isAllTitleCard) {
                    llshare.setVisibility(View.GONE);
                    lltUpload.setVisibility(View.GONE);
                }
            }


            // Copied into an effectively final local so the click listeners below can capture it.
            boolean finalContainsTitleCard = containsTitleCard;
            llshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogMain != null) {
                        if (dialogMain.isShowing())
                            dialogMain.dismiss();
                    }
                    // Share is allowed when the plan enables video upload, or when this request's
                    // audition type is in the plan's always-enabled list; otherwise open() shows
                    // the upgrade screen with the support text as description and the premium text
                    // as title. Upload below uses the same gate.
                    if (actorProfileResponse.getServicesPlan().isVideoUploadEnabled()) {
                        doShare(finalContainsTitleCard);
                    } else {
                        if (actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes() != null && !actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().isEmpty()) {
                            if (actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().contains(Integer.valueOf(projects.getAuditionType()))) {
                                doShare(finalContainsTitleCard);
                            } else {
                                open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                            }
                        } else {
                            open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                        }
                    }
                }
            });


            // For each selected row, saves a fresh empty VideoModel and opens TrimmerActivity with
            // the source as "videoPath" and the new row's ID and file path as "videoId" and
            // "newVideoPath". The row is shown only for a single non-title-card selection, so the
            // loop runs once in practice.
            lltTrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);

                            System.out.println("mediaManageModel.getMediaName() : " + mediaManageModel.getMediaName());
                            VideoModel model = new VideoModel();
                            // The file name below is built from the video ID, so setVideoId() has
                            // to run before setFileName.
                            model.setVideoId();
                            model.setLoginFolderComponent("");
                            model.setHd(Utility.getHDVideoFromPref(mContext));
                            model.setDate(Info.dbDateFormat.format(new Date()));
                            model.setTitle(mediaManageModel.getMediaName());
                            // Placeholders: duration "00:00", size 0 and every edit flag off,
                            // since the new row has no content yet.
                            model.setDuration("00:00");
                            model.setFileName(Info.filepath + model.getVideoId() + Info.ext_video);
                            model.setSize(0L);
                            model.setTrimmed(false);
                            model.setSoften(false);
                            model.setAuditionId(projects.getAuditionId());
                            model.setAuditionType(projects.getAuditionType());
                            model.setAuditionGuid(projects.getAuditionGuid());
                            model.setAudio(false);
                            model.setFadeDuration(0);
                            model.setCaption("");
                            model.setCaptionEnabled(false);
                            // Saved before TrimmerActivity starts, so the row with this "videoId"
                            // already exists in the database.
                            model.save();


                            String newVideoPath = model.getFileName();

                            Intent ivTrim = new Intent(mContext, TrimmerActivity.class);
                            ivTrim.putExtra("videoId", model.getVideoId());
                            ivTrim.putExtra("videoPath", mediaManageModel.getMediaUrl());
                            ivTrim.putExtra("newVideoPath", newVideoPath);
                            overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                            startActivity(ivTrim);
                            dialogMain.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Renames only rows that have a local database entry, looked up by their local ID; the
            // new title is saved on that VideoModel, never on the server. A row with no local
            // entry found opens no dialog. The row is shown only for a single selection.
            llt_rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            Log.d("ManageMedia", videoItemAdapter.getSelectedIds().get(key) + "position " + key);

                            final VideoModel model = DBHelper.selectVideoBy("videoId", mediaManageModel.getVideo_audio_Id());
                            if (model != null) {
                                final Dialog dialog = new Dialog(mContext);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_rename_media);
                                LinearLayout lienarLayoutMain = dialog.findViewById(R.id.lltDialogMain);
                                final EditText edtMediaName = dialog.findViewById(R.id.edtMediaName);
                                TextView btnSubmit = dialog.findViewById(R.id.btnSubmit);
                                TextView btnCancel = dialog.findViewById(R.id.btnCancel);

                                edtMediaName.setText(mediaManageModel.getMediaName());
                                // Keeps the soft keyboard open while the rename dialog shows, so
                                // the name can be edited at once.
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {

                                        Utility.hideKeyboard1(ManageVideoActivity.this, v);

                                        String title = edtMediaName.getText().toString().trim();

                                        // The name is trimmed first, so a blank or spaces-only
                                        // name is refused with a toast and the dialog stays open.
                                        if (!TextUtils.isEmpty(title)) {

                                            model.setTitle(title);
                                            model.save();
                                            // refreshAll rebuilds the rows from the database,
                                            // which makes the new title show in the list.
                                            refreshAll();
                                            dialog.dismiss();
                                            dialogMain.dismiss();
                                            dialog.dismiss();

                                        } else {
                                            Toast.makeText(mContext, getResources().getString(R.string.valid_input), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });


                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Utility.hideKeyboard1(ManageVideoActivity.this, v);

                                        dialog.cancel();
                                    }
                                });

                                dialog.show();
                                dialogMain.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Collects the local IDs of the selected rows and opens SyncFileActivity for a target;
            // the batch starts in onActivityResult when it returns. isSyncProgress, static and so
            // shared by every instance, blocks a second batch while one runs.
            llt_sync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!isSyncProgress) {
                        ArrayList<String> fileIDtoSync = new ArrayList<>();
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            fileIDtoSync.add(mediaManageModel.getVideo_audio_Id());
                        }
                        Intent syncOptionIntent = new Intent(ManageVideoActivity.this, SyncFileActivity.class);
                        syncOptionIntent.putExtra("fileIDtoSync", fileIDtoSync);
                        startActivityForResult(syncOptionIntent, SynActivityRequestCode);
                        dialogMain.dismiss();
                    } else {
                        Toast.makeText(ManageVideoActivity.this, "Sync in Progress", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // For each selected row not yet softened, saves a new VideoModel, copies the source
            // file to its path in the background, then runs CWBMp4Utils.FFMpegFilter on the copy.
            // The source file is left as it was, and rows already softened get a toast instead.
            lltSoftFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            final int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            final MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            if (!mediaManageModel.isSoften()) {
                                // The source path comes from the selected row's local database
                                // entry.
                                final VideoModel dbModel = DBHelper.selectVideoBy("videoId", mediaManageModel.getVideo_audio_Id());
                                final VideoModel model = new VideoModel();
                                model.setVideoId();
                                model.setLoginFolderComponent("");
                                model.setHd(Utility.getHDVideoFromPref(mContext));
                                model.setDate(Info.dbDateFormat.format(new Date()));
                                // The new title is "<title>-<role>-<n>" with n one more than the
                                // listed rows, e.g. 4 rows give "...-5".
                                model.setTitle(projects.getTitle() + "-" + projects.getRoleName() + "-" + (mediaItemList.size() + 1));
                                model.setDuration("00:00");
                                model.setFileName(Info.filepath + model.getVideoId() + Info.ext_video);
                                model.setSize(0L);
                                model.setTrimmed(false);
                                model.setSoften(false);
                                model.setAuditionId(projects.getAuditionId());
                                model.setAuditionType(projects.getAuditionType());
                                model.setAuditionGuid(projects.getAuditionGuid());
                                model.setAudio(false);
                                model.setFadeDuration(0);
                                model.setCaption("");
                                model.setCaptionEnabled(false);
                                model.save();

                                String videoId = model.getVideoId();
                                String newVideoPath = model.getFileName();
                                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                                    ProgressDialog pDialog = new ProgressDialog(mContext);

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        pDialog.setMessage(mContext.getResources().getString(R.string.applying_filter));
                                        pDialog.setCancelable(false);
                                        if (pDialog != null) {
                                            pDialog.show();
                                        }
                                    }

                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // The copy runs off the UI thread; the filter is started
                                        // only in onPostExecute, after the copy has finished.
                                        Utility.copyFile(mContext, dbModel.getFileName(), model.getFileName());
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);

                                        // Success and failure both close the progress dialog; only
                                        // success broadcasts "needToReload" with reloadLocalOnly,
                                        // which the receiver here answers with a full refreshAll
                                        // since it does not read that extra.
                                        CWBMp4Utils.FFMpegFilter(mContext, videoId, newVideoPath, new CWBMp4Utils.FilterCallBack() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String convertedFilePath) {
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                }
                                                Intent intent = new Intent("needToReload");
                                                intent.putExtra("reloadLocalOnly", true);
                                                mContext.sendBroadcast(intent);

                                            }

                                            @Override
                                            public void onFailure(String convertedFilePath) {

                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                }

                                            }

                                            @Override
                                            public void onFinish() {

                                            }

                                        });

                                    }
                                };
                                task.execute();

                                // The sheet is dismissed on each pass; after the first, the call
                                // finds it already closed.
                                dialogMain.dismiss();
                            } else
                                Toast.makeText(mContext, getResources().getString(R.string.filter_applied_already), Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Asks for confirmation, then deletes the database row and file of every selected row
            // in the background and refreshes. The sheet is dismissed as soon as the confirmation
            // is shown, and the selection is read only when the task runs.
            lltDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setTitle(getString(R.string.alert_title));

                        alertDialogBuilder.setMessage(getString(R.string.delete_file_dialog_message));

                        // The positive button is kept on the builder, so the dialog created by the
                        // second create() below carries both buttons; the dialog created here is
                        // discarded.
                        alertDialogBuilder
                                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                        final ProgressDialog pDialog = new ProgressDialog(mContext);
                                        pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                                        pDialog.setCancelable(false);

                                        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected void onPreExecute() {
                                                super.onPreExecute();
                                                if (pDialog != null) {
                                                    pDialog.show();
                                                }
                                            }

                                            @Override
                                            protected Void doInBackground(Void... voids) {

                                                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                                                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                                    MediaManageModel model = (MediaManageModel) videoItemAdapter.getItem(key);
                                                    // Deletes the database row by local ID, then the
                                                    // file at the row's media URL.
                                                    DBHelper.deleteVideo("videoId", model.getVideo_audio_Id());
                                                    Utility.deleteFromMemory(mContext, model.getMediaUrl());
                                                }

                                                return null;
                                            }

                                            @Override
                                            protected void onPostExecute(Void aVoid) {
                                                super.onPostExecute(aVoid);
                                                // The list is redrawn and reloaded only if the
                                                // progress dialog is still showing when the task
                                                // ends.
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                    videoItemAdapter.notifyDataSetChanged();
                                                    refreshAll();
                                                }
                                            }
                                        };
                                        task.execute();
                                    }
                                })
                                .create();

                        AlertDialog alertDialog = alertDialogBuilder
                                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Utility.hideKeyboard(mContext);

                                        dialog.cancel();
                                    }
                                })
                                .create();

                        // AlertDialog buttons exist only once the dialog is shown, so they are
                        // recoloured from the show listener.
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });

                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogMain.dismiss();
                }
            });

            // Switches to the title card and caption sheet; dialogMain then refers to that new
            // sheet.
            lltTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogMain.dismiss();
                    dialogCombineMedia();

                }
            });

            // combineMedia needs at least two selected rows, otherwise it only shows a toast.
            lltCombine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogMain.dismiss();
                    combineMedia();

                }
            });

            lltUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogMain.dismiss();
                    if (actorProfileResponse.getServicesPlan().isVideoUploadEnabled()) {
                        doUpload(finalContainsTitleCard);
                    } else {
                        if (actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes() != null && !actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().isEmpty()) {
                            if (actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().contains(Integer.valueOf(projects.getAuditionType()))) {
                                doUpload(finalContainsTitleCard);
                            } else {
                                open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                            }
                        } else {
                            open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                        }
                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogMain.dismiss();
                }
            });

            // The dismiss listener is attached after show(); it hides the keyboard whenever the
            // sheet closes, however it was closed.
            dialogMain.show();
            dialogMain.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Utility.hideKeyboard(mContext);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Several selected rows that include a title card must be combined first, so combineDialog is
     * shown instead of sharing.
     */
    private void doShare(boolean containsTitleCard) {

        if (videoItemAdapter.getSelectedIds().size() > 1 && containsTitleCard) {
            combineDialog();
        } else {

            // Any selected item without a media ID sends the selection to ShareDialog, so local
            // items are uploaded first. NewShareActivity opens only when every selected item has
            // a media ID. manageModelList keeps every item that has a media ID.
            boolean isCloudId = false;
            List<MediaManageModel> manageModelList = new ArrayList<>();
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                if (!TextUtils.isEmpty(mediaManageModel.getMediaId())) {
                    manageModelList.add(mediaManageModel);
                    isCloudId = true;
                } else {
                    isCloudId = false;
                }
            }
            // isCloudId reflects only the last row checked; the size test is what catches earlier
            // rows. Example: 3 selected, 2 with media IDs, gives 2 < 3 and ShareDialog opens; none
            // selected leaves isCloudId false and also opens ShareDialog.
            if (!isCloudId || manageModelList.size() < videoItemAdapter.getSelectedIds().size()) {
                ShareDialog();
            } else {
                Intent iv = new Intent(this, NewShareActivity.class);
                iv.putExtra("mediaManageModel", (Serializable) manageModelList);
                iv.putExtra("auditionId", projects.getAuditionGuid());
                // agent_id is the request's agent ID string parsed with Integer.valueOf, so a
                // value that is not a single integer throws NumberFormatException here.
                iv.putExtra("agent_id", Integer.valueOf(projects.getAgentIds()));
                iv.putExtra("agentname", projects.getAgentNames());
                iv.putExtra("type", "video");
                iv.putExtra("noagent", "");
                startActivity(iv);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            }
        }

    }

    /**
     * Applies doShare's title-card rule, then needs a network: on Wi-Fi it goes straight to
     * confirmationDialog, on any other network it first warns about cellular use and continues
     * only on Continue. Without a network only a toast shows.
     */
    private void doUpload(boolean containsTitleCard) {
        if (videoItemAdapter.getSelectedIds().size() > 1 && containsTitleCard) {
            combineDialog();
        } else {
            if (Utility.isNetworkAvailable(this)) {

                if (Utility.isWifiNetworkAvailable(this))
                    confirmationDialog();
                else {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    alertDialogBuilder.setTitle(getString(R.string.alert_title));
                    alertDialogBuilder.setMessage(getString(R.string.cellular_alert_message));
                    alertDialogBuilder
                            .setPositiveButton(getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    confirmationDialog();
                                }
                            })
                            .create();

                    AlertDialog alertDialog = alertDialogBuilder
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create();

                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            AlertDialog alertDialog = (AlertDialog) dialogInterface;
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        }
                    });
                    alertDialog.show();
                }

            } else {
                Toast.makeText(mContext, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Collects every selected row, in key order, and opens CombineMediaActivity for a result under
     * COMBINE_SAVE; fewer than two gives a toast. It also dismisses dialogMain, and its try/catch
     * absorbs any failure.
     */
    void combineMedia() {

        try {
            List<String> selectedmedia = new ArrayList<String>();
            List<MediaManageModel> selectedModelList = new ArrayList<>();
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {

                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                MediaManageModel model = (MediaManageModel) videoItemAdapter.getItem(key);
                String videoPath = model.getMediaUrl();
                selectedModelList.add(model);
                selectedmedia.add(videoPath);
            }
            if (selectedmedia.size() > 1) {

                Intent iv_combine = new Intent(mContext, CombineMediaActivity.class);
                // ArrayList implements Serializable, so the cast lets the whole list travel as one
                // extra.
                iv_combine.putExtra("MediaList", (Serializable) selectedModelList);
                iv_combine.putExtra("TapRequestModel", projects);
                iv_combine.putExtra("MediaName", projects.getTitle() + "-" + projects.getRoleName() + " " + (mediaItemList.size() + 1));
                iv_combine.putExtra("isAudio", false);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                startActivityForResult(iv_combine, Info.COMBINE_SAVE);

            } else {
                Toast.makeText(mContext, getResources().getString(R.string.select_more_than_one), Toast.LENGTH_SHORT).show();
            }
            dialogMain.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Last step before upload(): Submit closes the dialog and calls upload, Cancel only closes it.
     */
    void confirmationDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(getString(R.string.alert_title));
        alertDialogBuilder.setMessage(getString(R.string.submit_alert_message));
        alertDialogBuilder
                .setPositiveButton(getString(R.string.alert_submit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        upload();
                    }
                })
                .create();

        AlertDialog alertDialog = alertDialogBuilder
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
        });
        alertDialog.show();

    }

    /**
     * Offered when a title card is part of a multi-row share or upload; Combine runs combineMedia,
     * whose result goes through onActivityResult and ends in upload().
     */
    void combineDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(getString(R.string.submit_title_alert_title));
        alertDialogBuilder.setMessage(getString(R.string.submit_title_alert_message));
        alertDialogBuilder
                .setPositiveButton(getString(R.string.alert_combine), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        combineMedia();
                    }
                })
                .create();

        AlertDialog alertDialog = alertDialogBuilder
                .setNegativeButton(getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
        });
        alertDialog.show();

    }

    /**
     * Queues only selected rows without a media ID, passing their local IDs with this request to
     * StartUpload; rows already uploaded are skipped and nothing starts when none remain. While
     * UploadService.isUploading is set only a toast shows. Example: 3 selected with 1 already
     * uploaded sends two IDs.
     */
    void upload() {
        if (!UploadService.isUploading) {
            // WebView cookies are cleared before every upload attempt, before the selection is
            // read.
            clearCookies(mContext);
            try {
                ArrayList<String> selectedmedia = new ArrayList<String>();
                Log.d("videosize", String.valueOf(videoItemAdapter.getSelectedIds().size()));
                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {

                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                    MediaManageModel model = (MediaManageModel) videoItemAdapter.getItem(key);
                    Log.d("videosize2", String.valueOf(model.getMediaId()));

                    if (TextUtils.isEmpty(model.getMediaId())) {

                        String videoPath = model.getMediaUrl();
                        System.out.println("Video Path : " + videoPath);
                        String videoId = model.getVideo_audio_Id();
                        Log.d("videosize3", String.valueOf(videoId));
                        selectedmedia.add(videoId);

                    }
                    // Runs once per selected row; after the first pass the sheet is already
                    // closed.
                    dialogMain.dismiss();
                }
                Log.d("result3", String.valueOf(selectedmedia.size()));
                if (selectedmedia.size() > 0)
                    StartUpload(projects, selectedmedia, false, projects.getAuditionType(), projects.getAgentNames());
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else
            Toast.makeText(this, R.string.uploading_pro, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes every WebView cookie. From API level 22 (LOLLIPOP_MR1) it uses removeAllCookies
     * without a callback and flush to persist the change; older levels use CookieSyncManager to
     * remove all and session cookies and then sync.
     */
    @Override
    public void clearCookies(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            Log.d("cookie", "clear");
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
            Log.d("cookie", "clear");
        }
    }

    /**
     * Builds the second bottom sheet with title card, caption, fade, combine, share and delete
     * rows. On the uploaded tab caption, fade, combine and title card are hidden and share is
     * shown; with nothing selected only the title-card row and delete remain. The delete row is
     * never hidden here.
     */
    public void dialogCombineMedia() {
        try {

            ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();
            dialogMain = new BottomSheetDialog(mContext);
            dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogMain.setContentView(R.layout.dialog_combine_media);

            FrameLayout bottomSheet = dialogMain.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            lltDialogMain = dialogMain.findViewById(R.id.lltDialogMain);
            TextView txtNoOfFiles = dialogMain.findViewById(R.id.txtNoOfFiles);
            TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);
            LinearLayout lltAddTitleCard = dialogMain.findViewById(R.id.lltAddTitleCard);
            LinearLayout lltAddRemoveCaption = dialogMain.findViewById(R.id.lltAddRemoveCaption);
            LinearLayout lltFadeInOut = dialogMain.findViewById(R.id.lltFadeInOut);
            LinearLayout lltCombine = dialogMain.findViewById(R.id.lltCombine);
            LinearLayout lltuploadTxt = dialogMain.findViewById(R.id.llshare);
            LinearLayout llDelete = dialogMain.findViewById(R.id.lldelete);

            // Unlike the editing sheet, the count is always printed, e.g. 2 selected give
            // edit_with + " 2 " + the plural string; the single-row case is replaced below.
            txtNoOfFiles.setText(getString(R.string.edit_with) + " " + videoItemAdapter.getSelectedIds().size() + " " + (videoItemAdapter.getSelectedIds().size() > 1 ? getString(R.string.edit_media_files) : getString(R.string.edit_media_file)));
            List<MediaManageModel> selectedMedia = new ArrayList<>();

            // Collects selected rows in key order up to and including the first title card, then
            // stops. Example: keys 0, 1, 2 with row 1 a title card give rows 0 and 1. The list is
            // built once, when the sheet opens, and is what the share row sends.
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                selectedMedia.add(mediaManageModel);
                if (mediaManageModel.isTitleCard()) {
                    break;
                }
            }

            // Deletes like the editing sheet's delete, but afterwards only redraws the list; no
            // refreshAll follows.
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setTitle(getString(R.string.alert_title));

                        alertDialogBuilder.setMessage(getString(R.string.delete_file_dialog_message));

                        alertDialogBuilder
                                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                        final ProgressDialog pDialog = new ProgressDialog(mContext);
                                        pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                                        pDialog.setCancelable(false);

                                        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected void onPreExecute() {
                                                super.onPreExecute();
                                                if (pDialog != null) {
                                                    pDialog.show();
                                                }
                                            }

                                            @Override
                                            protected Void doInBackground(Void... voids) {

                                                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                                                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                                    MediaManageModel model = (MediaManageModel) videoItemAdapter.getItem(key);
                                                    DBHelper.deleteVideo("videoId", model.getVideo_audio_Id());
                                                    Utility.deleteFromMemory(mContext, model.getMediaUrl());
                                                }

                                                return null;
                                            }

                                            @Override
                                            protected void onPostExecute(Void aVoid) {
                                                super.onPostExecute(aVoid);
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                    videoItemAdapter.notifyDataSetChanged();

                                                }
                                            }
                                        };
                                        task.execute();
                                    }
                                })
                                .create();

                        AlertDialog alertDialog = alertDialogBuilder
                                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Utility.hideKeyboard(mContext);

                                        dialog.cancel();
                                    }
                                })
                                .create();

                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });

                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogMain.dismiss();
                }
            });
            if (isSubmittedTab == 2) {
                txtNoOfFiles.setVisibility(View.VISIBLE);
                lltAddRemoveCaption.setVisibility(View.GONE);
                lltFadeInOut.setVisibility(View.GONE);
                lltCombine.setVisibility(View.GONE);
                lltAddTitleCard.setVisibility(View.GONE);
                lltuploadTxt.setVisibility(View.VISIBLE);
            }
            // Checked after the tab rule, so an empty selection on the uploaded tab still shows
            // the title-card row and hides share.
            if (videoItemAdapter.getSelectedIds().size() <= 0) {
                lltAddTitleCard.setVisibility(View.VISIBLE);
                txtNoOfFiles.setVisibility(View.GONE);
                lltAddRemoveCaption.setVisibility(View.GONE);
                lltFadeInOut.setVisibility(View.GONE);
                lltCombine.setVisibility(View.GONE);
                lltuploadTxt.setVisibility(View.GONE);
            } else if (videoItemAdapter.getSelectedIds().size() == 1) {
                txtNoOfFiles.setText(getString(R.string.edit_with_a_media_file));
            }

            // Same plan gate as the editing sheet; the collected rows pass to openShareActivity
            // without a media ID check.
            lltuploadTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                    if (actorProfileResponse.getServicesPlan().isVideoUploadEnabled()) {
                        openShareActivity(selectedMedia);
                    } else {
                        if (actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes() != null && !actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().isEmpty()) {
                            if (actorProfileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().contains(Integer.valueOf(projects.getAuditionType()))) {
                                openShareActivity(selectedMedia);
                            } else {
                                open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                            }
                        } else {
                            open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                        }
                    }


                }
            });
            // Numbers the new card by counting this request's existing title-card rows, e.g. 2
            // existing give "Title Card 3". A placeholder row with duration "00:05" is saved
            // first, then TitleCardActivity gets its ID, path, the agent, role and project names
            // and the agent ID.
            lltAddTitleCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        List<VideoModel> dbList = DBHelper.getAllLocalVideosWhere("auditionGuid", projects.getAuditionGuid());
                        List<VideoModel> titleList = new ArrayList<>();
                        for (int i = 0; i < dbList.size(); i++) {
                            VideoModel videoModel = dbList.get(i);
                            if (videoModel.isTitleCard())
                                titleList.add(dbList.get(i));
                        }
                        int size = titleList.size() + 1;
                        Log.d("size", String.valueOf(size));

                        VideoModel model = new VideoModel();
                        model.setVideoId();
                        model.setLoginFolderComponent("");
                        model.setHd(Utility.getHDVideoFromPref(mContext));
                        model.setDate(Info.dbDateFormat.format(new Date()));
                        model.setTitle("Title Card " + size);
                        model.setDuration("00:05");
                        model.setFileName(Info.filepath + model.getVideoId() + Info.ext_video);
                        model.setSize(0L);
                        model.setTrimmed(false);
                        model.setSoften(false);
                        model.setAuditionId(projects.getAuditionId());
                        model.setAuditionType(projects.getAuditionType());
                        model.setAuditionGuid(projects.getAuditionGuid());
                        model.setAudio(false);
                        model.setFadeDuration(0);
                        model.setCaption("");
                        model.setCaptionEnabled(false);
                        model.setTitleCard(true);
                        model.save();
                        String videoId = model.getVideoId();
                        String newVideoPath = model.getFileName();
                        Intent iv_media = new Intent(mContext, TitleCardActivity.class);
                        iv_media.putExtra("videoId", videoId);
                        iv_media.putExtra("videoPath", newVideoPath);
                        iv_media.putExtra("agent_name", projects.getAgentNames());
                        iv_media.putExtra("role_name", projects.getRoleName());
                        iv_media.putExtra("project_name", projects.getTitle());
                        iv_media.putExtra("project_agent_id", projects.getAgentIds());
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                        startActivity(iv_media);
                        dialogMain.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // openCombineActivity's exceptions are caught here, since it has no handler of its
            // own.
            lltCombine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                    try {
                        openCombineActivity();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            });

            // Passes the local IDs of every selected row as the "videoId" string list to
            // CaptionActivity.
            lltAddRemoveCaption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ArrayList<String> fileIDlist = new ArrayList<>();
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            fileIDlist.add(mediaManageModel.getVideo_audio_Id());
                        }

                        Intent iv_caption = new Intent(mContext, CaptionActivity.class);
                        iv_caption.putStringArrayListExtra("videoId", fileIDlist);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                        startActivity(iv_caption);
                        dialogMain.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Enable sets a fade duration of 1 on each selected row that has a local entry and
            // none yet, with a toast for each row already faded; Disable sets 0 on every such row.
            // Both save and refresh, and rows without a local entry are skipped.
            lltFadeInOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.alert_title));
                        builder.setMessage(getString(R.string.edit_fade_title));
                        builder.setPositiveButton(getString(R.string.edit_fade_enable), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {

                                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                    MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                                    final VideoModel model = DBHelper.selectVideoBy("videoId", mediaManageModel.getVideo_audio_Id());
                                    if (model != null) {
                                        if (model.getFadeDuration() > 0)
                                            Toast.makeText(mContext, getResources().getString(R.string.fade_applied_already), Toast.LENGTH_SHORT).show();
                                        else {
                                            model.setFadeDuration(1);
                                            model.save();
                                        }
                                    }
                                }
                                refreshAll();
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.edit_fade_disable), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {

                                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                    MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                                    final VideoModel model = DBHelper.selectVideoBy("videoId", mediaManageModel.getVideo_audio_Id());
                                    if (model != null) {
                                        model.setFadeDuration(0);
                                        model.save();
                                    }
                                }
                                refreshAll();
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The sheet closes right after the fade dialog shows; the fade handlers read
                    // the adapter's selection, not the sheet.
                    dialogMain.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogMain.dismiss();
                }
            });

            dialogMain.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least two selected items. Request code COMBINE_SAVE makes onActivityResult upload the
     * result after a successful combine. MediaName is "<title>-<role> <n>", where n is one more
     * than the number of listed items.
     */
    private void openCombineActivity() {

        List<String> selectedmedia = new ArrayList<>();
        List<MediaManageModel> selectedModelList = new ArrayList<>();
        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {

            int key = videoItemAdapter.getSelectedIds().keyAt(i);
            MediaManageModel model = (MediaManageModel) videoItemAdapter.getItem(key);
            String videoPath = model.getMediaUrl();
            selectedModelList.add(model);
            selectedmedia.add(videoPath);
        }
        if (selectedmedia.size() > 1) {

            Intent iv_combine = new Intent(mContext, CombineMediaActivity.class);
            iv_combine.putExtra("MediaList", (Serializable) selectedModelList);
            iv_combine.putExtra("TapRequestModel", projects);
            iv_combine.putExtra("MediaName", projects.getTitle() + "-" + projects.getRoleName() + " " + (mediaItemList.size() + 1));
            iv_combine.putExtra("isAudio", false);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            startActivityForResult(iv_combine, Info.COMBINE_SAVE);

        } else {
            Toast.makeText(mContext, getResources().getString(R.string.select_more_than_one), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens NewShareActivity with the rows given; callers decide which rows qualify, and agent_id
     * is parsed from the agent ID string as in doShare.
     */
    private void openShareActivity(List<MediaManageModel> manageModelList) {

        Intent iv = new Intent(this, NewShareActivity.class);
        iv.putExtra("mediaManageModel", (Serializable) manageModelList);
        iv.putExtra("auditionId", projects.getAuditionGuid());
        iv.putExtra("agent_id", Integer.valueOf(projects.getAgentIds()));
        iv.putExtra("agentname", projects.getAgentNames());
        iv.putExtra("type", "video");
        iv.putExtra("noagent", "");
        startActivity(iv);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
    }

    /**
     * Used when any selected item has no media ID. After the user submits, it leads to the
     * same confirmation and upload as doUpload, asking first when not on Wi-Fi.
     */
    public void ShareDialog() {

        new ShareMediaDialog(ManageVideoActivity.this) {
            @Override
            public void onSubmitClick() {


                if (Utility.isNetworkAvailable(ManageVideoActivity.this)) {
                    if (Utility.isWifiNetworkAvailable(ManageVideoActivity.this))
                        confirmationDialog();
                    else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ManageVideoActivity.this.mContext);
                        alertDialogBuilder.setTitle(ManageVideoActivity.this.getString(R.string.alert_title));
                        alertDialogBuilder.setMessage(ManageVideoActivity.this.getString(R.string.cellular_alert_message));
                        alertDialogBuilder
                                .setPositiveButton(ManageVideoActivity.this.getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        confirmationDialog();
                                    }
                                })
                                .create();

                        AlertDialog alertDialog = alertDialogBuilder
                                .setNegativeButton(ManageVideoActivity.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        alertDialog.show();
                    }
                } else {
                    Toast.makeText(ManageVideoActivity.this.mContext, ManageVideoActivity.this.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }
                // The share dialog closes after Submit whichever path was taken, including when
                // there is no network.
                dismiss();
            }

            @Override
            protected void onCancelClick() {

                dismiss();

            }
        }.show();

    }

    /**
     * Both actions close any open sheet and reload; "shareDone" also switches to the shared tab.
     * The "reloadLocalOnly" and "origin" extras are not read, so every "needToReload" triggers a
     * full refreshAll.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("needToReload")) {

                isSwipeRefresh = true;
                try {
                    // Dismissing can throw once the sheet's window is gone, so the call is
                    // wrapped.
                    if (dialogMain != null)
                        dialogMain.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("refresh", "ew");
                refreshAll();

            } else if (intent.getAction().equalsIgnoreCase("shareDone")) {
                isSwipeRefresh = true;
                try {
                    if (dialogMain != null)
                        dialogMain.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshAll();
                toggleButton(3);
            }

        }
    };

    /**
     * Handles two results. After a successful combine, with a network, row 0 is selected after one
     * second and upload() runs after two, so it sends whatever is selected by then. A sync result
     * starts the batch with the returned URL and ID list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Info.COMBINE_SAVE) {
            if (resultCode == RESULT_OK) {
                if (Utility.isNetworkAvailable(this)) {
                    Log.d("result", "okk");

                    // java.util.Timer runs tasks on its own background thread, so adapter and
                    // dialog work goes through runOnUiThread; the 1000 ms and 2000 ms delays put
                    // the selection before the upload.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoItemAdapter.toggleSelection(0);
                                }
                            });
                        }
                    }, 1000);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            Log.d("result2", "okk");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    upload();
                                }
                            });

                        }
                    }, 2000);
                } else {
                    Toast.makeText(ManageVideoActivity.this, getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                }
            }
        }
        // SyncFileActivity's reply is accepted only when the result code equals the request code,
        // 1002; data then has to carry "url" and "fileIDtoSync".
        if (requestCode == SynActivityRequestCode && resultCode == SynActivityRequestCode) {
            String IPadd = data.getExtras().getString("url");
            ArrayList<String> fileIDtoSync = (ArrayList<String>) data.getExtras().get("fileIDtoSync");
            System.out.println("fileIDtoSync onActivityResult : " + fileIDtoSync);

            beginSync(fileIDtoSync, IPadd);
            System.out.println("fileIDtoSync onActivityResult : " + fileIDtoSync);

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resets the batch and starts the first upload. Example: IDs [a, b] set the counter to 2 and
     * syncTrack to {a=false, b=false}, dropping whatever the previous batch left.
     */
    void beginSync(ArrayList<String> fileID, String URL) {

        noOfFileToSync = fileID.size();
        syncTrack.clear();
        for (int i = 0; i < fileID.size(); i++) {
            syncTrack.put(fileID.get(i), false);
        }
        startSync(URL);
    }

    /**
     * Starts at most one upload: the first entry still marked false is sent, and the loop breaks.
     * SyncVideo calls back here after each success, so files go one after another. HashMap
     * iteration order is unrelated to selection order, so files may be sent in any order. An
     * unsynced ID with no database row leaves model null and throws here.
     */
    void startSync(String URL) {


        Set<Map.Entry<String, Boolean>> entry = syncTrack.entrySet();

        for (Map.Entry e : entry) {
            String fileID = (String) e.getKey();
            boolean syncStatus = (boolean) e.getValue();
            if (!syncStatus) {
                VideoModel model = DBHelper.selectVideoBy("videoId", fileID);
                System.out.println(fileID + "model.getFileName() --->" + model.getFileName());

                SyncVideo syncVideo = new SyncVideo(URL, model.getFileName(), fileID);
                // THREAD_POOL_EXECUTOR lets the upload run next to other AsyncTasks instead of
                // waiting on the default serial executor.
                syncVideo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            }

        }
    }

    /**
     * True from SyncVideo.onPreExecute until the batch counter reaches 0 or an upload fails; the
     * sync row refuses to start while it is set. Static, so it outlives this instance.
     */
    public static boolean isSyncProgress;

    /**
     * Uploads one file through syncFile. On an error result it clears isSyncProgress and offers a
     * retry; on success it marks the file synced in syncTrack and in the database, counts it down
     * and starts the next unsent file.
     */
    class SyncVideo extends AsyncTask<Void, Void, String> {
        String url;
        String file;
        String fileId;
        SyncVideo syncVideo;

        SyncVideo(String syncURL, String syncFile, String fileID) {
            url = syncURL;
            file = syncFile;
            fileId = fileID;
            syncVideo = this;
        }

        @Override
        protected void onPreExecute() {
            isSyncProgress = true;
            // Opens the upload progress dialog at 0 unless it is already showing, so consecutive
            // files of a batch share one dialog.
            if (UploadMediaDialog != null) {
                if (!UploadMediaDialog.isShowing())
                    uploadMediaDialog(0, "");
            } else
                uploadMediaDialog(0, "");
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... voids) {

            return syncFile(url, new File(file), fileId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // syncFile prefixes every failure with "Error Syncing"; any other text is taken as the
            // server's success body.
            if (result.contains("Error Syncing")) {
                isSyncProgress = false;
                resumeSyncDialog(url, file, fileId);
            } else {
                syncTrack.put(fileId, true);
                VideoModel model = DBHelper.selectVideoBy("videoId", fileId);
                // The local row is flagged as synced, and MediaItemListTask copies that flag into
                // the row on the next listing.
                model.setSynced(true);
                model.save();
                if (noOfFileToSync > 0)
                    --noOfFileToSync;
                System.out.println("noOfFileToSync : " + noOfFileToSync);
                // After the last file the flag is cleared and "needToReload" is broadcast, which
                // the receiver here turns into refreshAll.
                if (noOfFileToSync == 0) {
                    isSyncProgress = false;

                    Intent refillIntent = new Intent("needToReload");
                    sendBroadcast(refillIntent);
                }
                // Chains to the next file still marked false; startSync starts it and returns at
                // once.
                if (syncTrack.values().contains(false))
                    startSync(url);
            }

            // Stops the watchdog that syncFile started for this upload.
            if (timer != null) {
                timer.cancel();
            }
            System.out.println("SubmittedJobRequest : " + result);


            try {

                // The success toast needs the local file length to equal the response's "length"
                // field; a non-JSON body such as an error text throws and shows the error toast.
                // optInt returns 0 when the key is absent, so a non-empty file with no "length"
                // also shows the error toast.
                if (new File(file).length() == new JSONObject(result).optInt("length")) {
                    Toast.makeText(ManageVideoActivity.this, R.string.synced_sucessfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ManageVideoActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();

                }


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ManageVideoActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * Posts the file with its database metadata as one multipart form to URL, on SyncVideo's
     * background thread, and returns the response body for a 2xx status. Any other status returns
     * "Error Syncing <status> <body>", and any exception returns text with the same prefix, which
     * is what SyncVideo checks.
     */
    public String syncFile(String URL, File file, String fileId) {
        // A row not found leaves model null; the resulting exception lands in the outer catch and
        // becomes an "Error Syncing Data" result.
        VideoModel model = DBHelper.selectVideoBy("videoId", fileId);
        long startTime = System.currentTimeMillis();
        try {
            HttpPost httppost = new HttpPost(URL);
            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            multipartEntityBuilder.addPart("mediaSize", new StringBody(String.valueOf(file.length()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addTextBody("title", model.getTitle(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            multipartEntityBuilder.addTextBody("fileName", file.getName(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            multipartEntityBuilder.addPart("date", new StringBody(String.valueOf(model.getDate()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("hd", new StringBody(String.valueOf(model.isHd()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("trimmed", new StringBody(String.valueOf(model.isTrimmed()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("soften", new StringBody(String.valueOf(model.isSoften()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("auditionId", new StringBody(String.valueOf(model.getAuditionId()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("auditionType", new StringBody(String.valueOf(model.getAuditionType()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("auditionGuid", new StringBody(String.valueOf(model.getAuditionGuid()), ContentType.TEXT_PLAIN));
            // originalSourceId carries the file length, the same value as mediaSize.
            multipartEntityBuilder.addPart("originalSourceId", new StringBody(String.valueOf(file.length()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("isAudio", new StringBody(String.valueOf(model.isAudio()), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("mimeType", new StringBody("video/mp4", ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("files", new FileBody(file));
            // UTF-8 for the multipart headers, in addition to the per-part UTF-8 of title and
            // fileName.
            multipartEntityBuilder.setCharset(Charset.forName("utf-8"));
            httppost.setEntity(multipartEntityBuilder.build());

            // TLS uses the system's default context and trust settings.
            SSLContext sslcontext = SSLContexts.createSystemDefault();
            SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext);

            // All three limits are 1000 ms: connecting, leasing a pooled connection, and waiting
            // between packets while reading.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(1000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(1000).build();

            final CloseableHttpClient mHttpClient = HttpClientBuilder.create().setSSLSocketFactory(sslsf).setDefaultRequestConfig(requestConfig).build();
            timer = new Timer();
            // Closes the client when the server stops answering
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    // Probes the URL with a 5000 ms limit every 10000 ms, the first time at once;
                    // a failed probe closes the client that the upload below is using.
                    boolean isConnectedToServer = Utility.isConnectedToServer(URL, 5000);
                    System.out.println("isConnectedToServer : " + isConnectedToServer);

                    if (!isConnectedToServer) {
                        System.out.println("isConnectedToServer shutdown ");
                        try {
                            mHttpClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, 0, 10000);

            ProgressHttpEntityWrapper.ProgressCallback progressCallback = new ProgressHttpEntityWrapper.ProgressCallback() {
                @Override
                public void progress(float progress) {
                    // Progress is truncated to an int, e.g. 42.7 becomes 42.
                    syncProgress = (int) progress;
                }

                @Override
                public void getBytes(long fileSize, long uploaded) {
                    // Average speed in bytes per second since startTime, taken before the request
                    // was built: e.g. 5,000,000 bytes after 2,500 ms give 5,000,000 / 2.5 =
                    // 2,000,000.
                    syncSpeed = (long) (uploaded / ((1.0 * (System.currentTimeMillis() - startTime)) / 1000));
                }
            };

            // Replaces the plain entity set above with a wrapper that reports progress; build()
            // runs again on the same builder.
            httppost.setEntity(new ProgressHttpEntityWrapper(multipartEntityBuilder.build(), progressCallback));
            try {
                HttpResponse response = mHttpClient.execute(httppost);

                // The body is read before the status test, so an error result also carries it,
                // e.g. "Error Syncing 500 <body>".
                String s = EntityUtils.toString(response.getEntity());
                int status = response.getStatusLine().getStatusCode();
                if (status < 200 || status >= 300) {
                    return "Error Syncing " + status + " " + s;
                }
                return s;

            } catch (Exception e) {
                e.printStackTrace();
                return "Error Syncing " + e.getMessage();
            }
        } catch (Exception e) {
            Log.e(SyncFileActivity.class.getName(), e.getLocalizedMessage(), e);
            return "Error Syncing Data " + e.getMessage();
        }
    }

    /**
     * Stateless helper, callable without an activity instance.
     */
    public static class CheckForSDCard {
        // Checks whether external storage is mounted
        public static boolean isSDCardPresent() {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Shown after a failed upload. Retry starts a new SyncVideo for the same file, which rejoins
     * the batch chain on success; Cancel closes the progress dialog and leaves the remaining IDs
     * marked false in syncTrack. Back and outside taps cannot close it.
     */
    void resumeSyncDialog(final String URL, final String file, final String fileId) throws IllegalArgumentException {
        isDialogVisible = true;
        androidx.appcompat.app.AlertDialog.Builder resumeFileSyncDialog = new androidx.appcompat.app.AlertDialog.Builder(ManageVideoActivity.this);

        resumeFileSyncDialog.setTitle("Oops!");
        resumeFileSyncDialog.setMessage(getString(R.string.connection_error));
        // These empty handlers only create the buttons; the real listeners go on the Button views
        // after show(), because getButton returns null before then and a listener set on the view
        // keeps the dialog from closing on its own.
        resumeFileSyncDialog.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        resumeFileSyncDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final androidx.appcompat.app.AlertDialog resmeSyncDialog = resumeFileSyncDialog.create();

        resmeSyncDialog.show();

        Button btnPositive = resmeSyncDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean wantToCloseDialog = false;
                new SyncVideo(URL, file, fileId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                resmeSyncDialog.dismiss();
                if (wantToCloseDialog) {
                    resmeSyncDialog.dismiss();
                }
            }
        });

        Button btnNegative = (Button) resmeSyncDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UploadMediaDialog != null) {
                    if (UploadMediaDialog.isShowing())
                        UploadMediaDialog.dismiss();
                }
                resmeSyncDialog.dismiss();
            }
        });

        resmeSyncDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // isDialogVisible is true only while this dialog is up.
                isDialogVisible = false;
            }
        });
        resmeSyncDialog.setCancelable(false);
    }

    /**
     * Last upload progress (0 to 100) and average speed in bytes per second, written while
     * syncFile runs; static, so they can be read without this instance.
     */
    public static int syncProgress;
    public static long syncSpeed;

    /**
     * Closes refreshAll's spinner, keeps the listing for MediaItemListTask and starts that task,
     * which merges local rows and redraws the current tab.
     */
    @Override
    public void onMediaListingSuccess(List<MediaListingResponse> response) {

        if (mProgress != null) {
            if (mProgress.isShowing())
                mProgress.dismiss();
        }
        mediaListingResponses = response;
        Log.d("mediacall", "fsd");
        new MediaItemListTask().execute();
    }

    /**
     * Searches the returned page for the current request's audition GUID and, on a match, replaces
     * projects with that fresher entry and rebuilds the attachment list. Only the page pagecount
     * is searched, so a request on another page keeps its old copy. Each entry has its own try, so
     * one failing entry does not end the loop.
     */
    @Override
    public void onProjectListingSuccess(ProjectListingResponse body) {


        List<ProjectListingResponse.Projects> projects1 = body.getProjects();


        for (int j = 0; j < projects1.size(); j++) {
            try {
                // A null projects ends the search at once.
                if (projects == null)
                    break;
                ProjectListingResponse.Projects project = projects1.get(j);
                if (projects.getAuditionGuid().equals(project.getAuditionGuid())) {
                    projects = project;
                    if (projects.getAttachments().size() > 0) {

                        txtResume.setVisibility(View.VISIBLE);
                        recResumes.setLayoutManager(new LinearLayoutManager(ManageVideoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        List<Attachments> attachments = projects.getAttachments();
                        ResumeListPendingTabAdapter adapter = new ResumeListPendingTabAdapter(ManageVideoActivity.this, attachments, new ResumeListPendingTabAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                Intent iv = new Intent(context, ViewResumeActivity.class);
                                iv.putExtra("pdf", attachments.get(position).getAttName());
                                String att = attachments.get(position).getAttName();
                                if (attachments.get(position).getAttachmentType() == 1) {
                                    if (!att.endsWith(".pdf")) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(att));
                                        startActivity(browserIntent);
                                    } else {
                                        iv.putExtra("title", "Breakdown");
                                        startActivity(iv);
                                    }
                                } else if (attachments.get(position).getAttachmentType() == 2) {
                                    iv.putExtra("title", "Script");
                                    startActivity(iv);
                                } else {
                                    iv.putExtra("title", "Sides");
                                    startActivity(iv);
                                }
                            }
                        });
                        recResumes.setAdapter(adapter);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Opens url1 and copies its stream in 4096-byte chunks to a FileOutputStream on the "PDFF"
     * path in external storage, calling mkdirs on that path when it is absent. Any exception is
     * logged with url1; the path is returned and onPostExecute only logs it.
     */
    class getFilePath extends AsyncTask<String, Void, String> {
        private Exception exception;
        String url1;

        public getFilePath(String url1) {
            this.url1 = url1;
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            File file = null;
            try {
                urlConnection = (HttpURLConnection) new URL(url1).openConnection();
                // Allows the connection to use an installed HTTP response cache.
                urlConnection.setUseCaches(true);
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    file = new File(Environment.getExternalStorageDirectory(), "PDFF");
                    if (!file.exists() && !file.mkdirs()) {
                        Log.d("SplitCost", "failed to create directory");
                    }
                    OutputStream output = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        output.flush();
                    } finally {
                        output.close();
                    }
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.w("error", "Error while retrieving bitmap from " + url1, e);
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String filePath) {
            Log.d("filePath", filePath);
        }
    }

    /**
     * Issues a GET and, for any status other than 200, returns the last "Location" header. A 200,
     * a non-200 without Location, or any failure gives null, after the entity is drained and the
     * client closed. onPostExecute hands the result to downloadAndOpenPdf with the title "script".
     */
    class getRedirectURl extends AsyncTask<String, Void, String> {
        String url = null;
        private Exception exception;

        public getRedirectURl(String u) {
            this.url = u;

        }

        @Override
        protected String doInBackground(String... urls) {
            // AndroidHttpClient does not follow redirects itself, so a 3xx status is what exposes
            // the Location header read below.
            final AndroidHttpClient client
                    = AndroidHttpClient.newInstance("Android");
            final HttpGet get = new HttpGet(url);
            try {
                HttpResponse rep = client.execute(get);
                if (rep.getStatusLine().getStatusCode() != 200) {
                    // When several Location headers come back, the last one wins.
                    Header[] hs = rep.getHeaders("Location");
                    if (hs != null && hs.length != 0)
                        return hs[hs.length - 1].getValue();
                }
                HttpEntity entity = rep.getEntity();
                if (null != entity) {
                    InputStream content;
                    try {
                        content = entity.getContent();
                    } catch (Exception e) {
                        entity.consumeContent();
                        throw e;
                    }
                    if (null != content) {
                        content.close();
                    }
                    // Drains and releases the entity so the client can be closed cleanly in
                    // finally.
                    entity.consumeContent();
                }
            } catch (Exception e) {
                get.abort();
                return null;
            } finally {
                client.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String url) {
            Log.d("newUrl", url);
            downloadAndOpenPdf(url, null, "script");
        }
    }

    /**
     * Creates a "PDF" directory in external storage if absent, then enqueues a DownloadManager
     * request for the URL into the public "/PDF" directory, with a notification on completion; the
     * file is not opened here. Spaces become %20 before parsing, and the saved name is the part
     * from the last "/" on, e.g. ".../docs/sides.pdf" gives "/sides.pdf".
     */
    public void downloadAndOpenPdf(String download_file_url, File output, String fileName) {

        File dir = new File(Environment.getExternalStorageDirectory(), "PDF");

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.d("SplitCost", "failed to create directory");
            }
        }


        Toast.makeText(context, "Download Start..", Toast.LENGTH_SHORT).show();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(download_file_url.replace(" ", "%20"));

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle(fileName);
        request.setDestinationInExternalPublicDir("/PDF", download_file_url.substring(download_file_url.lastIndexOf("/")));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);

    }

    /**
     * Returns false with a toast when no installed app handles a PDF view intent, true once the
     * viewer starts. FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack.
     */
    public boolean openPdfDocument(File file) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(Uri.fromFile(file), "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ManageVideoActivity.this, "No PDF reader found", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Only closes the spinner; the attachment list keeps its current copy of the request.
     */
    @Override
    public void onProjectListingError(ResponseError response) {
        if (mProgress != null) {
            if (mProgress.isShowing())
                mProgress.dismiss();
        }

    }

    /**
     * dismiss can throw IllegalArgumentException once the window is detached; it is caught and
     * logged.
     */
    @Override
    public void onProjectListingFailure(String string) {

        try {
            if (mProgress != null) {
                if (mProgress.isShowing())
                    mProgress.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local rows of this request from the last pending or shared listing;
     * onDeleteSelfTapeMediaSuccess searches it for the deleted media ID.
     */
    private List<VideoModel> dbList = new ArrayList<>();

    /**
     * Rebuilds mediaItemList: server entries first, then, on the pending and shared tabs, this
     * request's local rows whose files still exist. Server entries whose media ID matches a listed
     * local row are dropped so the local copy stands in for them, and local rows whose file is
     * gone are deleted and reported by a "needToReload" broadcast. onPostExecute splits the result
     * into the tab lists and redraws.
     */
    public class MediaItemListTask extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog and message are created with the task, on the UI thread.
         */
        ProgressDialog pDialog = new ProgressDialog(mContext);
        boolean isSuccess = false;
        String message = mContext.getResources().getString(R.string.unexpected_error);
        boolean isAnyLocalDeleted = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage(mContext.getResources().getString(R.string.loading));
            pDialog.setCancelable(false);
            if (!isSwipeRefresh) {
                if (pDialog != null) {
                    pDialog.show();
                }
            }
            // List, selection and adapter are cleared before the background work, so no stale
            // positions stay selected while loading.
            mediaItemList.clear();
            Log.d("clear3", "clear");
            videoItemAdapter.clearSelectedIds();
            videoItemAdapter.clearData();
            videoItemAdapter.notifyDataSetChanged();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                isSuccess = true;
                for (int index = 0; index < mediaListingResponses.size(); index++) {

                    MediaManageModel model = new MediaManageModel();
                    // Server entries become non-local rows; String.valueOf turns a null object
                    // field into the text "null".
                    model.setMediaId(String.valueOf(mediaListingResponses.get(index).getMediaId()));
                    model.setMediaName(String.valueOf(mediaListingResponses.get(index).getDescription()));
                    model.setMediaLength(String.valueOf(mediaListingResponses.get(index).getLength()));
                    model.setMediaDate(String.valueOf(mediaListingResponses.get(index).getDate()));
                    model.setPolaroidUrl(String.valueOf(mediaListingResponses.get(index).getPolaroidUrl()));
                    model.setMediaUrl(String.valueOf(mediaListingResponses.get(index).getVideoUrl()));
                    model.setIsAudio(String.valueOf(mediaListingResponses.get(index).isAudio()));
                    model.setLocalFile(false);
                    model.setSoften(false);

                    mediaItemList.add(model);

                }
                // Tab 2 skips the database, so it lists server rows only.
                if (isSubmittedTab == 1 || isSubmittedTab == 3) {

                    dbList = DBHelper.getAllLocalVideosWhere("auditionGuid", projects.getAuditionGuid());
                    if (dbList != null) {
                        List<MediaManageModel> localFilesList = new ArrayList<>();
                        List<String> redundantList = new ArrayList<>();
                        for (int i = 0; i < dbList.size(); i++) {

                            MediaManageModel manageModel = new MediaManageModel();
                            manageModel.setVideo_audio_Id(dbList.get(i).getVideoId());
                            manageModel.setMediaId(dbList.get(i).getMediaId());
                            manageModel.setMediaName(dbList.get(i).getTitle());
                            manageModel.setMediaLength(dbList.get(i).getDuration());
                            // Stored dates are reformatted for display; a value that fails to
                            // parse leaves an empty date.
                            try {
                                manageModel.setMediaDate(Info.displayDateFormat.format(Info.dbDateFormat.parse(dbList.get(i).getDate())));
                            } catch (Exception e) {
                                e.printStackTrace();
                                manageModel.setMediaDate("");
                            }
                            manageModel.setPolaroidUrl(dbList.get(i).getThumbPath());
                            manageModel.setMediaUrl(dbList.get(i).getFileName());
                            manageModel.setIsAudio(String.valueOf(dbList.get(i).isAudio()));
                            manageModel.setLocalFile(true);
                            manageModel.setSoften(dbList.get(i).isSoften());
                            manageModel.setTrimmed(dbList.get(i).isTrimmed());
                            manageModel.setHd(dbList.get(i).isHd());
                            manageModel.setCaptionEnabled(dbList.get(i).isCaptionEnabled());
                            manageModel.setCaption(dbList.get(i).getCaption());
                            manageModel.setSynced(dbList.get(i).isSynced());
                            manageModel.setTitleCard(dbList.get(i).isTitleCard());
                            manageModel.setFadeDuration(dbList.get(i).getFadeDuration());
                            manageModel.setCombined(dbList.get(i).isCombined());
                            manageModel.setNoOfCombine(dbList.get(i).getNoOfCombined());
                            File temp = new File(dbList.get(i).getFileName());
                            // Renames each file in Info.filepath whose name contains the video
                            // extension and a "_" to the part before the first "_" plus the
                            // extension, e.g. "abc_7" + ext becomes "abc" + ext. The scan runs
                            // once per database row and before temp.exists() below, so a file
                            // renamed here counts as present. If the directory cannot be listed,
                            // list() returns null and the loop throws, failing the whole task.
                            for (String fn : new File(Info.filepath).list()) {
                                File file = new File(Info.filepath + fn);
                                if (file.getName().contains(Info.ext_video)) {

                                    if (file.getName().contains("_")) {
                                        String s = file.getName().substring(0, file.getName().indexOf("_")) + Info.ext_video;
                                        file.renameTo(new File(Info.filepath + s));
                                    }

                                }
                            }
                            // Only rows whose file still exists are listed; the others are deleted
                            // from the database.
                            if (temp.exists() && !temp.isDirectory()) {
                                for (int j = 0; j < mediaListingResponses.size(); j++) {

                                    // A server entry whose media ID equals this local row's,
                                    // ignoring case, is marked redundant.
                                    if (String.valueOf(mediaListingResponses.get(j).getMediaId()).equalsIgnoreCase(manageModel.getMediaId())) {
                                        Log.d("loop", "loop");
                                        redundantList.add(manageModel.getMediaId());

                                    }

                                    Log.d("medialistSize", String.valueOf(mediaItemList.size()));

                                }
                                localFilesList.add(manageModel);
                            } else {
                                DBHelper.deleteVideo("videoId", dbList.get(i).getVideoId());
                                isAnyLocalDeleted = true;
                            }

                        }

                        for (int i = 0; i < redundantList.size(); i++) {

                            // Walks backwards so removing by index does not skip the element that
                            // slides into place.
                            for (int j = mediaItemList.size() - 1; j >= 0; j--) {
                                if (mediaItemList.get(j).getMediaId().equals(redundantList.get(i))) {

                                    mediaItemList.remove(j);
                                }
                            }
                        }
                        // Local rows go after the remaining server rows.
                        mediaItemList.addAll(localFilesList);

                    } else {

                        Log.d("error", "error");
                    }
                }


            } catch (Exception exception) {
                // Any exception leaves isSuccess false; onPostExecute then shows the error toast
                // and the tab lists are not rebuilt.
                exception.printStackTrace();
                isSuccess = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (isSuccess) {

                videoItemAdapter.addData(mediaItemList);
                // pendingCount starts from 0 before separateData counts again.
                pendingCount = 0;
                if (isSubmittedTab == 1 || isSubmittedTab == 3)
                    pendingList.clear();
                else if (isSubmittedTab == 2)
                    submittedList.clear();
                separateData(mediaItemList);
                Log.d("clear4", "clear");
                videoItemAdapter.clearSelectedIds();
                videoItemAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            // Redraws the current tab from the tab lists even when loading failed.
            toggleButton(isSubmittedTab);
            // Rows whose files were gone were deleted in doInBackground; the broadcast carries
            // reloadLocalOnly and this class as origin.
            if (isAnyLocalDeleted) {
                Intent intent = new Intent("needToReload");
                intent.putExtra("reloadLocalOnly", true);
                intent.putExtra("origin", "ManageVideoActivity");
                mContext.sendBroadcast(intent);
            }

            try {
                // Stops the pull-to-refresh spinner, whether or not a refresh started this task.
                mSwipeLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sorts merged rows into the tab lists: a local row always goes to pendingList and also to
     * submittedList when it has a media ID; a server row goes to submittedList only when its media
     * ID is non-empty. pendingCount then counts pending rows without a media ID, e.g. three local
     * rows, one uploaded, give "(2)" on the pending button. It only appends, after
     * MediaItemListTask has cleared the current tab's list.
     */
    void separateData(ArrayList<MediaManageModel> allMedia) {

        for (MediaManageModel val : allMedia) {
            if (val.isLocalFile()) {
                if (!TextUtils.isEmpty(val.getMediaId())) {
                    submittedList.add(val);
                }
                pendingList.add(val);

            } else {
                if (!TextUtils.isEmpty(val.getMediaId())) {
                    submittedList.add(val);
                }
            }
        }
        for (MediaManageModel val : pendingList) {
            System.out.println("pending = " + val);
            if (TextUtils.isEmpty(val.getMediaId())) {
                ++pendingCount;
            }
        }
        if (pendingCount == 0)
            txtPending.setText(getString(R.string.pendings));
        else
            txtPending.setText(getString(R.string.pendings) + " (" + pendingCount + ")");
    }

    /**
     * Switches the screen to tab 1 (pending), 2 (uploaded) or, for any other value, 3 (shared),
     * and sets isSubmittedTab to match. Tabs 1 and 2 load their list into the adapter with the
     * selection cleared, or show empty texts; the shared tab shows lstShareList and hides the
     * action button. Backgrounds and text colours mark the chosen tab.
     */
    void toggleButton(int flag) {

        if (flag == 2) {

            txtPending.setBackground(getResources().getDrawable(R.drawable.left_rounded_pink_border));

            txtPending.setTextColor(getResources().getColor(R.color.light_black));

            txtSubmitted.setBackground(getResources().getDrawable(R.drawable.square_blue_solid));
            txtSubmitted.setTextColor(getResources().getColor(R.color.white));

            txtShareMediaManage.setBackground(getResources().getDrawable(R.drawable.right_rounded_pink_border));
            txtShareMediaManage.setTextColor(getResources().getColor(R.color.light_black));
            linlayDetail.setVisibility(View.VISIBLE);
            txtSpace.setVisibility(View.VISIBLE);
            // space and role stay null until onAvailableSpaceSuccess has run, and setText(null)
            // shows empty text.
            txtSpace.setText(space);
            txtRole.setText(role);
            if (submittedList.size() > 0) {

                videoItemAdapter.addData(submittedList);
                Log.d("clear", "clear");
                videoItemAdapter.clearSelectedIds();
                videoItemAdapter.notifyDataSetChanged();
                txtEmptyView.setVisibility(View.GONE);
                tvEmptyViewAddMedia.setVisibility(View.GONE);
                lstMediaList.setVisibility(View.VISIBLE);
                btnAction.setVisibility(View.VISIBLE);
                viewHide.setVisibility(View.VISIBLE);
                for (int j = 0; j < submittedList.size(); j++) {
                    videoItemAdapter.clearToggleSelection(submittedList.get(j));
                }
            } else {
                // Empty uploaded tab: the list hides and both empty texts explain it; the action
                // button keeps its current visibility.
                tvEmptyViewAddMedia.setVisibility(View.VISIBLE);
                txtEmptyView.setVisibility(View.VISIBLE);
                lstMediaList.setVisibility(View.GONE);
                txtEmptyView.setText(getString(R.string.no_submitted_file));
                tvEmptyViewAddMedia.setText(getString(R.string.no_submitted_file_sub));
            }
            isSubmittedTab = 2;
            lstShareList.setVisibility(View.GONE);
            // The uploaded tab ends with the project header, attachments and share list hidden.
            linlayDetail.setVisibility(View.GONE);
            txtResume.setVisibility(View.GONE);
            recResumes.setVisibility(View.GONE);

        } else if (flag == 1) {

            if (projects.getAttachments().size() > 0) {
                txtResume.setVisibility(View.VISIBLE);
            }
            recResumes.setVisibility(View.VISIBLE);
            txtSubmitted.setBackground(getResources().getDrawable(R.drawable.square_blue_border));

            txtSubmitted.setTextColor(getResources().getColor(R.color.light_black));

            txtPending.setBackground(getResources().getDrawable(R.drawable.left_rounded_pink));

            txtPending.setTextColor(getResources().getColor(R.color.white));

            txtShareMediaManage.setBackground(getResources().getDrawable(R.drawable.right_rounded_pink_border));
            txtShareMediaManage.setTextColor(getResources().getColor(R.color.light_black));
            linlayDetail.setVisibility(View.VISIBLE);
            txtSpace.setVisibility(View.VISIBLE);
            // The pending tab shows the device's free internal memory instead of the server quota.
            txtRole.setText(DiskUtils.getAvailableInternalMemorySize());
            viewHide.setVisibility(View.VISIBLE);
            if (pendingList.size() > 0) {
                videoItemAdapter.addData(pendingList);
                Log.d("clear2", "clear");
                videoItemAdapter.clearSelectedIds();
                videoItemAdapter.notifyDataSetChanged();

                if (pendingCount == 0)
                    txtPending.setText(getString(R.string.pendings));
                else
                    txtPending.setText(getString(R.string.pendings) + " (" + pendingCount + ")");
                txtEmptyView.setVisibility(View.GONE);
                tvEmptyViewAddMedia.setVisibility(View.GONE);
                lstMediaList.setVisibility(View.VISIBLE);
                for (int j = 0; j < pendingList.size(); j++) {
                    videoItemAdapter.clearToggleSelection(pendingList.get(j));
                }
            } else {
                if (pendingCount == 0)
                    txtPending.setText(getString(R.string.pendings));
                else
                    txtPending.setText(getString(R.string.pendings) + " (" + pendingCount + ")");
                txtEmptyView.setVisibility(View.VISIBLE);
                tvEmptyViewAddMedia.setVisibility(View.VISIBLE);
                lstMediaList.setVisibility(View.GONE);
                txtEmptyView.setText(getString(R.string.no_pending_file));
                tvEmptyViewAddMedia.setText(getString(R.string.tap_to_add_media));
            }
            isSubmittedTab = 1;
            btnAction.setVisibility(View.VISIBLE);
            lstShareList.setVisibility(View.GONE);
        } else {

            txtResume.setVisibility(View.GONE);
            recResumes.setVisibility(View.GONE);
            String displayCount = "0";
            if (recordingRequestShareModal != null) {
                displayCount = String.valueOf(recordingRequestShareModal.size());
            }

            lstShareList.setVisibility(View.VISIBLE);
            lstMediaList.setVisibility(View.GONE);
            txtEmptyView.setVisibility(View.GONE);
            tvEmptyViewAddMedia.setVisibility(View.GONE);
            // "%s%s)" appends the count and a closing parenthesis to shared_with_pr, e.g. 4 shares
            // give shared_with_pr + "4)".
            txtRole.setText(String.format("%s%s)", getString(R.string.shared_with_pr), displayCount));
            linlayDetail.setVisibility(View.GONE);
            txtSpace.setVisibility(View.GONE);

            viewHide.setVisibility(View.GONE);
            btnAction.setVisibility(View.GONE);

            txtSubmitted.setBackground(getResources().getDrawable(R.drawable.square_blue_border));

            txtSubmitted.setTextColor(getResources().getColor(R.color.light_black));

            txtPending.setBackground(getResources().getDrawable(R.drawable.left_rounded_pink_border));

            txtPending.setTextColor(getResources().getColor(R.color.light_black));

            txtShareMediaManage.setBackground(getResources().getDrawable(R.drawable.right_rounded_pink));
            txtShareMediaManage.setTextColor(getResources().getColor(R.color.white));
            isSubmittedTab = 3;
        }

    }

    /**
     * Toggles selection for local rows and for server rows with a media ID; a server row without
     * one cannot be selected. The two tests never both toggle, because the second needs a
     * non-local row.
     */
    @Override
    public void onVideoSelected(final MediaManageModel val, int position) {
        System.out.println("ManageVideoActivity.onItemClick : val.isLocalFile() " + val.isLocalFile());
        if (val.isLocalFile()) {
            videoItemAdapter.toggleSelection(position);
        }
        if (!TextUtils.isEmpty(val.getMediaId())) {
            if (!val.isLocalFile()) {
                videoItemAdapter.toggleSelection(position);
            }
        }
    }

    /**
     * Confirms a swipe delete, and only with a network, even for local files. On the uploaded tab
     * it asks the server to delete the swiped entry's media ID and onDeleteSelfTapeMediaSuccess
     * continues; on the pending tab it deletes the local row and file in the background and
     * rebuilds from the last listing without a new request. On the shared tab nothing is deleted
     * and the list is only redrawn.
     */
    @Override
    public void onPositiveClick() {

        if (Utility.isNetworkAvailable(this)) {
            if (isSubmittedTab == 2) {
                // swipedPosition is used directly as an index, so the adapter must show
                // submittedList in its own order, as toggleButton(2) loads it.
                String mediaId = submittedList.get(swipedPosition).getMediaId();
                if (GlobalApp.selectedLanguage == 1)
                    deleteSelfTapeMediaWebservice.deleteSelfTapeMedia(projects.getAuditionId(), projects.getAuditionType(), mediaId, true, "en");
                else if (GlobalApp.selectedLanguage == 2)
                    deleteSelfTapeMediaWebservice.deleteSelfTapeMedia(projects.getAuditionId(), projects.getAuditionType(), mediaId, true, "es-ES");
                else
                    deleteSelfTapeMediaWebservice.deleteSelfTapeMedia(projects.getAuditionId(), projects.getAuditionType(), mediaId, true, "fr-CA");
            } else if (isSubmittedTab == 1) {

                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                pDialog.setCancelable(false);

                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        if (pDialog != null) {
                            pDialog.show();
                        }
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {


                        // Same rule for pendingList, which toggleButton(1) loads.
                        DBHelper.deleteVideo("videoId", pendingList.get(swipedPosition).getVideo_audio_Id());
                        Utility.deleteFromMemory(mContext, pendingList.get(swipedPosition).getMediaUrl());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Log.d("mediacall2", "fsd");
                        // Reuses mediaListingResponses from the last listing; no server call is
                        // made.
                        new MediaItemListTask().execute();

                    }
                };
                task.execute();
            }
            videoItemAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Redraws the list so the swiped-away row is drawn again in place.
     */
    @Override
    public void onNegativeClick() {
        videoItemAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after the server delete. A local recording of the swiped item stays: if a pending entry
     * carries the same media ID, that ID is cleared in the database, so the recording shows as not
     * uploaded. dbList is the snapshot from the last MediaItemListTask, so rows added since then
     * are not touched.
     */
    @Override
    public void onDeleteSelfTapeMediaSuccess(boolean statusSubmitted) {
        isSubmitted = statusSubmitted;

        if (pendingList.size() > 0) {

            String originalId = "";
            for (int i = 0; i < pendingList.size(); i++) {
                // Example: deleting uploaded row 2 with media ID "m7" while a pending local row
                // also has "m7" sets originalId to "m7"; each dbList row with that ID then gets an
                // empty media ID.
                if (submittedList.get(swipedPosition).getMediaId().equalsIgnoreCase(pendingList.get(i).getMediaId())) {

                    originalId = submittedList.get(swipedPosition).getMediaId();
                    break;
                }
            }
            if (!TextUtils.isEmpty(originalId)) {
                for (int j = 0; j < dbList.size(); j++) {
                    if (dbList.get(j).getMediaId().equalsIgnoreCase(originalId)) {

                        VideoModel model = dbList.get(j);
                        model.setMediaId("");
                        model.save();
                    }
                }
            }
        }

        videoItemAdapter.notifyDataSetChanged();
        refreshAll();
    }

    @Override
    public void onDeleteSelfTapeMediaError(ResponseError response) {

    }

    @Override
    public void onDeleteSelfTapeMediaFailure(String e) {

    }

    /**
     * Opens the project detail screen with role, title and agent names; when the agent ID is "0",
     * onCreate left the header unclickable.
     */
    @OnClick(R.id.linlay_detail)
    public void onViewClicked() {

        Intent iv = new Intent(this, ProjectDetailActivitity.class);
        iv.putExtra("role", projects.getRoleName());
        iv.putExtra("title", projects.getTitle());
        iv.putExtra("agent", projects.getAgentNames());
        startActivity(iv);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
    }

    /**
     * Stores the shares and attaches a new adapter to lstShareList; when the shared tab is
     * showing, it updates the count text in the same "%s%s)" form toggleButton uses. A null list
     * keeps the previous shares.
     */
    @Override
    public void onGetRecordingShareAllSuccess(List<ShareDataModal> modal) {
        if (modal != null) {
            recordingRequestShareModal = modal;
            RecordingRequestSharedAdapter recordingRequestSharedAdapter = new RecordingRequestSharedAdapter(context, modal, this);
            lstShareList.setAdapter(recordingRequestSharedAdapter);

            try {
                String displayCount = "0";
                if (recordingRequestShareModal != null) {
                    displayCount = String.valueOf(recordingRequestShareModal.size());
                }

                if (isSubmittedTab == 3)
                    txtRole.setText(String.format("%s%s)", getString(R.string.shared_with_pr), displayCount));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onGetRecordingShareAllError(ResponseError e) {

    }

    @Override
    public void onGetRecordingShareAllFailure(String message) {

    }

    /**
     * Turns the server's max file size into the uploaded tab's texts: role becomes the formatted
     * size plus the recording time it allows at the current HD setting. Nothing is redrawn here;
     * the texts appear the next time toggleButton(2) runs.
     */
    @Override
    public void onAvailableSpaceSuccess(AvailableSpaceResponse response) {
        // The local long shadows the String field space, hence this.space below.
        long space = response.getMaxFilesize();
        availableSpace = Utility.calculateFileSize(mContext, space);

        this.space = getResources().getString(R.string.sp_remaining);
        this.role = availableSpace + " " + Utility.calculateRecordingTime(mContext, space, Utility.getHDVideoFromPref(context));
    }

    @Override
    public void onAvailableSpaceError(ResponseError e) {

    }

    @Override
    public void onAvailableSpaceFailure(String message) {

    }

    /**
     * Opens the upgrade screen. Arguments are description first, then title.
     */
    public void open(String description, String title) {
        Intent i = new Intent(mContext, UpgradeActivity.class);
        i.putExtra("title", title);
        i.putExtra("description", description);
        startActivity(i);
    }


}
