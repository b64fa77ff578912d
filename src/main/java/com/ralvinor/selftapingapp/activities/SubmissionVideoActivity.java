/*
 * Shows the local video clips saved for one audition role and lets the user select them and act on
 * them: attach or upload the selection, trim, rename, soften, combine, add title cards, captions
 * or fades, delete, and sync files to a server URL. MediaItemListTask rebuilds the list from
 * DBHelper rows that match the project's audition GUID. refreshAll starts that task, and
 * swipe-to-refresh, the "needToReload" broadcast and most edits lead back to it. Adapter selection
 * keys are list positions, so every action reads the chosen MediaManageModel through keyAt and
 * getItem. Sync sends one file at a time: beginSync fills syncTrack, startSync launches a
 * SyncVideo for an unsynced entry, and each success starts the next until noOfFileToSync reaches
 * zero.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralvinor.selftapingapp.adpter.VideoItemAdapterOld;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.SwipeUtil;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.SubmittedJobRequest;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.selfutility.DiskUtils;
import com.ralvinor.selftapingapp.service.UploadService;
import com.ralvinor.selftapingapp.sync.ProgressHttpEntityWrapper;
import com.ralvinor.selftapingapp.sync.SyncFileActivity;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.videoTrimmer.TrimmerActivity;
import com.ralvinor.selftapingapp.webservice.AvailableSpaceWebservice;
import com.ralvinor.selftapingapp.webserviceModel.AvailableSpaceResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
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
 * Serves as the AlertDialogView callback for the swipe-to-delete confirmation, as the adapter's
 * tap-selection listener, and as the receiver of the available-space web service results.
 */
public class SubmissionVideoActivity extends BaseActivity implements AlertDialogView.AlertDialogViewCallBack,
        VideoItemAdapterOld.VideoSelected, AvailableSpaceWebservice.AvailableCallBack {
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.txtProject)
    TextView txtProject;
    @BindView(R.id.txt_space)
    TextView txtSpace;
    @BindView(R.id.txtRole)
    TextView txtRole;
    @BindView(R.id.lstMediaList)
    RecyclerView lstMediaList;
    @BindView(R.id.txtSubmitted)
    Button txtSubmitted;
    @BindView(R.id.txtPending)
    Button txtPending;
    @BindView(R.id.txtShareMediaManage)
    Button txtShareMediaManage;
    @BindView(R.id.emptyView)
    TextView txtEmptyView;
    @BindView(R.id.btnAttach)
    Button btnAttach;
    @BindView(R.id.view_hide)
    View viewHide;
    /**
     * Set to this activity in onCreate. Dialogs, toasts and AsyncTask progress dialogs use it as
     * their context.
     */
    Context mContext;
    /**
     * True from a SyncVideo's onPreExecute until an upload fails or the batch count reaches zero.
     * The sync option in the manage sheet refuses to start a new batch while it is set. Because
     * the field is static, every instance of this activity shares it.
     */
    public static boolean isSyncProgress;
    /**
     * Last upload percentage, written on the upload thread by the progress callback in syncFile.
     * It is static, like the other sync fields.
     */
    public static int syncProgress;
    /**
     * Rough upload rate in bytes per second, recomputed on each progress callback from the time
     * since the request started.
     */
    public static long syncSpeed;
    @BindView(R.id.rlEdit)
    RelativeLayout rlEdit;
    @BindView(R.id.tvSide)
    TextView tvSide;
    PreferenceManager mPreferenceManager;
    /**
     * Filled with the "space remaining" label text by onAvailableSpaceSuccess.
     */
    String space;
    AvailableSpaceWebservice availableSpaceWebservice;
    /**
     * Keeps this default text until the available-space web service answers with a size.
     */
    String availableSpace = "0 MB";
    /**
     * Number of files still to upload in the current sync batch. beginSync sets it, each
     * successful SyncVideo lowers it, and it is never taken below zero.
     */
    int noOfFileToSync = 0;
    /**
     * Reset to zero on each successful list load, then counted up by separateData for pending
     * items that have no server media id.
     */
    int pendingCount = 0;
    int SynActivityRequestCode = 1002;
    /**
     * Selects which list is loaded and how actions are routed. Only value 1 makes
     * MediaItemListTask read the database and makes toggleButton fill the list. Value 2 routes the
     * action button to the combine sheet, and values 1 and 3 clear pendingList before reloading.
     */
    int isSubmittedTab = 1;
    String role;
    VideoItemAdapterOld videoItemAdapter;
    /**
     * Adapter position of the row last swiped left. onPositiveClick uses it as an index into
     * pendingList when the delete is confirmed.
     */
    int swipedPosition;
    /**
     * Sync batch state keyed by video id: false means still to upload and true means uploaded.
     * startSync picks the next upload from it, and SyncVideo marks entries as done.
     */
    HashMap<String, Boolean> syncTrack = new HashMap<>();
    /**
     * The bottom sheet that is open now. Each call to dialogManageMedia or dialogCombineMedia
     * replaces it, and the reload receiver dismisses it because selected positions change after a
     * reload.
     */
    private Dialog dialogMain;
    /**
     * Connectivity watchdog created by each syncFile call. The SyncVideo onPostExecute for that
     * upload cancels it.
     */
    Timer timer;

    /**
     * Items shown on the pending list. separateData fills it after a load, toggleButton hands it
     * to the adapter, and the swipe-delete handler indexes into it.
     */
    ArrayList<MediaManageModel> pendingList = new ArrayList<>();
    /**
     * Items that already carry a server media id, collected by separateData.
     */
    ArrayList<MediaManageModel> submittedList = new ArrayList<>();

    /**
     * Raw VideoModel rows for the current audition, replaced on each load in the background.
     */
    private List<VideoModel> dbList = new ArrayList<VideoModel>();
    /**
     * Rows that MediaItemListTask built for the adapter. onPreExecute clears it, and its size is
     * used to number new media titles.
     */
    private ArrayList<MediaManageModel> mediaItemList = new ArrayList<MediaManageModel>();
    /**
     * Project passed in by the caller under "TapRequestModel". onCreate reads its role name
     * straight away, so the extra must be present.
     */
    private ProjectListingResponse.Projects projects;

    /**
     * Uploads one file to the sync URL. The upload runs on a worker thread, while the dialog and
     * batch bookkeeping run on the UI thread before and after it.
     */
    class SyncVideo extends AsyncTask<Void, Void, String> {
        SyncVideo syncVideo;
        String url;
        String file;
        String fileId;

        /**
         * Keeps the URL, local file path and video id so that a retry from resumeSyncDialog can
         * run the same upload again.
         */
        SyncVideo(String url, String file, String fileId) {
            this.url = url;
            this.file = file;
            this.fileId = fileId;
            this.syncVideo = this;
        }

        /**
         * Marks sync as running and opens the upload dialog at zero progress unless it is already
         * showing. This lets one dialog stay up across the files of a batch and across retries.
         */
        protected void onPreExecute() {
            isSyncProgress = true;


            if (UploadMediaDialog != null) {
                if (!UploadMediaDialog.isShowing()) {
                    uploadMediaDialog(0, "");
                }
            } else {
                uploadMediaDialog(0, "");
            }


            super.onPreExecute();
        }

        protected String doInBackground(Void... params) {
            // Runs the blocking multipart POST. The result is the server's response body, or a
            // string that starts with "Error Syncing" on failure.
            return syncFile(url, new File(file), fileId);
        }

        /**
         * On failure, the retry dialog takes over and the batch state is left as it is. On
         * success, the file is marked synced in memory and in the database, the remaining count
         * drops, and the next unsynced file is started if there is one.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both error strings from syncFile contain this text. Any other result counts as a
            // success for the bookkeeping below.
            if (result.contains("Error Syncing")) {
                isSyncProgress = false;
                resumeSyncDialog(url, file, fileId);
            } else {
                // Updates both syncTrack, so startSync skips this file, and the database row, so
                // the next list load shows it as synced.
                syncTrack.put(fileId, true);
                VideoModel videoModel = DBHelper.selectVideoBy("videoId", fileId);
                videoModel.setSynced(true);
                videoModel.save();
                if (noOfFileToSync > 0) noOfFileToSync--;
                System.out.println("noOfFileToSync : " + noOfFileToSync);
                // At zero the batch is over. The flag clears, and the needToReload broadcast
                // makes the receiver reload the list.
                if (noOfFileToSync == 0) {
                    isSyncProgress = false;
                    Intent intent = new Intent("needToReload");
                    sendBroadcast(intent);
                }
                // Chains the batch: the next file starts only after this one finishes. For
                // example, with ids a, b and c, each success launches one more upload until no
                // false value is left.
                if (syncTrack.values().contains(false)) {
                    startSync(url);
                }
            }
            // Stops this upload's connectivity watchdog on both the success path and the failure
            // path.
            if (timer != null) {
                timer.cancel();
            }
            System.out.println("SubmittedJobRequest : " + result);

            try {
                // Confirms the upload by comparing the local file size with the "length" field of
                // the JSON reply. A file of 5242880 bytes with a reply of {"length":5242880} shows
                // the success toast. An error string is not JSON, so parsing it throws and the
                // generic error toast is shown. optInt returns 0 when the field is missing, so the
                // sizes then differ for any non-empty file.
                if (new File(file).length() == new JSONObject(result).optInt("length")) {
                    Toast.makeText(SubmissionVideoActivity.this, R.string.synced_sucessfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SubmissionVideoActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(SubmissionVideoActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * With nothing selected, or on tab 2, the combine sheet opens; its title-card option is the
     * one that works without a selection. Otherwise the manage sheet opens with the edit options
     * for the selection.
     */
    @OnClick(R.id.btnAction)
    void actionsClick() {

        if (videoItemAdapter.getSelectedIds().size() == 0) {
            dialogCombineMedia();
        } else {
            if (isSubmittedTab == 2) {
                dialogCombineMedia();
            } else dialogManageMedia();
        }
    }

    /**
     * Once true, MediaItemListTask skips its blocking progress dialog. The swipe gesture and the
     * reload receiver set it.
     */
    private boolean isSwipeRefresh = false;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
/**
 * URL of the role's side document, read from the "sideUrl" extra. An empty value makes
 * openRoleActivity open the role side screen instead of the document viewer.
 */
String sideUrl="";
    /**
     * Job request from the "submittedJobRequest" extra. openRoleActivity reads its job, sub-type
     * and role ids when there is no side URL.
     */
    SubmittedJobRequest submittedJobRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_submission_new);
        ButterKnife.bind(this);
        mContext = this;

        // Allows disk and network work on the main thread for this activity's thread policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mPreferenceManager = new PreferenceManager(SubmissionVideoActivity.this);


        // All three tab buttons are hidden, so only the pending (local) list is reachable from
        // this screen.
        txtPending.setVisibility(View.GONE);
        txtSubmitted.setVisibility(View.GONE);
        txtShareMediaManage.setVisibility(View.GONE);


        availableSpaceWebservice = new AvailableSpaceWebservice(SubmissionVideoActivity.this, this);

        // Chooses the locale code for the space request: 1 gives "en", 2 gives "es-ES", and any
        // other value gives "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "es-ES");
        } else {
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "fr-CA");
        }


        // Registers for both "needToReload" and "shareDone", but onReceive only reacts to
        // "needToReload". onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter("needToReload");
        filter.addAction("shareDone");
        registerReceiver(receiver, filter);
        projects = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        submittedJobRequest = (SubmittedJobRequest) getIntent().getSerializableExtra("submittedJobRequest");
        sideUrl=getIntent().getStringExtra("sideUrl");
        txtProject.setText(projects.getRoleName());
        txtSpace.setText(getResources().getString(R.string.sp_remaining));//Space Remaining
        // Shows the device's free internal storage. toggleButton refreshes this text on every
        // successful load.
        txtRole.setText(DiskUtils.getAvailableInternalMemorySize());
        txtSubmitted.setText(R.string.uploaded);
        lstMediaList.setLayoutManager(new LinearLayoutManager(this));
        videoItemAdapter = new VideoItemAdapterOld(SubmissionVideoActivity.this, this);
        lstMediaList.setAdapter(videoItemAdapter);
        // Uses this activity as the AlertDialogView callback, so a confirmed swipe ends in
        // onPositiveClick and a cancelled one in onNegativeClick.
        setSwipeForRecyclerView(this);

        mSwipeLayout.setColorSchemeResources(R.color.black);
        // The user must pull 200 before a refresh fires.
        mSwipeLayout.setDistanceToTriggerSync(200);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                              @Override
                                              public void onRefresh() {
                                                  // Sets the flag before reloading so that the task
                                                  // shows only the swipe spinner, which onPostExecute
                                                  // turns off again.
                                                  isSwipeRefresh = true;
                                                  refreshAll();
                                              }
                                          }
        );


        // First load of the list. It also runs toggleButton to show either the list or the empty
        // view.
        refreshAll();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlEdit.setEnabled(true);
    }

    @OnClick(R.id.tvSide)
    void SideClick() {

        // Opens either the role side screen or the side document, depending on whether sideUrl is
        // empty.
        openRoleActivity(sideUrl,projects.getRoleName());

    }

    /**
     * Returns the selected items to the calling activity as RESULT_OK, under "mediaManageModel",
     * in the order keyAt yields them. With nothing selected it does nothing and the screen stays
     * open.
     */
    @OnClick(R.id.btnAttach)
    void AttachClick() {
        if (videoItemAdapter.getSelectedIds().size() >= 1) {
            ArrayList<MediaManageModel> resultMedia = new ArrayList<MediaManageModel>();
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                Log.d("ManageMedia", videoItemAdapter.getSelectedIds().get(key) + "position " + key);
                resultMedia.add(item);
            }
            Intent intent = new Intent();
            intent.putExtra("mediaManageModel", resultMedia);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.btnAddVideo)
    void addMediaClick() {
        // Passes the current item count as "mediaIndex". With four clips listed, the new one
        // receives index 4.
        Intent addMedia = new Intent(mContext, AddMediaActivityOld.class);
        addMedia.putExtra("TapRequestModel", projects);
        addMedia.putExtra("mediaIndex", mediaItemList.size());
        addMedia.putExtra("isAudio", false);
        startActivity(addMedia);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
    }

    /**
     * Rebuilds the media list from the local database. The screen's shared lists and adapter are
     * reset on the UI thread first, filled in the background, and then split into pending and
     * submitted items.
     */
    public class MediaItemListTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        boolean isSuccess = false;
        /**
         * Message for the error toast shown when loading fails. It is read from resources when the
         * task is created.
         */
        String message = mContext.getResources().getString(R.string.unexpected_error);
        /**
         * Set when a database row is dropped because its file is gone. It triggers a follow-up
         * reload broadcast.
         */
        boolean isAnyLocalDeleted = false;

        public MediaItemListTask() {
            pDialog = new ProgressDialog(mContext);
        }

        /**
         * Clears the list, the adapter data and the selection on the UI thread before the
         * background work starts, so stale positions cannot be acted on while loading.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage(mContext.getResources().getString(R.string.loading));
            pDialog.setCancelable(false);
            // Shows the non-cancelable progress dialog only for loads that did not come from a
            // swipe or a broadcast.
            if (!isSwipeRefresh) {
                if (pDialog != null) {
                    pDialog.show();
                }
            }

            mediaItemList.clear();
            Log.d("clear3", "clear");
            videoItemAdapter.clearSelectedIds();
            videoItemAdapter.clearData();
            videoItemAdapter.notifyDataSetChanged();


        }

        protected Void doInBackground(Void... unused) {


            try {
                // Set before the work starts. Any exception below clears it, which leads to the
                // error toast.
                isSuccess = true;

                // Only tab 1 reads the database. For any other tab the list stays empty after
                // onPreExecute.
                if (isSubmittedTab == 1) {
                    // Gets every local video row whose auditionGuid matches the current project.
                    dbList = DBHelper.getAllLocalVideosWhere("auditionGuid", projects.getAuditionGuid());


                    if (dbList != null) {
                        List<MediaManageModel> localList = new ArrayList<MediaManageModel>();
                        List<String> serverList = new ArrayList<String>();
                        // Copies each row into a MediaManageModel. An empty media id means the
                        // clip has not reached the server yet, and both separateData and upload
                        // rely on that.
                        for (int i = 0; i < dbList.size(); i++) {
                            MediaManageModel model = new MediaManageModel();
                            model.setVideo_audio_Id(dbList.get(i).getVideoId());
                            model.setMediaId(dbList.get(i).getMediaId());
                            model.setMediaName(dbList.get(i).getTitle());
                            model.setMediaLength(dbList.get(i).getDuration());
                            // Converts the stored date from the database format to the display
                            // format. A row whose date does not parse shows an empty date instead
                            // of failing the load.
                            try {
                                model.setMediaDate(Info.displayDateFormat.format(Info.dbDateFormat.parse(dbList
                                        .get(i).getDate())));
                            } catch (Exception e) {
                                e.printStackTrace();
                                model.setMediaDate("");
                            }
                            model.setPolaroidUrl(dbList.get(i).getThumbPath());
                            model.setMediaUrl(dbList.get(i).getFileName());
                            model.setIsAudio(dbList.get(i).isAudio() + "");
                            model.setLocalFile(true);
                            model.setSoften(dbList.get(i).isSoften());
                            model.setTrimmed(dbList.get(i).isTrimmed());
                            model.setHd(dbList.get(i).isHd());

                            model.setCaptionEnabled(dbList.get(i).isCaptionEnabled());
                            model.setCaption(dbList.get(i).getCaption());
                            model.setSynced(dbList.get(i).isSynced());
                            model.setTitleCard(dbList.get(i).isTitleCard());
                            model.setFadeDuration(dbList.get(i).getFadeDuration());
                            model.setCombined(dbList.get(i).isCombined());
                            model.setNoOfCombine(dbList.get(i).getNoOfCombined());


                            File file = new File(dbList.get(i).getFileName());

                            // rename video files in the media folder by cutting the name at the first '_'
                            File dirPath1 = new File(Info.filepath);
                            // Lists the folder once for each database row. If the folder cannot be
                            // read, list returns null and the loop throws, and the outer catch
                            // then marks the whole load as failed.
                            String[] children1 = dirPath1.list();
                            for (String aChildren : children1) {
                                File folder = new File(Info.filepath + aChildren);
                                if (folder.getName().contains(Info.ext_video)) {
                                    if (folder.getName().contains("_")) {
                                        // Keeps the part before the first underscore and adds the
                                        // extension back. If the extension were ".mp4",
                                        // "clip_2.mp4" would become "clip.mp4". renameTo returns
                                        // false and leaves the file alone if it cannot rename it.
                                        String end = folder.getName().substring(0, folder.getName().indexOf("_")) + Info.ext_video;
                                        folder.renameTo(new File(Info.filepath + end));
                                    }
                                }
                            }
                            // Only rows whose file exists as a regular file are shown. Rows whose
                            // file is missing are deleted from the database, so the next load no
                            // longer finds them.
                            if (file.exists() && !file.isDirectory()) {
                                localList.add(model);
                            } else {
                                DBHelper.deleteVideo("videoId", dbList.get(i).getVideoId());
                                isAnyLocalDeleted = true;
                            }
                        }


                        for (int i = 0; i < serverList.size(); i++) {
                            for (int j = mediaItemList.size() - 1; j >= 0; j--) {
                                if (mediaItemList.get(j).getMediaId().equals(serverList.get(i))) {
                                    mediaItemList.remove(j);
                                }
                            }
                        }
                        // Adds the rows that passed the file check to the shared list after the
                        // loop.
                        mediaItemList.addAll(localList);

                    } else {
                        Log.d("error", "error");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
            return null;
        }

        /**
         * Dismisses the progress dialog, then on success hands the rows to the adapter and splits
         * them into pending and submitted lists. toggleButton runs even after a failure, so the
         * empty view still appears.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (isSuccess) {

                videoItemAdapter.addData(mediaItemList);
                pendingCount = 0;

                // Clears the list for the current tab before separateData appends to it. Without
                // this, each reload would add duplicates.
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
            // Fills the adapter from pendingList and switches between the list and the empty-view
            // message.
            toggleButton(isSubmittedTab);

            // When rows were dropped, this broadcast also reaches this activity's own receiver and
            // causes one more reload. That second pass finds nothing missing, so it does not
            // broadcast again.
            if (isAnyLocalDeleted) {
                Intent intent = new Intent("needToReload");
                intent.putExtra("reloadLocalOnly", true);
                intent.putExtra("origin", "ManageVideoActivity");
                sendBroadcast(intent);
            }
            try {
                // Stops the swipe spinner after every load, whether or not a swipe started it.
                mSwipeLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts a new load task on each call. execute runs AsyncTasks one after another on the serial
     * executor, so overlapping refreshes do not run at the same time.
     */
    public void refreshAll() {
        new MediaItemListTask().execute();

    }

    /**
     * Makes rows swipeable to the left only. A swipe saves the row's position and asks for
     * confirmation through the given callback.
     */
    private void setSwipeForRecyclerView(AlertDialogView.AlertDialogViewCallBack callBack) {
        SwipeUtil swipeHelper = new SwipeUtil(0, ItemTouchHelper.LEFT, this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                System.out.println("MediaFragment.onSwiped");
                // Saves the position before the dialog opens, because the delete happens later in
                // onPositiveClick.
                swipedPosition = viewHolder.getAdapterPosition();
                new AlertDialogView(SubmissionVideoActivity.this, callBack).createDialog(getString(R.string.warning_lbl),
                        getString(R.string.altr_del_media_file), getString(R.string.delete), getString(R.string.cancel));
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                System.out.println("MediaFragment.getSwipeDirs");
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeHelper);
        // Only this helper is attached to the list, so it alone handles the swipe gestures.
        touchHelper.attachToRecyclerView(lstMediaList);

        // Sets the label and red background drawn behind a row while it is swiped left.
        swipeHelper.setLeftSwipeLable(getString(R.string.delete));

        swipeHelper.setLeftcolorCode(ContextCompat.getColor(this, android.R.color.holo_red_dark));
    }

    /**
     * Broadcasts "needToReload_recording_req" when leaving, so receivers registered for that
     * action can refresh after this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent returnIntent = new Intent();
        returnIntent.setAction("needToReload_recording_req");
        sendBroadcast(returnIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters inside try because unregisterReceiver throws if the receiver is not
        // registered, and that exception is ignored.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ex) {

        }

    }

    /**
     * Builds the edit sheet for the current selection. Which rows are visible depends on the
     * number of selected items, the sync preference and whether any selected item is a title card.
     * Each row's handler reads the selection again when tapped.
     */
    public void dialogManageMedia() {
        try {
            dialogMain = new BottomSheetDialog(mContext);
            dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogMain.setContentView(R.layout.dialog_manage_media_submissionflow);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogMain.findViewById(R.id.design_bottom_sheet));
            // Opens the sheet fully expanded instead of at its peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            lltDialogMain = (LinearLayout) dialogMain.findViewById(R.id.lltDialogMain);
            final TextView txtUpload = dialogMain.findViewById(R.id.txtUpload);
            txtUpload.setText(getString(R.string.attach));
            final TextView txtLblTitle = dialogMain.findViewById(R.id.txtLblTitle);
            txtLblTitle.setText(getString(R.string.title_fade));
            final TextView txtNoOfFiles = dialogMain.findViewById(R.id.txtNoOfFiles);
            final View viewSeperator = dialogMain.findViewById(R.id.viewSeparator);

            final TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);

            LinearLayout lltTrim = dialogMain.findViewById(R.id.lltTrim);
            TextView txtTrimMedia = dialogMain.findViewById(R.id.txtTrimMedia);
            LinearLayout lltRename = dialogMain.findViewById(R.id.lltRename);
            LinearLayout lltSync = dialogMain.findViewById(R.id.lltSync);
            LinearLayout lltSoftFilter = dialogMain.findViewById(R.id.lltSoftFilter);
            LinearLayout lltUpload = dialogMain.findViewById(R.id.lltUpload);
            LinearLayout lltCombine = dialogMain.findViewById(R.id.lltCombine);
            LinearLayout lltTitle = dialogMain.findViewById(R.id.lltTitle);
            LinearLayout lltDelete = dialogMain.findViewById(R.id.lltDelete);

            // The count is left blank when at most one item is selected. Three selected items give
            // the edit_with text, "3", and the plural media-files text.
            txtNoOfFiles.setText(getString(R.string.edit_with) + " " + (videoItemAdapter.getSelectedIds().size() <= 1 ? "" : videoItemAdapter.getSelectedIds().size()) + " "
                    + ((videoItemAdapter.getSelectedIds().size()) > 1 ? getString(R.string.edit_media_files) : getString(R.string.edit_media_file)));

            txtTrimMedia.setText(getString(R.string.trim_video));

            // Zero selected hides most actions. One selected hides combine and uses the
            // single-file text. More than one shows combine, and the next check then hides trim,
            // rename and the soft filter.
            if (videoItemAdapter.getSelectedIds().size() <= 0) {
                lltRename.setVisibility(View.GONE);
                lltSync.setVisibility(View.GONE);
                lltSoftFilter.setVisibility(View.GONE);
                lltUpload.setVisibility(View.GONE);
                txtNoOfFiles.setVisibility(View.GONE);
                viewSeperator.setVisibility(View.GONE);
                lltCombine.setVisibility(View.GONE);
            } else if (videoItemAdapter.getSelectedIds().size() == 1) {
                lltCombine.setVisibility(View.GONE);
                txtNoOfFiles.setText(getString(R.string.edit_with_a_media_file));
            } else {
                txtNoOfFiles.setVisibility(View.VISIBLE);
                viewSeperator.setVisibility(View.VISIBLE);
                lltCombine.setVisibility(View.VISIBLE);
                lltCombine.setVisibility(View.VISIBLE);
            }
            if (videoItemAdapter.getSelectedIds().size() > 1) {
                lltTrim.setVisibility(View.GONE);
                lltRename.setVisibility(View.GONE);
                lltSoftFilter.setVisibility(View.GONE);
            }

            // The sync row follows the preference alone and overrides the visibility set by the
            // count checks above.
            if (Utility.getAllowSyncFromPref(mContext)) {
                lltSync.setVisibility(View.VISIBLE);
            } else {
                lltSync.setVisibility(View.GONE);
            }

            boolean isContainTitleCard = false;
            boolean allSelectedTitleCard = false;
            int titleCardCount = 0;
            // Counts selected title cards. allSelectedTitleCard becomes true once the count equals
            // the selection size. For example, two selected items that are both title cards give a
            // count of 2 and set the flag.
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {

                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                // get the object by the key.
                MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                if (mediaManageModel.isTitleCard()) {
                    titleCardCount++;
                    isContainTitleCard = true;
                }
                if (videoItemAdapter.getSelectedIds().size() == titleCardCount)
                    allSelectedTitleCard = true;
            }

            // Title cards cannot be trimmed, synced or softened. Upload stays available while at
            // least one selected item is a real clip.
            if (isContainTitleCard) {
                lltTrim.setVisibility(View.GONE);
                lltSync.setVisibility(View.GONE);
                lltSoftFilter.setVisibility(View.GONE);
                if (allSelectedTitleCard) lltUpload.setVisibility(View.GONE);
            }

//             Easy Trimm Video
            lltTrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            // get the object by the key.
                            MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            System.out.println("mediaManageModel.getMediaName() : " + mediaManageModel.getMediaName());
                            VideoModel videoModel = new VideoModel();
                            videoModel.setVideoId();
                            videoModel.setLoginFolderComponent("");
                            videoModel.setHd(Utility.getHDVideoFromPref(mContext));
                            videoModel.setDate(Info.dbDateFormat.format(new Date()));
                            videoModel.setTitle(mediaManageModel.getMediaName());
                            videoModel.setDuration("00:00");
                            // The new file name is built from the new id, so each trimmed copy
                            // gets its own path in the media folder.
                            videoModel.setFileName(Info.filepath + videoModel.getVideoId() + Info.ext_video);
                            videoModel.setSize(0);
                            videoModel.setTrimmed(false);
                            videoModel.setSoften(false);
                            videoModel.setAuditionId(projects.getAuditionId());
                            videoModel.setAuditionType(projects.getAuditionType());
                            videoModel.setAuditionGuid(projects.getAuditionGuid());
                            videoModel.setAudio(false);
                            videoModel.setFadeDuration(0);
                            videoModel.setCaption("");
                            videoModel.setCaptionEnabled(false);
                            videoModel.save();
                            String newPath = videoModel.getFileName();
                            Intent intent = new Intent(mContext, TrimmerActivity.class);
                            intent.putExtra("videoId", videoModel.getVideoId());
                            intent.putExtra("videoPath", mediaManageModel.getMediaUrl());
                            intent.putExtra("newVideoPath", newPath);
                            overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                            startActivity(intent);
                            dialogMain.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            //Rename
            lltRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            // get the object by the key.
                            final MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            Log.d("ManageMedia", videoItemAdapter.getSelectedIds().get(key) + "position " + key);
                            final VideoModel videoModel = DBHelper.selectVideoBy("videoId", mediaManageModel.getVideo_audio_Id());
                            if (videoModel != null) {
                                final Dialog dialog = new Dialog(mContext);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_rename_media);
                                LinearLayout lltRenameDialog = dialog.findViewById(R.id.lltDialogMain);
                                final EditText edtMediaName = dialog.findViewById(R.id.edtMediaName);
                                TextView btnSubmit = dialog.findViewById(R.id.btnSubmit);
                                TextView btnDialogCancel = dialog.findViewById(R.id.btnCancel);

                                edtMediaName.setText(mediaManageModel.getMediaName());
                                // Opens the keyboard together with the dialog so that the name can
                                // be edited straight away.
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utility.hideKeyboard1(SubmissionVideoActivity.this, v);
                                        // Trims the typed name. A blank result shows a toast and
                                        // keeps the dialog open. A valid name is saved to the row
                                        // and the list is reloaded.
                                        String mediaTitle = edtMediaName.getText().toString().trim();
                                        if (!TextUtils.isEmpty(mediaTitle)) {
                                            videoModel.setTitle(mediaTitle);
                                            videoModel.save();
                                            refreshAll();
                                            dialog.dismiss();
                                            dialogMain.dismiss();
                                            dialog.dismiss();
                                        } else {
                                            Toast.makeText(mContext, getResources().getString(R.string.valid_input), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utility.hideKeyboard1(SubmissionVideoActivity.this, v);
                                        dialog.cancel();
                                    }
                                });
                                dialog.show();

                                dialogMain.dismiss();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            //Sync
            lltSync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSyncProgress) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            // get the object by the key.
                            final MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            list.add(mediaManageModel.getVideo_audio_Id());

                        }


                        Intent intent = new Intent(SubmissionVideoActivity.this, SyncFileActivity.class);
                        intent.putExtra("fileIDtoSync", list);
                        startActivityForResult(intent, SynActivityRequestCode);
                        dialogMain.dismiss();
                    } else {
                        Toast.makeText(SubmissionVideoActivity.this, "Sync in Progress", Toast.LENGTH_SHORT).show();
                    }
                }
            });
//              Soft Filter
            lltSoftFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            // get the object by the key.

                            MediaManageModel mediaManageModel = (MediaManageModel) videoItemAdapter.getItem(key);
                            if (!mediaManageModel.isSoften()) {
                                final VideoModel DBModel = DBHelper.selectVideoBy("videoId", mediaManageModel.getVideo_audio_Id());
                                VideoModel videoModel = new VideoModel();
                                videoModel.setVideoId();
                                videoModel.setLoginFolderComponent("");
                                videoModel.setHd(Utility.getHDVideoFromPref(mContext));
                                videoModel.setDate(Info.dbDateFormat.format(new Date()));
                                // Numbers the copy after the current list size. With four items
                                // listed, the title becomes project title, "-", role name, "-5".
                                videoModel.setTitle(projects.getTitle() + "-" + projects.getRoleName() + "-" + (mediaItemList.size() + 1));
                                videoModel.setDuration("00:00");
                                videoModel.setFileName(Info.filepath + videoModel.getVideoId() + Info.ext_video);
                                videoModel.setSize(0);
                                videoModel.setTrimmed(false);
                                videoModel.setSoften(false);
                                videoModel.setAuditionId(projects.getAuditionId());
                                videoModel.setAuditionType(projects.getAuditionType());
                                videoModel.setAuditionGuid(projects.getAuditionGuid());
                                videoModel.setAudio(false);
                                videoModel.setFadeDuration(0);
                                videoModel.setCaption("");
                                videoModel.setCaptionEnabled(false);
                                videoModel.save();
                                final String newVideoId = videoModel.getVideoId();
                                final String newPath = videoModel.getFileName();
                                new AsyncTask<Void, Void, Void>() {
                                    ProgressDialog pDialog;

                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        pDialog = new ProgressDialog(mContext);
                                        pDialog.setMessage(mContext.getResources().getString(R.string.applying_filter));
                                        pDialog.setCancelable(false);
                                        if (pDialog != null) {
                                            pDialog.show();
                                        }
                                    }

                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // The copy runs on the worker thread. The filter starts
                                        // only after it finishes, so it always works on a complete
                                        // file.
                                        Utility.copyFile(mContext, DBModel.getFileName(), videoModel.getFileName());
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        CWBMp4Utils.FFMpegFilter(mContext, newVideoId, newPath, new CWBMp4Utils.FilterCallBack() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }

                                            @Override
                                            public void onSuccess(String message) {
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                }
                                                // A successful filter sends the reload broadcast,
                                                // which makes this screen reload and show the new
                                                // clip. A failure only closes the progress dialog.
                                                Intent intent = new Intent("needToReload");
                                                intent.putExtra("reloadLocalOnly", true);
                                                mContext.sendBroadcast(intent);
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                }.execute();

                                dialogMain.dismiss();
                            } else
                                Toast.makeText(mContext, getResources().getString(R.string.filter_applied_already), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
// Delete
            lltDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.alert_title));
                        builder.setMessage(getString(R.string.delete_file_dialog_message));
                        // The dialog returned by this create call is discarded. The builder keeps
                        // the button, and the create call further down builds the dialog that is
                        // actually shown.
                        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, final int which) {
                                final ProgressDialog pDialog = new ProgressDialog(mContext);
                                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                                pDialog.setCancelable(false);
                                new AsyncTask<Void, Void, Void>() {
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        if (pDialog != null) {
                                            pDialog.show();
                                        }
                                    }

                                    protected Void doInBackground(Void... voids) {
                                        // Reads the selection when the background work runs, so it
                                        // must still match the positions the user confirmed. A
                                        // reload in between clears the selection.
                                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                            // get the object by the key.
                                            MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                                            DBHelper.deleteVideo("videoId", item.getVideo_audio_Id());
                                            Utility.deleteFromMemory(mContext, item.getMediaUrl());
                                        }
                                        return null;
                                    }

                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);

                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                            // The refresh runs inside the check that the progress
                                            // dialog is still showing. Because that dialog cannot
                                            // be cancelled, this is the normal path.
                                            videoItemAdapter.notifyDataSetChanged();
                                            refreshAll();
                                        }
                                    }

                                }.execute();
                            }
                        }).create();
                        AlertDialog deleteDialog = builder.setNegativeButton(getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Utility.hideKeyboard(mContext);
                                        dialog.cancel();
                                    }
                                }).create();
                        // Button colours are set in the show listener because getButton returns
                        // the buttons only once the dialog has been shown.
                        deleteDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });
                        deleteDialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Closes the sheet as soon as the confirmation dialog opens. The delete itself
                    // waits for the confirmation.
                    dialogMain.dismiss();
                }
            });


            lltTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                    // The title-card option is reached by switching to the combine sheet.
                    dialogCombineMedia();


                }
            });

            lltCombine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                    combineMedia();
                }
            });

            // Copied into a final local so that the upload click handler can read it.
            final boolean finalIsContainTitleCard = isContainTitleCard;
            //  Upload
            lltUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                    // A selection of several items that includes a title card is not returned
                    // directly. The user is asked to combine the items first.
                    if (videoItemAdapter.getSelectedIds().size() > 1 && finalIsContainTitleCard) {
                        combineDialog();
                        return;
                    }

                    // Returns the selection to the caller as RESULT_OK, the same way AttachClick
                    // does.
                    if (videoItemAdapter.getSelectedIds().size() >= 1) {
                        ArrayList<MediaManageModel> resultMedia = new ArrayList<MediaManageModel>();
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            // get the object by the key.
                            MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                            Log.d("ManageMedia", videoItemAdapter.getSelectedIds().get(key) + "position " + key);
                            resultMedia.add(item);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mediaManageModel", resultMedia);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                }
            });


            // The dismiss listener, set after the sheet is shown, hides the keyboard whenever the
            // sheet closes, whichever row closed it.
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

    private void tempHideButton(LinearLayout lltTitle, LinearLayout lltCombine) {
        // Hides the title-card and combine rows of a sheet.
        lltTitle.setVisibility(View.GONE);
        lltCombine.setVisibility(View.GONE);
    }

    /**
     * Needs at least two selected items. They go to CombineMediaActivity, and a RESULT_OK under
     * request code COMBINE_SAVE then triggers the automatic upload in onActivityResult.
     */
    void combineMedia() {
        try {

            ArrayList<String> mediaPath = new ArrayList<String>();
            ArrayList<MediaManageModel> mediaList = new ArrayList<MediaManageModel>();
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                String path = item.getMediaUrl();
                mediaList.add(item);
                mediaPath.add(path);
            }
            // One selected item, or none, shows the "select more than one" toast instead of
            // opening the combine screen.
            if (mediaPath.size() > 1) {
                Intent filterIntent = new Intent(mContext, CombineMediaActivity.class);
                filterIntent.putExtra("MediaList", mediaList);
                filterIntent.putExtra("TapRequestModel", projects);
                // The suggested name puts a space before the number. With four items listed it is
                // project title, "-", role name, " 5", which differs from the soft-filter title.
                filterIntent.putExtra("MediaName", projects.getTitle() + "-" + projects.getRoleName() + " " + (mediaItemList.size() + 1));
                filterIntent.putExtra("isAudio", false);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

                startActivityForResult(filterIntent, Info.COMBINE_SAVE);
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.select_more_than_one), Toast.LENGTH_SHORT).show();
            }
            dialogMain.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Asks the user to confirm, then calls upload. Cancel only closes the dialog.
     */
    void confirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.alert_title));
        builder.setMessage(getString(R.string.submit_alert_message));
        // As in the delete dialog, this first create result is discarded and the dialog is built
        // by the create call that follows.
        builder.setPositiveButton(getString(R.string.alert_submit), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                upload();
            }
        }).create();
        AlertDialog confirmDialog = builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();

            }
        }).create();
        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
        });
        confirmDialog.show();
    }

    /**
     * Shown when several items are being uploaded and one of them is a title card. Confirming runs
     * combineMedia on the current selection.
     */
    void combineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.submit_title_alert_title));
        builder.setMessage(getString(R.string.submit_title_alert_message));
        builder.setPositiveButton(getString(R.string.alert_combine), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                combineMedia();


            }
        }).create();
        AlertDialog combineAlert = builder.setNegativeButton(getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();

            }
        }).create();
        combineAlert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
        });
        combineAlert.show();
    }

    /**
     * Queues the selected items that are not yet on the server. It stops at once with a toast if
     * UploadService reports an upload in progress. Cookies are cleared before the upload starts.
     */
    void upload() {
        if (UploadService.isUploading) {
            Toast.makeText(SubmissionVideoActivity.this, R.string.uploading_pro, Toast.LENGTH_SHORT).show();
            return;
        }


        clearCookies(mContext);
        try {

            ArrayList<String> mediaList = new ArrayList<>();
            Log.d("videosize", String.valueOf(videoItemAdapter.getSelectedIds().size()));
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                // get the object by the key.
                MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                Log.d("videosize2", String.valueOf(item.getMediaId()));
                // Items with a server media id were already uploaded and are skipped. Three
                // selected items, one of them carrying an id, queue two ids.
                if (TextUtils.isEmpty(item.getMediaId())) {
                    String path = item.getMediaUrl();
                    System.out.println("Video Path : " + path);

                    String id = item.getVideo_audio_Id();
                    Log.d("videosize3", String.valueOf(id));
                    mediaList.add(id);
                }
                dialogMain.dismiss();
            }


            Log.d("result3", String.valueOf(mediaList.size()));
            // StartUpload is called only if at least one item still needed uploading. It receives
            // the project, the queued ids, its audition type and its agent names.
            if (mediaList.size() > 0) {
                StartUpload(projects, mediaList, false, projects.getAuditionType(), projects.getAgentNames());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    @Override
    public void clearCookies(Context mContext) {
        // From API 22 the cookie store is cleared and flushed directly. Older versions clear it
        // inside a CookieSyncManager sync session.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            Log.d("cookie", "clear");
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(mContext);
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
     * Builds the sheet for title cards, captions, fades, combining and deleting. With nothing
     * selected, only the title-card and delete rows stay useful.
     */
    public void dialogCombineMedia() {
        try {
            dialogMain = new BottomSheetDialog(mContext);
            dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogMain.setContentView(R.layout.dialog_combine_media);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogMain.findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            lltDialogMain = (LinearLayout) dialogMain.findViewById(R.id.lltDialogMain);
            final TextView txtNoOfFiles = dialogMain.findViewById(R.id.txtNoOfFiles);
            final TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);

            LinearLayout lltAddTitleCard = dialogMain.findViewById(R.id.lltAddTitleCard);
            LinearLayout lltAddRemoveCaption = dialogMain.findViewById(R.id.lltAddRemoveCaption);
            LinearLayout lltFadeInOut = dialogMain.findViewById(R.id.lltFadeInOut);
            LinearLayout lltCombine = dialogMain.findViewById(R.id.lltCombine);
            LinearLayout lltDelete = dialogMain.findViewById(R.id.lldelete);

            // Unlike the manage sheet, the count is always printed here, so one selected item
            // briefly shows "1" until the single-file text below replaces it.
            txtNoOfFiles.setText(getString(R.string.edit_with) + " " + videoItemAdapter.getSelectedIds().size() + " "
                    + ((videoItemAdapter.getSelectedIds().size()) > 1 ? getString(R.string.edit_media_files) : getString(R.string.edit_media_file)));

            List<MediaManageModel> selectedMedia = new ArrayList<>();
            for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                int key = videoItemAdapter.getSelectedIds().keyAt(i);
                // get the object by the key.
                MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                selectedMedia.add(item);
                if (item.isTitleCard()) {
                    break;
                }
            }

// Delete
            lltDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.alert_title));
                        builder.setMessage(getString(R.string.delete_file_dialog_message));
                        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, final int which) {
                                final ProgressDialog pDialog = new ProgressDialog(mContext);
                                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                                pDialog.setCancelable(false);
                                new AsyncTask<Void, Void, Void>() {
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        if (pDialog != null) {
                                            pDialog.show();
                                        }
                                    }

                                    protected Void doInBackground(Void... voids) {
                                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                            // get the object by the key.
                                            MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                                            DBHelper.deleteVideo("videoId", item.getVideo_audio_Id());
                                            Utility.deleteFromMemory(mContext, item.getMediaUrl());
                                        }
                                        return null;
                                    }

                                    // Like the manage sheet's delete, this path calls refreshAll
                                    // so the list is rebuilt.
                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);

                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                            videoItemAdapter.notifyDataSetChanged();
                                            refreshAll();
                                        }
                                    }

                                }.execute();
                            }
                        }).create();
                        AlertDialog deleteDialog = builder.setNegativeButton(getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Utility.hideKeyboard(mContext);
                                        dialog.cancel();
                                    }
                                }).create();
                        deleteDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });
                        deleteDialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    dialogMain.dismiss();
                }
            });

            // With no selection, the count and the options that need selected clips are hidden,
            // and adding a title card stays available.
            if (videoItemAdapter.getSelectedIds().size() <= 0) {
                lltAddTitleCard.setVisibility(View.VISIBLE);
                txtNoOfFiles.setVisibility(View.GONE);
                lltAddRemoveCaption.setVisibility(View.GONE);
                lltFadeInOut.setVisibility(View.GONE);
                lltCombine.setVisibility(View.GONE);
            } else if (videoItemAdapter.getSelectedIds().size() == 1) {
                txtNoOfFiles.setText(getString(R.string.edit_with_a_media_file));
            }

            // Title card
            lltAddTitleCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        List<VideoModel> auditionVideos = DBHelper.getAllLocalVideosWhere("auditionGuid", projects.getAuditionGuid());
                        List<VideoModel> titleCards = new ArrayList<>();
                        for (int i = 0; i < auditionVideos.size(); i++) {
                            if (auditionVideos.get(i).isTitleCard()) {
                                titleCards.add(auditionVideos.get(i));
                            }
                        }
                        // The count covers all local rows for the audition, not only the visible
                        // ones, so numbers continue across reloads.
                        int titleCardNumber = titleCards.size() + 1;
                        Log.d("size", String.valueOf(titleCardNumber));
                        VideoModel videoModel = new VideoModel();
                        videoModel.setVideoId();
                        videoModel.setLoginFolderComponent("");
                        videoModel.setHd(Utility.getHDVideoFromPref(mContext));
                        videoModel.setDate(Info.dbDateFormat.format(new Date()));
                        videoModel.setTitle("Title Card " + titleCardNumber);
                        videoModel.setDuration("00:05");
                        videoModel.setFileName(Info.filepath + videoModel.getVideoId() + Info.ext_video);
                        videoModel.setSize(0);
                        videoModel.setTrimmed(false);
                        videoModel.setSoften(false);
                        videoModel.setAuditionId(projects.getAuditionId());
                        videoModel.setAuditionType(projects.getAuditionType());
                        videoModel.setAuditionGuid(projects.getAuditionGuid());
                        videoModel.setAudio(false);
                        videoModel.setFadeDuration(0);
                        videoModel.setCaption("");
                        videoModel.setCaptionEnabled(false);
                        videoModel.setTitleCard(true);
                        videoModel.save();
                        String videoId = videoModel.getVideoId();
                        String newPath = videoModel.getFileName();
                        Intent intent = new Intent(mContext, TitleCardActivity.class);
                        intent.putExtra("videoId", videoId);
                        intent.putExtra("videoPath", newPath);
                        intent.putExtra("agent_name", projects.getAgentNames());
                        intent.putExtra("role_name", projects.getRoleName());
                        intent.putExtra("project_name", projects.getTitle());
                        intent.putExtra("project_agent_id", projects.getAgentIds());
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                        startActivity(intent);
                        dialogMain.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Combine
            lltCombine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ArrayList<String> mediaPath = new ArrayList<String>();
                        ArrayList<MediaManageModel> mediaList = new ArrayList<MediaManageModel>();
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            MediaManageModel item = (MediaManageModel) videoItemAdapter.getItem(key);
                            String path = item.getMediaUrl();
                            mediaList.add(item);
                            mediaPath.add(path);
                        }
                        if (mediaPath.size() > 1) {
                            Intent filterIntent = new Intent(mContext, CombineMediaActivity.class);
                            filterIntent.putExtra("MediaList", mediaList);
                            filterIntent.putExtra("TapRequestModel", projects);
                            filterIntent.putExtra("MediaName", projects.getTitle() + "-" + projects.getRoleName() + " " + (mediaItemList.size() + 1));
                            filterIntent.putExtra("isAudio", false);
                            overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                            startActivityForResult(filterIntent, Info.COMBINE_SAVE);
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.select_more_than_one), Toast.LENGTH_SHORT).show();
                        }
                        dialogMain.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Caption
            lltAddRemoveCaption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ArrayList<String> videoIds = new ArrayList<>();
                        for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                            int key = videoItemAdapter.getSelectedIds().keyAt(i);
                            videoIds.add(((MediaManageModel) videoItemAdapter.getItem(key)).getVideo_audio_Id());
                        }
                        Intent intent = new Intent(mContext, CaptionActivity.class);
                        intent.putStringArrayListExtra("videoId", videoIds);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                        startActivity(intent);
                        dialogMain.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Fade in / out
            lltFadeInOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.alert_title));
                        builder.setMessage(getString(R.string.edit_fade_title));
                        builder.setPositiveButton(getString(R.string.edit_fade_enable), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                    VideoModel videoModel = DBHelper.selectVideoBy("videoId",
                                            ((MediaManageModel) videoItemAdapter.getItem(key)).getVideo_audio_Id());
                                    if (videoModel != null) {
                                        if (videoModel.getFadeDuration() > 0) {
                                            Toast.makeText(mContext, getResources().getString(R.string.fade_applied_already), Toast.LENGTH_SHORT).show();
                                        } else {
                                            videoModel.setFadeDuration(1);
                                            videoModel.save();
                                        }
                                    }
                                }
                                refreshAll();
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.edit_fade_disable), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                for (int i = 0; i < videoItemAdapter.getSelectedIds().size(); i++) {
                                    int key = videoItemAdapter.getSelectedIds().keyAt(i);
                                    VideoModel videoModel = DBHelper.selectVideoBy("videoId",
                                            ((MediaManageModel) videoItemAdapter.getItem(key)).getVideo_audio_Id());
                                    if (videoModel != null) {
                                        videoModel.setFadeDuration(0);
                                        videoModel.save();
                                    }
                                }
                                refreshAll();
                                dialogInterface.cancel();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The sheet closes while the fade dialog stays open. Its buttons read the
                    // adapter selection when they are pressed.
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
     * Handles two results: CombineMediaActivity under request code COMBINE_SAVE, and SyncFileActivity
     * under SynActivityRequestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful combine, with a network connection, position 0 is selected after 1000
        // ms and upload runs after 2000 ms, so upload sees that selection. TimerTask runs on the
        // timer's own thread, so both steps go back to the UI thread through runOnUiThread.
        if (requestCode == Info.COMBINE_SAVE && resultCode == RESULT_OK) {
            if (com.ralvinor.selftapingapp.helper.Utility.isNetworkAvailable(SubmissionVideoActivity.this)) {
                Log.d("result", "okk");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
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
                            public void run() {
                                upload();
                            }
                        });
                    }
                }, 2000);
            } else {
                Toast.makeText(SubmissionVideoActivity.this, getString(R.string.check_internet), Toast.LENGTH_LONG).show();
            }

        }

        // SyncFileActivity must return the request code as its result code, with "url" and
        // "fileIDtoSync" extras. Any other result is ignored.
        if (requestCode == SynActivityRequestCode && resultCode == SynActivityRequestCode) {
            String url = data.getExtras().getString("url");
            ArrayList<String> fileIDtoSync = (ArrayList<String>) data.getExtras().get("fileIDtoSync");
            System.out.println("fileIDtoSync onActivityResult : " + fileIDtoSync);
            beginSync(fileIDtoSync, url);

            System.out.println("fileIDtoSync onActivityResult : " + fileIDtoSync);
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the default handling runs. The activity keeps its state when the configuration
        // changes.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reacts only to "needToReload", matched case-insensitively. It suppresses the blocking
     * progress dialog, closes any open sheet, and reloads the list. The "shareDone" broadcasts it
     * also receives are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent data) {
            if (data.getAction().equalsIgnoreCase("needToReload")) {
                isSwipeRefresh = true;
                try {
                    if (dialogMain != null) dialogMain.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                System.out.println("SubmissionVideoActivity.onReceive ---- ");
                refreshAll();
            }
        }
    };

    /**
     * Starts a batch: sets the remaining count and marks every id as unsynced in a cleared map.
     * Duplicate ids become one map entry while the count still includes each of them.
     */
    void beginSync(ArrayList<String> fileIdsToSync, String url) {
        noOfFileToSync = fileIdsToSync.size();
        syncTrack.clear();
        for (int i = 0; i < fileIdsToSync.size(); i++) {
            syncTrack.put(fileIdsToSync.get(i), false);
        }

        startSync(url);
    }


    /**
     * Launches a single upload for the first entry still marked false, in the map's iteration
     * order, which HashMap does not guarantee. It stops after that launch, and the next one comes
     * from SyncVideo's onPostExecute.
     */
    void startSync(String url) {
        for (Map.Entry<String, Boolean> entry : syncTrack.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            // Looks up the database row for each entry visited, including synced ones, until it
            // reaches an unsynced entry.
            VideoModel videoModel = DBHelper.selectVideoBy("videoId", key);
            System.out.println(key + "model.getFileName() --->" + videoModel.getFileName());
            if (!value) {
                // Runs on the thread pool so that the upload does not wait behind list reloads on
                // the serial executor.
                new SyncVideo(url, videoModel.getFileName(), key).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            }
        }
    }


    /**
     * Posts the file and its metadata as a multipart form and returns the response body for a 2xx
     * status. For any other status or exception it returns a string starting with "Error Syncing",
     * which SyncVideo checks for.
     */
    public String syncFile(final String url, File file, final String fileId) {
        final VideoModel videoModel = DBHelper.selectVideoBy("videoId", fileId);
        long time = System.currentTimeMillis();

        try {
            final long startTime = time;


            HttpPost httpPost = new HttpPost(url);

            MultipartEntityBuilder entity = MultipartEntityBuilder.create();
            entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The file size in bytes is sent as "mediaSize" and again as "originalSourceId". Both
            // are read before the upload starts.
            entity.addPart("mediaSize", new StringBody(String.valueOf(file.length()), ContentType.TEXT_PLAIN));
            entity.addTextBody("title", videoModel.getTitle(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            entity.addTextBody("fileName", file.getName(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            entity.addPart("date", new StringBody(String.valueOf(videoModel.getDate()), ContentType.TEXT_PLAIN));
            entity.addPart("hd", new StringBody(String.valueOf(videoModel.isHd()), ContentType.TEXT_PLAIN));
            entity.addPart("trimmed", new StringBody(String.valueOf(videoModel.isTrimmed()), ContentType.TEXT_PLAIN));
            entity.addPart("soften", new StringBody(String.valueOf(videoModel.isSoften()), ContentType.TEXT_PLAIN));
            entity.addPart("auditionId", new StringBody(String.valueOf(videoModel.getAuditionId()), ContentType.TEXT_PLAIN));
            entity.addPart("auditionType", new StringBody(String.valueOf(videoModel.getAuditionType()), ContentType.TEXT_PLAIN));
            entity.addPart("auditionGuid", new StringBody(String.valueOf(videoModel.getAuditionGuid()), ContentType.TEXT_PLAIN));
            entity.addPart("originalSourceId", new StringBody(String.valueOf(file.length()), ContentType.TEXT_PLAIN));
            entity.addPart("isAudio", new StringBody(String.valueOf(videoModel.isAudio()), ContentType.TEXT_PLAIN));
            entity.addPart("mimeType", new StringBody("video/mp4", ContentType.TEXT_PLAIN));
            entity.addPart("files", new FileBody(file));
            entity.setCharset(Charset.forName("utf-8"));
            // This entity is set first and then replaced further down by a progress-reporting
            // wrapper around a second build of the same builder.
            httpPost.setEntity(entity.build());

            SSLContext sslcontext = SSLContexts.createSystemDefault();
            SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sslcontext);
            // Uses one-second limits for connecting, for getting a pooled connection, and for
            // inactivity between data packets.
            RequestConfig rConfig = RequestConfig.custom().setConnectTimeout(1000)
                    .setConnectionRequestTimeout(1000).setSocketTimeout(1000).build();
            final CloseableHttpClient mHttpClient = HttpClientBuilder.create().setSSLSocketFactory(sslSocketFactory)
                    .setDefaultRequestConfig(rConfig).build();

            // close the client when the server can no longer be reached
            timer = new Timer();
            // Probes the server immediately and then every 10 seconds, allowing 5000 ms per probe.
            // When a probe fails, closing the client makes the running execute throw, which
            // returns an error string and brings up the retry dialog.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    boolean isOnline = Utility.isConnectedToServer(url, 5000);
                    System.out.println("isConnectedToServer : " + isOnline);
                    if (!isOnline) {
                        System.out.println("isConnectedToServer shutdown ");
                        try {
                            mHttpClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 00, 10000);


            // Reports progress on the upload thread by writing the static sync fields.
            ProgressHttpEntityWrapper.ProgressCallback progressCallback = new ProgressHttpEntityWrapper.ProgressCallback() {
                public void progress(float progress) {

                    syncProgress = (int) progress;

                }

                @Override
                public void getBytes(long byteRead, long totalBytes) {
                    // The rate divides totalBytes, not byteRead, by the elapsed seconds. For
                    // example, 10000000 total bytes after 4 seconds gives 2500000 bytes per
                    // second. At zero elapsed time the division gives infinity, which the cast
                    // turns into Long.MAX_VALUE.
                    double timeTaken = ((System.currentTimeMillis() - startTime) / 1000.0);
                    syncSpeed = (long) (totalBytes / timeTaken);
                }
            };
            httpPost.setEntity(new ProgressHttpEntityWrapper(entity.build(), progressCallback));
            try {
                // Reads the whole body before checking the status, so the error text can include
                // what the server said.
                HttpResponse response = mHttpClient.execute(httpPost);
                String s = EntityUtils.toString(response.getEntity());
                int status = response.getStatusLine().getStatusCode();
                if (status < 200 || status >= 300) {
                    // A 500 reply gives "Error Syncing 500" followed by the body.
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
     * Offers a retry after a failed upload. The button handlers are replaced after show, so
     * pressing a button does not close the dialog automatically. Retry starts a new SyncVideo for
     * the same file, and cancel closes the upload progress dialog and this dialog.
     */
    void resumeSyncDialog(final String url, final String file, final String fileId) throws IllegalArgumentException {
        isDialogVisible = true;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SubmissionVideoActivity.this);
        builder.setTitle("Oops!");
        builder.setMessage(getString(R.string.connection_error));
        builder.setPositiveButton(getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });


        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Boolean wantToCloseDialog = false;
                        // The retry reuses the same URL, path and id. On success the batch
                        // continues from where it stopped.
                        new SyncVideo(url, file, fileId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        dialog.dismiss();
                        if (wantToCloseDialog)
                            dialog.dismiss();
                    }
                });

        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UploadMediaDialog != null) {
                            if (UploadMediaDialog.isShowing())
                                UploadMediaDialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                });
        // Clears the visibility flag set at the start, however the dialog is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogVisible = false;
            }
        });
        // Applied after show and still blocks back-press dismissal, so the dialog can only close
        // through its two buttons.
        dialog.setCancelable(false);
    }

    /**
     * Every local item goes to pendingList, and items with a server media id also go to
     * submittedList. Items that are not local are listed only when they have an id. pendingCount
     * then counts the pending items without an id. For example, three local items, one with an id,
     * give three pending, one submitted, and a count of 2.
     */
    void separateData(ArrayList<MediaManageModel> mList) {

        for (MediaManageModel val : mList) {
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
                pendingCount++;
            }
        }

        // A count of zero shows the plain label. Otherwise the count is appended in brackets, such
        // as "(2)".
        if (pendingCount == 0) {

            txtPending.setText(getString(R.string.pendings));
        } else {
            String tmp = getString(R.string.pendings) + " (" + pendingCount + ")";
            txtPending.setText(tmp);
        }
    }

    /**
     * Only tab 1 is handled. It either fills the adapter from pendingList and shows the list, or
     * hides the list and shows the "no pending file" message.
     */
    void toggleButton(int isSubmittedTab) {

        if (isSubmittedTab == 1) {
            txtSpace.setVisibility(View.VISIBLE);
            txtRole.setText(DiskUtils.getAvailableInternalMemorySize());
            viewHide.setVisibility(View.VISIBLE);
            if (pendingList.size() > 0) {

                videoItemAdapter.addData(pendingList);
                Log.d("clear2", "clear");
                videoItemAdapter.clearSelectedIds();
                videoItemAdapter.notifyDataSetChanged();

                if (pendingCount == 0) {

                    txtPending.setText(getString(R.string.pendings));
                } else {
                    String tmp = getString(R.string.pendings) + " (" + pendingCount + ")";
                    txtPending.setText(tmp);
                }


                txtEmptyView.setVisibility(View.GONE);
                lstMediaList.setVisibility(View.VISIBLE);

                // Clears the toggle state of each pending item so that a reload starts with
                // nothing selected.
                for (int i = 0; i < pendingList.size(); i++) {
                    videoItemAdapter.clearToggleSelection(pendingList.get(i));
                }

            } else {

                if (pendingCount == 0) {

                    txtPending.setText(getString(R.string.pendings));
                } else {
                    String tmp = getString(R.string.pendings) + " (" + pendingCount + ")";
                    txtPending.setText(tmp);
                }

                txtEmptyView.setVisibility(View.VISIBLE);
                lstMediaList.setVisibility(View.GONE);
                txtEmptyView.setText(getString(R.string.no_pending_file));
            }

            // Records tab 1 so that later reloads and the action button use the pending-list
            // rules.
            this.isSubmittedTab = 1;
            rlEdit.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Local items can always be toggled. Items that are not local can be toggled only if they have
     * a server media id. The attach button is enabled with a pink background while at least one
     * item is selected and is greyed out otherwise.
     */
    @Override
    public void onVideoSelected(MediaManageModel val, int position) {
        System.out.println("ManageVideoActivity.onItemClick : val.isLocalFile() " + val.isLocalFile());
        if (val.isLocalFile()) {
            videoItemAdapter.toggleSelection(position);
        }
        if (!TextUtils.isEmpty(val.getMediaId()) && !val.isLocalFile()) {

            videoItemAdapter.toggleSelection(position);
        }
        if (videoItemAdapter.getSelectedIds().size() >= 1) {
            btnAttach.setEnabled(true);
            btnAttach.setBackground(getResources().getDrawable(R.drawable.button_pink_background));
        } else {
            btnAttach.setEnabled(false);
            btnAttach.setBackground(getResources().getDrawable(R.drawable.button_grey_background));
        }
    }

    /**
     * Runs when a swipe delete is confirmed. It needs a network connection and tab 1, and then
     * deletes the swiped pending item's row and file in the background and reloads.
     */
    @Override
    public void onPositiveClick() {
        if (Utility.isNetworkAvailable(SubmissionVideoActivity.this)) {
            if (isSubmittedTab == 1) {
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                pDialog.setCancelable(false);

                new AsyncTask<Void, Void, Void>() {
                    protected void onPreExecute() {
                        super.onPreExecute();
                        if (pDialog != null) {
                            pDialog.show();
                        }
                    }

                    protected Void doInBackground(Void... voids) {

                        // Indexes pendingList with the swiped position, so that list must still
                        // match the adapter order from the last load.
                        DBHelper.deleteAudio("audioId", pendingList.get(swipedPosition).getVideo_audio_Id());
                        Utility.deleteFromMemory(mContext, pendingList.get(swipedPosition).getMediaUrl());
                        return null;
                    }

                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Log.d("mediacall2", "fsd");
                        refreshAll();

                    }

                }.execute();


            }
            // Redraws the list so that the swiped row comes back into view. The reload that
            // follows removes the deleted item.
            videoItemAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(SubmissionVideoActivity.this, getString(R.string.check_internet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNegativeClick() {
        // A cancelled delete only redraws the list, which brings the swiped row back into place.
        videoItemAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the server's maximum file size as formatted text and combines it with an estimated
     * recording time for the current HD setting. These values are stored in fields and not
     * displayed here.
     */
    @Override
    public void onAvailableSpaceSuccess(AvailableSpaceResponse response) {

        long size = response.getMaxFilesize();
        availableSpace = Utility.calculateFileSize(mContext, size);
        space = getResources().getString(R.string.sp_remaining);
        role = availableSpace + " " + Utility.calculateRecordingTime(mContext, size, Utility.getHDVideoFromPref(context)); //Minute Remaining

    }

    /**
     * Errors from the space service are ignored, so the screen keeps the device storage figure
     * shown in onCreate.
     */
    @Override
    public void onAvailableSpaceError(ResponseError errorResponse) {

    }

    /**
     * Failures of the space request are ignored as well.
     */
    @Override
    public void onAvailableSpaceFailure(String message) {

    }
    /**
     * An empty URL opens the role side screen with the job, sub-type and role ids from
     * submittedJobRequest. Any other value opens the document viewer with that URL and title,
     * without permission to delete.
     */
    private void openRoleActivity(String resumeUrl, String pdfTitle) {
        if (resumeUrl.isEmpty()) {
            Intent intent = new Intent(context, RoleSideActivity.class);
            intent.putExtra("jobId", submittedJobRequest.getJobId());
            intent.putExtra("jobSubTypeId", submittedJobRequest.getJobSubTypeId());
            intent.putExtra("roleId", submittedJobRequest.getRoleId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ViewResumeActivity.class);
            intent.putExtra("pdf", resumeUrl);
            intent.putExtra("title", pdfTitle);
            intent.putExtra("deletePermssion", false);
            context.startActivity(intent);
        }
    }

}
