/*
 * Shows the signed-in actor's audio media in three lists (demos, self-tapes and personal items),
 * loads them from the media web service, and lets the user delete items or add new audio. onCreate
 * wires views, the broadcast receiver and the three adapters, then loadData asks MediaWebservice
 * for the media; onMediaSuccess stores the response, updateList splits it by flags and checkNoData
 * toggles the empty-state groups. Adding goes through a "MediaName" broadcast that this activity's
 * own receiver turns into openmediaPicker. The picker result reaches onActivityResult, which
 * either copies a document with CreateFileAsync or checks a gallery path, then starts
 * AddDetailsActivity with the file path and an optional Base64 thumbnail. Deleting runs adapter
 * tap, confirmation dialog, onPositiveClick, DeleteMediaWebservice, then a reload.
 */
package com.ralvinor.selftapingapp.activities;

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
import android.provider.MediaStore;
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
import com.ralvinor.selftapingapp.adpter.NewAudioAdapter;
import com.ralvinor.selftapingapp.customdialog.FileValidationDialog;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * The activity is its own listener for four callback kinds: media loading, delete results, the
 * confirmation dialog buttons and delete taps from the adapters.
 */
public class AudioListActivity extends AppCompatActivity implements MediaWebservice.MediaCallBack, AlertDialogView.AlertDialogViewCallBack, DeleteMediaWebservice.DeleteMediaCallBack, NewAudioAdapter.DeleteClick {


    static final int DBX_CHOOSER_REQUEST = 0;

    static final int DBX_CHOOSER_REQUEST_AUDIO = 3;
    /**
     * Request codes matched in onActivityResult; the document picker started from openmediaPicker
     * uses the literal code 1 instead of a constant.
     */
    public int REQUEST_TAKE_GALLERY_VIDEO = 112, REQUEST_TAKE_GALLERY_AUDIO = 113;

    /**
     * Full last server response. The three section lists are always rebuilt from it, so it must be
     * refilled before updateList runs.
     */
    List<MediaResponse> listOfWholeResponse = new ArrayList<>();

    /**
     * These lists are handed by reference to the adapters in setUpAdapter, so they are cleared and
     * refilled in place; assigning new lists would leave the adapters showing the old ones.
     */
    List<MediaResponse> listAudioDemo = new ArrayList<>();
    List<MediaResponse> listAudioSelftapes = new ArrayList<>();
    List<MediaResponse> listAudioPersonal = new ArrayList<>();
    AlertDialog alertDialog = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout mainSwipe;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDemoDesc)
    TextView tvDemoDesc;
    @BindView(R.id.tvDemoDesc2)
    TextView tvDemoDesc2;

    @BindView(R.id.tvSelfTapDesc2)
    TextView tvSelfTapDesc2;

    @BindView(R.id.tvPersonalDesc)
    TextView tvPersonalDesc;
    @BindView(R.id.tvPersonalDesc2)
    TextView tvPersonalDesc2;
    Unbinder unbinder;
    private PreferenceManager mPreferenceManager;
    AlertDialogView alertDialogView;
    AlertDialogView.AlertDialogViewCallBack alertDialogViewCallBack;
    /**
     * Item picked for deletion: set in onDeleteClick and read later in onPositiveClick when the
     * user confirms.
     */
    MediaResponse mediaResponse;
    MediaWebservice mediaWebservice;
    DeleteMediaWebservice deleteMediaWebservice;
    Context mContext;
    @BindView(R.id.rvDemo)
    RecyclerView rvDemo;
    @BindView(R.id.rvSelftapes)
    RecyclerView rvSelftapes;
    @BindView(R.id.rvPersonal)
    RecyclerView rvPersonal;

    /**
     * One adapter per section, each bound to its matching list above and reporting delete taps
     * back to this activity.
     */
    NewAudioAdapter audioAdpDemo,audioAdpSelftapes,audioAdpPersonal;
    /**
     * Filled in initView with the three actions the receiver handles.
     */
    private IntentFilter intentFilterMediaRef = new IntentFilter();

    @BindView(R.id.tvDemoReelTitle)
    TextView tvDemoReelTitle;

    @BindView(R.id.tvPersonalTitle)
    TextView tvPersonalTitle;

    @BindView(R.id.tvSelfTapTitle)
    TextView tvSelfTapTitle;

    @BindView(R.id.tvSelfTapDesc)
    TextView tvSelfTapDesc;


    @BindView(R.id.constraintLayout4)
    ConstraintLayout constraintLayout4;
    @BindView(R.id.constraintLayout6)
    ConstraintLayout constraintLayout6;
    @BindView(R.id.groupSelftapes) Group groupSelftapes;
    @BindView(R.id.constraintLayout3) ConstraintLayout constraintLayout3;
    @BindView(R.id.groupPersonal) Group groupPersonal;
    @BindView(R.id.groupDemo) Group groupDemo;
    @BindView(R.id.imgMediaType) ImageView imgMediaType;
    int prevDate = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_media_new);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mPreferenceManager = new PreferenceManager(this);
        initView();
        setupToolbar();
        setUpAdapter();

        // Pull-to-refresh reruns the same load; each load callback turns the spinner off.
        mainSwipe.setOnRefreshListener(() -> loadData());

        changeViewBasedOnMediaType();
        loadData();

    }

    /**
     * Creates the web service clients and the loader, then registers the receiver. Registration
     * here is paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long
     * as the activity.
     */
    private void initView() {
        mediaWebservice = new MediaWebservice(mContext, this);
        deleteMediaWebservice = new DeleteMediaWebservice(mContext, this);
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
        // The loader cannot be dismissed by the user; only the load and delete callbacks close it.
        mProgress.setCancelable(false);

        alertDialogViewCallBack = this;
        // "MediaName" opens the picker; "ACTION_REFRESH_MEDIA" and "info_updated" both reload the
        // list.
        intentFilterMediaRef.addAction("MediaName");
        intentFilterMediaRef.addAction("ACTION_REFRESH_MEDIA");
        intentFilterMediaRef.addAction("info_updated");
        registerReceiver(broadcastReceiver, intentFilterMediaRef);
    }

    /**
     * Fills the empty-state views with audio-specific icon and texts, shown by checkNoData when a
     * section has no items.
     */
    private void changeViewBasedOnMediaType() {

        imgMediaType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_mic_new));

        tvDemoDesc.setText(getString(R.string.no_demo_audio_title));
        tvDemoDesc2.setText(getString(R.string.no_demo_audio_desc));

        tvSelfTapDesc2.setText(getString(R.string.no_selptape_audio_desc));

        tvPersonalDesc.setText(getString(R.string.no_personal_audio_title));
        tvPersonalDesc2.setText(getString(R.string.no_personal_audio_desc));
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.audio);

        toolbar.setTitleTextAppearance(this, R.style.toolbarTextAppearance);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

    }

    DownloadFileAsync downloadFileAsync;
    File newCacheFile;
    AlertDialog mProgress;

    /**
     * Offers the choices from R.array.media_picker. Index 0 opens the system document picker with
     * request code 1, whose result CreateFileAsync copies; index 1 does nothing; any higher index
     * uses ACTION_GET_CONTENT with REQUEST_TAKE_GALLERY_AUDIO, handled in onActivityResult by
     * path.
     */
    public void openmediaPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.select));
        // on below line adding a single choice items for dialog.
        builder.setItems(R.array.media_picker, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {

                    // CATEGORY_OPENABLE limits results to documents that can be opened as streams,
                    // which CreateFileAsync.copyFiles needs.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("audio/*");
                    startActivityForResult(intent, 1);

                } else if (which != 1) {

                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_TAKE_GALLERY_AUDIO);
                }

            }
        });
        // at last we are creating and showing this
        // dialog to our app.
        builder.create();
        builder.show();
    }

    /**
     * Non-freemium users get a "MediaName" broadcast instead of a direct picker call; this
     * activity's receiver catches it and calls openmediaPicker.
     */
    @OnClick(R.id.tvAdd)
    public void onAddMediaCliced() {

        // Freemium plans are sent to the upgrade screen instead of the picker.
        if (mPreferenceManager.getActorProfile().getServicesPlan().isFreemium()) {
            String message = getString(R.string.txt_add_premium_feature);
            String title = getString(R.string.txt_contact_support);
            // open takes description first, so here the contact-support text goes into the
            // "description" extra and the premium-feature text into the "title" extra.
            open(title, message);
        }else{
            Intent intent = new Intent();
            intent.setAction("MediaName");
            sendBroadcast(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Starts UpgradeActivity with both strings as extras; nothing is returned to this activity.
     */
    public void open(String description, String title) {
        Intent intent = new Intent(mContext, UpgradeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        startActivity(intent);
    }

    /**
     * All three lists share one divider decoration and a vertical LinearLayoutManager. Fixed size
     * lets RecyclerView skip re-measuring on data changes, and disabled nested scrolling leaves
     * scrolling to the enclosing layout.
     */
    private void setUpAdapter() {

        RecyclerDividerItemDecoration decoration=new RecyclerDividerItemDecoration(mContext);

        rvDemo.setLayoutManager(new LinearLayoutManager(mContext));
        rvPersonal.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelftapes.setLayoutManager(new LinearLayoutManager(mContext));

        rvDemo.addItemDecoration(decoration);
        rvPersonal.addItemDecoration(decoration);
        rvSelftapes.addItemDecoration(decoration);

        audioAdpDemo = new NewAudioAdapter(mContext, listAudioDemo, this);
        audioAdpPersonal = new NewAudioAdapter(mContext, listAudioPersonal, this);
        audioAdpSelftapes = new NewAudioAdapter(mContext, listAudioSelftapes, this);

        rvDemo.setAdapter(audioAdpDemo);
        rvDemo.setHasFixedSize(true);

        rvPersonal.setAdapter(audioAdpPersonal);
        rvPersonal.setHasFixedSize(true);

        rvSelftapes.setAdapter(audioAdpSelftapes);
        rvSelftapes.setHasFixedSize(true);

        rvDemo.setNestedScrollingEnabled(false);
        rvPersonal.setNestedScrollingEnabled(false);
        rvSelftapes.setNestedScrollingEnabled(false);

    }

    /**
     * Language code comes from GlobalApp.selectedLanguage: 1 sends "en", 2 sends "es-ES", and any
     * other value, 0 included, sends "fr-CA". With no network, no request is made: the spinner
     * stops and a snackbar asks the user to check the connection.
     */
    private void loadData() {
        System.out.println("MediaFragment.loadData");
        if (Utility.isNetworkAvailable(mContext)) {
            try {
                // Showing the loader is wrapped in try so that a failure to show the dialog does
                // not stop the request below.
                mProgress.show();
                mProgress.setMessage(getString(R.string.loader_title));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (GlobalApp.selectedLanguage == 1) {
                mediaWebservice.getMedia("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                mediaWebservice.getMedia("es-ES");
            } else {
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
     * Sorts each audio item into one section by precedence: demo if private-demo-only or public,
     * else self-tapes if requested, else personal if just-me. Non-audio items and audio items with
     * none of these flags are dropped. Example: an audio item that is both public and just-me
     * lands only in demos.
     */
    private void updateList() {
        listAudioDemo.clear();
        listAudioPersonal.clear();
        listAudioSelftapes.clear();
        // The adapters are notified once with the emptied lists and again after refilling.
        notifyAllList();

        for (MediaResponse mediaResponse : listOfWholeResponse) {
            if (mediaResponse.isIsAudio()) {
               if (mediaResponse.isPrivateDemoOnly() || mediaResponse.isIsPublic()) listAudioDemo.add(mediaResponse);
               else if (mediaResponse.isIsRequestedVideos()) listAudioSelftapes.add(mediaResponse);
               else if (mediaResponse.isIsJustMe()) listAudioPersonal.add(mediaResponse);
            }
        }

        notifyAllList();
    }

    private void notifyAllList() {
        audioAdpDemo.notifyDataSetChanged();
        audioAdpPersonal.notifyDataSetChanged();
        audioAdpSelftapes.notifyDataSetChanged();
    }

    @Override
    public void onMediaSuccess(List<MediaResponse> mediaResponses) {
        if (null != mainSwipe) {
            if (mainSwipe.isRefreshing()) {
                mainSwipe.setRefreshing(false);
            }
            // Replaces rather than appends, so repeated refreshes never duplicate items.
            listOfWholeResponse.clear();
            listOfWholeResponse.addAll(mediaResponses);
            updateList();
            checkNoData();

            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }

    }

    /**
     * A section's empty-state group is visible only when its list is empty: 0 demo items shows
     * groupDemo, 3 items hides it.
     */
    private void checkNoData(){
        groupDemo.setVisibility(listAudioDemo.size() > 0 ? View.GONE : View.VISIBLE);
        groupPersonal.setVisibility(listAudioPersonal.size() > 0 ?  View.GONE : View.VISIBLE);
        groupSelftapes.setVisibility(listAudioSelftapes.size() > 0 ?  View.GONE : View.VISIBLE);
    }

    @Override
    public void onMediaError(ResponseError e) {
        if (null == mainSwipe) {
            return;
        }
        if (mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        String error = Utility.getErrorMessage(e);
        Snackbar.make(mainSwipe, error.equals("") ? getString(R.string.data_error) : error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMediaFailure(String failureReason) {
        if (null == mainSwipe) {
            return;
        }
        if (mainSwipe.isRefreshing()) {
            mainSwipe.setRefreshing(false);
        }

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(mainSwipe, failureReason, Snackbar.LENGTH_LONG).setAction("Try Again", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }).show();
    }

    /**
     * Builds a section-header callback over the given list. isSection is true at position 0 or
     * when any of five flags differs from the previous item; getSectionHeader picks the first set
     * flag among just-me, requested, private demo and public, else an empty header. Example:
     * [public, public, just-me] starts sections at 0 and 2.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(List<MediaResponse> mediaResponsesList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // Position 0 short-circuits here, so the position - 1 lookups below never read
                // index -1.
                if (position == 0 ||
                        mediaResponsesList.get(position).isIsJustMe() != mediaResponsesList.get(position - 1).isIsJustMe()){
                    return true;
                }

                if (mediaResponsesList.get(position).isIsPrivate() != mediaResponsesList.get(position - 1).isIsPrivate()){
                    return true;
                }

                if (mediaResponsesList.get(position).isIsRequestedVideos() != mediaResponsesList.get(position - 1).isIsRequestedVideos()){
                    return true;
                }

                if (mediaResponsesList.get(position).isIsPublic() != mediaResponsesList.get(position - 1).isIsPublic()){
                    return true;
                }

                if (mediaResponsesList.get(position).isPrivateDemoOnly() != mediaResponsesList.get(position - 1).isPrivateDemoOnly()){
                    return true;
                }

                return false;
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                if (mediaResponsesList.get(position).isIsJustMe()) return getString(R.string.just_me_media_sec_au);
               else if (mediaResponsesList.get(position).isIsRequestedVideos()) return getString(R.string.self_tap_req_agent_casting);
               else if (mediaResponsesList.get(position).isPrivateDemoOnly()) return getString(R.string.prt_demo_au);
               else if (mediaResponsesList.get(position).isIsPublic()) return getString(R.string.pub_demo_au);
                else return "";
            }
        };
    }


    /**
     * Action names are matched ignoring case. Any exception, including the NullPointerException
     * from requireNonNull on an intent without an action, is caught and printed, so a malformed
     * broadcast cannot crash the activity.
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

                if (intent.getAction().equalsIgnoreCase("MediaName")) {
                    openmediaPicker();
                }

                if (intent.getAction().equalsIgnoreCase("info_updated")) {
                    loadData();
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onPositiveClick() {
        if (Utility.isNetworkAvailable(Objects.requireNonNull(mContext))) {
            mProgress.show();
            mProgress.setMessage(getString(R.string.del_media_file));
            if (GlobalApp.selectedLanguage == 1) {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), true, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), true, "es-ES");
            } else {
                deleteMediaWebservice.deleteMedia(mediaResponse.getMediaId(), true, "fr-CA");
            }
        } else {
            Snackbar.make(mainSwipe, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onDeleteMediaSuccess() {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.sendBroadcast(new Intent("ACTION_REFRESH_MEDIA"));
        loadData();
    }

    @Override
    public void onDeleteMediaError(ResponseError e) {
        try {
            mProgress.hide();
        } catch (Exception er) {
            er.printStackTrace();
        }
        String error = Utility.getErrorMessage(e);
        Snackbar.make(mainSwipe, error.equals("") ? getString(R.string.media_delete_error) : error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteMediaFailure(String failureReason) {
        try {
            mProgress.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Snackbar.make(mainSwipe, failureReason, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // after the on activity result we are checking if the result code
        // is ok or not. and we are checking if the request code is the file picker request or not.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // The URI is handed to CreateFileAsync, so reading and copying the file happen off the
            // main thread.
            if (data != null) {
                // we are getting the URL from our data method.
                Uri uri = data.getData();

                System.out.println("ResumesFragment.onActivityResult : " + uri.toString());
                CreateFileAsync createFileAsync = new CreateFileAsync(uri);

                createFileAsync.execute();
            }
        }


        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && resultCode == RESULT_OK) {
            // Only the first selected item is used; a null item skips the branch silently.
            List<MediaItem> mSelected = MediaPickerActivity.getMediaItemSelected(data);
            MediaItem mediaItem = mSelected.get(0);

            if (mediaItem != null) {

                File file = new File(mediaItem.getPathOrigin(mContext));
                if (file.exists()) {
                    // A micro-kind frame is taken from the video; if none can be made, the
                    // "BitmapImage" extra is sent as null.
                    Bitmap mBitmap = createThumbnailFromPath(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    String encodedImage = null;
                    if (mBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 50 has no effect on the output.
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byteArray = stream.toByteArray();
                        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }

                    Intent intent = new Intent(mContext, AddDetailsActivity.class);
                    intent.putExtra("file_path", file.getAbsolutePath());
                    intent.putExtra("BitmapImage", encodedImage);
                    // "type" is true for this video path and false for every audio path in this
                    // class.
                    intent.putExtra("type", true);
                    intent.putExtra("gallary", "s");
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }


        if (requestCode == REQUEST_TAKE_GALLERY_AUDIO && resultCode == RESULT_OK) {
            // Resolves a filesystem path for the chosen content; a URISyntaxException leaves
            // mediaPath null and leads to the "not found" toast.
            Uri audioUri = data.getData();
            Log.d("song path", audioUri.toString());


            String mediaPath=null;

            try {
                mediaPath = Utility.getFilePath(mContext, audioUri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (mediaPath != null) {
                String file = mediaPath;
                // The type check is a substring match on exact lower or upper case extensions:
                // "/music/Take.MP3" passes, while "/music/take.Mp3" is rejected.
                if (!file.contains(".mp3")
                        && !file.contains(".MP3")
                        && !file.contains(".m4a")
                        && !file.contains(".M4A")
                        && !file.contains(".aif")
                        && !file.contains(".AIF")
                        && !file.contains(".wav")
                        && !file.contains(".WAV")) {

                    // Both buttons only dismiss; the user has to pick another file.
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
                } else {
                    // The thumbnail is taken with the video thumbnail helper even for audio; when
                    // it returns null, encodedImage stays null.
                    Bitmap mImage = createThumbnailFromPath(mediaPath, MediaStore.Images.Thumbnails.MICRO_KIND);


                    String encodedImage = null;
                    if (mImage != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        mImage.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byteArray = stream.toByteArray();
                        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }


                    Intent intent = new Intent(mContext, AddDetailsActivity.class);
                    intent.putExtra("file_path", mediaPath);
                    intent.putExtra("BitmapImage", encodedImage);
                    intent.putExtra("type", false);
                    startActivity(intent);
                }
            }else{
                Toast.makeText(mContext, "selected path not found please refresh", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns the "media" folder inside the app cache dir, creating that single level on first
     * call; the cache dir itself already exists, so mkdir suffices.
     */
    public File getPdfCacheDir() {
        File rootDir = mContext.getCacheDir();
        File tmpRes = new File(rootDir, "media");
        if (!tmpRes.exists()) {
            tmpRes.mkdir();
        }
        return tmpRes;
    }


    @OnClick(R.id.tvUploadAudio)
    public void onViewClicked() {
        openmediaPicker();
    }


    @Override
    public void onDeleteClick(MediaResponse mediaResponse) {
        this.mediaResponse = mediaResponse;
        AlertDialogView alertDialogView = new AlertDialogView(mContext, alertDialogViewCallBack);
        alertDialogView.createDialog(getString(R.string.warning_lbl), getString(R.string.delete_file_dialog_message), getString(R.string.delete), getString(R.string.cancel));
    }

    /**
     * Downloads a file from a URL into the given file.
     *
     * @param FileUrl   = url of file
     * @param destFile = file the download is written to
     */
    public class DownloadFileAsync extends AsyncTask<Void, Integer, File> {
        /**
         * Target file and source URL; both sizes are in bytes and are read by onProgressUpdate for
         * the "done/total" label.
         */
        File destFile;
        String fileURL;
        int totalSize = 0;
        int downloadedSize = 0;

        /**
         * Resets the shared isFileDownloaded flag; only onPostExecute sets it back to true, and
         * only when a thumbnail was encoded.
         */
        public DownloadFileAsync(String FileUrl, File destFile) {
            isFileDownloaded = false;
            this.fileURL = FileUrl;
            this.destFile = destFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                /**
                 * start loader
                 */
                uploadMediaDialog(0, "");//start progressbar dialog
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Streams fileURL into destFile in 1 KB chunks. Progress is published once more than
         * NOTIFY_PERIOD bytes have arrived since the last update, and cancellation is checked
         * after each chunk. Errors are logged and the file is still returned.
         */
        @Override
        protected File doInBackground(Void... params) {
            try {

                FileOutputStream foutstream = new FileOutputStream(destFile);
                URL url = new URL(fileURL);
                HttpURLConnection d = (HttpURLConnection) url.openConnection();
                // getContentLength returns -1 when the server sends no length; the percent
                // computed below is then negative.
                totalSize = d.getContentLength();
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                BufferedInputStream in = new BufferedInputStream(d.getInputStream());
                int len = 0;
                int setProgressEverySoManyBytes = 0;
                while ((len = in.read(buffer)) > 0) {
                    foutstream.write(buffer, 0, len);
                    downloadedSize += len;
                    setProgressEverySoManyBytes += len;

                    // The counter must exceed 1024: with full 1 KB reads it reaches 1024 (no
                    // update), then 2048 (update, reset), so progress is published about every
                    // second chunk.
                    if (setProgressEverySoManyBytes > NOTIFY_PERIOD) {
                        setProgressEverySoManyBytes = 0;
                        // Example: 51,200 of 102,400 bytes gives 51200 * 100 / 102400 = 50. The
                        // multiplication is int arithmetic, so it goes past Integer.MAX_VALUE once
                        // about 21,474,836 bytes have been read.
                        int progress = (int) (downloadedSize * 100 / totalSize);
                        publishProgress(progress);

                    }

                    // Cancellation is checked after writing, so the chunk already read reaches the
                    // file before the loop stops; onCancelled then deletes the partial file.
                    if (isCancelled()) {
                        break;
                    }
                }

                foutstream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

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
            /**
             * stop loader
             */
            System.out.println("DownloadFileAsync.onPostExecute : " + newCacheFile);
            System.out.println("DownloadFileAsync.onPostExecute directory : " + destFile);

            Bitmap finalMBitmap = createThumbnailFromPath(file.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);

            // A one-element array lets the anonymous Runnable assign the result, since it can only
            // capture effectively final locals.
            String[] encodedImage = {null};

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (finalMBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        finalMBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                        byte[] byteArray = stream.toByteArray();
                        encodedImage[0] = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        isFileDownloaded = true;
                    }


                    Intent intent = new Intent(mContext, AddDetailsActivity.class);
                    intent.putExtra("file_path", destFile.getAbsolutePath());
                    // The thumbnail extra is added only when encoding succeeded, so the receiver
                    // sees no "BitmapImage" key at all otherwise.
                    if (encodedImage[0] != null) {
                        intent.putExtra("BitmapImage", encodedImage[0]);
                    }
                    intent.putExtra("type", false);


                    startActivity(intent);
                }
            };
            runnable.run();

        }
    }

    /**
     * Builds a folder named after the package under the external storage root. mkdirs also creates
     * missing parents; its boolean result is ignored, so the path is returned even if the folder
     * could not be created, and "" only when an exception is thrown.
     */
    public String getDirectoryPath() {
        try {
            File f1 = new File(Environment.getExternalStorageDirectory().toString() + '/' + mContext.getPackageName());
            f1.mkdirs();
            return f1.getPath();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the video thumbnail helper for every caller here; type is one of the MediaStore
     * thumbnail kinds, MICRO_KIND in all calls.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);

    }

    /**
     * Joins name onto directoryPath and rejects any result whose canonical path is outside the
     * directory. With base "/data/app", the name "../x.mp3" resolves to "/data/x.mp3" and throws.
     * The trailing separator on the prefix keeps "/data/app2/x" from counting as inside
     * "/data/app".
     */
    private File resolveInDirectory(String directoryPath, String name) throws IOException {
        String basePath = new File(directoryPath + "/").getCanonicalPath();
        File file = new File(directoryPath + "/" + name);
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Copies the picked audio file into the app directory.
     */
    public class CreateFileAsync extends AsyncTask<Void, Integer, File> {
        /**
         * Source document URI plus size counters shown by onProgressUpdate.
         */
        private Uri uri;
        int totalSize = 0;
        int downloadedSize = 0;

        /**
         * Leaves uri null; this activity only creates the task through the Uri constructor.
         */
        public CreateFileAsync() {
        }

        public CreateFileAsync(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            uploadMediaDialog(0, "");//start progressbar dialog
        }

        @Override
        protected File doInBackground(Void... params) {
            try {
                String filename = null;
                Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    filename = cursor.getString(displayNameIndex);
                }

                // Utility.getFilePath can throw URISyntaxException, which the outer catch turns
                // into a null result.
                String mediaPath = Utility.getFilePath(mContext, uri);

                if (mediaPath != null) {
                    if (mediaPath.contains(".mp3")
                            || mediaPath.contains(".MP3")
                            || mediaPath.contains(".m4a")
                            || mediaPath.contains(".M4A")
                            || mediaPath.contains(".aif")
                            || mediaPath.contains(".AIF")
                            || mediaPath.contains(".wav")
                            || mediaPath.contains(".WAV")) {
                        // The destination name is the display name, not the last segment of
                        // mediaPath; resolveInDirectory throws if that name points outside the
                        // folder.
                        File file = resolveInDirectory(getDirectoryPath(), filename);


                        copyFiles(uri, file);
                        return file;
                    } else {
                        // This branch falls through to return null, which onPostExecute treats as
                        // a failed copy.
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
                    // Only lower-case extensions pass here: "take.wav" is copied, "Take.WAV" is
                    // rejected.
                    if (filename.contains(".mp3") || filename.contains(".m4a") || filename.contains(".aif") || filename.contains(".wav")) {
                        File file = resolveInDirectory(getDirectoryPath(), filename);


                        copyFiles(uri, file);
                        return file;
                    } else {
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
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Streams the content URI into destFile in 1 KB chunks until read returns no more bytes.
         * publishProgress is never called by this task, so totalSize and downloadedSize are never
         * shown in the dialog.
         */
        public void copyFiles(Uri contentUri, File destFile) throws Exception {


            try {
                InputStream input = mContext.getContentResolver().openInputStream(contentUri);
                OutputStream output = new FileOutputStream(destFile);

                final byte[] buf = new byte[1024];
                int len;
                totalSize = 1;

                while ((len = input.read(buf)) > 0) {
                    output.write(buf, 0, len);

                    downloadedSize += 0;
                }
                input.close();
                output.close();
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
            UploadMediaDialog.dismiss();
            /**
             * stop loader
             */
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }

            if (file != null && file.exists()) {


                // Nothing assigns this slot, so "BitmapImage" is always put as null on this path.
                String[] encodedImage = {null};

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(mContext, AddDetailsActivity.class);
                        intent.putExtra("file_path", file.getAbsolutePath());

                        intent.putExtra("BitmapImage", encodedImage[0]);

                        intent.putExtra("type", false);


                        startActivity(intent);
                    }
                };
                runnable.run();
            } else {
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
     * Set true only by DownloadFileAsync when a thumbnail was encoded, and reset by its
     * constructor.
     */
    boolean isFileDownloaded = false;
    /**
     * Progress views assigned each time uploadMediaDialog builds a dialog, then updated by both
     * tasks' onProgressUpdate.
     */
    CWBTextView txtProgress, txtUploadBytes, txtTitle;
    ProgressBar progressBar;
    /**
     * Replaced on every uploadMediaDialog call; each task's onPostExecute dismisses whichever
     * dialog this field holds at that moment.
     */
    Dialog UploadMediaDialog = null;
    /**
     * Minimum number of bytes that must pass between progress updates in DownloadFileAsync.
     */
    private static final int NOTIFY_PERIOD = 1024;
    private static final int KILOBYTE = 1024;

    /**
     * Builds and shows a new non-cancelable, untitled progress dialog with a transparent window
     * background. The bar's maximum of 100 lets the percent values from DownloadFileAsync be
     * applied directly. Any exception during setup is printed, and the progress view fields may
     * then keep values from an earlier dialog.
     */
    public void uploadMediaDialog(int flag, String message) {
        try {
            System.out.println("==>> uploadMediaDialog : ");
            UploadMediaDialog = new Dialog(mContext);
            UploadMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            UploadMediaDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            UploadMediaDialog.setContentView(R.layout.dialog_upload_progress);
            LinearLayout ll = UploadMediaDialog.findViewById(R.id.llUpload);

            progressBar = UploadMediaDialog.findViewById(R.id.proUpload);
            txtProgress = UploadMediaDialog.findViewById(R.id.txtUploadSpeed);
            txtUploadBytes = UploadMediaDialog.findViewById(R.id.txtUploadBytes);
            txtTitle = UploadMediaDialog.findViewById(R.id.txtTitle);
            // The title reads "Downloading" for both the download and the copy task.
            txtTitle.setText("Downloading");

            Utility.setWidthOfDialogLayout(mContext, ll, getWindowManager().getDefaultDisplay());

            progressBar.setMax(100);

            UploadMediaDialog.setCancelable(false);

            UploadMediaDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
