/*
 * Merges the clips of one audition, in the order the user drags them into, into a single new video
 * or audio file and records it in the local database. The draggable list, the two combine buttons
 * and the preview button all work on the shared mediaList, so reordering or dismissing items
 * changes what gets merged. Combining first checks the services plan, then asks for a title. For
 * video, pending captions and then fades are burned in one clip at a time before the merge starts.
 * When a "mediaMerged" broadcast arrives, the saved row is updated with the real duration and
 * size, and the screen closes.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.drag_sort.ItemTouchHelperAdapter;
import com.ralvinor.selftapingapp.drag_sort.ItemTouchHelperViewHolder;
import com.ralvinor.selftapingapp.drag_sort.OnStartDragListener;
import com.ralvinor.selftapingapp.drag_sort.SimpleItemTouchHelperCallback;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own drag listener, so touches on an item's handle reach the ItemTouchHelper created
 * in onCreate.
 */
public class CombineMediaActivity extends BaseActivity implements OnStartDragListener {

    Context mContext;
    TextView txtHeader;
    ImageView imgLeft;
    TextView txtRole, txtAgent;
    ProjectListingResponse.Projects tapReqModel;
    TextView btnCombine,  btnCombineAndSubmitMedia, btnPreview;

    /**
     * Replaced in onCreate by the list passed in the "MediaList" extra. The adapter reorders and
     * removes entries in this same object, and every merge, preview and count later reads it.
     */
    ArrayList<MediaManageModel> mediaList = new ArrayList<MediaManageModel>();
    ArrayList<String> tempMediaList = new ArrayList<String>();
    ItemTouchHelper mItemTouchHelper;
    /**
     * Title for the combined file; it starts as the "MediaName" extra and is replaced by what the
     * user types in the rename dialog.
     */
    String mediaName = "";
    /**
     * Output path of the merge in progress. It is set when the placeholder row is saved and read
     * back when the "mediaMerged" broadcast arrives, so the two steps must run in that order.
     */
    String newMediaPath = "";
    /**
     * Chooses between the audio branches and the video branches everywhere in this screen: merge,
     * database table, thumbnails and preview.
     */
    boolean isAudio = false;
    /**
     * Ids of clips whose caption still has to be burned in; each entry is removed once its caption
     * job finishes.
     */
    HashMap<String,Boolean> captionMap = new HashMap<String,Boolean>();
    /**
     * Ids of clips whose fade still has to be applied, consumed the same way as captionMap.
     */
    HashMap<String,Boolean> fadeMap = new HashMap<String,Boolean>();
    public static String TAG = "CombineMediaActivity";
    /**
     * Set by whichever combine button was pressed before the rename dialog opens. It selects the
     * dialog's button label, travels with the video merge, and decides how the audio branch exits.
     */
    boolean isCombineAndUpload = false;
    AlertDialogView alertDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while long merge jobs run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.fragment_combine_media_list);
        mContext = this;
        IntentFilter intentFilter = new IntentFilter("mediaMerged");
        // Registered as not exported, so only broadcasts from inside this app reach the receiver
        // that finishes a merge. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        mediaList = (ArrayList<MediaManageModel>) getIntent().getSerializableExtra("MediaList");
        tapReqModel = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        mediaName = getIntent().getStringExtra("MediaName");
        isAudio = getIntent().getBooleanExtra("isAudio",false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        imgLeft = (ImageView) findViewById(R.id.imgLeft);
        txtRole = (TextView) findViewById(R.id.txtRole);
        txtAgent = (TextView) findViewById(R.id.txtAgent);

        btnCombine = (TextView) findViewById(R.id.btnCombineMedia);
        btnPreview = (TextView) findViewById(R.id.btnPreview);
        btnCombineAndSubmitMedia = (TextView) findViewById(R.id.btnCombineAndSubmitMedia);

        txtHeader.setText(getString(R.string.combine_title));
        // tapReqModel must be present in the intent; the role and agent labels dereference it
        // directly.
        txtRole.setText(tapReqModel.getRoleName());
        txtAgent.setText(tapReqModel.getAgentNames());

        final CombineMediaAdapter adapter = new CombineMediaAdapter(mContext,this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if(isAudio){
            // Previewing plays the clips as video, so the button is hidden for audio lists.
            btnPreview.setVisibility(View.GONE);
        }else{
            btnPreview.setVisibility(View.VISIBLE);
        }
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // check for captions and fade in/out
        for (int i =0 ;i<mediaList.size();i++){
            MediaManageModel mediaModel = mediaList.get(i);
            String mediaId = mediaModel.getVideo_audio_Id();
            if(!TextUtils.isEmpty(mediaList.get(i).getCaption().trim()) && !mediaList.get(i).isCaptionApplied()) {
                captionMap.put(mediaId, true);
            }
            if(mediaList.get(i).getFadeDuration()>0 && !mediaList.get(i).isFadeApplied())
            fadeMap.put(mediaId,true);
        }
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Combining is allowed when the plan enables video upload. Otherwise it is allowed only if
        // the audition type is in the plan's always-enabled list, compared as an Integer. Every
        // other case, including a null or empty list, opens the upgrade screen.
        btnCombine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActorProfileResponse profileResponse = mPreferenceManager.getActorProfile();
                if(profileResponse.getServicesPlan().isVideoUploadEnabled()){
                    // Cleared before the dialog is built so the rename dialog shows the plain
                    // combine label.
                    isCombineAndUpload = false;
                    renameCombineMedia();
                }
                else if (profileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes()!=null &&
                        !profileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().isEmpty()){
                    if(profileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().contains(Integer.valueOf(tapReqModel.getAuditionType()))){
                        isCombineAndUpload = false;
                        renameCombineMedia();
                    }else{
                        open(getString(R.string.txt_contact_support),getString(R.string.txt_add_premium_feature_combine));
                    }

                }else{
                    open(getString(R.string.txt_contact_support),getString(R.string.txt_add_premium_feature_combine));
                }
            }


        });

        // Same plan check as the combine button, but it sets the upload flag so the finished merge
        // returns RESULT_OK to the caller.
        btnCombineAndSubmitMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActorProfileResponse profileResponse = mPreferenceManager.getActorProfile();
                if(profileResponse.getServicesPlan().isVideoUploadEnabled()){
                    isCombineAndUpload = true;
                    renameCombineMedia();
                }
                else if (profileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes()!=null &&
                        !profileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().isEmpty()){
                    if(profileResponse.getServicesPlan().getMediaUploadAlwaysEnabledOnAuditionTypes().contains(Integer.valueOf(tapReqModel.getAuditionType()))){
                        isCombineAndUpload = true;
                        renameCombineMedia();
                    }else{
                        open(getString(R.string.txt_contact_support),getString(R.string.txt_add_premium_feature_combine));
                    }

                }else{
                    open(getString(R.string.txt_contact_support),getString(R.string.txt_add_premium_feature_combine));
                }
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Paths and ids are collected in the current on-screen order, so the preview
                // reflects any drag reordering.
                ArrayList<String> videoPathList = new ArrayList<String>();
                ArrayList<String> videoIdList = new ArrayList<String>();
                for (int i =0 ;i<mediaList.size();i++){
                    videoPathList.add(mediaList.get(i).getMediaUrl());
                    videoIdList.add(mediaList.get(i).getVideo_audio_Id());
                }

                Intent intent = new Intent(mContext, PlayCombineVideoActivity.class);
                intent.putExtra("justPlayVideo", true);
                intent.putExtra("preview_mode", true);
                intent.putStringArrayListExtra("mediaList",videoPathList);
                intent.putStringArrayListExtra("videoIdList",videoIdList);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                startActivity(intent);
            }
        });

    }

    /**
     * Opens the upgrade screen, passing the two strings as the "title" and "description" extras.
     */
    public void open(String title,String message){
        // set message and title  here.
        // startActivity with intent
        Intent upgradeIntent = new Intent(mContext, UpgradeActivity.class);
        // Puts the message argument under "title" and the title argument under "description".
        upgradeIntent.putExtra("title",message);
        upgradeIntent.putExtra("description",title);
        startActivity(upgradeIntent);
    }


    /**
     * Burns in captions one clip at a time. For the first queued id whose stored caption is
     * non-blank, it starts the caption job and returns immediately. The job's onFinish removes
     * that id and calls this method again, so each job starts only after the previous one ends.
     * When the map is empty, it continues with addFadeIfNeeded. Example: two queued ids A and B
     * give caption A, then caption B, then the fades.
     */
    public void addCaptionIfNeeded( ) throws IOException {
        if(captionMap.size()>0) {

            for (Map.Entry<String, Boolean> mapElement : captionMap.entrySet()) {
                Boolean isTrue = mapElement.getValue();
                String videoId = mapElement.getKey();
                if (isTrue) {
                    // The caption text is read from the database row, not from the
                    // MediaManageModel, so it reflects what was last saved for that id.
                    VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                    if (!TextUtils.isEmpty(videoModel.getCaption().trim())) {

                        CWBMp4Utils.FFMpegCaption(mContext, videoId, videoModel.getFileName(), videoModel.getCaption(), new CWBMp4Utils.CaptionCallBack() {

                            // Each caption job gets its own progress dialog, shown in onStart and
                            // dismissed in onFinish.
                            ProgressDialog pDialog = new ProgressDialog(mContext);
                            @Override
                            public void onStart() {
                                pDialog.setMessage(mContext.getResources().getString(R.string.adding_caption));
                                pDialog.setCancelable(false);
                                if (pDialog != null)
                                    pDialog.show();
                            }

                            // Output paths and errors are not used here; the chain moves on only
                            // through onFinish.
                            @Override
                            public void onSuccess(String outputPath) {

                            }

                            @Override
                            public void onFailure(String mssg) {

                            }

                            @Override
                            public void onFinish() {
                                if (pDialog != null && pDialog.isShowing())
                                    pDialog.dismiss();

                                // The id must leave the map before the recursive call, or the same
                                // clip would be captioned again.
                                captionMap.remove(videoId);
                                try {
                                    addCaptionIfNeeded();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Returning here keeps only one caption job running. Without it, the loop
                        // would start jobs for every queued clip at once.
                        return;
                    }

                } else {
                    captionMap.remove(videoId);
                }
            }

        }
        else{
            // With no captions pending, control passes to fades, so a list with only fades still
            // goes through the whole chain.
            addFadeIfNeeded();
        }
    }


    /**
     * Mirrors addCaptionIfNeeded for fades: it starts at most one fade job, continues from that
     * job's onFinish, and calls createVideoEntry once the map is empty. This is the only path to
     * the merge when captions or fades were queued.
     */
    public void addFadeIfNeeded( ) throws IOException {
        if(fadeMap.size()>0) {

            for (Map.Entry<String, Boolean> mapElement : fadeMap.entrySet()) {
                Boolean isTrue = mapElement.getValue();
                String videoId = mapElement.getKey();
                if (isTrue) {
                    VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                    // The fade duration is re-read from the database row; a clip whose stored
                    // duration is no longer positive is not faded.
                    if (videoModel.getFadeDuration()>0) {
                        CWBMp4Utils.FFMpegFadeInOut(mContext, videoModel.getVideoId(), videoModel.getFileName(), new CWBMp4Utils.FadeCallBack() {

                            ProgressDialog pDialog = new ProgressDialog(mContext);

                            @Override
                            public void onStart() {
                                pDialog.setMessage(mContext.getResources().getString(R.string.applying_fade));
                                pDialog.setCancelable(false);
                                if (pDialog != null)
                                    pDialog.show();
                            }

                            @Override
                            public void onSuccess(String outputPath) {

                            }

                            @Override
                            public void onFailure(String mssg) {

                            }

                            @Override
                            public void onFinish() {
                                if (pDialog != null && pDialog.isShowing())
                                    pDialog.dismiss();

                                // Removing the id before re-entering guarantees that each faded
                                // clip is processed once and that the map eventually empties.
                                fadeMap.remove(videoId);
                                try {
                                    addFadeIfNeeded();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Stops the loop so the next fade starts only from this job's onFinish.
                        return;
                    }

                } else {
                    fadeMap.remove(videoId);
                }
            }

        }
        else{
            createVideoEntry();
        }
    }



    /**
     * Saves a placeholder video row first, with duration "00:00" and size 0, then starts the merge
     * into a file named after that row's generated id. Clip paths are taken in the current list
     * order. Captions and fades were handled by the chain that runs before this, so the new row
     * starts with neither.
     */
    public void createVideoEntry() throws IOException {

        final ArrayList<String> mediaPathList = new ArrayList<String>();
        for (int i =0 ;i<mediaList.size();i++){
            mediaPathList.add(mediaList.get(i).getMediaUrl());
        }

        VideoModel saveModel = new VideoModel();
        saveModel.setVideoId();
        saveModel.setLoginFolderComponent("");
        saveModel.setHd(Utility.getHDVideoFromPref(mContext));
        saveModel.setDate(Info.dbDateFormat.format(new Date()));
        saveModel.setTitle(mediaName);
        saveModel.setDuration("00:00");
        // The stored file name and newMediaPath use the same expression, so the row and the later
        // update point at the same file: Info.filepath + generated id + Info.ext_video.
        saveModel.setFileName(Info.filepath + saveModel.getVideoId() + Info.ext_video);
        saveModel.setSize(0);
        saveModel.setTrimmed(false);
        saveModel.setSoften(false);

        saveModel.setAuditionId(tapReqModel.getAuditionId());
        saveModel.setAuditionType(tapReqModel.getAuditionType());
        saveModel.setAuditionGuid(tapReqModel.getAuditionGuid());
        saveModel.setAudio(false);
        saveModel.setFadeDuration(0);
        saveModel.setCaption("");
        saveModel.setCaptionEnabled(false);

        saveModel.save();
        newMediaPath = Info.filepath + saveModel.getVideoId() + Info.ext_video;
        final String mediaId = saveModel.getVideoId();
        // The row id and the upload flag are passed along with the merge; updateVideoDBEntry later
        // receives an id and the flag from the broadcast's "mediaId" and "isCombineAndUpload"
        // extras.
        CWBMp4Utils.FFmpegMergeVideoClips3(mContext, mediaPathList, newMediaPath,mediaId,isCombineAndUpload);

    }


    /**
     * Audio counterpart of createVideoEntry. It does no caption or fade pass and does not pass the
     * upload flag to the merge; updateAudioDBEntry reads the field instead.
     */
    public void createAudioEntry() {

        final ArrayList<String> mediaPathList = new ArrayList<String>();
        for (int i =0 ;i<mediaList.size();i++){
            mediaPathList.add(mediaList.get(i).getMediaUrl());
        }
        AudioModel saveModel = new AudioModel();
        saveModel.setAudioId();
        saveModel.setLoginFolderComponent("");
        saveModel.setHd(Utility.getHDVideoFromPref(mContext));
        saveModel.setDate(Info.dbDateFormat.format(new Date()));
        saveModel.setTitle(mediaName);
        saveModel.setDuration("00:00");
        saveModel.setFileName(Info.filepath + saveModel.getAudioId() + Info.ext_audio);
        saveModel.setSize(0);
        saveModel.setTrimmed(false);
        saveModel.setSoften(false);

        saveModel.setAuditionId(tapReqModel.getAuditionId());
        saveModel.setAuditionType(tapReqModel.getAuditionType());
        saveModel.setAuditionGuid(tapReqModel.getAuditionGuid());
        saveModel.setAudio(true);

        saveModel.save();
        newMediaPath = Info.filepath + saveModel.getAudioId() + Info.ext_audio;
        final String mediaId = saveModel.getAudioId();
        CWBMp4Utils.FFmpegMergeAudioClips(mContext, mediaPathList, newMediaPath,mediaId);
    }

    /**
     * Runs after a merge, but only if the output file exists and is not a directory; otherwise it
     * does nothing and the screen stays open. The duration is read from the file's metadata in
     * milliseconds and formatted. The size is stored as bytes / 1000, for example 2,500,000 bytes
     * becomes 2500. The clip count is the list size at this moment, after any dismissals.
     */
    public void updateVideoDBEntry(String videoId,boolean isUpload) {


        File newFile = new File(newMediaPath);
        if (newFile.exists() && !newFile.isDirectory()) {

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

            mediaMetadataRetriever.setDataSource(mContext, Uri.parse(newMediaPath));
            // Long.parseLong needs the retriever to return a numeric duration string for the
            // merged file.
            long estimatedDuration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String estimatedDurationText = Utility.generateTimeFromMillis(estimatedDuration);
            Log.d(TAG, estimatedDurationText + " estimatedDuration :" + estimatedDuration);

            Log.d(TAG,newMediaPath);
            VideoModel saveModel = DBHelper.selectVideoBy("videoId", videoId);
            if(saveModel!=null){
                saveModel.setFileName(newMediaPath);
                // The thumbnail comes from the merged file's content URI, so it shows the combined
                // result rather than any single source clip.
                saveModel.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(mContext, AndroidUtilities.getContentUri(mContext,newMediaPath)));
                saveModel.setDuration(estimatedDurationText);
                saveModel.setSize(newFile.length() / 1000);
                saveModel.setCombined(true);
                saveModel.setNoOfCombined(mediaList.size());
                saveModel.save();
            }
            try {

                // For combine-and-upload it returns RESULT_OK to the caller. Otherwise it goes
                // back when the screen is visible, as given by the inherited isActivityVisible
                // flag, and simply finishes when it is not.
                if(isUpload){
                    setResult(RESULT_OK);
                    Log.d("done","done");
                    finish();
                }
                else if  (isActivityVisible)
                    onBackPressed();
                else
                    finish();
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Same update as the video case on the audio table, plus a MediaStore entry for the merged
     * file so it shows up as music. Its exit depends on the isCombineAndUpload field, not on the
     * broadcast.
     */
    public void updateAudioDBEntry(String audioId) {

        File newFile = new File(newMediaPath);
        if (newFile.exists() && !newFile.isDirectory()) {

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

            mediaMetadataRetriever.setDataSource(mContext, Uri.parse(newMediaPath));
            // The raw millisecond string is kept, because MediaStore's DURATION column below gets
            // it unformatted.
            String meta =mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long estimatedDuration = Long.parseLong(meta);
            String estimatedDurationText = Utility.generateTimeFromMillis(estimatedDuration);
            Log.d(TAG, estimatedDurationText + " estimatedDuration :" + estimatedDuration);
            Log.d(TAG,newMediaPath);
            AudioModel saveModel = DBHelper.selectAudioBy("audioId", audioId);
            if(saveModel!=null){
                saveModel.setFileName(newMediaPath);
                saveModel.setDuration(estimatedDurationText);
                saveModel.setSize(newFile.length() / 1000);
                saveModel.setCombined(true);
                saveModel.setNoOfCombined(mediaList.size());
                saveModel.save();
            }
            // The MIME type comes from the extension and falls back to "audio/mpeg". Example:
            // "x.m4a" gives "audio/mp4a-latm" and "x.ogg" keeps "audio/mpeg".
            String mimeType = "audio/mpeg";
            if (newMediaPath.endsWith(".m4a")) {
                mimeType = "audio/mp4a-latm";
            } else if (newMediaPath.endsWith(".wav")) {
                mimeType = "audio/wav";
            } else if (newMediaPath.endsWith(".mp3")) {
                mimeType = "audio/mp3";
            }

            String artist = getResources().getText(R.string.app_name) + "";

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, newFile.getPath());
            values.put(MediaStore.MediaColumns.TITLE, newFile.getName().toString());
            values.put(MediaStore.MediaColumns.SIZE, newFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.ARTIST, artist);
            values.put(MediaStore.Audio.Media.DURATION, meta);
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);

            // The MediaStore collection is chosen from the file path, and the insert goes through
            // the application context.
            Uri base = MediaStore.Audio.Media.getContentUriForPath(newMediaPath);
            GlobalApp.getAppContext().getContentResolver().insert(base, values);
            try {

                if(isCombineAndUpload){
                    setResult(RESULT_OK);
                    finish();
                }
                else if (isActivityVisible)
                    onBackPressed();
                else
                    finish();
            }catch(Exception e){

            }

        }
    }

    /**
     * Finishes a merge. The "mediaId" extra selects the row, and isAudio decides which table is
     * updated; for video, the upload flag also comes from the broadcast.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The comparison ignores case.
            if(intent.getAction().equalsIgnoreCase("mediaMerged")){
                String mediaid  = intent.getStringExtra("mediaId");
                boolean isUpload = intent.getBooleanExtra("isCombineAndUpload",false);
                if (isAudio){
                    updateAudioDBEntry(mediaid);
                }else {
                    updateVideoDBEntry(mediaid,isUpload);
                }
            }
        }
    };

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called from an item's handle touch, this hands the holder to the ItemTouchHelper so the
        // drag starts without a long press.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("CombineMediaActivity.onDestroy");
        try {
            // Any exception from unregistering the receiver is swallowed, so a failure here cannot
            // stop the activity from being destroyed.
            unregisterReceiver(receiver);
        }catch (Exception e){

        }
    }


    /**
     * Binds the outer activity's mediaList directly. Moves and swipes made through
     * SimpleItemTouchHelperCallback therefore change the list that preview and merge read.
     */
    public class CombineMediaAdapter extends RecyclerView.Adapter<CombineMediaAdapter.ItemViewHolder>
            implements ItemTouchHelperAdapter {

        private final OnStartDragListener mDragStartListener;

        public CombineMediaAdapter(Context context, OnStartDragListener dragStartListener) {
            // The context argument is not stored; only the drag listener is kept.
            mDragStartListener = dragStartListener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_media_manage_draggable, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {

            // Captions are assumed non-null here, since their length is read directly.
            final MediaManageModel model = mediaList.get(position);
            holder.txtMediaName.setText(model.getMediaName());
            holder.txtMediaLength.setText(model.getMediaLength());
            holder.txtMediaDate.setText(model.getMediaDate());

            if(isAudio){
                holder.imgMedia.setImageResource(R.drawable.audio_place_holder);

            }else {
                holder.imgMedia.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Utility.setImage(mContext, holder.imgMedia, model.getPolaroidUrl(), model.isLocalFile());
            }

            holder.txtCaption.setText(model.getCaption());
            // Shows a translucent background only when there is caption text; 0 makes it fully
            // transparent.
            holder.txtCaption.setBackgroundColor(model.getCaption().length() > 0 ? getResources().getColor(R.color.item_trans_bg) : 0);

            // Status tags are shown only for local files. Remote items hide the tag row and force
            // the play button visible.
            if (model.isLocalFile()) {
                holder.lltTags.setVisibility(View.VISIBLE);
                holder.tagOriginal.setVisibility(model.isLocalFile() ? View.GONE : View.GONE);
                holder.tagSD.setVisibility(model.isHd() ? View.GONE : View.VISIBLE);
                holder.tagSoftFilter.setVisibility(model.isSoften() ? View.VISIBLE : View.GONE);
                holder.tagUploaded.setVisibility(TextUtils.isEmpty(model.getMediaId()) ? View.GONE : View.VISIBLE);
                holder.tagTrimmed.setVisibility(model.isTrimmed() ? View.VISIBLE : View.GONE);
                holder.tagCaption.setVisibility(model.getCaption().length()>0? View.VISIBLE : View.GONE);
                holder.tagSynced.setVisibility(model.isSynced()? View.VISIBLE : View.GONE);
                holder.tagTitleCard.setVisibility(model.isTitleCard()? View.VISIBLE : View.GONE);
                holder.tagFade.setVisibility(model.getFadeDuration()>0? View.VISIBLE : View.GONE);
            } else {
                holder.lltTags.setVisibility(View.GONE);
                holder.btnPlayMedia.setVisibility(View.VISIBLE);
            }

            holder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The audio player is chosen from the model's string flag, compared
                    // case-insensitively with "true". Otherwise the video player opens only if a
                    // media URL exists; in every other case the tap does nothing.
                    if (model.getIsAudio().equalsIgnoreCase("true")) {
                        Intent audioIntent = new Intent(mContext, PlayAudioActivity.class);
                        audioIntent.putExtra("audioPath", model.getMediaUrl());
                        audioIntent.putExtra("audioName", model.getMediaName());
                        startActivity(audioIntent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                    } else if (!TextUtils.isEmpty(model.getMediaUrl())) {
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);

                        intent.putExtra("TapRequestModel", tapReqModel);
                        intent.putExtra("media_manage_model", model);
                        intent.putExtra("videoPath", model.getMediaUrl());
                        intent.putExtra("videoId", model.getVideo_audio_Id());
                        intent.putExtra("justPlayVideo", true);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                        startActivity(intent);
                    }
                }
            });

            // Start a drag whenever the handle view is touched
            holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag starts on the first touch-down on the handle. Returning false lets
                    // the event carry on to other handlers.
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    return false;
                }
            });


        }

        @Override
        public void onItemDismiss(int position) {
            // A swipe removes the clip from the list, so it is left out of the merge and the
            // preview.
            mediaList.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Swaps the two positions and reports the move, so the data and the displayed rows
            // stay in the same order for each step of a drag.
            java.util.Collections.swap(mediaList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        /**
         * Holds an item's views; the ItemTouchHelperViewHolder callbacks tint the row while it is
         * being dragged.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
            TextView txtMediaName, txtMediaLength, txtMediaDate, txtCaption;
            ImageView imgMedia,imgSelected;
            ImageView btnPlayMedia;
            TextView tagOriginal,tagCaption,tagTrimmed,tagSynced,tagUploaded,tagSoftFilter,tagSD,tagTitleCard,tagFade;
            LinearLayout lltTags;
            ImageView handleView;

            public ItemViewHolder(View view) {
                super(view);
                lltTags = (LinearLayout) view.findViewById(R.id.lltTags);
                txtMediaName = (TextView) view.findViewById(R.id.txtMediaName);
                txtMediaLength = (TextView) view.findViewById(R.id.txtMediaLength);
                txtMediaDate = (TextView) view.findViewById(R.id.txtMediaDate);
                txtCaption = (TextView) view.findViewById(R.id.txtCaption);

                imgMedia = (ImageView) view.findViewById(R.id.imgMedia);
                imgSelected = (ImageView) view.findViewById(R.id.imgSelected);

                tagOriginal = (TextView) view.findViewById(R.id.tagOriginal);
                tagSD = (TextView) view.findViewById(R.id.tagSD);
                tagSoftFilter = (TextView) view.findViewById(R.id.tagSoftFilter);
                tagUploaded = (TextView) view.findViewById(R.id.tagUploaded);
                tagTrimmed = (TextView) view.findViewById(R.id.tagTrimmed);
                tagCaption = (TextView) view.findViewById(R.id.tagCaption);
                tagTitleCard = (TextView) view.findViewById(R.id.tagTitleCard);
                tagTitleCard = (TextView) view.findViewById(R.id.tagTitleCard);
                tagSynced = (TextView) view.findViewById(R.id.tagSynced);

                tagFade = (TextView) view.findViewById(R.id.tagFade);

                btnPlayMedia = (ImageView) view.findViewById(R.id.btnPlayMedia);

                handleView = (ImageView) view.findViewById(R.id.drag_handle);
            }

            @Override
            public void onItemSelected() {
                // Light grey marks the row being dragged or swiped; onItemClear resets it to
                // transparent (0).
                itemView.setBackgroundColor(Color.LTGRAY);
            }

            @Override
            public void onItemClear() {
                itemView.setBackgroundColor(0);
            }
        }
    }

    /**
     * Asks for the combined file's title and starts the chosen pipeline. Audio goes straight to
     * createAudioEntry. Video enters the caption chain when either caption or fade work is
     * pending, and otherwise merges directly.
     */
    private void renameCombineMedia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.edit_rename_file_title));

        final EditText input = new EditText(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        input.setLayoutParams(lp);
        builder.setView(input);

        // Below is cursor colour set on editText

        try {
            // Sets the cursor drawable through reflection on a private TextView field; any failure
            // is ignored and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(input, R.drawable.cursor);
        } catch (Exception ignored) {
        }

        // mutate() keeps the accent tint on this EditText's background from affecting other views
        // that share the same drawable.
        input.getBackground().mutate()
                .setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        input.setText(mediaName);
        input.setHint(R.string.enter_title);

        // The label depends on isCombineAndUpload, which the button handlers set before calling
        // this method.
        AlertDialog dialog = builder.setPositiveButton(getString(isCombineAndUpload? R.string.combine_and_save_media : R.string.alert_combine), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                Utility.hideKeyboard(mContext);
                String inputText = input.getText().toString().trim();
                // A blank or whitespace-only title keeps the dialog open and shows a toast; no row
                // is created.
                if (!TextUtils.isEmpty(inputText)) {
                    mediaName = inputText;
                    if(isAudio){
                        createAudioEntry();
                    }else{
                        // Entering through addCaptionIfNeeded also covers fades only, because an
                        // empty caption map hands straight over to addFadeIfNeeded.
                        if(captionMap.size()>0 || fadeMap.size()>0){
                            try {
                                addCaptionIfNeeded();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                createVideoEntry();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    dialog.dismiss();            //dismiss if the conditions are fulfilled
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.valid_input), Toast.LENGTH_SHORT).show();
                }
            }
        }).create();

        // Calling create() again on the same builder produces the dialog that has both buttons;
        // that is the one given the listeners below and shown.
        dialog = builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Utility.hideKeyboard(mContext);
                dialog.cancel();
            }
        }).create();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Utility.hideKeyboard(mContext);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // The button colours can only be set once the dialog is shown, because getButton
                // returns the buttons only after that point.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        });

        dialog.show();

    }
}
