/*
 * Shows the user's videos from a media web service in three lists (demo, requested self-tapes,
 * personal), deletes one after a confirm dialog, and starts adding one through a document picker
 * or a gallery picker. loadData picks a language code and calls getMedia. On success, updateList
 * splits the response, notifyAllList redraws the lists and checkNoData toggles the empty-state
 * groups. The add button broadcasts "MediaName", and this activity's own receiver answers by
 * opening the picker dialog. Picker results arrive in onActivityResult, which either copies a
 * document through CreateFileAsync or uses the gallery file path, then opens AddDetailsActivity
 * with the path and a Base64 PNG thumbnail. The async tasks share the progress dialog and views
 * that uploadMediaDialog stores in fields.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.MediaVideoAdapter;
import com.ralvinor.selftapingapp.customdialog.FileValidationDialog;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.DeleteMediaWebservice;
import com.ralvinor.selftapingapp.webservice.MediaWebservice;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Implements four callback interfaces, so the two web services, the confirm dialog and all three
 * list adapters report back to this one instance.
 */
public class VideoListActivity extends AppCompatActivity implements MediaWebservice.MediaCallBack, AlertDialogView.AlertDialogViewCallBack, DeleteMediaWebservice.DeleteMediaCallBack, MediaVideoAdapter.DeleteClick {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDemoReelTitle)
    TextView tvDemoReelTitle;
    @BindView(R.id.tvDemoDesc)
    TextView tvDemoDesc;
    @BindView(R.id.tvDemoDesc2)
    TextView tvDemoDesc2;
    @BindView(R.id.rvDemo)
    RecyclerView rvDemo;
    @BindView(R.id.imgMediaType)
    ImageView imgMediaType;
    @BindView(R.id.tvSelfTapTitle)
    TextView tvSelfTapTitle;
    @BindView(R.id.tvSelfTapDesc)
    TextView tvSelfTapDesc;
    @BindView(R.id.tvSelfTapDesc2)
    TextView tvSelfTapDesc2;
    @BindView(R.id.rvSelftapes)
    RecyclerView rvSelftapes;
    @BindView(R.id.tvPersonalTitle)
    TextView tvPersonalTitle;
    @BindView(R.id.tvPersonalDesc)
    TextView tvPersonalDesc;
    @BindView(R.id.tvPersonalDesc2)
    TextView tvPersonalDesc2;
    @BindView(R.id.rvPersonal)
    RecyclerView rvPersonal;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.constraintLayout6)
    ConstraintLayout constraintLayout6;
    @BindView(R.id.groupDemo)
    Group groupDemo;
    @BindView(R.id.constraintLayout4)
    ConstraintLayout constraintLayout4;
    @BindView(R.id.groupSelftapes)
    Group groupSelftapes;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout3;
    @BindView(R.id.groupPersonal)
    Group groupPersonal;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout mainSwipe;
    MediaWebservice mediaWebservice;
    Unbinder unbinder;
    /**
     * The item whose delete was requested in onDeleteClick. onPositiveClick reads its id, so it
     * must be set before the confirm dialog's positive button is pressed.
     */
    MediaResponse mediaResponse;
    AlertDialog alertDialog;
    /**
     * Full last response from getMedia, replaced on every successful fetch.
     */
    List<MediaResponse> listOfWholeResponse = new ArrayList<>();
    Context mContext;
    /**
     * Non-cancellable spinner shown during fetch and delete. Fetch callbacks dismiss it, and
     * delete callbacks hide it.
     */
    AlertDialog mProgress;
    /**
     * updateList clears and refills these same list instances before notifyAllList runs, instead
     * of assigning new lists to the fields.
     */
    List<MediaResponse> listVideoDemo = new ArrayList<>();
    List<MediaResponse> listVideoSelftapes = new ArrayList<>();
    List<MediaResponse> listVideoPersonal = new ArrayList<>();
    MediaVideoAdapter videoAdpDemo, videoAdpPersonal, videoAdpSelftapes;
    AlertDialogView alertDialogView;
    AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack;
    DeleteMediaWebservice deleteMediaWebservice;
    /**
     * Holds the three actions that initView adds before registering broadcastReceiver.
     */
    private IntentFilter intentFilterMediaRef = new IntentFilter();
    private static final int DBX_CHOOSER_REQUEST = 0;
    private static final int DBX_CHOOSER_REQUEST_AUDIO = 3;
    /**
     * Matched in onActivityResult against the gallery picker's result. The document picker uses
     * the literal code 1, so neither gallery code may be 1.
     */
    private int REQUEST_TAKE_GALLERY_VIDEO = 112;
    private int REQUEST_TAKE_GALLERY_AUDIO = 113;
    private PreferenceManager mPreferenceManager;

    private static final int KILOBYTE = 1024;
    /**
     * A progress update is published once more than this many bytes have been read since the last
     * one. With 1024-byte reads, the first read (1024) is not over the limit, so updates go out
     * after every second full read (2048).
     */
    private static final int NOTIFY_PERIOD = 1024;
    int prevDate = -1;
    /**
     * These dialog views are set by uploadMediaDialog and are null until it has run. Both async
     * tasks read them on the main thread.
     */
    ProgressBar progressBar;
    CWBTextView txtProgress, txtUploadBytes, txtTitle;
    Dialog UploadMediaDialog = null;
    File newCacheFile;
    DownloadFileAsync downloadFileAsync;
    /**
     * Reset to false when a DownloadFileAsync is constructed, and set to true only after its
     * thumbnail has been built.
     */
    boolean isFileDownloaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: binding must come before initView, which uses mainSwipe. initView creates
        // mProgress and the web services that loadData uses. The adapters must exist before a
        // success callback reaches notifyAllList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_media_new);

        //butter knife Inject
        unbinder = ButterKnife.bind(this);
        // Read later by onAddMediaCliced to check the actor's services plan.
        mPreferenceManager = new PreferenceManager(this);
        //init view
        initView();

        //Setup toolbar
        setupToolbar();

        //change view based on media type
        changeViewBasedOnMediaType();

        //Set Up Adapter
        setUpAdapter();

        //Load List
        loadData();

    }

    /**
     * Wires the web services with this activity as callback, builds the spinner, hooks
     * pull-to-refresh and registers the receiver. onDestroy unregisters that receiver.
     */
    private void initView() {
        mContext = VideoListActivity.this;
        mediaWebservice = new MediaWebservice(mContext, VideoListActivity.this);
        deleteMediaWebservice = new DeleteMediaWebservice(mContext, VideoListActivity.this);
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        // Back presses and outside taps cannot close the spinner. Only the callbacks that end a
        // request dismiss or hide it.
        mProgress.setCancelable(false);
        alertDialogViewCallBack = this;
        // Pull-to-refresh reruns loadData. The indicator is stopped in the success, error and
        // failure callbacks, or right away when offline.
        mainSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // "MediaName" opens the picker, and the other two actions reload the list. The add button
        // reaches openmediaPicker only through this broadcast.
        intentFilterMediaRef.addAction("MediaName");
        intentFilterMediaRef.addAction("ACTION_REFRESH_MEDIA");
        intentFilterMediaRef.addAction("info_updated");
        registerReceiver(broadcastReceiver, intentFilterMediaRef);
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.video);
        toolbar.setTitleTextAppearance(this, R.style.toolbarTextAppearance);
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Sets the add icon and the empty-state texts, which stay on screen whenever checkNoData makes
     * their group visible.
     */
    private void changeViewBasedOnMediaType() {
        imgMediaType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_add));

        tvDemoDesc.setText(getString(R.string.no_media_attached));
        tvDemoDesc2.setText(getString(R.string.demo_empty_desc2));
        tvSelfTapDesc2.setText(getString(R.string.selftap_empty_desc2));
        tvPersonalDesc.setText(getString(R.string.personal_empty_desc));
        tvPersonalDesc2.setText(getString(R.string.personal_empty_desc2));


    }
    /**
     * Shows a list dialog built from R.array.media_picker. Index 0 launches the system document
     * picker for video with request code 1, and the result is copied in CreateFileAsync. Any index
     * other than 0 and 1 opens the gallery picker, limited to one video, with
     * REQUEST_TAKE_GALLERY_VIDEO.
     */
    public void openmediaPicker() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoListActivity.this);
        alertDialog.setTitle(getResources().getString(R.string.select))
                .setItems(R.array.media_picker, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("video/*");
                            startActivityForResult(intent, 1);

                        } else if (which != 1) {
                            Utility.deleteDuplicateFile(mContext);

                            MediaOptions options = new MediaOptions.Builder().selectVideo()
                                    .canSelectMultiVideo(false)
                                    .build();
                            MediaPickerActivity.open(VideoListActivity.this, REQUEST_TAKE_GALLERY_VIDEO, options);
                        }
                    }
                });
        alertDialog.create();
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields. Callbacks that arrive later therefore see mainSwipe
        // as null, and onMediaSuccess, onMediaError and onMediaFailure return early in that case.
        unbinder.unbind();
        // Pairs with registerReceiver in initView. Without this, Android reports the receiver as
        // leaked when the activity is destroyed.
        Objects.requireNonNull(mContext).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Gives the three lists identical setup, and all three adapters report deletes to this
     * activity. One divider decoration instance is shared across all three RecyclerViews.
     */
    private void setUpAdapter() {
        RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(mContext);
        rvDemo.setHasFixedSize(true);
        rvDemo.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdpDemo = new MediaVideoAdapter(mContext, listVideoDemo, VideoListActivity.this);
        rvDemo.setAdapter(videoAdpDemo);
        rvDemo.addItemDecoration(dividerItemDecoration);

        rvPersonal.setHasFixedSize(true);
        rvPersonal.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdpPersonal = new MediaVideoAdapter(mContext, listVideoPersonal, VideoListActivity.this);
        rvPersonal.setAdapter(videoAdpPersonal);
        rvPersonal.addItemDecoration(dividerItemDecoration);

        rvSelftapes.setHasFixedSize(true);
        rvSelftapes.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdpSelftapes = new MediaVideoAdapter(mContext, listVideoSelftapes, VideoListActivity.this);
        rvSelftapes.setAdapter(videoAdpSelftapes);
        rvSelftapes.addItemDecoration(dividerItemDecoration);
    }

    /**
     * When offline, no request is sent, so no callback will stop the refresh indicator; this
     * branch stops it itself.
     */
    private void loadData() {
        System.out.println("VideoListActivity.loadData");
        if (Utility.isNetworkAvailable(mContext)) {
            // A failure to show the spinner is logged and does not stop the request.
            try {
                mProgress.show();
                mProgress.setMessage(getString(R.string.loader_title));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Maps GlobalApp.selectedLanguage to a language code: 1 gives "en", 2 gives "es-ES"
            // and any other value (0, for example) gives "fr-CA". onPositiveClick uses the same
            // mapping.
            if (GlobalApp.selectedLanguage == 1){
                mediaWebservice.getMedia("en");

            }
            else if (GlobalApp.selectedLanguage == 2){
                mediaWebservice.getMedia("es-ES");
            }
            else {
                mediaWebservice.getMedia("fr-CA");

            }

        } else {
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            try {
                Snackbar.make(mainSwipe, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it. Actions are
     * compared ignoring case, and "ACTION_REFRESH_MEDIA" and "info_updated" both trigger a reload.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("ACTION_REFRESH_MEDIA")) {
                        loadData();
                    }
                }

                // Any exception here, including one from a missing action, is caught and logged
                // below.
                if(intent.getAction().equalsIgnoreCase("MediaName")) {
                    openmediaPicker();

                }

                if(intent.getAction().equalsIgnoreCase("info_updated")) {
                    loadData();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    @Override
    public void onMediaSuccess(List<MediaResponse> mediaResponseList) {
        // mainSwipe is null once onDestroy has unbound the views, so a response that arrives after
        // the activity is destroyed is ignored.
        if (mainSwipe != null) {
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            // This is a snapshot for the split in updateList. The three lists are refilled and
            // redrawn afterwards on the main thread in onPostExecute.
            listOfWholeResponse.clear();
            listOfWholeResponse.addAll(mediaResponseList);
            // doInBackground does no work. The list split and all view work stay in onPostExecute
            // on the main thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // updateList must run first, because notifyAllList and checkNoData both read
                    // the refilled lists.
                    updateList();
                    notifyAllList();
                    checkNoData();
                    // The spinner closes only after the lists and empty states have been redrawn.
                    if (mProgress != null && mProgress.isShowing()) {
                        mProgress.dismiss();
                    }

                }
            }.execute();
        }
    }

    /**
     * Runs on the main thread and skips audio entries. Each video lands in at most one list,
     * chosen by the first flag that matches in this order: private demo or public, then requested,
     * then just me. A video with none of these flags appears in no list.
     */
    private void updateList() {
        listVideoDemo.clear();
        listVideoPersonal.clear();
        listVideoSelftapes.clear();
        for (MediaResponse obj : listOfWholeResponse) {
            if (!obj.isIsAudio()) {
                // A video flagged as both public and requested lands only in the demo list,
                // because this test is checked first.
                if (obj.isPrivateDemoOnly() || obj.isIsPublic()) {
                    listVideoDemo.add(obj);
                } else if (obj.isIsRequestedVideos()) {
                    listVideoSelftapes.add(obj);
                } else if (obj.isIsJustMe()) {
                    listVideoPersonal.add(obj);
                }
            }

        }
    }

    /**
     * The lists were rebuilt wholesale, so each adapter gets a full data-set change rather than
     * per-item notifications.
     */
    private void notifyAllList() {
        videoAdpDemo.notifyDataSetChanged();
        videoAdpPersonal.notifyDataSetChanged();
        videoAdpSelftapes.notifyDataSetChanged();
    }

    /**
     * Each empty-state group shows only when its list is empty. With 0 demo videos, for example,
     * groupDemo is VISIBLE and the demo texts set in changeViewBasedOnMediaType appear; with 3, it
     * is GONE.
     */
    private void checkNoData() {
        groupDemo.setVisibility(listVideoDemo.size() > 0 ? View.GONE : View.VISIBLE);
        groupPersonal.setVisibility(listVideoPersonal.size() > 0 ? View.GONE : View.VISIBLE);
        groupSelftapes.setVisibility(listVideoSelftapes.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMediaError(ResponseError error) {
        if (mainSwipe == null) {
            return;
        }
        if (mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String errorMessage = Utility.getErrorMessage(error);
        // Shows the server's message if Utility.getErrorMessage returns one, and falls back to the
        // generic data_error string when it returns an empty string.
        Snackbar.make(mainSwipe, errorMessage.equals("") ? getString(R.string.data_error) : errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMediaFailure(String error) {
        if (mainSwipe == null) {
            return;
        }
        if (mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Unlike onMediaError, this offers a "Try Again" action that reruns loadData.
        Snackbar.make(mainSwipe, error, Snackbar.LENGTH_LONG)
                .setAction("Try Again", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                })
                .show();
    }

    @Override
    public void onPositiveClick() {
        if (Utility.isNetworkAvailable(mContext)) {
            mProgress.show();
            mProgress.setMessage(getString(R.string.del_media_file));
            if (GlobalApp.selectedLanguage == 1){
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), false, "en");
            }
            else if (GlobalApp.selectedLanguage == 2){
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), false, "es-ES");
            }
            else {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), false, "fr-CA");
            }

        } else {
            // When offline, no delete is sent and only the snackbar is shown.
            Snackbar.make(mainSwipe, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onDeleteMediaSuccess() {
        try {
            // hide() keeps the dialog object, and the loadData call below shows it again with the
            // loading message.
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends this action to any receiver registered for it, this activity's receiver included,
        // which calls loadData in turn.
        sendBroadcast(new Intent("ACTION_REFRESH_MEDIA"));
        loadData();
    }

    @Override
    public void onDeleteMediaError(ResponseError error) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String errorMessage = Utility.getErrorMessage(error);
        // Falls back to the media_delete_error string when the server returns no message.
        Snackbar.make(mainSwipe, errorMessage.equals("") ? getString(R.string.media_delete_error) : errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteMediaFailure(String error) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Snackbar.make(mainSwipe, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request codes are checked independently, and each branch acts only on
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The selected document comes back as a URI in the result intent.
            if (data != null) {
                Uri d = data.getData();
                System.out.println("ResumesFragment.onActivityResult : "+d.toString());
                // Copying a content URI can take a while, so it runs in CreateFileAsync instead of
                // on the main thread.
                new CreateFileAsync(d).execute();
            }
        }


        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && resultCode == RESULT_OK) {
            // Only the first selected item is used, which matches the single-video option set in
            // openmediaPicker.
            MediaItem mediaItem = MediaPickerActivity.getMediaItemSelected(data).get(0);
            if (mediaItem != null) {
                File file =new File(mediaItem.getPathOrigin(mContext));
                if (file.exists()){
                    Bitmap bitmap;
                    String new_VideoPathForUrl = null;

                    // createVideoThumbnail returns null when no frame can be extracted. The
                    // BitmapImage extra is then sent as null.
                    bitmap = createThumbnailFromPath(file.getAbsolutePath(), 3);

                    new_VideoPathForUrl = null;
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 50 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageInByte = baos.toByteArray();
                        // Base64.DEFAULT inserts line breaks into the encoded text, so the
                        // receiving screen has to decode it with Base64.
                        new_VideoPathForUrl = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                    }
                    Intent videoDetialAct = new Intent(mContext, AddDetailsActivity.class);
                    videoDetialAct.putExtra("file_path",file.getAbsolutePath());
                    videoDetialAct.putExtra("BitmapImage", new_VideoPathForUrl);
                    // "type" is true for video and false for audio, as in the audio branch below.
                    videoDetialAct.putExtra("type",true);
                    videoDetialAct.putExtra("gallary","s");
                    startActivity(videoDetialAct);

                }
                else {
                    Toast.makeText(mContext, "File not found", Toast.LENGTH_SHORT).show();
                }

            }
        }
        if (requestCode == REQUEST_TAKE_GALLERY_AUDIO && resultCode == RESULT_OK) {

            Uri songUrl = data.getData();
            Log.d("song path", songUrl.toString());
            String path = null;
            try {
                path = Utility.getFilePath(mContext, songUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (path != null) {
                // The extension test is a case-sensitive substring match on the listed spellings.
                // A path ending in ".Mp3", for example, fails it and gets the validation dialog.
                if (path.contains(".mp3") || path.contains(".MP3") || path.contains(".m4a") || path.contains(".M4A") ||
                        path.contains(".aif") || path.contains(".AIF") || path.contains(".wav") || path.contains(".WAV")) {
                    Bitmap bitmap;
                    String new_VideoPathForUrl = null;

                    // A thumbnail is attempted for audio as well. When none comes back,
                    // BitmapImage is sent as null.
                    bitmap = createThumbnailFromPath(path, 3);

                    new_VideoPathForUrl = null;
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageInByte = baos.toByteArray();
                        new_VideoPathForUrl = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                    }

                    Intent audioDetailAct = new Intent(mContext, AddDetailsActivity.class);
                    audioDetailAct.putExtra("file_path", path);
                    audioDetailAct.putExtra("BitmapImage", new_VideoPathForUrl);
                    audioDetailAct.putExtra("type", false);
                    startActivity(audioDetailAct);
                } else {
                    // Non-cancellable notice in which both buttons simply dismiss the dialog.
                    FileValidationDialog dialog = new FileValidationDialog(mContext, false) {
                        @Override
                        public void onSubmitClick() {
                            dismiss();
                        }

                        @Override
                        protected void onCancelClick() {
                            dismiss();
                        }
                    };
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else {
                Toast.makeText(mContext, "selected path not found please refresh", Toast.LENGTH_SHORT).show();
            }

        }

    }
    /**
     * Copies the content behind a document URI into the directory from getDirectoryPath, keeping
     * the provider's display name, then opens AddDetailsActivity for the copy. The progress dialog
     * is opened in onPreExecute and dismissed in onPostExecute.
     */
    public class CreateFileAsync extends AsyncTask<Void, Integer, File> {
        int totalSize = 0;
        int downloadedSize = 0;
        private Uri uri;

        public CreateFileAsync() {

        }
        public CreateFileAsync(Uri uri) {
            this.uri = uri;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uploadMediaDialog(0, "");
        }
        @Override
        protected File doInBackground(Void... voids) {
            try {

                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                String fileName = null;
                // The display name comes from the first row only. If the cursor is null or empty,
                // fileName stays null, and the concatenation below turns the path into something
                // like "<dir>/null".
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }

                Utility.getFilePath(mContext, uri);
                if (fileName != null) {
                    // getName keeps only the last path segment, so a display name like
                    // "a/b/clip.mp4" becomes "clip.mp4". An empty name, ".", or ".." returns null,
                    // which leads to the validation dialog.
                    fileName = new File(fileName).getName();
                    if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                        return null;
                    }
                }
                String newPath = getDirectoryPath() + '/' + fileName;
                File directory = new File(newPath);
                copyFiles(uri,directory);
                return directory;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * Copies in 1024-byte chunks until read returns -1. Errors are logged and swallowed, so
         * doInBackground still returns the target file, and the exists check in onPostExecute
         * decides what happens next.
         */
        public void copyFiles(Uri sourceuri,File directory) throws Exception {
            try {
               InputStream inputStream = getContentResolver().openInputStream(sourceuri);
               OutputStream outputStream = new FileOutputStream(directory);
                byte[] b = new byte[1024];
                totalSize = 1;
                int read;
                while ((read = inputStream.read(b)) > 0) {
                    outputStream.write(b, 0, read);
                    downloadedSize += 0;
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");
            progressBar.setProgress(values[0]);
            txtProgress.setText(Formatter.formatFileSize(mContext, downloadedSize) + "/" + Formatter.formatFileSize(mContext, totalSize));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Closes the progress dialog opened in onPreExecute, whatever the copy result.
            UploadMediaDialog.dismiss();
            if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
            if (file != null && file.exists()){
                final String[] new_VideoPathForUrl = {null};
                Bitmap bm =  createThumbnailFromPath(file.getAbsolutePath(), 3);
                // run() is called directly, so this body executes synchronously on the main thread
                // and no new thread is created. AddDetailsActivity opens only when a thumbnail was
                // produced.
                new Runnable() {
                    @Override
                    public void run() {
                        if (bm != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
                            byte[] imageInByte = baos.toByteArray();
                            new_VideoPathForUrl[0] = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                            Intent videoDetialAct = new Intent(mContext, AddDetailsActivity.class);
                            videoDetialAct.putExtra("file_path",file.getAbsolutePath());
                            videoDetialAct.putExtra("BitmapImage", new_VideoPathForUrl[0]);
                            videoDetialAct.putExtra("type",true);
                            startActivity(videoDetialAct);
                        }
                    }
                }.run();

            }else {
                // Shown when the copy returned null or left no file behind.
                FileValidationDialog dialog = new FileValidationDialog(mContext, false) {
                    @Override
                    public void onSubmitClick() {
                        dismiss();
                    }

                    @Override
                    protected void onCancelClick() {
                        dismiss();
                    }
                };
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Returns the "media" folder under the app's cache directory, creating it on first use. mkdir
     * only creates that last level, which is enough because the cache directory itself already
     * exists.
     */
    public File getPdfCacheDir() {
        File cacheDir = getCacheDir();
        File myCacheDir = new File(cacheDir, "media");
        if (!myCacheDir.exists())
            myCacheDir.mkdir();
        return myCacheDir;
    }
    /**
     * Streams a URL into destFile and publishes percent progress to the shared dialog. On
     * completion it opens AddDetailsActivity for the file.
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, File> {
        int totalSize = 0, downloadedSize = 0;
        String fileURL;
        File destFile;

        public DownloadFileAsync(String fileURL, File file) {
            isFileDownloaded = false;
            this.fileURL = fileURL;
            destFile = file;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                uploadMediaDialog(0, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                FileOutputStream f = new FileOutputStream(destFile);
                URL u = new URL(fileURL);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                // getContentLength returns -1 when the server sends no length, which makes the
                // percent below meaningless.
                totalSize = c.getContentLength();
                byte[] b = new byte[1024];
                int len;
                // bytes read since the last progress update
                int sinceNotify = 0;
                InputStream in = new BufferedInputStream(c.getInputStream());
                while ((len = in.read(b)) > 0) {
                    f.write(b, 0, len);
                    downloadedSize += len;
                    sinceNotify += len;
                    if (sinceNotify > NOTIFY_PERIOD) {
                        // Multiplying by 100L keeps the product in long, so it cannot overflow
                        // int. For example, 2048 bytes of 10240 gives 2048*100/10240 = 20. A zero
                        // length would throw on the division, and the catch below then ends the
                        // copy.
                        publishProgress((int) (downloadedSize * 100L / totalSize));
                        sinceNotify = 0;
                    }
                    // Cancellation is checked after each chunk. AsyncTask then calls onCancelled
                    // instead of onPostExecute, and onCancelled deletes the partial file.
                    if (isCancelled()) {
                        break;
                    }
                }
                f.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // destFile is returned even when the transfer failed partway.
            return destFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("values = [" + values[0] + "]");
            progressBar.setProgress(values[0]);
            txtProgress.setText(Formatter.formatFileSize(mContext, downloadedSize) + "/" + Formatter.formatFileSize(mContext, totalSize));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            System.out.println("DownloadFileAsync.onCancelled");
            destFile.delete();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            UploadMediaDialog.dismiss();
            System.out.println("DownloadFileAsync.onPostExecute : "+newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : "+destFile);
            Bitmap bm =  createThumbnailFromPath(file.getPath(), 3);
            final String[] new_VideoPathForUrl = {null};
            new Runnable() {
                @Override
                public void run() {
                    if (bm != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageInByte = baos.toByteArray();
                        new_VideoPathForUrl[0] = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                        isFileDownloaded = true;
                    }
                    Intent videoDetialAct = new Intent(mContext, AddDetailsActivity.class);
                    videoDetialAct.putExtra("file_path", destFile.getAbsolutePath());
                    if (new_VideoPathForUrl[0] != null) videoDetialAct.putExtra("BitmapImage", new_VideoPathForUrl[0]);
                    videoDetialAct.putExtra("type", true);
                    startActivity(videoDetialAct);
                }
            }.run();
        }
    }

    /**
     * Bound by a numeric view id. It opens the picker directly, skipping the plan check and the
     * broadcast that onAddMediaCliced goes through.
     */
    @OnClick(2131362320)
    public void onViewClicked() {
        openmediaPicker();
    }
    @OnClick(R.id.tvAdd)
    public void onAddMediaCliced() {

        if (mPreferenceManager.getActorProfile().getServicesPlan().isFreemium()) {
            open(getString(R.string.txt_contact_support),
                    getString(R.string.txt_add_premium_feature));
        } else {
            Intent i = new Intent();
            i.setAction("MediaName");
            sendBroadcast(i);
        }
    }
    /**
     * content becomes the "description" extra and subject the "title" extra, so the caller passes
     * the contact-support text as content and the premium-feature text as subject.
     */
    public void open(String content, String subject) {
        Intent sendIntent = new Intent(mContext, UpgradeActivity.class);
        sendIntent.putExtra("title", subject);
        sendIntent.putExtra("description", content);
        startActivity(sendIntent);
    }

    @Override
    public void onDeleteClick(MediaResponse mediaResponse) {
        this.mediaResponse = mediaResponse;
        new AlertDialogView(mContext, alertDialogViewCallBack).createDialog(getString(R.string.warning_lbl), getString(R.string.delete_file_dialog_message), getString(R.string.delete), getString(R.string.cancel));
    }


    public Bitmap createThumbnailFromPath(String filePath, int type) {
        // The type argument is passed through unchanged, and every caller in this class passes 3.
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }

    /**
     * Creates a folder named after the package under the external storage root and returns its
     * path. mkdirs leaves an existing folder alone, and an exception makes the method return "".
     */
    public String getDirectoryPath() {

        try {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getPackageName());
            file.mkdirs();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }
    /**
     * Builds a title-less, transparent, non-cancellable progress dialog and stores it and its
     * views in fields, replacing any earlier instance. The bar's max is 100, so the percent values
     * from publishProgress map straight onto it.
     */
    public void uploadMediaDialog(int total_media, String filename) {
        try {
            System.out.println("==>> uploadMediaDialog : ");
            UploadMediaDialog = new Dialog(mContext);
            UploadMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            UploadMediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            UploadMediaDialog.setContentView(R.layout.dialog_upload_progress);
            LinearLayout llUpload = (LinearLayout) UploadMediaDialog
                    .findViewById(R.id.llUpload);
            progressBar = (ProgressBar) UploadMediaDialog.findViewById(R.id.proUpload);
            txtProgress = (CWBTextView) UploadMediaDialog
                    .findViewById(R.id.txtUploadSpeed);
            txtUploadBytes = (CWBTextView) UploadMediaDialog
                    .findViewById(R.id.txtUploadBytes);
            txtTitle = (CWBTextView) UploadMediaDialog
                    .findViewById(R.id.txtTitle);
            txtTitle.setText("Downloading");


            // The cast works because mContext is this activity. The dialog layout's width is set
            // from the default display.
            Utility.setWidthOfDialogLayout(mContext, llUpload, ((Activity) mContext)
                    .getWindowManager().getDefaultDisplay());
            progressBar.setMax(100);
            UploadMediaDialog.setCancelable(false);
            UploadMediaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
