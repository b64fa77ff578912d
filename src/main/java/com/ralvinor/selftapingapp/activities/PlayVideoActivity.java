/*
 * Plays one recorded or remote video, or in preview mode a playlist of clips, in a VideoView with
 * custom play/pause, seek bar and time labels, and lets the user keep or retake a fresh recording.
 * onCreate reads the intent extras, binds views, sets the end-time label and calls startVideo,
 * whose prepared listener sizes the view and optionally starts playback. While playing, mHandler
 * re-posts SHOW_PROGRESS every 100 ms to call setProgress and trigger fade overlays near the start
 * and end; the seek bar listener stops and restarts that loop. The fields isPlaying, position and
 * mediaIndex are shared by the listeners, the handler and the lifecycle methods, and play/pause
 * state is changed by clicking btnPlayPause so that icon and flags stay in step.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

/**
 * Implements AlertDialogView.AlertDialogViewCallBack so it can be passed as the callback of the
 * low-storage alert in onCreate; both callbacks do nothing.
 */
public class PlayVideoActivity extends BaseActivity implements AlertDialogView.AlertDialogViewCallBack {
    /**
     * Message code for the progress-polling loop in mHandler; every place that sends or removes
     * loop messages in this class uses this value.
     */
    public static final int SHOW_PROGRESS = 1;
    Animation animationFadeIn;
    Animation animationFadeOut;
    ImageView img;
    /**
     * Holds the video's layout params as they were just before a switch to landscape in
     * onConfigurationChanged.
     */
    private RelativeLayout.LayoutParams paramsNotFullscreen;
    VideoView mVideoView;
    ImageView btnPlayPause;
    TextView mCurrentTime, mEndTime;
    /**
     * mProgress is assigned a SeekBar from the layout and is cast back to SeekBar where the seek
     * listener is attached.
     */
    ProgressBar progressDialog,mProgress;
    TextView txtCaptionPreview;
    /**
     * Playback position in ms that startVideo seeks to once prepared; the completion listener
     * resets it to 0, and setProgress reads into its own local of the same name rather than this
     * field.
     */
    int position = 0;
    String recordedVideoName = "";
    String videoPath="";
    String videoId="";
    String videoDuration="";
    /**
     * isPlaying drives the play/pause toggle, onPause, the call receiver and onBackPressed;
     * videoPlaying is set alongside it by the toggle only.
     */
    boolean isPlaying = false;
    boolean videoPlaying = false;
    ProjectListingResponse.Projects tapReqModel;
    /**
     * True by default for plain viewing, which hides Retake and Use and shows the top bar; false
     * when reviewing a fresh take, in which case leaving through onBackPressed deletes that take.
     */
    boolean isJustPlayMode = true;
    boolean isPreviewMode = true;
    /**
     * Set per clip by setFadeIfNeeded; mHandler only starts fade animations while this is true,
     * which is also exactly when setupFadeAnimation has loaded them.
     */
    boolean showFadeAnimation = false;
    /**
     * In preview mode mediaList and videoIdList are parallel lists of clip paths and ids, indexed
     * together by mediaIndex, which the completion listener advances.
     */
    ArrayList<String> mediaList = new ArrayList<>();
    ArrayList<String> videoIdList = new ArrayList<>();
    int mediaIndex = 0;
    /**
     * Thumbnail URL from the caller; for remote videos its presence also means the duration extra
     * is a number of minutes rather than a clock string.
     */
    String polaroid = null;
    MediaManageModel mediaManageModel;
    TextView btnRetake, btnUseVideo,btnClose;
    LinearLayout lltControls,lltTopControls;
    RelativeLayout mVideoParent;

    ImageView imgVideoThumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is shown, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_video);
        tapReqModel = (ProjectListingResponse.Projects) getIntent().getSerializableExtra("TapRequestModel");
        try {
            // Each group of extras is read in its own try, so an exception in one group does not
            // stop the others; an absent list extra sets mediaList or videoIdList to null, and
            // those lists are used only in preview mode.
            isJustPlayMode = getIntent().getBooleanExtra("justPlayVideo", true);
            isPreviewMode = getIntent().getBooleanExtra("preview_mode", false);
            mediaList = getIntent().getStringArrayListExtra("mediaList");
            videoIdList = getIntent().getStringArrayListExtra("videoIdList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            videoPath = getIntent().getStringExtra("videoPath");
            recordedVideoName = getIntent().getStringExtra("videoName");
            // A caller that sets "recordActivity" passes videoId as a string. Others pass a local
            // row's id as a string or a server media id as an int.
            if (getIntent().hasExtra("recordActivity")) {
                videoId = getIntent().getStringExtra("videoId");
            } else {
                videoId = String.valueOf(getIntent().getExtras().get("videoId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            videoDuration = getIntent().getStringExtra("duration");
        }catch (Exception e) {

        }

        try {
            // With a polaroid extra the thumbnail comes from it; otherwise the media_manage_model
            // extra supplies the URL, or an empty one when that extra is missing too.
            if (getIntent().hasExtra("polaroid")) {
                polaroid = getIntent().getStringExtra("polaroid");
            } else {
                mediaManageModel = (MediaManageModel) getIntent().getSerializableExtra("media_manage_model");
            }
        }catch (Exception e){

        }
        mVideoView = (VideoView) findViewById(R.id.video_view);
        lltControls= (LinearLayout) findViewById(R.id.lltControls);
        lltTopControls= (LinearLayout) findViewById(R.id.lltTopControls);
        mVideoParent= (RelativeLayout) findViewById(R.id.layout_surface_view);
        progressDialog = (ProgressBar) findViewById(R.id.progressBar);
        btnPlayPause = (ImageView) findViewById(R.id.btnPlayPause);
        mCurrentTime = (TextView) findViewById(R.id.time_current);
        mEndTime = (TextView) findViewById(R.id.time_total);
        mProgress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        txtCaptionPreview=(TextView)findViewById(R.id.txtCaptionPreview);
        btnRetake=(TextView)findViewById(R.id.btnRetake);
        btnUseVideo=(TextView)findViewById(R.id.btnUseVideo);
        btnClose=(TextView)findViewById(R.id.btnClose);
        img=(ImageView)findViewById(R.id.img);
        imgVideoThumb = (ImageView)findViewById(R.id.imgVideoThumb);

        // The thumbnail image covers the video area until setProgress sees playback past the first
        // millisecond and hides it.
        if(polaroid!=null){
            Utility.setVideoThumb(PlayVideoActivity.this, videoPath, polaroid, imgVideoThumb);
        }else {
            Utility.setVideoThumb(PlayVideoActivity.this, videoPath, mediaManageModel!=null?mediaManageModel.getPolaroidUrl():"", imgVideoThumb);
        }

        // Controls stay hidden until the player is prepared; startVideo's prepared listener makes
        // them visible.
        lltControls.setVisibility(View.GONE);

        ((SeekBar) mProgress).setOnSeekBarChangeListener(mSeekListener);
        // The seek bar works in thousandths of the duration: setProgress maps the position to
        // 0..1000 and the seek listener maps it back to ms.
        mProgress.setMax(1000);

        if(isJustPlayMode){
            btnRetake.setVisibility(View.GONE);
            btnUseVideo.setVisibility(View.GONE);
            lltTopControls.setVisibility(View.VISIBLE);
        }else {
            btnRetake.setVisibility(View.VISIBLE);
            btnUseVideo.setVisibility(View.VISIBLE);
            lltTopControls.setVisibility(View.GONE);
        }

        // Preview mode loads the clip at mediaIndex 0 without autoplay; otherwise the single
        // passed video is loaded, also paused until the user presses play.
        if (isPreviewMode) {
            startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), false);
        } else {

            startVideo(String.valueOf(videoId), videoPath, false);

            System.out.println("PlayVideoActivity.onCreate : URLUtil.isValidUrl(videoPath) "+URLUtil.isValidUrl(videoPath));

            // A remote URL takes its length from the duration extra; a local path asks Utility for
            // the file's own duration.
            if(URLUtil.isValidUrl(videoPath)){
                if(polaroid!=null){
                    // duration extra is in minutes
                    int totalDuration=(int)(Double.parseDouble(videoDuration)*60);
                    int hours = totalDuration / 3600;
                    int minutes = ((totalDuration % 3600) / 60);
                    int seconds = totalDuration % 60;
                    String timeToDisplay = String.format("%s", hours > 0 ? String.format("%2d:%02d:%02d",hours, minutes, seconds) : String.format("%02d:%02d",minutes, seconds));
                    mEndTime.setText(timeToDisplay);
                }else{
                    // Here duration is a clock string: "00:02:15" drops the zero hour and shows
                    // 02:15, "01:02:15" is shown whole, and a two-part "02:15" is shown as is.
                    String[] duration=videoDuration.split(":");
                    String timeToDisplay;
                    if(duration.length >2){
                        timeToDisplay=
                                duration[0].equalsIgnoreCase("00")?
                                        duration[1]+":"+duration[2]
                                        :duration[0]+":"+duration[1]+":"+duration[2];
                    }else{
                        timeToDisplay=duration[0]+":"+duration[1];
                    }
                    mEndTime.setText(timeToDisplay);
                }
            }else{
                // An empty local path leaves the end-time label untouched; a path whose duration
                // comes back null or empty raises the no-space alert instead.
                if(!videoPath.isEmpty()){
                    String time = Utility.getMediaDuration(videoPath);
                    if(time != null && !time.isEmpty()){
                        mEndTime.setText(time);
                    }else{
                        new AlertDialogView(context, this).createDialog(getString(R.string.alert), getString(R.string.no_space_error),
                                getString(R.string.ok), "");
                    }
                }
            }

        }

        // On completion the clip rewinds to 0 and shows the play icon. In preview mode the next
        // clip then starts playing at once; after the last clip the index wraps to 0 and the first
        // clip is loaded without autoplay, so the list plays through once per press.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    position = 0;
                    mVideoView.seekTo(position);
                    btnPlayPause.setImageResource(R.drawable.play_media);
                    isPlaying = false;
                    if (isPreviewMode) {
                        mediaIndex++;
                        if (mediaIndex < mediaList.size()) {
                            startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), true);
                        } else {
                            mediaIndex = 0;
                            startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The message is handled after this click returns, so on start it finds the
                    // view playing and keeps polling, and on pause it refreshes the labels once
                    // and stops.
                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                    if (isPlaying) {
                        mVideoView.pause();
                        btnPlayPause.setImageResource(R.drawable.play_media);
                        isPlaying = false;
                        videoPlaying = false;
                    } else {
                        mVideoView.start();
                        btnPlayPause.setImageResource(R.drawable.pause_icon);
                        isPlaying = true;
                        videoPlaying = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Retake discards the current take, both its database row and its file, then
                    // reopens recording with the same request model and file name; CLEAR_TOP
                    // brings back an existing recorder instance and removes screens above it.
                    DBHelper.deleteVideo("videoId", String.valueOf(videoId));
                    Utility.deleteFromMemory(context, videoPath);
                Intent intent = new Intent(context, RecordVideoActivity.class);
                intent.putExtra("TapRequestModel",tapReqModel);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("videoName",recordedVideoName);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                onBackPressed();
            }
        });

        btnUseVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Use video acts only when the take has a local database row; it stores a
                // thumbnail path for that row before announcing the video.
                VideoModel videoModel = DBHelper.selectVideoBy("videoId", String.valueOf(videoId));
                if (videoModel != null) {
                    videoModel.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(context, AndroidUtilities.getContentUri(context, videoModel.getFileName())));
                    videoModel.save();

                    // When the soft-filter preference is on, the file is run through
                    // CWBMp4Utils.FFMpegFilter behind a non-cancelable progress dialog, and the
                    // screen closes in onFinish rather than here.
                    if (Utility.getSoftFilterFromPref(context)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CWBMp4Utils.FFMpegFilter(context, videoModel.getVideoId(), videoModel.getFileName(), new CWBMp4Utils.FilterCallBack() {
                                    // The dialog is built along with the callback object, so it
                                    // already exists when onStart sets its message and shows it.
                                    ProgressDialog pDialog=new ProgressDialog(context);
                                    @Override
                                    public void onStart() {
                                        pDialog.setMessage(context.getResources().getString(R.string.applying_filter));
                                        pDialog.setCancelable(false);
                                        if(pDialog!=null){
                                            pDialog.show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String videoPath) {
                                        if(pDialog!=null&&pDialog.isShowing()){
                                            pDialog.dismiss();
                                        }
                                        Intent localVideoIntent=new Intent("mediaAdded");
                                        localVideoIntent.putExtra("mediaId",videoId);
                                        localVideoIntent.putExtra("mediaPath",videoPath);
                                        sendBroadcast(localVideoIntent);
                                    }

                                    @Override
                                    public void onFailure(String videoPath) {
                                        if(pDialog!=null&&pDialog.isShowing()){
                                            pDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent i = new Intent("needToReload");
                                        i.putExtra("reloadLocalOnly",true);
                                        sendBroadcast(i);
                                        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
                                        finish();
                                    }
                                });
                            }
                        });
                    } else {
                        // Without the filter the original path is announced through mediaAdded,
                        // then needToReload asks receivers to reload local items; finishing
                        // directly instead of through onBackPressed keeps the take on disk and in
                        // the database.
                        Intent localVideoIntent=new Intent("mediaAdded");
                        localVideoIntent.putExtra("mediaId",videoId);
                        localVideoIntent.putExtra("mediaPath",videoPath);
                        sendBroadcast(localVideoIntent);

                        Intent intent = new Intent("needToReload");
                        intent.putExtra("reloadLocalOnly",true);
                        intent.putExtra("origin","PlayVideoActivity");
                        sendBroadcast(intent);
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
                        finish();
                    }
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Pauses playback when a callReceived broadcast arrives; onDestroy unregisters this
        // receiver.
        IntentFilter intentFilter = new IntentFilter("callReceived");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Loads path into the view and installs a fresh prepared listener bound to this clip's id.
     * When ready it shows the controls, applies caption and fade settings, fits the view, seeks to
     * position and, only if isToChangePos is true, starts playback together with the progress
     * loop.
     */
    public void startVideo(final String videoId, String path, final boolean isToChangePos) {
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                lltControls.setVisibility(View.VISIBLE);
                setCaptionIfNeeded(videoId);
                setFadeIfNeeded(videoId);
                // fit the video into the parent while keeping its aspect ratio
                float videoProportion = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
                int screenWidth = mVideoParent.getWidth();
                int screenHeight = mVideoParent.getHeight();
                float screenProportion = (float) screenWidth / (float) screenHeight;
                ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
                if (videoProportion > screenProportion) {
                    lp.width = screenWidth;
                    lp.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    lp.width = (int) (videoProportion * (float) screenHeight);
                    lp.height = screenHeight;
                }
                mVideoView.setLayoutParams(lp);
                // The caption text and the thumbnail take the same size as the video so they
                // overlay exactly the video area.
                txtCaptionPreview.setLayoutParams(mVideoView.getLayoutParams());
                imgVideoThumb.setLayoutParams(mVideoView.getLayoutParams());

                progressDialog.setVisibility(View.GONE);
                mVideoView.seekTo(position);
                if (isToChangePos) {
                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                    mVideoView.start();
                    btnPlayPause.setImageResource(R.drawable.pause_icon);
                    isPlaying = true;
                }
            }
        });
    }

    /**
     * Shows the stored caption as a text overlay only when the take has one and it has not already
     * been applied to the file; otherwise the overlay stays cleared.
     */
    public void setCaptionIfNeeded(String videoId) {
        txtCaptionPreview.setText("");
        VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
        if (videoModel != null && !videoModel.isCaptionApplied() && !TextUtils.isEmpty(videoModel.getCaption())) {
            txtCaptionPreview.setText(videoModel.getCaption());
        }
    }

    /**
     * Enables the fade overlay for this clip only when its row has a positive fade duration not
     * yet applied to the file; the flag is reset first so a previous clip's setting does not carry
     * over.
     */
    public void setFadeIfNeeded(String videoId) {
        showFadeAnimation = false;
        VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
        if (videoModel != null && !videoModel.isFadeApplied() && videoModel.getFadeDuration() > 0) {
            setupFadeAnimation();
            showFadeAnimation = true;
        }
    }

    /**
     * Loads both fade animations and makes img visible only while one of them runs, hiding it
     * again at the end of each.
     */
    public void setupFadeAnimation() {
        animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public SeekBar.OnSeekBarChangeListener mSeekListener
            = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Stops the polling loop while the user drags, so timed updates do not move the thumb
            // under the finger.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar,
                                      int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Example: duration 60000 ms and progress 250 give a seek to 15000 ms, shown as 00:15.
            long newposition = (long) mVideoView.getDuration() * progress / 1000L;
            mVideoView.seekTo((int) newposition);
            if (mCurrentTime != null)
                mCurrentTime.setText(stringForTime((int) newposition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Refreshes bar and labels from the final position, then restarts polling; the handler
            // re-posts itself only while the video is playing.
            setProgress();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Syncs the seek bar, buffer bar and both time labels from the player and returns the current
     * position in ms, or 0 when there is no view.
     */
    public int setProgress() {
        if (mVideoView == null) {
            return 0;
        }

        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();

        if(position >= 1 ){
            imgVideoThumb.setVisibility(View.GONE);
        }

        // update progress
        if (mProgress != null) {
            if (duration > 0) {
                // Example: position 15000 of 60000 ms gives 250; a duration of 0 or less leaves
                // the bar where it was, which avoids dividing by zero.
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mVideoView.getBufferPercentage();
            // The buffer percentage 0..100 is scaled by 10 to the bar's 0..1000 range, so 40%
            // buffered shows as 400.
            mProgress.setSecondaryProgress(percent * 10);
        }

        // update total time
        if (mEndTime != null)
            mEndTime.setText(stringForTime(duration));

        // update current time
        if (mCurrentTime != null)
            mCurrentTime.setText(stringForTime(position));

        return position;
    }

    /**
     * Formats ms as clock text: 3725000 ms is 3725 s, giving 1:02:05; 95000 ms gives 01:35, since
     * hours appear only when nonzero.
     */
    private String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Created on the UI thread with the field initialisers, so its messages run there and may
     * touch views. Each SHOW_PROGRESS refreshes the UI and, while playing, re-posts itself after
     * 100 ms; pausing or completion ends the loop.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    setProgress();
                    if (mVideoView.isPlaying()) {
                        // Fade out plays in the first 500 ms; fade in plays when 2000 to 2100 ms
                        // remain, a window as wide as the polling interval so that one tick lands
                        // in it in the usual case.
                        if (showFadeAnimation && mVideoView.getCurrentPosition() >= 0 && mVideoView.getCurrentPosition() <= 500) {
                            img.startAnimation(animationFadeOut);
                        }
                        if (showFadeAnimation && (mVideoView.getDuration() - mVideoView.getCurrentPosition() >= 2000 && mVideoView.getDuration() - mVideoView.getCurrentPosition() <= 2100)) {
                            img.startAnimation(animationFadeIn);
                        }
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 100);
                    }
                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try{
            super.onConfigurationChanged(newConfig);
            // Checks the orientation of the screen
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only landscape is handled: the video and thumbnail are made to fill the parent,
                // centred with zero margins, and the previous params are kept in
                // paramsNotFullscreen.
                paramsNotFullscreen = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(paramsNotFullscreen);
                params.setMargins(0, 0, 0, 0);
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mVideoView.setLayoutParams(params);
                imgVideoThumb.setLayoutParams(params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses through the play/pause button so the icon and both playing
        // flags change together.
        if(mVideoView != null && isPlaying){
            btnPlayPause.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // When reviewing a new take, any exit through here discards its database row and file.
        // Playback is stopped only if it is running, and finish follows the slide-out transition.
        super.onBackPressed();
        System.out.println("isJustPlayMode on Exit: "+isJustPlayMode);
        try {
            if (!isJustPlayMode) {
                DBHelper.deleteVideo("videoId", String.valueOf(videoId));
                Utility.deleteFromMemory(context, videoPath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mVideoView != null && isPlaying) {
            mVideoView.stopPlayback();
        }
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
        finish();
    }

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handled the same way as onPause: a running video is paused through the button click.
            if ((intent.getAction().equalsIgnoreCase("callReceived"))) {
                if (mVideoView != null && isPlaying) {
                    btnPlayPause.performClick();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and drops any queued SHOW_PROGRESS
        // message so the loop does not run after the screen is gone.
        unregisterReceiver(receiver);
        mHandler.removeMessages(SHOW_PROGRESS);
    }
}
