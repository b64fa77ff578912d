/*
 * Shows one audition's audio takes by merging the server's media listing with locally stored audio
 * rows, and lets the user select takes to trim, rename, combine, delete, share, upload or sync
 * them. onCreate reads the project from the intent, and refreshAll sends the listing, share and
 * project requests, whose callbacks fill shared fields. MediaItemListTask merges the lists,
 * separateData splits them into pending and submitted, and toggleButton shows one of three tabs
 * recorded in isSubmittedTab. Every action reads the adapter's selected positions, so it acts on
 * whatever list the current tab put into the adapter. Sync sends one file at a time through
 * SyncAudio and syncFile, with progress tracked in syncTrack.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.ralvinor.selftapingapp.adpter.AudioItemAdapter;
import com.ralvinor.selftapingapp.adpter.RecordingRequestSharedAdapter;
import com.ralvinor.selftapingapp.adpter.ResumeListPendingTabAdapter;
import com.ralvinor.selftapingapp.audioTrimmer.AudioTrimActivity;
import com.ralvinor.selftapingapp.customdialog.ShareMediaDialog;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.SwipeUtil;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.Attachments;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.ShareDataModal;
import com.ralvinor.selftapingapp.selfutility.DiskUtils;
import com.ralvinor.selftapingapp.service.UploadService;
import com.ralvinor.selftapingapp.sync.ProgressHttpEntityWrapper;
import com.ralvinor.selftapingapp.sync.SyncFileActivity;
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
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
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

public class ManageAudioActivity extends BaseActivity implements MediaListingWebservice.MediaListingCallBack, AudioItemAdapter.AudioSelected, AlertDialogView.AlertDialogViewCallBack, DeleteSelfTapeMediaWebservice.DeleteSelfTapeMediaCallBack, RecordingRequestShareWebservice.GetRecordingShareCallBack, AvailableSpaceWebservice.AvailableCallBack, ProjectListingWebservice.ProjectListingCallBack {

    /**
     * Files in the current sync run not yet confirmed. beginSync sets it to the number of ids,
     * each successful SyncAudio lowers it by one, and reaching zero ends the run.
     */
    int noOfFileToSync = 0;
    /**
     * Maps each audio id queued for sync to whether it has synced. startSync uploads the first
     * entry still false in HashMap iteration order, which is not the order the ids were given in.
     */
    HashMap<String, Boolean> syncTrack = new HashMap<>();
    @BindView(R.id.btnAddMedia)
    ImageView btnAddMedia;
    PreferenceManager mPreferenceManager;
    /**
     * Header texts for the submitted tab, filled by onAvailableSpaceSuccess. They stay null until
     * that response arrives, and toggleButton(2) writes them as they are.
     */
    String space, role;
    @BindView(R.id.txtPending)
    Button txtPending;
    @BindView(R.id.txtSubmitted)
    Button txtSubmitted;
    /**
     * Reachability timer created by syncFile for the file being sent; SyncAudio.onPostExecute
     * cancels it. Only the most recent timer is held here.
     */
    Timer timer;
    @BindView(R.id.btnActions)
    Button btnAction;
    @BindView(R.id.lstShareList)
    RecyclerView lstShareList;
    @BindView(R.id.txt_resume)
    TextView txtResume;
    @BindView(R.id.recResumes)
    RecyclerView recResumes;
    @BindView(R.id.txtRole)
    TextView txtRole;
    @BindView(R.id.txt_space)
    TextView txtSpace;
    @BindView(R.id.txtShareMediaManage)
    Button txtShareMediaManage;
    @BindView(R.id.view_hide)
    View viewHide;
    @BindView(R.id.emptyView)
    TextView txtEmptyView;

    @BindView(R.id.linlay_detail)
    LinearLayout linlayDetail;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.txtProject)
    TextView txtProject;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    /**
     * Holds whichever list toggleButton loaded for the current tab, so a selected id is a position
     * in that list and getItem(key) resolves it against the same list.
     */
    AudioItemAdapter audioItemAdapter;
    @BindView(R.id.lstMediaList)
    RecyclerView lstMediaList;
    @BindView(R.id.img_rightclick)
    ImageView imgRightclick;

    /**
     * The bottom sheet most recently opened by dialogCombineMedia or dialogManageMedia. The
     * receiver, the action handlers and upload() dismiss it through this field.
     */
    Dialog dialogMain;
    LinearLayout lltDialogMain;
    @BindView(R.id.tvEmptyViewAddMedia)
    TextView tvEmptyViewAddMedia;
    Context mContext;
    RecyclerView recyclerMediaList;
    /**
     * Last server listing, stored by onMediaListingSuccess and read on a background thread by
     * MediaItemListTask. A pending-tab delete reuses it without fetching it again.
     */
    List<MediaListingResponse> mediaListingResponses;
    /**
     * Merged list of remote and local takes, rebuilt by MediaItemListTask on each load and then
     * split by separateData.
     */
    ArrayList<MediaManageModel> mediaItemList = new ArrayList<>();
    /**
     * Local takes, whether or not they have been uploaded; this is the list the pending tab shows.
     */
    ArrayList<MediaManageModel> pendingList = new ArrayList<>();
    /**
     * Takes that have a server media id, taken from both local and remote entries; this is the
     * list the submitted tab shows.
     */
    ArrayList<MediaManageModel> submittedList = new ArrayList<>();
    /**
     * Pending takes that still lack a media id, i.e. not yet uploaded. A non-zero count is
     * appended to the pending tab label.
     */
    int pendingCount = 0;
    /**
     * When true, MediaItemListTask skips its own loading dialog. Swipe refresh and both broadcasts
     * set it, and no code here sets it back to false, so every later load also runs without that
     * dialog.
     */
    boolean isSwipeRefresh = false;
    /**
     * Spots progress dialog shown by refreshAll. It is dismissed by onMediaListingSuccess, by the
     * project listing error callbacks, or by the next refreshAll.
     */
    private AlertDialog mProgress;
    private AlertDialogView alertDialogView;
    private MediaListingWebservice mediaListingWebservice;
    private ProjectListingWebservice projectListingWebservice;
    /**
     * Shares of this recording request. It stays null until the share request succeeds, and
     * toggleButton then counts it as "0".
     */
    List<ShareDataModal> recordingRequestShareModal;
    /**
     * The audition shown here. It starts from the "TapRequestModel" extra and is replaced by the
     * matching entry whenever onProjectListingSuccess finds the same audition guid.
     */
    private ProjectListingResponse.Projects projects;
    RecordingRequestShareWebservice recordingRequestShareWebservice;
    AvailableSpaceWebservice availableSpaceWebservice;
    /**
     * Static, so it is shared by every instance of this activity; it is read from the "position"
     * extra in onCreate.
     */
    static int selectedPosition;
    DeleteSelfTapeMediaWebservice deleteSelfTapeMediaWebservice;
    /**
     * Adapter position of the row last swiped left. onPositiveClick uses it to index submittedList
     * or pendingList, which lines up because the adapter holds exactly that tab's list.
     */
    int swipedPosition;
    /**
     * Used both as the request code for SyncFileActivity and as the result code onActivityResult
     * expects back, so that screen must finish with this same value.
     */
    int SynActivityRequestCode = 1002;
    /**
     * 1 is the pending tab, 2 the submitted tab and 3 the shares tab. Only toggleButton assigns
     * it, and it picks which dialog and which delete path apply.
     */
    int isSubmittedTab = 1;
    boolean check = false;
    String availableSpace = "0 MB";
    /**
     * Page number sent with the project listing request, read from the "page" extra; it defaults
     * to 0 when the extra is absent.
     */
    int pagecount = 0;

    /**
     * Last progress value reported by the sync upload entity, truncated to int. It is public
     * static so code outside this instance can read it while a sync runs.
     */
    public static int syncProgress;
    /**
     * Average upload rate in bytes per second since the current file's request began, written by
     * the progress callback in syncFile.
     */
    public static long syncSpeed;
    /**
     * True from SyncAudio.onPreExecute until a file fails or the last file of the run succeeds.
     * While it is true, the sync action only shows a toast.
     */
    public static boolean isSyncProgress;

    /**
     * Receives the two actions registered in onCreate. Both dismiss the open bottom sheet and
     * reload everything without the loading dialog; "shareDone" also switches to the shares tab.
     * MediaItemListTask and SyncAudio send "needToReload" themselves, so their broadcasts also
     * come back here.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("needToReload")) {
                isSwipeRefresh = true;
                try {
                    if (dialogMain != null)
                        dialogMain.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs with isSwipeRefresh already true, so the reload shows only the spots dialog
                // and not MediaItemListTask's own dialog.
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
                // Switches tabs at once, before the reload returns. MediaItemListTask later calls
                // toggleButton(isSubmittedTab), which is 3 by then, so the shares tab stays in
                // front.
                toggleButton(3);
            }
        }
    };

    /**
     * The order below matters: projects must be read from the intent before anything that calls
     * projects, and the adapter must exist before refreshAll, whose listing callback fills it. A
     * missing "TapRequestModel" extra makes projects null and the next line throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_manage_new);
        ButterKnife.bind(this);
        mContext = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        deleteSelfTapeMediaWebservice = new DeleteSelfTapeMediaWebservice(this, this);
        mPreferenceManager = new PreferenceManager(this);

        mediaListingWebservice = new MediaListingWebservice(this, this);

        // Registered here and unregistered in onDestroy, so reloads triggered from other screens
        // reach this screen only while it exists.
        IntentFilter filter = new IntentFilter("needToReload");
        filter.addAction("shareDone");
        registerReceiver(receiver, filter);
        availableSpaceWebservice = new AvailableSpaceWebservice(this, this);

        // Language 1 sends "en", 2 sends "es-ES", and any other value sends "fr-CA"; every request
        // in this class uses the same mapping.
        if (GlobalApp.selectedLanguage == 1) {
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "es-ES");
        } else {
            availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "fr-CA");
        }
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerMediaList = findViewById(R.id.lstMediaList);

        projectListingWebservice = new ProjectListingWebservice(this, this);
        projects = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        System.out.println("getAuditionType -> " + projects.getAuditionType());

        pagecount = getIntent().getIntExtra("page",0);
        selectedPosition = getIntent().getExtras().getInt("position");

        recordingRequestShareWebservice = new RecordingRequestShareWebservice(mContext, this);

        // First share request. refreshAll below sends the same request again, and both results go
        // to onGetRecordingShareAllSuccess, where the later one wins.
        if (GlobalApp.selectedLanguage == 1) {
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "es-ES");
        } else {
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "fr-CA");
        }

        txtProject.setText(projects.getTitle());
        txtSpace.setText(getResources().getString(R.string.sp_remaining));

        // The pending tab header shows free internal device storage; the submitted tab later swaps
        // this for the server space text.
        txtRole.setText(DiskUtils.getAvailableInternalMemorySize());
        lstShareList.setLayoutManager(new LinearLayoutManager(this));

        recyclerMediaList.setLayoutManager(new LinearLayoutManager(this));
        audioItemAdapter = new AudioItemAdapter(this, this);
        recyclerMediaList.setAdapter(audioItemAdapter);
        recyclerMediaList.setNestedScrollingEnabled(false);

        // Passes this activity as the callback, so confirming a swipe delete runs onPositiveClick
        // and cancelling runs onNegativeClick.
        setSwipeForRecyclerView(this);

        mSwipeLayout.setColorSchemeResources(R.color.black);
        mSwipeLayout.setDistanceToTriggerSync(200);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeRefresh = true;
                refreshAll();
            }
        });

        // When the agent id text is exactly "0", the arrow is hidden and the header row stops
        // responding to taps, so onViewClicked cannot open the details screen.
        if (projects.getAgentIds().equals("0")) {
            imgRightclick.setVisibility(View.GONE);
            linlayDetail.setClickable(false);
        }
        // Initial load: the spots dialog is shown and the listing, share and project requests go
        // out.
        refreshAll();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Stays disabled until onAudioSelected or a tab switch finds at least one selected row.
        btnAction.setEnabled(false);

        btnAddMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mediaIndex is the size of the merged list at tap time, which is 0 if the first
                // load has not finished yet.
                Intent intent = new Intent(mContext, AddMediaActivityOld.class);
                intent.putExtra("TapRequestModel", projects);
                intent.putExtra("mediaIndex", mediaItemList.size());
                intent.putExtra("isAudio", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            }
        });

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, or on the submitted tab, the smaller share/delete sheet
                // opens; a selection on the pending tab opens the full manage sheet.
                if (audioItemAdapter.getSelectedIds().size() == 0) {
                    dialogCombineMedia();
                } else if (isSubmittedTab == 2) {
                    dialogCombineMedia();
                } else {
                    dialogManageMedia();
                }
            }
        });

        final String agentName = projects.getAgentNames();
        txtSubmitted.setText(R.string.uploaded);

        // Requires getAttachments() to be non-null. The attachment strip is set up only when there
        // is at least one attachment.
        if (projects.getAttachments().size() > 0) {

            txtResume.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recResumes.setLayoutManager(layoutManager);
            final List<Attachments> attachments = projects.getAttachments();

            ResumeListPendingTabAdapter audioListAdpter = new ResumeListPendingTabAdapter(this, attachments, new ResumeListPendingTabAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(ManageAudioActivity.context, ViewResumeActivity.class);
                    intent.putExtra("pdf", attachments.get(position).getAttName());

                    String pdf = attachments.get(position).getAttName();

                    // Type 1 with a name not ending in ".pdf" opens as a link through ACTION_VIEW;
                    // type 1 ending in ".pdf" opens the viewer titled "Breakdown", type 2
                    // "Script", and any other type "Sides".
                    if (attachments.get(position).getAttachmentType() == 1) {

                        if (!pdf.endsWith(".pdf")) {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf));
                            startActivity(intent1);

                        } else {
                            intent.putExtra("title", "Breakdown");
                            startActivity(intent);
                        }
                    } else if (attachments.get(position).getAttachmentType() == 2) {
                        intent.putExtra("title", "Script");
                        startActivity(intent);
                    } else {
                        intent.putExtra("title", "Sides");
                        startActivity(intent);
                    }
                }
            });
            recResumes.setAdapter(audioListAdpter);
        }
    }

    /**
     * Bottom sheet with delete and share for the current selection; on the submitted tab it also
     * hides the edit rows and shows share. The share list is built in selection order and stops
     * after the first title card. For example, selected positions 0, 2 and 5 with position 2 a
     * title card give a list of items 0 and 2.
     */
    public void dialogCombineMedia() {
        try {
            dialogMain = new BottomSheetDialog(mContext);
            dialogMain.requestWindowFeature(dialogMain.getWindow().FEATURE_NO_TITLE);
            dialogMain.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogMain.setContentView(R.layout.dialog_combine_media);

            // design_bottom_sheet is the Material library's container inside a BottomSheetDialog;
            // setting STATE_EXPANDED opens the sheet at full height instead of its peek height.
            FrameLayout bottomSheet = dialogMain.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            lltDialogMain = (LinearLayout) dialogMain.findViewById(R.id.lltDialogMain);
            TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);
            LinearLayout lltAddTitleCard = dialogMain.findViewById(R.id.lltAddTitleCard);
            LinearLayout lltAddRemoveCaption = dialogMain.findViewById(R.id.lltAddRemoveCaption);
            LinearLayout lltFadeInOut = dialogMain.findViewById(R.id.lltFadeInOut);
            LinearLayout lltCombine = dialogMain.findViewById(R.id.lltCombine);
            LinearLayout llShare = dialogMain.findViewById(R.id.llshare);
            LinearLayout llDelete = dialogMain.findViewById(R.id.lldelete);
            TextView txtNoOfFiles = dialogMain.findViewById(R.id.txtNoOfFiles);
            // For two or more selections the plural text is used; a single selection gets its own
            // text further down, which overwrites this one.
            txtNoOfFiles.setText(getString(R.string.edit_with) + " " + audioItemAdapter.getSelectedIds().size() + " " + (audioItemAdapter.getSelectedIds().size() > 1 ? getString(R.string.edit_media_files) : getString(R.string.edit_media_file)));

            List<MediaManageModel> ListmediaManageModel = new ArrayList<MediaManageModel>();

            for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                int key = audioItemAdapter.getSelectedIds().keyAt(i);
                // The map contains the sequence number of the selected item in its position
                MediaManageModel models = audioItemAdapter.getItem(key);
                ListmediaManageModel.add(models);

                // The title card itself is added before the break, so it is the last element of
                // the share list.
                if (models.isTitleCard()) {
                    break;
                }
            }

            // Confirms first, then deletes the database row and the file of every selected take on
            // a background thread and reloads the whole screen afterwards.
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setTitle(getString(R.string.alert_title));
                        alertDialog.setMessage(getString(R.string.delete_file_dialog_message));
                        alertDialog.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                final ProgressDialog pDialog;
                                pDialog = new ProgressDialog(mContext);
                                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                                pDialog.setCancelable(false);

                                // The progress dialog is non-cancelable and stays up until
                                // onPostExecute, so the selection is read while that dialog covers
                                // the screen.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        if (pDialog != null)
                                            pDialog.show();
                                    }

                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        // Reads the selection on the background thread; the keys
                                        // must still match the adapter's list, so nothing may
                                        // reload the adapter before this loop ends.
                                        for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                                            int key = audioItemAdapter.getSelectedIds().keyAt(i);
                                            // The map contains the sequence number of the selected item in its position
                                            MediaManageModel models = audioItemAdapter.getItem(key);
                                            DBHelper.deleteAudio("audioId", models.getVideo_audio_Id());
                                            Utility.deleteFromMemory(mContext, models.getMediaUrl());
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);
                                        // The list is reloaded only if the progress dialog is
                                        // still showing; if something else dismissed it first, the
                                        // deleted rows stay on screen until the next refresh.
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                            // Redraws, then reloads the list.
                                            audioItemAdapter.notifyDataSetChanged();
                                            refreshAll();
                                        }
                                    }
                                }.execute();
                            }
                        });

                        alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utility.hideKeyboard(mContext);
                                dialog.cancel();
                            }
                        });
                        alertDialog.create().setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                alertDialog.create().getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                                alertDialog.create().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The sheet closes right after the confirmation appears, whatever the user
                    // answers.
                    dialogMain.dismiss();
                }
            });

            // On the submitted tab only the count text, share and delete remain; caption, fade,
            // combine and title card rows are hidden.
            if (isSubmittedTab == 2) {
                txtNoOfFiles.setVisibility(View.VISIBLE);
                lltAddRemoveCaption.setVisibility(View.GONE);
                lltFadeInOut.setVisibility(View.GONE);
                lltCombine.setVisibility(View.GONE);
                lltAddTitleCard.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
            }


            // A single selection replaces the count text built above with its singular wording.
            if (audioItemAdapter.getSelectedIds().size() == 1) {
                txtNoOfFiles.setText(getString(R.string.edit_with_a_media_file));
            }


            // Passes the filtered list built above, not the full selection, so anything after the
            // first title card is left out of the share.
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ManageAudioActivity.this, NewShareActivity.class);
                    intent.putExtra("mediaManageModel", (Serializable) ListmediaManageModel);
                    intent.putExtra("auditionId", projects.getAuditionGuid());
                    // Integer.valueOf requires the agent id text to parse as an int; any other
                    // text throws NumberFormatException inside this click handler.
                    intent.putExtra("agent_id", Integer.valueOf(projects.getAgentIds()));
                    intent.putExtra("agentname", projects.getAgentNames());
                    intent.putExtra("type", "audio");
                    intent.putExtra("noagent", "");


                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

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
     * Shows the spots dialog, then sends three independent requests whose callbacks may arrive in
     * any order: media listing (onMediaListingSuccess then MediaItemListTask), shares
     * (onGetRecordingShareAllSuccess) and project listing (onProjectListingSuccess, which can
     * replace projects).
     */
    public void refreshAll() {
        try {
            // The old dialog is dismissed before the field is overwritten; without this a second
            // refresh would leave the first dialog on screen with no reference left to close it.
            if (mProgress != null && mProgress.isShowing())
                mProgress.dismiss();
            mProgress = new SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the current projects field, so after a project listing response these ids come from
        // the refreshed entry.
        if (GlobalApp.selectedLanguage == 1) {
            mediaListingWebservice.getMediaListing(mPreferenceManager.getClientId(), projects.getAuditionId(), projects.getAuditionType(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            mediaListingWebservice.getMediaListing(mPreferenceManager.getClientId(), projects.getAuditionId(), projects.getAuditionType(), "es-ES");
        } else {
            mediaListingWebservice.getMediaListing(mPreferenceManager.getClientId(), projects.getAuditionId(), projects.getAuditionType(), "fr-CA");
        }
        Utility.hideKeyboard(mContext);

        if (GlobalApp.selectedLanguage == 1) {
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "es-ES");
        } else {
            recordingRequestShareWebservice.getRecordingShare(projects.getAuditionGuid(), "fr-CA");
        }

        // pagecount is the page the previous screen listed this audition on, so the refreshed copy
        // of projects is looked for on that page.
        if(GlobalApp.selectedLanguage ==1 ) {
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pagecount, "en");
        } else if(GlobalApp.selectedLanguage ==2) {
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pagecount, "es-ES");
        } else {
            projectListingWebservice.getProjectListing(mPreferenceManager.getClientId(), pagecount, "fr-CA");
        }
    }

    /**
     * Attaches left-swipe-to-delete to the media list. A swipe records the row's position and
     * opens a confirmation whose buttons call back into the given callback, which is this
     * activity.
     */
    private void setSwipeForRecyclerView(AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack) {
        SwipeUtil swipeHelper = new SwipeUtil(0, ItemTouchHelper.LEFT, this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                System.out.println("MediaFragment.onSwiped");

                // Stored in a field because the confirmation's answer arrives later in a different
                // method.
                swipedPosition = viewHolder.getAdapterPosition();
                new AlertDialogView(ManageAudioActivity.this, alertDialogViewCallBack).createDialog(getString(R.string.warning_lbl), getString(R.string.altr_del_media_file), getString(R.string.delete), getString(R.string.cancel));
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                System.out.println("MediaFragment.getSwipeDirs");

                return super.getSwipeDirs(recyclerView, viewHolder);
            }

        };
        // Only this helper is attached to the list; the swipe label and colour below are set on
        // the shared SwipeUtil.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeHelper);
        itemTouchHelper.attachToRecyclerView(recyclerMediaList);
        swipeHelper.setLeftSwipeLable(getString(R.string.delete));
        swipeHelper.setLeftcolorCode(ContextCompat.getColor(this, android.R.color.holo_red_dark));
    }

    /**
     * On the pending tab, tapping the empty text does the same as the add button; on the other
     * tabs it does nothing.
     */
    @OnClick(R.id.tvEmptyViewAddMedia)
    void onClickTvEmptyViewAddMedia() {
        if (1 == isSubmittedTab) {
            btnAddMedia.callOnClick();
        }
    }

    @OnClick(R.id.txtPending)
    void pendingList() {
        toggleButton(1);
    }

    @OnClick(R.id.txtSubmitted)
    void submittedList() {
        toggleButton(2);
    }

    @OnClick(R.id.txtShareMediaManage)
    void sharedClicked() {
        toggleButton(3);
    }

    /**
     * Sends "needToReload_recording_req" so a receiver on the previous screen can reload the
     * recording requests after this one closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent goIntent = new Intent();
        goIntent.setAction("needToReload_recording_req");
        sendBroadcast(goIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that and any other failure are ignored here.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Full action sheet for the pending tab. Row visibility depends on the selection: soft filter
     * and title are hidden every time, a single selection hides combine, more than one hides trim
     * and rename, and sync appears only when the preference allows it. Each row's handler reads
     * the adapter selection when tapped.
     */
    public void dialogManageMedia() {

        try {
            dialogMain = new BottomSheetDialog(mContext);
            dialogMain.requestWindowFeature(dialogMain.getWindow().FEATURE_NO_TITLE);
            dialogMain.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogMain.setContentView(R.layout.dialog_manage_media);

            FrameLayout bottomSheet = dialogMain.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            lltDialogMain = (LinearLayout) dialogMain.findViewById(R.id.lltDialogMain);
            TextView txtNoOfFiles = dialogMain.findViewById(R.id.txtNoOfFiles);
            TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);
            TextView txtLblCombine = dialogMain.findViewById(R.id.txtLblCombine);


            LinearLayout lltTrim = dialogMain.findViewById(R.id.lltTrim);
            TextView txtTrimMedia = dialogMain.findViewById(R.id.txtTrimMedia);
            LinearLayout lltRename = dialogMain.findViewById(R.id.lltRename);
            LinearLayout lltSync = dialogMain.findViewById(R.id.lltSync);
            LinearLayout lltSoftFilter = dialogMain.findViewById(R.id.lltSoftFilter);
            LinearLayout lltUpload = dialogMain.findViewById(R.id.lltUpload);
            LinearLayout lltCombine = dialogMain.findViewById(R.id.lltCombine);
            LinearLayout lltTitle = dialogMain.findViewById(R.id.lltTitle);
            LinearLayout lltDelete = dialogMain.findViewById(R.id.lltDelete);
            LinearLayout llShare = dialogMain.findViewById(R.id.llshare);

            txtNoOfFiles.setText(getString(R.string.edit_with) + " " + audioItemAdapter.getSelectedIds().size() + " " + (audioItemAdapter.getSelectedIds().size() > 1 ? getString(R.string.edit_media_files) : getString(R.string.edit_media_file)));
            txtTrimMedia.setText(getString(R.string.trim_audio));

            lltSoftFilter.setVisibility(View.GONE);
            lltTitle.setVisibility(View.GONE);

            if (audioItemAdapter.getSelectedIds().size() == 1) {
                lltCombine.setVisibility(View.GONE);
                txtNoOfFiles.setText(getString(R.string.edit_with_a_media_file));
            }


            // Trim and rename work on a single take, so they are hidden for multi-selections;
            // their handlers still loop over the selection.
            if (audioItemAdapter.getSelectedIds().size() > 1) {
                lltTrim.setVisibility(View.GONE);


                lltRename.setVisibility(View.GONE);
            }


            // Utility.getAllowSyncFromPref decides whether the sync row is offered at all.
            if (Utility.getAllowSyncFromPref(mContext)) {
                lltSync.setVisibility(View.VISIBLE);
            } else {
                lltSync.setVisibility(View.GONE);
            }

            // Collects the selected takes that already have a media id; only those can be shared,
            // and the last item in selection order decides the path. For example, an uploaded take
            // followed by a local-only take leaves the flag false, so the upload prompt opens even
            // though the uploaded take was collected.
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MediaManageModel> mediaManageModel = new ArrayList<>();
                    boolean isSyncEnabled = false;

                    // the last selected item decides whether the share screen or the upload dialog opens
                    for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                        int key = audioItemAdapter.getSelectedIds().keyAt(i);
                        // The map contains the sequence number of the selected item in its position
                        MediaManageModel models = audioItemAdapter.getItem(key);

                        // A media id is only set after the take exists on the server, so an empty
                        // id means the take is still local only.
                        if (!TextUtils.isEmpty(models.getMediaId())) {
                            isSyncEnabled = true;
                            mediaManageModel.add(models);
                        } else {
                            isSyncEnabled = false;
                        }
                    }


                    // On this path the sheet stays open; it closes only when upload() runs after
                    // the user confirms.
                    if (!isSyncEnabled) {
                        ShareDialog();
                    } else {
                        dialogMain.dismiss();

                        Intent intent = new Intent(ManageAudioActivity.this, NewShareActivity.class);
                        intent.putExtra("mediaManageModel", (Serializable) mediaManageModel);
                        intent.putExtra("auditionId", projects.getAuditionGuid());
                        intent.putExtra("agent_id", Integer.valueOf(projects.getAgentIds()));
                        intent.putExtra("agentname", projects.getAgentNames());
                        intent.putExtra("type", "audio");
                        intent.putExtra("noagent", "");


                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

                    }
                }
            });

            // For each selected take, saves a new audio row with a new id, a 00:00 duration and
            // size 0, then opens the trim screen with the original as source and the new row's
            // path as target. If the trim never writes that file, the next MediaItemListTask finds
            // no file and deletes the row.
            lltTrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                            int key = audioItemAdapter.getSelectedIds().keyAt(i);
                            // The map contains the sequence number of the selected item in its position
                            MediaManageModel mediaManageModel = audioItemAdapter.getItem(key);
                            System.out.println("mediaManageModel.getMediaName() : " + mediaManageModel.getMediaName());

                            AudioModel audioModel = new AudioModel();
                            // Must run before getAudioId() is read, because the new file name
                            // built below is derived from that id.
                            audioModel.setAudioId();
                            audioModel.setLoginFolderComponent("");
                            audioModel.setHd(Utility.getHDVideoFromPref(mContext));
                            audioModel.setDate(Info.dbDateFormat.format(new Date()));
                            audioModel.setTitle(mediaManageModel.getMediaName());
                            audioModel.setDuration("00:00");
                            // Target path is Info.filepath, then the new id, then Info.ext_audio.
                            audioModel.setFileName(Info.filepath + audioModel.getAudioId() + Info.ext_audio);
                            audioModel.setSize(0L);
                            audioModel.setTrimmed(false);
                            audioModel.setSoften(false);
                            audioModel.setAuditionId(projects.getAuditionId());
                            audioModel.setAuditionType(projects.getAuditionType());
                            audioModel.setAuditionGuid(projects.getAuditionGuid());
                            audioModel.setAudio(true);
                            // Saved before the trim screen opens, so the row already exists under
                            // the id passed in "audioId".
                            audioModel.save();

                            String oldAudioPath = audioModel.getFileName();

                            Intent intent = new Intent(mContext, AudioTrimActivity.class);
                            intent.setAction(Intent.ACTION_EDIT);
                            intent.putExtra("audioId", audioModel.getAudioId());
                            // For local rows the media URL is the file path, so the source URI
                            // points at the local file.
                            intent.putExtra("fileName", Uri.parse(mediaManageModel.getMediaUrl()));
                            intent.putExtra("newAudioPath", oldAudioPath);
                            intent.putExtra("was_get_content_intent", false);
                            intent.putExtra("record", false);
                            overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                            startActivity(intent);


                            dialogMain.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens a rename dialog for the selected take when a local audio row exists for it;
            // takes with no row open nothing and leave the sheet open.
            lltRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                            int key = audioItemAdapter.getSelectedIds().keyAt(i);
                            // The map contains the sequence number of the selected item in its position
                            MediaManageModel mediaManageModel = audioItemAdapter.getItem(key);
                            Log.d("ManageMedia", audioItemAdapter.getSelectedIds().get(key) + "position " + key);

                            final AudioModel audioModel = DBHelper.selectAudioBy("audioId", mediaManageModel.getVideo_audio_Id());

                            if (audioModel != null) {
                                final Dialog dialog = new Dialog(mContext);
                                dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.setContentView(R.layout.dialog_rename_media);


                                final LinearLayout lltDialogMain = dialog.findViewById(R.id.lltDialogMain);
                                final EditText edtMediaName = dialog.findViewById(R.id.edtMediaName);
                                final TextView btnSubmitRename = dialog.findViewById(R.id.btnSubmit);
                                TextView btnCancelRename = dialog.findViewById(R.id.btnCancel);


                                edtMediaName.setText(mediaManageModel.getMediaName());

                                btnSubmitRename.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utility.hideKeyboard(mContext);
                                        String mediaName = edtMediaName.getText().toString().trim();
                                        // A blank or all-whitespace name is rejected with a toast
                                        // and the rename dialog stays open.
                                        if (!TextUtils.isEmpty(mediaName)) {

                                            // Only the local title changes. refreshAll reloads the
                                            // lists so the new name shows.
                                            audioModel.setTitle(mediaName);
                                            audioModel.save();
                                            refreshAll();

                                            dialog.dismiss();
                                            dialogMain.dismiss();
                                            dialog.dismiss();
                                        } else {
                                            Toast.makeText(mContext, getResources().getString(R.string.valid_input), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                btnCancelRename.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utility.hideKeyboard(mContext);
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

            // Collects the local ids of the selection and opens SyncFileActivity for a result;
            // onActivityResult starts the actual upload when that screen returns.
            lltSync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only one sync run at a time: while a file is being sent, a new request just
                    // shows a toast.
                    if (!isSyncProgress) {
                        ArrayList<String> fileIDtoSync = new ArrayList<>();

                        for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                            int key = audioItemAdapter.getSelectedIds().keyAt(i);
                            // The map contains the sequence number of the selected item in its position
                            MediaManageModel models = audioItemAdapter.getItem(key);
                            fileIDtoSync.add(models.getVideo_audio_Id());
                        }

                        Intent intent = new Intent(ManageAudioActivity.this, SyncFileActivity.class);
                        intent.putExtra("fileIDtoSync", fileIDtoSync);
                        startActivityForResult(intent, SynActivityRequestCode);

                        dialogMain.dismiss();
                    } else {
                        Toast.makeText(ManageAudioActivity.this, "Sync in Progress", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Same delete flow as in dialogCombineMedia: confirm, delete rows and files in the
            // background, then reload.
            lltDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setTitle(getString(R.string.alert_title));
                        alertDialog.setMessage(getString(R.string.delete_file_dialog_message));
                        alertDialog.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                final ProgressDialog pDialog;
                                pDialog = new ProgressDialog(mContext);
                                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                                pDialog.setCancelable(false);

                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        if (pDialog != null)
                                            pDialog.show();
                                    }

                                    @Override
                                    protected Void doInBackground(Void... params) {

                                        for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                                            int key = audioItemAdapter.getSelectedIds().keyAt(i);
                                            // The map contains the sequence number of the selected item in its position
                                            MediaManageModel models = audioItemAdapter.getItem(key);
                                            DBHelper.deleteAudio("audioId", models.getVideo_audio_Id());
                                            Utility.deleteFromMemory(mContext, models.getMediaUrl());
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);
                                        if (pDialog != null && pDialog.isShowing()) {
                                            pDialog.dismiss();
                                            audioItemAdapter.notifyDataSetChanged();
                                            refreshAll();
                                        }
                                    }
                                }.execute();
                            }
                        });

                        AlertDialog deleteDialog = alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utility.hideKeyboard(mContext);
                                dialog.cancel();
                            }
                        }).create();
                        // The listener is set on the same dialog that is shown, so both button
                        // colours are applied once it appears.
                        deleteDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                AlertDialog alert11 = (AlertDialog) dialog;
                                alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                                alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });
                        deleteDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialogMain.dismiss();
                }
            });

            // Needs at least two selections. Takes go to CombineMediaActivity in selection order,
            // and a successful result comes back as COMBINE_SAVE in onActivityResult, which then
            // uploads the combined take.
            lltCombine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioItemAdapter.getSelectedIds().size() > 1) {
                        try {
                            List<String> mediaURLArray = new ArrayList<>();
                            List<MediaManageModel> mediaManageModels = new ArrayList<>();
                            for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                                int key = audioItemAdapter.getSelectedIds().keyAt(i);
                                // The map contains the sequence number of the selected item in its position
                                MediaManageModel mediaManageModel = audioItemAdapter.getItem(key);

                                String urlMedia = mediaManageModel.getMediaUrl();
                                mediaManageModels.add(mediaManageModel);
                                mediaURLArray.add(urlMedia);
                            }

                            if (mediaURLArray.size() > 1) {
                                Intent intent = new Intent(mContext, CombineMediaActivity.class);
                                intent.putExtra("MediaList", (Serializable) mediaManageModels);
                                intent.putExtra("TapRequestModel", projects);
                                // Default name is project title, a dash, role name, a space and
                                // the merged list size plus one; with three takes loaded, title
                                // "Pilot" and role "Lead" give "Pilot-Lead 4".
                                intent.putExtra("MediaName", projects.getTitle() + "-" + projects.getRoleName() + " " + (mediaItemList.size() + 1));
                                intent.putExtra("isAudio", true);
                                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                                startActivityForResult(intent, Info.COMBINE_SAVE);
                            } else {
                                Toast.makeText(mContext, getResources().getString(R.string.select_more_than_one), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialogMain.dismiss();
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.select_more_than_one), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Upload is allowed when the plan enables audio upload, or when this audition type is
            // in the plan's always-enabled list. For example, with the list [2, 5], type 5 uploads
            // and type 3 opens the upgrade screen; a null or empty list also opens the upgrade
            // screen.
            lltUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMain.dismiss();
                    ActorProfileResponse res = mPreferenceManager.getActorProfile();

                    if (res.getServicesPlan().isAudioUploadEnabled()) {
                        doUpload();
                    } else {

                        if (res.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes() != null && !res.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().isEmpty()) {

                            boolean isEnable = res.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().contains(Integer.valueOf(projects.getAuditionType()));
                            if (isEnable) {
                                doUpload();
                            } else {
                                // open takes the message first and the title second, so the
                                // contact-support text becomes the description and the
                                // premium-feature text the title.
                                ManageAudioActivity.this.open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
                            }
                        } else {
                            ManageAudioActivity.this.open(getString(R.string.txt_contact_support), getString(R.string.txt_add_premium_feature));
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
     * Opens UpgradeActivity. Note the argument order: msg is sent as "description" and title as
     * "title".
     */
    public void open(String msg, String title) {

        Intent intent = new Intent(mContext, UpgradeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", msg);
        startActivity(intent);
    }


    /**
     * No network shows a toast; Wi-Fi goes straight to the submit confirmation; any other
     * connection first shows a cellular-data warning whose continue button leads to the same
     * confirmation.
     */
    private void doUpload() {
        if (Utility.isNetworkAvailable(ManageAudioActivity.this)) {
            if (Utility.isWifiNetworkAvailable(ManageAudioActivity.this)) {
                confirmationDialog();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle(getString(R.string.alert_title));
                alertDialog.setMessage(getString(R.string.cellular_alert_message));
                // The value from this create() is not kept; the builder keeps the positive button,
                // so the dialog created below has both buttons.
                alertDialog.setPositiveButton(getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        confirmationDialog();
                    }
                }).create();

                AlertDialog cellularDialog = alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                cellularDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        AlertDialog alert11 = (AlertDialog) dialog;
                        alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    }
                });
                cellularDialog.show();

            }
        } else
            Toast.makeText(mContext, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Last confirmation before sending; only its submit button calls upload().
     */
    void confirmationDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(getString(R.string.alert_title));
        alertDialog.setMessage(getString(R.string.submit_alert_message));
        alertDialog.setPositiveButton(getString(R.string.alert_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                upload();
            }
        }).create();

        AlertDialog submitDialog = alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        submitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alert11 = (AlertDialog) dialog;
                alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
        });
        submitDialog.show();
    }

    /**
     * Shown when sharing needs takes that are not uploaded yet. Its submit button runs the same
     * network check and confirmation chain as doUpload, then closes itself.
     */
    public void ShareDialog() {
        ShareMediaDialog lTitleDialog = new ShareMediaDialog(this) {
            @Override
            public void onSubmitClick() {

                if (Utility.isNetworkAvailable(ManageAudioActivity.this)) {
                    if (Utility.isWifiNetworkAvailable(ManageAudioActivity.this)) {
                        confirmationDialog();
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                        alertDialog.setTitle(getString(R.string.alert_title));
                        alertDialog.setMessage(getString(R.string.cellular_alert_message));
                        alertDialog.setPositiveButton(getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                confirmationDialog();
                            }
                        }).create();

                        AlertDialog cellularDialog = alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        cellularDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                AlertDialog alert11 = (AlertDialog) dialog;
                                alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                                alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                            }
                        });
                        cellularDialog.show();

                    }
                } else
                    Toast.makeText(mContext, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                // Runs on every path, so the share dialog closes whether a warning, the
                // confirmation or the no-network toast follows.
                dismiss();
            }

            @Override
            protected void onCancelClick() {
                dismiss();
            }
        };
        lTitleDialog.show();
    }

    /**
     * Sends only the selected takes that have no media id yet, by their local ids; for example,
     * three selected takes with one already uploaded pass two ids to StartUpload. If none remain,
     * nothing is sent and no message appears.
     */
    void upload() {
        // UploadService.isUploading blocks a second upload while one is running; the user gets a
        // toast instead.
        if (!UploadService.isUploading) {
            clearCookies(mContext);
            try {
                ArrayList<String> fileURLArray = new ArrayList<>();

                for (int i = 0; i < audioItemAdapter.getSelectedIds().size(); i++) {
                    int key = audioItemAdapter.getSelectedIds().keyAt(i);
                    // The map contains the sequence number of the selected item in its position
                    MediaManageModel models = audioItemAdapter.getItem(key);

                    if (TextUtils.isEmpty(models.getMediaId())) {

                        String urlMedia = models.getMediaUrl();
                        fileURLArray.add(models.getVideo_audio_Id());
                    }

                    // Runs once per selected item, so an empty selection leaves the sheet open. If
                    // dialogMain is null here, the exception is caught below and StartUpload is
                    // skipped.
                    dialogMain.dismiss();
                }

                if (fileURLArray.size() > 0) {
                    StartUpload(projects, fileURLArray, true, projects.getAuditionType(), projects.getAgentNames());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Uploading in Progress", Toast.LENGTH_SHORT).show();
        }
    }

    // clear cookies
    @Override
    public void clearCookies(Context context) {
        // older API levels need a CookieSyncManager around the cookie removal
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and up, removeAllCookies runs asynchronously with no callback, and flush
            // writes the cookie store to disk.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            Log.d("cookie", "clear");
        } else {
            // Before API 22, removal is done between startSync and stopSync, and sync() then
            // persists it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // COMBINE_SAVE is the request code used for CombineMediaActivity. After a combine, the first
        // adapter row is selected at 500 ms and upload runs at 1000 ms. The order matters because
        // upload() reads the current selection, so position 0 must be the combined file.
        if (requestCode == Info.COMBINE_SAVE && resultCode == RESULT_OK) {

            // TimerTask runs on a timer thread, so both steps return to the UI thread through
            // runOnUiThread. Without network, a toast appears and the combined take stays pending.
            if (Utility.isNetworkAvailable(ManageAudioActivity.this)) {
                Timer timerMediaUpdate = new Timer();
                timerMediaUpdate.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ManageAudioActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // toggleSelection flips the row's state, so row 0 ends up selected
                                // only if it was not selected already.
                                audioItemAdapter.toggleSelection(0);
                            }
                        });
                    }
                }, 500);

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ManageAudioActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upload();
                            }
                        });
                    }
                }, 1000);
            } else {
                Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_LONG).show();
            }
        }

        // SyncFileActivity must return SynActivityRequestCode as its result code, with "url" and
        // "fileIDtoSync" in a non-null intent; any other result does nothing.
        if (requestCode == SynActivityRequestCode && resultCode == SynActivityRequestCode) {
            String url = data.getExtras().getString("url");
            beginSync((ArrayList<String>) data.getExtras().get("fileIDtoSync"), url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resets tracking for a new run: the count becomes the number of ids and every id is marked
     * unsynced. Duplicate ids collapse in the map but still count, so [a, a] gives a count of 2
     * with one entry; after a syncs the count is 1 and no entry is false, so the run stops with
     * isSyncProgress still true.
     */
    void beginSync(ArrayList<String> videoId, String url) {
        noOfFileToSync = videoId.size();
        syncTrack.clear();
        for (int i = 0; i < videoId.size(); i++) {
            syncTrack.put(videoId.get(i), false);
        }
        startSync(url);
    }

    // for files sync
    void startSync(String url) {

        // Looks up an entry's row only once its flag is false, so each unsynced id in syncTrack
        // must still have a local audio row.
        for (Map.Entry<String, Boolean> entry : syncTrack.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            if (!value) {
                // Starts a task only for the first unsynced entry and breaks; the next file is
                // started from SyncAudio.onPostExecute, so files go up one at a time.
                AudioModel models = DBHelper.selectAudioBy("audioId", key);

                System.out.println(key + "model.getFileName() --->" + models.getFileName());
                // The thread-pool executor keeps the upload from waiting behind tasks on the
                // default serial executor, such as MediaItemListTask.
                new SyncAudio(url, models.getFileName(), key).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            }
        }
    }

    /**
     * Uploads one file and advances the run. On success it marks the id synced in syncTrack and in
     * the database, lowers the count and starts the next file. On failure it clears isSyncProgress
     * and offers a retry for the same file.
     */
    class SyncAudio extends AsyncTask<Void, Void, String> {
        String url, file, fileId;
        SyncAudio syncAudio;

        SyncAudio(String url, String file, String fileId) {
            this.url = url;
            this.file = file;
            this.fileId = fileId;
            syncAudio = this;
        }

        @Override
        protected void onPreExecute() {

            isSyncProgress = true;

            // The upload progress dialog is opened only when none exists or it is hidden, so later
            // files in the same run reuse the dialog already on screen.
            if (UploadMediaDialog == null) {
                uploadMediaDialog(0, "");
            } else {
                if (!UploadMediaDialog.isShowing()) {
                    uploadMediaDialog(0, "");
                }
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return syncFile(url, new File(file), fileId);
        }

        @Override
        protected void onPostExecute(String jsonResponse) {
            super.onPostExecute(jsonResponse);

            // Success is decided by text: syncFile's failures all start with "Error Syncing", so a
            // server reply containing that phrase is also treated as a failure.
            if (jsonResponse.contains("Error Syncing")) {
                isSyncProgress = false;
                resumeSyncDialog(url, file, fileId);

            } else {

                syncTrack.put(fileId, true);
                AudioModel models = DBHelper.selectAudioBy("audioId", fileId);
                models.setSynced(true);
                models.save();
                // The guard keeps the count from going below zero when more files succeed than the
                // count expected.
                if (noOfFileToSync > 0)
                    noOfFileToSync--;

                System.out.println("noOfFileToSync : " + noOfFileToSync);

                // Reaching zero ends the run. The flag clears, and the reload broadcast also comes
                // back to this screen's own receiver.
                if (noOfFileToSync == 0) {
                    isSyncProgress = false;
                    Intent go = new Intent("needToReload");
                    sendBroadcast(go);
                }
                // Continues with the next unsynced entry. When none are left, the run simply ends
                // here.
                if (syncTrack.values().contains(false)) {
                    startSync(url);
                }
            }

            // Stops this file's reachability checks; the next syncFile call creates its own timer.
            if (timer != null) {
                timer.cancel();
            }

            // Compares the local file size with the "length" field of the JSON reply; for example,
            // a 52000-byte file with length 52000 shows the success toast. A mismatch, a missing
            // field (optInt gives 0) or text that is not JSON, such as an error string, shows the
            // error toast.
            try {
                long sFize = new File(file).length();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                long cFize = jsonObject.optInt("length");
                if (sFize == cFize)
                    Toast.makeText(ManageAudioActivity.this, R.string.synced_sucessfully, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(ManageAudioActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ManageAudioActivity.this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Must run off the main thread. Builds a multipart POST from the file and its audio row, sends
     * it with a progress wrapper, and returns the reply body for any 2xx status or text starting
     * with "Error Syncing". A missing row makes the builder throw, and the outer catch returns the
     * error text.
     */
    public String syncFile(String url, File file, String id) {

        AudioModel models = DBHelper.selectAudioBy("audioId", id);

        long startTime = System.currentTimeMillis();
        try {
            HttpPost postRequest = new HttpPost(url);

            final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // mediaSize is the file length in bytes, sent as plain text.
            StringBody mediaSize = new StringBody(String.valueOf(file.length()), ContentType.TEXT_PLAIN);
            builder.addPart("mediaSize", mediaSize);
            builder.addTextBody("title", models.getTitle(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            builder.addTextBody("fileName", file.getName(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
            StringBody datestr = new StringBody(String.valueOf(models.getDate()), ContentType.TEXT_PLAIN);
            builder.addPart("date", datestr);
            StringBody hdflag = new StringBody(String.valueOf(models.isHd()), ContentType.TEXT_PLAIN);
            builder.addPart("hd", hdflag);
            StringBody trimflag = new StringBody(String.valueOf(models.isTrimmed()), ContentType.TEXT_PLAIN);
            builder.addPart("trimmed", trimflag);
            StringBody softenflag = new StringBody(String.valueOf(models.isSoften()), ContentType.TEXT_PLAIN);
            builder.addPart("soften", softenflag);
            StringBody auditionId = new StringBody(String.valueOf(models.getAuditionId()), ContentType.TEXT_PLAIN);
            builder.addPart("auditionId", auditionId);
            StringBody auditionType = new StringBody(String.valueOf(models.getAuditionType()), ContentType.TEXT_PLAIN);
            builder.addPart("auditionType", auditionType);
            StringBody auditionGuid = new StringBody(String.valueOf(models.getAuditionGuid()), ContentType.TEXT_PLAIN);
            builder.addPart("auditionGuid", auditionGuid);
            StringBody mediaOriginalSourceId = new StringBody(String.valueOf(file.length()), ContentType.TEXT_PLAIN);
            builder.addPart("originalSourceId", mediaOriginalSourceId);
            StringBody audioflag = new StringBody(String.valueOf(models.isAudio()), ContentType.TEXT_PLAIN);
            builder.addPart("isAudio", audioflag);

            // Every file is sent with the mime type audio/mp3, whatever its extension.
            StringBody mimeType = new StringBody("audio/mp3", ContentType.TEXT_PLAIN);
            builder.addPart("mimeType", mimeType);

            builder.addPart("files", new FileBody(file));
            builder.setCharset(Charset.forName("utf-8"));

            //----------------------------------------------------------------------
            SSLContext sslContext = SSLContexts.createSystemDefault();
            // Uses the platform's default SSL context and trust settings.
            SSLConnectionSocketFactory socketFactory = new SSLConnectionSocketFactory(sslContext);

            // All three limits are 1000 ms: connecting, leasing a connection, and the longest
            // allowed silence between packets while reading. A reply that pauses longer than one
            // second fails the request.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(1000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(1000).build();

            // Replaced further down by the progress-wrapped entity, which is the one actually
            // sent.
            postRequest.setEntity(builder.build());
            CloseableHttpClient mHttpClient = HttpClientBuilder.create()
                    .setSSLSocketFactory(socketFactory)
                    .setDefaultRequestConfig(requestConfig)
                    .build();

            // Kept in the field so SyncAudio.onPostExecute can cancel it once this request has
            // finished.
            timer = new Timer();
            // closes the client when the server can no longer be reached
            TimerTask repeatedTask = new TimerTask() {
                public void run() {
                    // When Utility.isConnectedToServer reports false, the client is closed; the
                    // execute call below then throws and the method returns the error text, which
                    // leads to the retry dialog.
                    boolean isconnected = Utility.isConnectedToServer(url, 5000);
                    System.out.println("isConnectedToServer : " + isconnected);
                    if (!isconnected) {
                        System.out.println("isConnectedToServer shutdown ");
                        try {
                            mHttpClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // starts immediately and repeats every 10 seconds
            timer.scheduleAtFixedRate(repeatedTask, 0, 10000);
            //----------------------------------------------------------------------

            ProgressHttpEntityWrapper.ProgressCallback progressCallback = new ProgressHttpEntityWrapper.ProgressCallback() {

                @Override
                public void progress(float progress) {
                    // Only the integer part of the reported progress is kept.
                    syncProgress = (int) progress;
                }

                @Override
                public void getBytes(long totalBytes, long bytesWritten) {
                    long endTime = System.currentTimeMillis();
                    // Average rate is bytes written divided by elapsed seconds; 2000000 bytes
                    // after 4000 ms gives 500000. Within the first millisecond the divisor is 0.0,
                    // so the result is infinite and the cast yields Long.MAX_VALUE.
                    syncSpeed = (long) (bytesWritten / ((endTime - startTime) / 1000.0));
                }
            };

            postRequest.setEntity(new ProgressHttpEntityWrapper(builder.build(), progressCallback));
            try {
                HttpResponse response = mHttpClient.execute(postRequest);
                HttpEntity responseEntity = response.getEntity();

                // The body is read before the status is checked so it can go into the error text;
                // a 413 reply with body "Too large" returns "Error Syncing 413 Too large".
                String s = EntityUtils.toString(responseEntity);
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
            // Catches failures before the request is sent, such as a missing audio row or a
            // failure while building the entity.
            Log.e(SyncFileActivity.class.getName(), e.getLocalizedMessage(), e);
            return "Error Syncing Data " + e.getMessage();
        }
    }

    /**
     * Shown after a failed file. Retry starts a new SyncAudio for the same file; Cancel closes the
     * upload progress dialog. After Cancel, the remaining entries stay false in syncTrack, and
     * since isSyncProgress is already false, a new sync can start.
     */
    void resumeSyncDialog(String url, String file, String fileId) {

        isDialogVisible = true;
        androidx.appcompat.app.AlertDialog.Builder alertDilog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDilog.setTitle("Oops!");
        alertDilog.setMessage(getString(R.string.connection_error));
        alertDilog.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDilog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        final androidx.appcompat.app.AlertDialog dialog = alertDilog.create();
        dialog.show();
        // getButton returns the buttons only after show(), so the click handlers are replaced at
        // this point; they then run their own logic in place of the builder's empty listeners.
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean wantToCloseDialog = false;
                // Retries only this file; if it succeeds, onPostExecute continues with the rest of
                // syncTrack.
                new SyncAudio(url, file, fileId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dialog.dismiss();
                if (wantToCloseDialog)
                    dialog.dismiss();
            }
        });

        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UploadMediaDialog != null && UploadMediaDialog.isShowing()) {
                    UploadMediaDialog.dismiss();
                }
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogVisible = false;
            }
        });

        dialog.setCancelable(false);
    }

    /**
     * Arrives after refreshAll; it stores the listing for the background merge and closes the
     * spots dialog.
     */
    @Override
    public void onMediaListingSuccess(List<MediaListingResponse> mediaListingResponses) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        this.mediaListingResponses = mediaListingResponses;
        // Runs on AsyncTask's default serial executor, so two quick refreshes produce merges that
        // run one after another.
        new MediaItemListTask().execute();
    }


    /**
     * Looks for the entry with the same audition guid as the current projects and, when found,
     * swaps it in and rebuilds the attachment strip. If the page has no match, the old projects
     * stays. The local list shadows the field, so this.projects is the field.
     */
    @Override
    public void onProjectListingSuccess(ProjectListingResponse projectListingResponse) {
        List<ProjectListingResponse.Projects> projects = projectListingResponse.getProjects();

        for (int i = 0; i < projects.size(); i++) {
            try {
                // Each entry is wrapped in its own try, so a bad entry is skipped and the search
                // continues.
                if (this.projects != null && this.projects.getAuditionGuid().equals(projects.get(i).getAuditionGuid())) {
                    this.projects = projects.get(i);

                    if (this.projects.getAttachments().size() > 0) {

                        txtResume.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        recResumes.setLayoutManager(layoutManager);
                        final List<Attachments> attachments = this.projects.getAttachments();

                        ResumeListPendingTabAdapter audioListAdpter = new ResumeListPendingTabAdapter(this, attachments, new ResumeListPendingTabAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(ManageAudioActivity.context, ViewResumeActivity.class);
                                intent.putExtra("pdf", attachments.get(position).getAttName());

                                String pdf = attachments.get(position).getAttName();

                                if (attachments.get(position).getAttachmentType() == 1) {

                                    if (!pdf.endsWith(".pdf")) {
                                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf));
                                        startActivity(intent1);

                                    } else {
                                        intent.putExtra("title", "Breakdown");
                                        startActivity(intent);
                                    }
                                } else if (attachments.get(position).getAttachmentType() == 2) {
                                    intent.putExtra("title", "Script");
                                    startActivity(intent);
                                } else {
                                    intent.putExtra("title", "Sides");
                                    startActivity(intent);
                                }
                            }
                        });
                        recResumes.setAdapter(audioListAdpter);
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProjectListingError(ResponseError error) {

        // Closes the spots dialog that refreshAll opened, so a failed project request does not
        // leave the screen blocked.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }


    }

    @Override
    public void onProjectListingFailure(String error) {

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }


    }

    /**
     * Rebuilds the merged list. onPreExecute empties the adapter, doInBackground combines the
     * stored server listing with local rows and removes rows whose files are gone, and
     * onPostExecute refills the adapter, splits the lists and redraws the current tab. It must be
     * created on the UI thread because its dialog is built in a field initializer.
     */
    public class MediaItemListTask extends AsyncTask<Void, Void, Void> {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        /**
         * Set true at the start of the background work and back to false if any exception escapes,
         * so a partial merge is discarded and only a toast appears.
         */
        boolean isSuccess = false;
        String message = mContext.getResources().getString(R.string.unexpected_error);
        /**
         * Set when a local row pointed to a missing file and was deleted; onPostExecute then
         * broadcasts a reload.
         */
        boolean isAnyLocalDeleted = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage(mContext.getResources().getString(R.string.loading));
            pDialog.setCancelable(false);
            // Swipe-refresh and broadcast reloads already show their own indicator, so the loading
            // dialog is skipped for them.
            if (!isSwipeRefresh) {

                if (pDialog != null)
                    pDialog.show();
            }
            // The list and adapter are emptied on the UI thread before the background work starts,
            // so stale rows and selections are gone while the merge runs.
            mediaItemList.clear();
            audioItemAdapter.clearSelectedIds();
            audioItemAdapter.clearData();
            audioItemAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                isSuccess = true;
                // Remote entries first; for object values, String.valueOf turns a null field into
                // the text "null".
                for (int i = 0; i < mediaListingResponses.size(); i++) {
                    MediaManageModel mediaManageModel = new MediaManageModel();
                    mediaManageModel.setMediaId(String.valueOf(mediaListingResponses.get(i).getMediaId()));
                    mediaManageModel.setMediaName(String.valueOf(mediaListingResponses.get(i).getDescription()));
                    mediaManageModel.setMediaLength(String.valueOf(mediaListingResponses.get(i).getLength()));
                    mediaManageModel.setMediaDate(String.valueOf(mediaListingResponses.get(i).getDate()));
                    mediaManageModel.setPolaroidUrl(String.valueOf(mediaListingResponses.get(i).getPolaroidUrl()));
                    mediaManageModel.setMediaUrl(String.valueOf(mediaListingResponses.get(i).getVideoUrl()));
                    mediaManageModel.setIsAudio(String.valueOf(mediaListingResponses.get(i).isAudio()));
                    mediaManageModel.setLocalFile(false);
                    mediaManageModel.setSoften(false);
                    mediaItemList.add(mediaManageModel);
                }

                System.out.println("==>> mediaItemList in background : " + mediaItemList.size());

                // Local audio rows for this audition guid; a null result leaves only the remote
                // entries.
                List<AudioModel> audioModelList = DBHelper.getAllLocalAudiosWhere("auditionGuid", projects.getAuditionGuid());
                if (audioModelList != null) {
                    ArrayList<MediaManageModel> manageModelArrayList = new ArrayList<>();
                    ArrayList<String> toDeleteIds = new ArrayList<>();
                    for (int i = 0; i < audioModelList.size(); i++) {
                        final MediaManageModel mediaManageModel = new MediaManageModel();
                        mediaManageModel.setVideo_audio_Id(audioModelList.get(i).getAudioId());
                        // Local rows get a media id only after upload, so an empty id marks a take
                        // that is still pending.
                        mediaManageModel.setMediaId(audioModelList.get(i).getMediaId());
                        mediaManageModel.setMediaName(audioModelList.get(i).getTitle());
                        mediaManageModel.setMediaLength(audioModelList.get(i).getDuration());
                        try {
                            // Converts the stored date from the database format to the display
                            // format; a date that does not parse shows as empty.
                            mediaManageModel.setMediaDate(Info.displayDateFormat.format(Info.dbDateFormat.parse(audioModelList.get(i).getDate())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaManageModel.setMediaDate("");
                        }
                        mediaManageModel.setMediaUrl(audioModelList.get(i).getFileName());
                        mediaManageModel.setIsAudio(String.valueOf(audioModelList.get(i).isAudio()));
                        mediaManageModel.setLocalFile(true);
                        mediaManageModel.setSoften(audioModelList.get(i).isSoften());
                        mediaManageModel.setTrimmed(audioModelList.get(i).isTrimmed());
                        mediaManageModel.setHd(audioModelList.get(i).isHd());
                        mediaManageModel.setCaptionEnabled(false);
                        mediaManageModel.setCaption("");

                        mediaManageModel.setSynced(audioModelList.get(i).isSynced());
                        mediaManageModel.setTitleCard(false);
                        mediaManageModel.setFadeDuration(-1);
                        mediaManageModel.setCombined(audioModelList.get(i).isCombined());
                        mediaManageModel.setNoOfCombine(audioModelList.get(i).getNoOfCombined());

                        File file = new File(audioModelList.get(i).getFileName());

                        // strip everything from the first '_' in video file names
                        File dir = new File(Info.filepath);
                        // Runs for every local row and scans the whole folder each time; a missing
                        // folder makes dir.list() null, and the exception marks the load as
                        // failed. For example, a file named "42_3" plus Info.ext_video is renamed
                        // to "42" plus Info.ext_video.
                        for (String s : dir.list()) {
                            File file1 = new File(Info.filepath+s);
                            if(file1.getName().contains(Info.ext_video)) {
                                if (file1.getName().contains("_")) {
                                    String fileName = file1.getName().substring(0, file1.getName().indexOf("_")) + Info.ext_video;
                                    file1.renameTo(new File(Info.filepath+fileName));
                                }
                            }
                        }

                        // A row whose file exists is kept; otherwise the row itself is deleted so
                        // it stops showing up.
                        if (file.exists() && !file.isDirectory()) {

                            for (int j = 0; j < mediaListingResponses.size(); j++) {

                                // For example, with remote media ids 7 and 8 and a local row with
                                // media id 8, id 8 is marked so the remote copy is dropped and the
                                // local row with its file is shown in its place.
                                if (String.valueOf(mediaListingResponses.get(j).getMediaId()).equalsIgnoreCase(mediaManageModel.getMediaId())) {
                                    Log.d("loop", "loop");
                                    toDeleteIds.add(mediaManageModel.getMediaId());
                                }
                                Log.d("medialistSize", String.valueOf(mediaItemList.size()));

                            }
                            manageModelArrayList.add(mediaManageModel);
                        } else {

                            // Deleting here changes the database during the merge; the broadcast
                            // in onPostExecute then reloads the whole screen.
                            DBHelper.deleteAudio("audioId", audioModelList.get(i).getAudioId());
                            isAnyLocalDeleted = true;
                            Log.d("deleted", "deleted");
                        }
                    }
                    // remote entries that also exist locally are replaced by the local ones
                    for (int i = 0; i < toDeleteIds.size(); i++) {
                        // Iterates backwards so removing an element does not shift the next one
                        // past the index.
                        for (int j = mediaItemList.size() - 1; j >= 0; j--) {
                            if (mediaItemList.get(j).getMediaId().equals(toDeleteIds.get(i))) {
                                mediaItemList.remove(j);
                            }
                        }
                    }
                    // Local rows are appended after the remaining remote ones, so the merged list
                    // shows remote entries first.
                    mediaItemList.addAll(manageModelArrayList);
                }

            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The adapter briefly receives the merged list, then toggleButton below replaces it
            // with the current tab's list.
            if (isSuccess) {
                audioItemAdapter.addData(mediaItemList);
                separateData(mediaItemList);
                audioItemAdapter.clearSelectedIds();
                audioItemAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
            // Redraws the tab the user was on, so a reload keeps the pending, submitted or shares
            // view.
            toggleButton(isSubmittedTab);
            // The reload comes back to this screen's own receiver, which ignores the
            // "reloadLocalOnly" extra and refreshes everything.
            if (isAnyLocalDeleted) {

                Intent intent = new Intent("needToReload");
                intent.putExtra("reloadLocalOnly", true);
                sendBroadcast(intent);
            }
            // The selection was cleared above, so actions stay off until the user selects again.
            btnAction.setEnabled(false);


            try {
                mSwipeLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Local takes are pending whether or not uploaded; any take with a media id is also submitted;
     * remote entries without a media id are dropped. For example, local A (no id), local B (id 9)
     * and remote C (id 4) give pending [A, B], submitted [B, C] and a count of 1, so the label
     * gets " (1)".
     */
    void separateData(ArrayList<MediaManageModel> mediaManageModels) {
        pendingCount = 0;
        pendingList.clear();
        submittedList.clear();
        for (MediaManageModel val : mediaManageModels) {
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


        // Counts only pending takes with no media id, so uploaded local takes are listed as
        // pending but not counted.
        for (MediaManageModel pending : pendingList) {
            System.out.println("pending = " + pending);
            if (TextUtils.isEmpty(pending.getMediaId())) {
                pendingCount++;
            }
        }

        Log.d("submitSize", "" + submittedList.size());
        Log.d("pendingSize", "" + pendingList.size());
        final String pending = getString(R.string.pendings);

        if (pendingCount == 0) {
            txtPending.setText(pending);
        } else {
            String pendingText = pending + " (" + pendingCount + ")";
            txtPending.setText(pendingText);
        }
    }

    /**
     * Draws one of three tabs: 2 shows submittedList with the server space text, 1 shows
     * pendingList with device storage, and any other value shows the shares list. It is the only
     * place isSubmittedTab changes, and each call resets the adapter's selection when its list is
     * non-empty.
     */
    void toggleButton(int data) {

        if (data == 2) {
            txtPending.setBackground(getResources().getDrawable(R.drawable.left_rounded_pink_border));
            txtPending.setTextColor(getResources().getColor(R.color.light_black));

            txtSubmitted.setBackground(getResources().getDrawable(R.drawable.square_blue_solid));
            txtSubmitted.setTextColor(getResources().getColor(R.color.white));

            txtShareMediaManage.setBackground(getResources().getDrawable(R.drawable.right_rounded_pink_border));
            txtShareMediaManage.setTextColor(getResources().getColor(R.color.light_black));

            txtSpace.setVisibility(View.VISIBLE);
            linlayDetail.setVisibility(View.VISIBLE);
            // space and role come from onAvailableSpaceSuccess; before that response they are
            // null.
            txtSpace.setText(space);
            txtRole.setText(role);
            // With an empty list the adapter keeps its previous rows and the list is hidden behind
            // the empty text.
            if (submittedList.size() > 0) {
                audioItemAdapter.addData(submittedList);
                audioItemAdapter.clearSelectedIds();
                audioItemAdapter.notifyDataSetChanged();
                txtEmptyView.setVisibility(View.GONE);
                tvEmptyViewAddMedia.setVisibility(View.GONE);
                recyclerMediaList.setVisibility(View.VISIBLE);
                for (int i = 0; i < submittedList.size(); i++) {
                    audioItemAdapter.clearToggleSelection(submittedList.get(i));

                }
            } else {
                txtEmptyView.setVisibility(View.VISIBLE);
                tvEmptyViewAddMedia.setVisibility(View.VISIBLE);
                recyclerMediaList.setVisibility(View.GONE);
                txtEmptyView.setText(getString(R.string.no_submitted_file));
                tvEmptyViewAddMedia.setText(getString(R.string.no_submitted_file_sub));
            }

            isSubmittedTab = 2;
            // With a non-empty list the selection was just cleared, so this disables the button.
            if (audioItemAdapter.getSelectedIds().size() <= 0) {
                btnAction.setEnabled(false);
            } else {
                btnAction.setEnabled(true);
            }
            btnAction.setVisibility(View.VISIBLE);
            viewHide.setVisibility(View.VISIBLE);
            lstShareList.setVisibility(View.GONE);

            // This later call wins over the one above, so on the submitted tab the header row ends
            // up hidden.
            linlayDetail.setVisibility(View.GONE);
            txtResume.setVisibility(View.GONE);
            recResumes.setVisibility(View.GONE);

        } else if (data == 1) {

            // The attachment heading comes back only when the project has attachments; the strip
            // itself is made visible regardless.
            if (projects.getAttachments().size() > 0) {
                txtResume.setVisibility(View.VISIBLE);
            }


            recResumes.setVisibility(View.VISIBLE);
            txtSubmitted.setBackground(getResources().getDrawable(R.drawable.square_blue_border));
            txtSubmitted.setTextColor(getResources().getColor(R.color.light_black));

            txtPending.setBackground(getResources().getDrawable(R.drawable.left_rounded_pink));
            txtPending.setTextColor(getResources().getColor(R.color.white));
            txtSpace.setVisibility(View.VISIBLE);

            txtShareMediaManage.setBackground(getResources().getDrawable(R.drawable.right_rounded_pink_border));
            txtShareMediaManage.setTextColor(getResources().getColor(R.color.light_black));
            linlayDetail.setVisibility(View.VISIBLE);
            viewHide.setVisibility(View.VISIBLE);
            // The pending tab goes back to showing free device storage instead of the server space
            // text.
            txtSpace.setText(getResources().getString(R.string.sp_remaining));

            txtRole.setText(DiskUtils.getAvailableInternalMemorySize());


            // The label is rewritten on both paths because separateData may have changed the count
            // since the last draw.
            if (pendingList.size() > 0) {
                audioItemAdapter.addData(pendingList);
                audioItemAdapter.clearSelectedIds();
                audioItemAdapter.notifyDataSetChanged();
                if (pendingCount == 0) {
                    txtPending.setText(getString(R.string.pendings));
                } else {
                    String pendingText = getString(R.string.pendings) + " (" + pendingCount + ")";
                    txtPending.setText(pendingText);
                }
                txtEmptyView.setVisibility(View.GONE);
                tvEmptyViewAddMedia.setVisibility(View.GONE);
                recyclerMediaList.setVisibility(View.VISIBLE);
                for (int i = 0; i < pendingList.size(); i++) {
                    audioItemAdapter.clearToggleSelection(pendingList.get(i));
                }
            } else {
                if (pendingCount == 0) {
                    txtPending.setText(getString(R.string.pendings));
                } else {
                    String pendingText = getString(R.string.pendings) + " (" + pendingCount + ")";
                    txtPending.setText(pendingText);
                }
                txtEmptyView.setVisibility(View.VISIBLE);
                tvEmptyViewAddMedia.setVisibility(View.VISIBLE);
                recyclerMediaList.setVisibility(View.GONE);
                txtEmptyView.setText(getString(R.string.no_pending_file));
                tvEmptyViewAddMedia.setText(getString(R.string.tap_to_add_media));
            }
            if (audioItemAdapter.getSelectedIds().size() <= 0) {
                btnAction.setEnabled(false);
            } else {
                btnAction.setEnabled(true);
            }
            isSubmittedTab = 1;
            btnAction.setVisibility(View.VISIBLE);
            lstShareList.setVisibility(View.GONE);


        } else {
            txtResume.setVisibility(View.GONE);
            recResumes.setVisibility(View.GONE);
            // Counts the shares loaded so far, or "0" before the share request has succeeded.
            String shares = recordingRequestShareModal != null ? String.valueOf(recordingRequestShareModal.size()) : "0";

            lstShareList.setVisibility(View.VISIBLE);
            recyclerMediaList.setVisibility(View.GONE);
            txtEmptyView.setVisibility(View.GONE);
            tvEmptyViewAddMedia.setVisibility(View.GONE);
            // The format adds a closing parenthesis after the count, so the label reads the
            // shared-with text followed by, for example, "3)".
            txtRole.setText(String.format("%s%s)", getString(R.string.shared_with_pr), shares));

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
     * Local takes can always be selected; remote takes only when they have a media id. The two
     * conditions exclude each other, so one tap toggles at most once, and the action button
     * follows whether anything is selected.
     */
    @Override
    public void onAudioSelected(MediaManageModel mediaManageModel, int index) {
        System.out.println("ManageVideoActivity.onItemClick : val.isLocalFile() " + mediaManageModel.isLocalFile());
        if (mediaManageModel.isLocalFile()) {
            audioItemAdapter.toggleSelection(index);
            if (audioItemAdapter.getSelectedIds().size() <= 0) {
                btnAction.setEnabled(false);
            } else {
                btnAction.setEnabled(true);
            }
        }

        if (!TextUtils.isEmpty(mediaManageModel.getMediaId()) && !mediaManageModel.isLocalFile()) {
            audioItemAdapter.toggleSelection(index);
            if (audioItemAdapter.getSelectedIds().size() <= 0) {
                btnAction.setEnabled(false);
            } else {
                btnAction.setEnabled(true);
            }
        }
    }

    /**
     * Answers the swipe confirmation. Both tabs require a network connection, even for the local
     * delete. The submitted tab deletes on the server and reloads on success; the pending tab
     * deletes the local row and file and rebuilds from the stored listing. On the shares tab
     * nothing is deleted.
     */
    @Override
    public void onPositiveClick() {

        if (Utility.isNetworkAvailable(this)) {
            if (2 == isSubmittedTab) {
                // submittedList is indexed by the swiped adapter position, which matches because
                // this tab loaded exactly that list into the adapter.
                String mediaId = submittedList.get(swipedPosition).getMediaId();
                if (GlobalApp.selectedLanguage == 1) {
                    deleteSelfTapeMediaWebservice.deleteSelfTapeMedia(projects.getAuditionId(), projects.getAuditionType(), mediaId, true, "en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    deleteSelfTapeMediaWebservice.deleteSelfTapeMedia(projects.getAuditionId(), projects.getAuditionType(), mediaId, true, "es-ES");
                } else {
                    deleteSelfTapeMediaWebservice.deleteSelfTapeMedia(projects.getAuditionId(), projects.getAuditionType(), mediaId, true, "fr-CA");
                }
            }
            else if (1 == isSubmittedTab) {
                // The local delete runs in the background behind a non-cancelable progress dialog.
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage(mContext.getResources().getString(R.string.deleting));
                pDialog.setCancelable(false);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        if (pDialog != null)
                            pDialog.show();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        // Reads pendingList on the background thread at the stored position, so
                        // the pending list must not change before this runs.
                        DBHelper.deleteAudio("audioId", pendingList.get(swipedPosition).getVideo_audio_Id());
                        Utility.deleteFromMemory(mContext, pendingList.get(swipedPosition).getMediaUrl());

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();

                        // Rebuilds from the listing already stored instead of calling refreshAll,
                        // so the server is not asked again.
                        new MediaItemListTask().execute();

                    }
                }.execute();
            }
            // Redraws at once so the swiped row returns until the reload replaces the data;
            // without network this redraw does not happen.
            audioItemAdapter.notifyDataSetChanged();

        } else
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_LONG).show();
    }

    /**
     * The swipe left the row drawn off-screen; redrawing brings it back when the delete is
     * cancelled.
     */
    @Override
    public void onNegativeClick() {
        audioItemAdapter.notifyDataSetChanged();
    }

    /**
     * After a server delete, the whole screen reloads so the take leaves the submitted list.
     */
    @Override
    public void onDeleteSelfTapeMediaSuccess(boolean data) {
        audioItemAdapter.notifyDataSetChanged();

        refreshAll();
    }

    @Override
    public void onDeleteSelfTapeMediaError(ResponseError error) {

    }

    @Override
    public void onDeleteSelfTapeMediaFailure(String failure) {

    }

    /**
     * onCreate stops this row from responding to taps when the agent id text is "0", so this opens
     * only when an agent is set.
     */
    @OnClick(R.id.linlay_detail)
    public void onViewClicked() {
        Intent intent = new Intent(this, ProjectDetailActivitity.class);
        intent.putExtra("role", projects.getRoleName());
        intent.putExtra("title", projects.getTitle());
        intent.putExtra("agent", projects.getAgentNames());

        startActivity(intent);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

    }


    @Override
    public void onGetRecordingShareAllError(ResponseError getRecordingShareAll) {

    }

    /**
     * Builds a new adapter on each response. The label changes here only if the shares tab is
     * showing; otherwise toggleButton(3) writes it when that tab opens.
     */
    @Override
    public void onGetRecordingShareAllSuccess(List<ShareDataModal> getRecordingShareAll) {
        recordingRequestShareModal = getRecordingShareAll;
        RecordingRequestSharedAdapter recordingRequestSharedAdapter = new RecordingRequestSharedAdapter(context, recordingRequestShareModal, ManageAudioActivity.this);
        lstShareList.setAdapter(recordingRequestSharedAdapter);

        try {
            String shares = "0";
            if (recordingRequestShareModal != null)
                shares = String.valueOf(recordingRequestShareModal.size());

            // On the other tabs txtRole holds other text, so it is not overwritten here.
            if (isSubmittedTab == 3)
                txtRole.setText(String.format("%s%s)", getString(R.string.shared_with_pr), shares));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetRecordingShareAllFailure(String responseGetRecordingShareAll) {

    }


    /**
     * Stores the formatted size limit and the matching audio recording time estimate for the
     * submitted tab header. Nothing is redrawn here, so an already open submitted tab shows the
     * new text only after the next toggleButton(2).
     */
    @Override
    public void onAvailableSpaceSuccess(AvailableSpaceResponse availableSpaceResponse) {

        long maxFilesize = availableSpaceResponse.getMaxFilesize();
        availableSpace = Utility.calculateFileSize(mContext, maxFilesize);
        space = getResources().getString(R.string.sp_remaining);
        // role combines the formatted size and the time estimate with a space, both computed by
        // Utility from the same maximum file size.
        role = availableSpace + " " + Utility.calculateAudioRecordingTime(mContext, maxFilesize);


    }

    @Override
    public void onAvailableSpaceError(ResponseError availableSpaceResponse) {


    }

    @Override
    public void onAvailableSpaceFailure(String failure) {

    }


}
