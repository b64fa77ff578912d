/*
 * Lets the user add an audio or video clip to the project passed in the intent, either by picking
 * an existing file or by opening a recorder screen. onCreate binds the views and calls initView,
 * which reads the intent extras, registers a "mediaAdded" receiver and asks
 * AvailableSpaceWebservice for the quota; onAvailableSpaceSuccess then fills the space labels and
 * turns the buttons on or off. Picked files come back through onActivityResult to saveVideo or
 * saveToDB. Those methods store a model row, place the file under Info.filepath and broadcast
 * "mediaAdded". The receiver then bumps mediaIndex, records mediaID and mediaPath and shows
 * dialogMediaAction, where the user keeps the clip, leaves the screen or deletes it.
 */
package com.ralvinor.selftapingapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.extention.ActivityExtKt;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.selfutility.DiskUtils;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.webservice.AvailableSpaceWebservice;
import com.ralvinor.selftapingapp.webserviceModel.AvailableSpaceResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.kbeanie.imagechooser.api.VideoChooserManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Date;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Implements the space-lookup callbacks and AlertDialogView's callbacks; the latter are empty, so
 * passing this to AlertDialogView only shows an informational message.
 */
public class AddMediaActivityOld extends BaseActivity implements AvailableSpaceWebservice.AvailableCallBack , AlertDialogView.AlertDialogViewCallBack{

    /**
     * Root layout of the most recent media-action dialog, kept so onConfigurationChanged can
     * resize it; it stays null until dialogMediaAction first runs.
     */
    LinearLayout lltDialogMain;

    /**
     * Request code handed to MediaPickerActivity for video picks; audio picks use request code 1
     * instead.
     */
    public static int REQUEST_TAKE_GALLERY_VIDEO = 111;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;

    /**
     * Bound by a numeric id rather than an R constant; initView puts the screen title here.
     */
    @BindView(2131363468)
    TextView txtHeader;

    @BindView(R.id.txt_save)
    TextView txt_save;

    @BindView(R.id.btnGallery)
    TextView btnGallery;

    @BindView(R.id.btnRecord)
    TextView btnRecord;

    @BindView(R.id.txtMediaName)
    EditText txtMediaName;

    @BindView(R.id.txtRolename)
    EditText txtRolename;

    @BindView(R.id.txtAvailableSpace)
    TextView txtAvailableSpace;

    @BindView(R.id.txtAvailableVideoSpace)
    TextView txtAvailableVideoSpace;

    @BindView(R.id.lltTips)
    LinearLayout lltTips;

    Context mContext;

    ProgressDialog pDialog;

    /**
     * Id of the most recently added clip, set by saveVideo or from the "mediaAdded" extras; the
     * second Cancel in dialogMediaAction deletes the row with this id.
     */
    String mediaID = "";

    /**
     * App-folder file of the most recently added clip, paired with mediaID; Cancel deletes this
     * file from storage.
     */
    String mediaPath = "";

    String filePath = "";

    boolean isAudio = false;

    /**
     * Zero-based count of clips added on this screen; resetMediaName shows it plus one, and the
     * receiver increments it for each "mediaAdded".
     */
    int mediaIndex = 0;

    ProjectListingResponse.Projects tapReqModel;

    PreferenceManager mPreferenceManager;

    AvailableSpaceWebservice availableSpaceWebservice;

    /**
     * Formatted quota text. "0 MB" is both the starting value and the sentinel that galleryClick
     * and recordClick check, so until the space call succeeds both open the support dialog.
     */
    String availableSpace = "0 MB";

    /**
     * Raw quota value from the space response, handed to Utility's recording-time calculators
     * together with availableSpace.
     */
    long maxFileSize = 0;

    /**
     * Counts Cancel presses in dialogMediaAction: 0 means the next Cancel only asks again, and a
     * later Cancel deletes the clip and resets it to 0.
     */
    int counter = 0;
    /**
     * Receives results for request code 295 in onActivityResult.
     */
    VideoChooserManager videoChooserManager;
    /**
     * Path of the app-folder copy of a picked audio file, filled by getFilePathFromURIN and read
     * by saveToDB.
     */
    String recordedAudioPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media_new);
        ButterKnife.bind(this);

        mPreferenceManager = new PreferenceManager(this);
        // Results of the quota request come back to this activity through onAvailableSpaceSuccess,
        // onAvailableSpaceError or onAvailableSpaceFailure.
        availableSpaceWebservice = new AvailableSpaceWebservice(AddMediaActivityOld.this, this);

        // true triggers the network quota request; onConfigurationChanged passes false to redraw
        // from the cached values instead.
        initView(true);

    }

    /**
     * Shared setup for first creation and for configuration changes. It reads the TapRequestModel,
     * mediaIndex and isAudio extras, prepares the toolbar, buttons and default name, then either
     * requests the quota or, when needSpaceCall is false, redraws the labels from availableSpace
     * and maxFileSize.
     */
    void initView(boolean needSpaceCall) {

        mContext = AddMediaActivityOld.this;

        IntentFilter filter = new IntentFilter("mediaAdded");
        // initView runs again after every configuration change, so the receiver is unregistered
        // first to avoid a double registration that would deliver each "mediaAdded" twice; on the
        // first run it is not registered, and the IllegalArgumentException is swallowed.
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {

        }
        registerReceiver(receiver, filter);

        pDialog = new ProgressDialog(mContext);
        // The TapRequestModel extra is needed: resetMediaName and the role-name field below
        // dereference it directly.
        tapReqModel = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        mediaIndex = getIntent().getIntExtra("mediaIndex", 0);
        isAudio = getIntent().getBooleanExtra("isAudio", false);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txtHeader.setText(getResources().getString(R.string.nr_newrecording));

        txt_save.setVisibility(View.GONE);

        resetMediaName();

        if (isAudio) {
            btnGallery.setText(getResources().getString(R.string.imports));
        }

        // onResume enables both buttons again, and onAvailableSpaceSuccess later sets them
        // according to whether the quota reads "0 MB".
        btnGallery.setEnabled(false);
        btnRecord.setEnabled(false);

        lltTips.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //  Placing the cursor at end of the text

        txtMediaName.setSelection(txtMediaName.getText().length());

        // The role name comes from the project model and is shown separately from the composed
        // media name.
        txtRolename.setText(tapReqModel.getRoleName());


        if (needSpaceCall) {
            if (Utility.isNetworkAvailable(mContext)) {
                // Maps the app language to the locale sent with the request: 1 gives "en", 2 gives
                // "es-ES" and any other value gives "fr-CA".
                if (GlobalApp.selectedLanguage == 1) {
                    availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "es-ES");
                } else {
                    availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(), "1", "1", "fr-CA");
                }
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no network call, the views just rebound by onConfigurationChanged are refilled
            // from the cached quota so the labels are not left blank.
            if (isAudio) {
                txtAvailableSpace.setText(getResources().getString(R.string.audio_space_text));
                txtAvailableVideoSpace.setText(availableSpace + "  " + Utility.calculateAudioRecordingTime(mContext, maxFileSize));
            } else {
                txtAvailableSpace.setText(getResources().getString(R.string.video_space_text));
                txtAvailableVideoSpace.setText(availableSpace + "  " + Utility.calculateRecordingTime(mContext, maxFileSize, Utility.getHDVideoFromPref(context)));
            }
        }
    }

    /**
     * Gatekeeps importing. A "0 MB" quota shows the support dialog, and too little free disk shows
     * a no-space message. Otherwise audio opens the system content picker with request code 1, and
     * video shows a warning and then the single-video picker with REQUEST_TAKE_GALLERY_VIDEO.
     */
    @OnClick(R.id.btnGallery)
    void galleryClick() {

        if (availableSpace.equalsIgnoreCase("0 MB")){
            AlertCallSupport();
        }else {
            if (DiskUtils.checkSizeMore100Mb()) {
                if (isAudio) {
                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 1);
                } else {
                    new AlertDialogView(context, new AlertDialogView.AlertDialogViewCallBack() {
                        @Override
                        public void onPositiveClick() {
                            Utility.deleteDuplicateFile(mContext);
                            MediaOptions options = new MediaOptions.Builder()
                                    .selectVideo()
                                    .canSelectMultiVideo(false)
                                    .build();
                            // The picker result arrives in onActivityResult under
                            // REQUEST_TAKE_GALLERY_VIDEO and is handled by saveVideo.
                            MediaPickerActivity.open(AddMediaActivityOld.this, REQUEST_TAKE_GALLERY_VIDEO, options);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).createDialog(getString(R.string.alert), getString(R.string.cameraroll_warning), getString(R.string.ok), getString(R.string.cancel));
                }
            } else {
                // The empty-title fourth argument leaves the dialog with a single OK button, and
                // this activity's empty callbacks mean dismissing it does nothing further.
                new AlertDialogView(context, this).createDialog(getString(R.string.alert), getString(R.string.no_space_error), getString(R.string.ok), "");
            }
        }
    }

    /**
     * Checks the same gates as galleryClick, then opens the audio or video recorder with the
     * current name field and the project model; the keyboard is hidden first so it does not stay
     * over the next screen.
     */
    @OnClick(R.id.btnRecord)
    void recordClick() {

        ActivityExtKt.hideInputMethod(this);
        if (availableSpace.equalsIgnoreCase("0 MB")){
            AlertCallSupport();
        }else {
            if (DiskUtils.checkSizeMore100Mb()) {
                Intent recordIntent;
                if (isAudio) {
                    recordIntent = new Intent(mContext, RecordAudioActivity.class);
                    recordIntent.putExtra("audioName", txtMediaName.getText().toString());
                } else {
                    recordIntent = new Intent(mContext, RecordVideoActivity.class);
                    recordIntent.putExtra("videoName", txtMediaName.getText().toString());
                }
                recordIntent.putExtra("TapRequestModel", tapReqModel);
                startActivity(recordIntent);
                // Slide-left animation pairs with the slide-right one used in onBackPressed.
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            } else {
                new AlertDialogView(context, this).createDialog(getString(R.string.alert), getString(R.string.no_space_error), getString(R.string.ok), "");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buttons each time the screen returns to the foreground, for example after
        // a recorder activity closes.
        btnGallery.setEnabled(true);
        btnRecord.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Errors are ignored so a receiver that is not registered does not crash teardown.
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * Handles three request codes. Code 1 with OK copies the picked audio into the app folder and
     * hands it to saveToDB. Code 295 goes to videoChooserManager. REQUEST_TAKE_GALLERY_VIDEO saves
     * the chosen video with its thumbnail, and any non-OK result only closes pDialog if it is
     * showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri fileUri = data.getData();
            Log.d("song path", fileUri.toString());

            // Copies the content into Info.filepath under its last path segment; the returned path
            // is null when the name is empty or would land outside that folder.
            recordedAudioPath = getFilePathFromURIN(context, fileUri);

            Log.d("path", recordedAudioPath);

            saveToDB();
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 295) {
                videoChooserManager.submit(requestCode, data);
            }

            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {

                List<MediaItem> mediaItemSelected = MediaPickerActivity.getMediaItemSelected(data);
                // The picker was built with canSelectMultiVideo(false), so the first entry is the
                // only selection.
                MediaItem mediaItem = mediaItemSelected.get(0);
                // A missing source file gives a toast instead of creating a database row that
                // points to nothing.
                if (new File(mediaItem.getPathOrigin(mContext)).exists()) {
                    saveVideo(mediaItem.getPathOrigin(mContext),
                            AndroidUtilities.getThumbnailPathForLocalFile(mContext, mediaItem.getUriOrigin()));
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }


    /**
     * Asks what to do after a clip is added. Done/Next closes the screen, and Save/Record keeps
     * the clip and refreshes the default name for the next one. Cancel reopens this dialog once
     * with "really cancel" text, and only a second Cancel deletes the row and file for mediaID and
     * mediaPath and broadcasts a local reload. Any exception while building the dialog is only
     * printed.
     */
    public void dialogMediaAction() {

        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_media_action);
            lltDialogMain = (LinearLayout) dialog.findViewById(R.id.lltDialogMain);
            LinearLayout lltSaveRecord = dialog.findViewById(R.id.lltSaveRecord);
            LinearLayout lltDoneNext = dialog.findViewById(R.id.lltDoneNext);
            TextView btnCancel = dialog.findViewById(R.id.btnCancel);

            TextView txtNOOfFiles = dialog.findViewById(R.id.txtNoOfFiles);
            System.out.println("AddMediaActivity.dialogMediaAction Counter : " + counter);


            // On the confirmation round, counter is already 1, so the message switches to the
            // really-cancel prompt.
            if (counter > 0) {
                txtNOOfFiles.setText(R.string.really_cancel);
            }

            // Sizes the dialog from the current display; onConfigurationChanged repeats this
            // through lltDialogMain after rotation.
            Utility.setWidthOfDialogLayout(mContext, lltDialogMain, getWindowManager().getDefaultDisplay());

            lltDoneNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onBackPressed();
                    resetMediaName();
                }
            });

            lltSaveRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The receiver has already incremented mediaIndex, so for example the first
                    // clip's default "Scene - Anna 1" becomes "Scene - Anna 2" here.
                    resetMediaName();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (counter == 0) {
                        // First Cancel: mark the confirmation round and show the same dialog again
                        // instead of deleting.
                        counter++;
                        dialogMediaAction();
                    } else {
                        if (isAudio) {
                            // The column name and id select the row to remove; audio and video
                            // rows are removed through separate DBHelper calls.
                            DBHelper.deleteAudio("audioId", mediaID);
                            Utility.deleteFromMemory(mContext, mediaPath);

                            // Tells listeners to reload local data only; the origin extra names
                            // this screen as the sender.
                            Intent needToReload = new Intent("needToReload");
                            needToReload.putExtra("reloadLocalOnly", true);
                            needToReload.putExtra("origin", "AddMediaActivity");
                            sendBroadcast(needToReload);
                        } else {
                            DBHelper.deleteVideo("videoId", mediaID);
                            Utility.deleteFromMemory(mContext, mediaPath);

                            Intent needToReload = new Intent("needToReload");
                            needToReload.putExtra("reloadLocalOnly", true);
                            needToReload.putExtra("origin", "AddMediaActivity");
                            sendBroadcast(needToReload);
                        }
                        // Resets so the next added clip again needs two Cancel presses before
                        // deletion.
                        counter = 0;
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetMediaName() {
        // Composes "title - role N" with N one-based, for example title "Scene", role "Anna" and
        // mediaIndex 0 give "Scene - Anna 1".
        txtMediaName.setText(String.format("%s - %s %d", tapReqModel.getTitle(), tapReqModel.getRoleName(), mediaIndex + 1));
    }

    /**
     * Stores a picked video. It reads the duration from the source, builds and saves a VideoModel
     * whose file name comes from the new id, and copies the source there on a background task.
     * Afterwards it notifies the media scanner and either runs the soft filter or broadcasts
     * "mediaAdded" and "needToReload" right away.
     */
    public void saveVideo(String filePath, String thumbPath) {

        try {
            // Fill SQLite Records
            String duration = "00:00";

            final File file = new File(filePath);

            if (file.exists() && !file.isDirectory()) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(mContext, Uri.parse(filePath));
                // A file without a duration tag makes extractMetadata return null, and
                // Long.parseLong(null) throws NumberFormatException; the outer catch then shows
                // the file-not-found toast and no row is saved.
                long timeL = Long.parseLong(mediaMetadataRetriever.extractMetadata
                        (MediaMetadataRetriever.METADATA_KEY_DURATION));
                duration = Utility.generateTimeFromMillis(timeL);
            }

            final VideoModel model = new VideoModel();
            model.setVideoId();
            // mediaID and mediaPath are set here too, so they describe this clip even before the
            // receiver copies them from the broadcast.
            mediaID = model.getVideoId();
            model.setLoginFolderComponent("");
            model.setHd(Utility.getHDVideoFromPref(mContext));
            model.setDate(Info.dbDateFormat.format(new Date()));
            model.setTitle(txtMediaName.getText().toString());
            model.setDuration(duration);
            // The destination is Info.filepath + id + Info.ext_video, so the stored name depends
            // on the generated id, not on the source name.
            model.setFileName(Info.filepath + model.getVideoId() + Info.ext_video);
            mediaPath = model.getFileName();
            model.setThumbPath(thumbPath);
            // Byte length divided by 1000, for example 2,500,000 bytes stored as 2500; saveToDB
            // stores audio sizes without this division.
            model.setSize(file.length() / 1000);
            model.setTrimmed(false);
            model.setSoften(false);
            model.setAuditionId(tapReqModel.getAuditionId());
            model.setAuditionType(tapReqModel.getAuditionType());
            model.setAuditionGuid(tapReqModel.getAuditionGuid());
            model.setAudio(false);
            model.setFadeDuration(0);
            model.setCaption("");
            model.setCaptionEnabled(false);
            // The row is saved before the copy starts, so it exists even while the file is still
            // being copied.
            model.save();

            // Copy the selected gallery video into the app's folder

            new AsyncTask<Void, Void, Void>() {
                // This task has its own ProgressDialog, separate from the pDialog field that
                // onActivityResult dismisses.
                ProgressDialog pDialog = new ProgressDialog(mContext);

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    pDialog.setMessage(mContext.getResources().getString(R.string.processing));
                    pDialog.setCancelable(false);
                    if (pDialog != null)
                        pDialog.show();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    // The copy runs off the main thread while the non-cancelable progress dialog
                    // blocks the UI.
                    Utility.copyFile(mContext, filePath, model.getFileName());
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                    // Asks the media scanner to index the new file so other apps' galleries can
                    // see it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + model.getFileName())));

                    // The soft filter runs only when the preference is on and the copy produced
                    // the file; otherwise the else branch announces the clip without filtering.
                    if (new File(model.getFileName()).exists() && Utility.getSoftFilterFromPref(mContext)) {
                        // onPostExecute already runs on the main thread, so this Runnable runs
                        // there as well.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CWBMp4Utils.FFMpegFilter(mContext, model.getVideoId(), model.getFileName(), new CWBMp4Utils.FilterCallBack() {

                                    ProgressDialog pDialog = new ProgressDialog(mContext);

                                    @Override
                                    public void onStart() {
                                        pDialog.setMessage(mContext.getResources().getString(R.string.applying_filter));
                                        pDialog.setCancelable(false);
                                        if (pDialog != null)
                                            pDialog.show();
                                    }

                                    @Override
                                    public void onSuccess(String path) {
                                        if (pDialog != null && pDialog.isShowing())
                                            pDialog.dismiss();

                                        Intent mediaAdded = new Intent("mediaAdded");
                                        mediaAdded.putExtra("mediaId", model.getVideoId());
                                        mediaAdded.putExtra("mediaPath", model.getFileName());
                                        sendBroadcast(mediaAdded);
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        if (pDialog != null && pDialog.isShowing())
                                            pDialog.dismiss();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent needToReload = new Intent("needToReload");
                                        needToReload.putExtra("reloadLocalOnly", true);
                                        needToReload.putExtra("origin", "AddMediaActivity");
                                        sendBroadcast(needToReload);
                                    }
                                });
                            }
                        });
                    } else {
                        // Unfiltered path: announce the clip and request a local reload straight
                        // away.
                        Intent mediaAdded = new Intent("mediaAdded");
                        mediaAdded.putExtra("mediaId", mediaID);
                        mediaAdded.putExtra("mediaPath", mediaPath);
                        sendBroadcast(mediaAdded);

                        Intent needToReload = new Intent("needToReload");
                        needToReload.putExtra("reloadLocalOnly", true);
                        needToReload.putExtra("origin", "AddMediaActivity");
                        sendBroadcast(needToReload);
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Covers metadata, database and task-start errors, reported as a file-not-found toast.
            e.printStackTrace();
            Toast.makeText(mContext, getResources().getString(R.string.file_not_found_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-right animation mirrors the slide-left used when opening the recorder; finish
        // ends this screen.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
        finish();
    }

    /**
     * Rebuilds the screen in place after a configuration change. It first resizes an open
     * media-action dialog, then sets the same layout for either orientation, rebinds the views and
     * calls initView(false) so the labels come from the cached quota without a network call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (lltDialogMain != null) {
                Utility.setWidthOfDialogLayout(mContext, lltDialogMain, getWindowManager().getDefaultDisplay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_add_media_new);
        } else {
            setContentView(R.layout.activity_add_media_new);
        }

        ButterKnife.bind(this);
        initView(false);

    }

    /**
     * Reacts to "mediaAdded", which saveVideo and saveToDB send. After a 500 ms delay on the UI
     * thread it advances mediaIndex, stores the clip's id and path from the extras and shows
     * dialogMediaAction.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            if (intent.getAction().equalsIgnoreCase("mediaAdded")) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaIndex++;
                        mediaID = intent.getStringExtra("mediaId");
                        mediaPath = intent.getStringExtra("mediaPath");
                        dialogMediaAction();
                    }
                }, 500);
            }
        }
    };

    /**
     * Caches the quota, formats it with the matching recording-time estimate for audio or video,
     * and enables both buttons unless the formatted size is "0 MB".
     */
    @Override
    public void onAvailableSpaceSuccess(AvailableSpaceResponse mAvailableSpaceResponse) {
        maxFileSize = mAvailableSpaceResponse.getMaxFilesize();
        availableSpace = Utility.calculateFileSize(mContext, maxFileSize);
        if (isAudio) {
            txtAvailableSpace.setText(getResources().getString(R.string.audio_space_text));
            txtAvailableVideoSpace.setText(availableSpace + "  " + Utility.calculateAudioRecordingTime(mContext, maxFileSize));
        } else {
            if (!Utility.getHDVideoFromPref(context))
                txtAvailableSpace.setText(getResources().getString(R.string.video_space_text).toString().replace("HD",""));
            else
                txtAvailableSpace.setText(getResources().getString(R.string.video_space_text));
            txtAvailableVideoSpace.setText(availableSpace + "  " + Utility.calculateRecordingTime(mContext, maxFileSize, Utility.getHDVideoFromPref(context)));
        }
        if (availableSpace.equalsIgnoreCase("0 MB")) {
            btnGallery.setEnabled(false);
            btnRecord.setEnabled(false);
        } else {
            btnGallery.setEnabled(true);
            btnRecord.setEnabled(true);
        }
    }

    @Override
    public void onAvailableSpaceError(ResponseError error) {
        // The Snackbar is anchored to the tips layout only to find a parent view; the same happens
        // for failures below.
        Snackbar.make(lltTips, error.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAvailableSpaceFailure(String message) {
        Snackbar.make(lltTips, message, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Empty callbacks, used where this activity is passed to AlertDialogView for messages that
     * need no follow-up.
     */
    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    /**
     * Turns a Uri into a file path. External-storage documents become the external directory plus
     * the part after the colon, for example "primary:Movies/a.mp4" gives
     * "<external>/Movies/a.mp4". Download documents become a downloads content Uri. Media
     * documents "video:42" query the video table with _id=42, and file Uris return their path.
     * Anything else, or a failed or empty query, returns null.
     */
    public static String getFilePath(Context context, Uri uri) throws NullPointerException {

        String selection = null;
        String[] selectionArgs = null;

        // Document URIs (Android 4.4+) are resolved to a media content URI first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {

            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");

                return Environment.getExternalStorageDirectory() + "/" + split[1];

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // Media documents point to a whole table, so the row is picked out with the id
                // after the colon.
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {

            String[] projection = {MediaStore.Video.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                // A null cursor or missing DATA column throws inside the try and is swallowed,
                // leading to the null return.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {

            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // Matches documents served by the external-storage documents provider.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        // Matches documents served by the downloads provider.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        // Matches documents served by the media provider.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Stores a picked audio file that getFilePathFromURIN has copied to recordedAudioPath. It
     * reads the duration, builds an AudioModel named after its new id, moves the copy to that
     * name, saves the row and broadcasts "mediaAdded" and "needToReload". A missing file does
     * nothing, and any exception shows a toast.
     */
    public void saveToDB() throws NullPointerException {

        // A null recordedAudioPath makes this constructor throw NullPointerException, which the
        // method declares and does not catch.
        File file = new File(recordedAudioPath);

        if (file.exists() && !file.isDirectory()) {

            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try {
                metaRetriever.setDataSource(recordedAudioPath);
                long timeL =   Long.parseLong(metaRetriever.extractMetadata
                        (MediaMetadataRetriever.METADATA_KEY_DURATION));

                final AudioModel model = new AudioModel();
                model.setAudioId();
                model.setLoginFolderComponent("");
                model.setHd(Utility.getHDVideoFromPref(context));
                model.setDate(Info.dbDateFormat.format(new Date()));
                model.setTitle(txtMediaName.getText().toString());
                model.setDuration(Utility.generateTimeFromMillis(timeL));
                model.setFileName(Info.filepath + model.getAudioId() + Info.ext_audio);

                File source = new File(recordedAudioPath);
                File dest = new File(model.getFileName());

                // Moves the copy to the id-based name instead of copying again; the size is read
                // from the destination afterward.
                source.renameTo(dest);

                model.setSize(dest.length());
                model.setTrimmed(false);
                model.setSoften(false);
                model.setAuditionId(tapReqModel.getAuditionId());
                model.setAuditionType(tapReqModel.getAuditionType());
                model.setAuditionGuid(tapReqModel.getAuditionGuid());
                model.setAudio(true);
                model.save();

                Intent mediaAdded = new Intent("mediaAdded");
                mediaAdded.putExtra("mediaId", model.getAudioId());
                mediaAdded.putExtra("mediaPath", model.getFileName());
                sendBroadcast(mediaAdded);

                Intent needToReload = new Intent("needToReload");
                needToReload.putExtra("reloadLocalOnly", true);
                // Unlike the video paths, this reload broadcast carries no origin extra.
                sendBroadcast(needToReload);
            } catch (Exception e) {

                Toast.makeText(context, "please select valid audio file", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies picked content into Info.filepath and returns the copy's absolute path. The name is
     * the Uri path's last segment, for example "…/document/song.mp3" gives "song.mp3". A segment
     * of ".." resolves outside the folder and returns null without copying, and an empty name also
     * returns null.
     */
    public static String getFilePathFromURIN(final Context context, Uri contentUri) {
        //copy file and send new file path
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            File baseDir = new File(Info.filepath + File.separator);
            File copyFile = new File(Info.filepath + File.separator + fileName);
            if (!isInsideFolder(baseDir, copyFile)) {
                return null;
            }
            copy(context, contentUri, copyFile);
            return copyFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Compares canonical paths with a trailing separator so that a sibling like "/files2/x" is not
     * treated as inside "/files"; any IOException counts as outside.
     */
    private static boolean isInsideFolder(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the text after the last slash of the path, or null when the Uri is null or the path
     * has no slash.
     */
    public static String getFileName(Uri uri) {

        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');

        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Streams the content Uri into dstFile. A null input stream returns before the destination
     * file is created, and copy errors are printed, not thrown.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {

        try {
            InputStream inputStream =  context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) {
                return;
            }
            OutputStream outputStream = new FileOutputStream(dstFile);
            try {
                // IoUtils.copy closes both streams in its finally block before the closes below
                // run.
                IoUtils.copy(inputStream, outputStream);
            } catch (Exception exx) {
                exx.printStackTrace();

            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public static class IoUtils {
        /**
         * Default buffer size for copy operations
         */
        private static final int BUFFER_SIZE = 2048;

        /**
         * Private constructor to ensure class is not instantiated.
         */
        private IoUtils() {

        }

        /**
         * Copies the contents of a stream to an new output stream.
         *
         * @param input  Data source
         * @param output Data destination
         * @return Amount of bytes copied
         * @throws NullPointerException if <code>input == null</code> or <code>outputStream == null</code>
         */
        public static int copy(InputStream input, OutputStream output) throws Exception, IOException {

            // One buffer of BUFFER_SIZE bytes is reused for every read, so memory use does not
            // grow with file size.
            byte[] buffer = new byte[BUFFER_SIZE];
            BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
            // The type guess marks and resets the buffered stream, so the copy loop still starts
            // at the first byte; the guessed type is not used.
            URLConnection.guessContentTypeFromStream(in);
            BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
            try {

                int count = -1;
                int sum = 0; // total characters
                while ((count = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    out.write(buffer, 0, count);
                    sum += count;
                }
                // Flushes the buffered writer so the last partial buffer reaches the underlying
                // stream before the count is returned.
                out.flush();

                return sum;

            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                    Log.e(ignored.getMessage(), String.valueOf(ignored));
                }
                try {
                    in.close();
                } catch (IOException ignored) {
                    Log.e(ignored.getMessage(), String.valueOf(ignored));
                }
            }
        }
    }

    /**
     * Shows a support dialog when the quota is "0 MB". Call starts a phone call only if CALL_PHONE
     * is granted, and otherwise returns without doing anything. The keyboard is hidden on Call,
     * Cancel and back-cancel, and the button colors are set in the show listener because the
     * buttons exist only once the dialog is shown.
     */
    void AlertCallSupport() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle("Call Support");
        alertDialogBuilder.setMessage(getString(R.string.callSupport))
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Utility.hideKeyboard(mContext);
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:15555550100"));

                            // Without the runtime permission, ACTION_CALL would throw a
                            // SecurityException, so the click is ignored instead.
                            if (ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(callIntent);
                        } catch (Exception e) {

                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Utility.hideKeyboard(mContext);
                        dialog.cancel();
                    }
                });

        AlertDialog callPopUp = alertDialogBuilder.create();

        // Back or outside-tap cancellation skips the button listeners, so the keyboard is hidden
        // here as well.
        callPopUp.setOnCancelListener(dialogInterface -> Utility.hideKeyboard(mContext));

        callPopUp.setOnShowListener(arg0 -> {
            callPopUp.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            callPopUp.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        });

        callPopUp.show();
    }
}
