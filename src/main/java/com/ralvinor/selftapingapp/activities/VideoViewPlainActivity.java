/*
 * Plays one video in fullscreen with a UniversalVideoView and its controller. The video comes
 * either from a URL in the launching intent or from the first source returned by a media-details
 * request. onCreate wires the controller and callbacks, then picks a path: a mediaId other than -1
 * sends a GetMediaDetailsWebservice request, and its success callback sizes the video area, sets
 * the path and starts playback; otherwise the intent's source and label are used directly.
 * setVideoAreaSize gives the video area a 9:16 height after layout, and onScaleChange restores
 * that height when fullscreen ends. The class also handles the GetMakeMediaPrivatePublicWebservice
 * callbacks with a snackbar or toast, and a refresh broadcast on success.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.ClipHistoryAdapter;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.webservice.GetMakeMediaPrivatePublicWebservice;
import com.ralvinor.selftapingapp.webservice.GetMediaDetailsWebservice;
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoViewPlainActivity extends AppCompatActivity implements UniversalVideoView.VideoViewCallback, GetMediaDetailsWebservice.MediaDetailsCallBack, GetMakeMediaPrivatePublicWebservice.MediaMakeCallBack {

    private static final String TAG = "MainActivity";
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    View mVideoLayout;
    View mBottomLayout;
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;

    /**
     * Height given to the video layout in windowed mode; it is set inside the runnable that
     * setVideoAreaSize posts and stays 0 until that runnable has run.
     */
    private int cachedHeight;
    /**
     * Written by onScaleChange; onBackPressed reads it to leave fullscreen instead of closing the
     * activity.
     */
    private boolean isFullscreen;
    /**
     * Playback position captured in onPause while playing, and carried through instance-state save
     * and restore under SEEK_POSITION_KEY.
     */
    private int mSeekPosition;

    ClipHistoryAdapter clipHistoryAdapter;

    @BindView(R.id.txtVideoTitle)
    TextView txtVideoTitle;

    /**
     * -1 means there is no remote media to look up, so the intent's source and label are played
     * directly.
     */
    private int mediaId = -1;
    String label = "";
    /**
     * Stays empty unless the intent carries "source"; an empty source means no sizing and no video
     * path before start is called.
     */
    String source = "";

    GetMakeMediaPrivatePublicWebservice getMakeMediaPrivatePublicWebservice;
    GetMediaDetailsWebservice getMediaDetailsWebservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because
        // requestWindowFeature is rejected once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_view_plain);
        ButterKnife.bind(this);

        mVideoLayout = findViewById(R.id.video_layout);
        mBottomLayout = findViewById(R.id.bottom_layout);

        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        // Registers this activity for onScaleChange and for the pause, start and buffering
        // callbacks further down.
        mVideoView.setVideoViewCallback(this);

        mMediaController.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                /* if it played and reached at the end */
                Log.d(TAG, "onCompletion ");
            }
        });

        // Expects the intent to carry an extras bundle; a missing "mediaId" key falls back to -1.
        mediaId = getIntent().getExtras().getInt("mediaId", -1);
        if (getIntent().hasExtra("source")) {
            source = getIntent().getStringExtra("source");
        }
        label = getIntent().getStringExtra("label");

        getMediaDetailsWebservice = new GetMediaDetailsWebservice(this, this);

        if (mediaId != -1) {
            // Language mapping: selectedLanguage 1 sends "en", 2 sends "es-ES", and any other
            // value sends "fr-CA".
            if (GlobalApp.selectedLanguage == 1) {
                getMediaDetailsWebservice.getMediaDetails(mediaId, false, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                getMediaDetailsWebservice.getMediaDetails(mediaId, false, "es-ES");
            } else {
                getMediaDetailsWebservice.getMediaDetails(mediaId, false, "fr-CA");
            }
        } else {
            // setVideoAreaSize only posts its work, so the path it sets arrives after the start
            // call below has already run.
            if (!source.isEmpty()) {
                setVideoAreaSize(source);
            }
            mVideoView.start();
            mMediaController.setTitle(label);
            txtVideoTitle.setText(label);
        }

        getMakeMediaPrivatePublicWebservice = new GetMakeMediaPrivatePublicWebservice(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // Only a playing video updates the position, so pausing an already-paused video keeps the
        // earlier value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }

    private void setVideoAreaSize(String videoUrl) {
        // Posted so it runs after layout, when getWidth returns the real width rather than 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                // Height is width × 405 / 720, i.e. 9:16 of the width, truncated; a width of 1080
                // gives 607.5, stored as 607.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                // The path is set inside the posted runnable, so it takes effect after the resize
                // rather than when setVideoAreaSize is called.
                mVideoView.setVideoPath(videoUrl);
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
        // Saves the position captured in onPause, not the live position logged just above.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    /**
     * Called when fullscreen toggles. Fullscreen fills the screen with the video and hides the
     * bottom layout; windowed mode restores cachedHeight and shows it again. The action bar is
     * shown only when not in fullscreen.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            mBottomLayout.setVisibility(View.VISIBLE);

        }
        switchTitleBar(!isFullscreen);
    }

    private void switchTitleBar(boolean show) {
        // When no support action bar exists this method does nothing.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) { // Video pause
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }


    /**
     * Back first leaves fullscreen; only a back press while windowed closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses only the first source's URL, and a null sources list skips sizing and the path. The
     * controller gets the raw description, while the text view gets it with \n and \r removed, so
     * "Scene 1\r\nTake 2" shows as "Scene 1Take 2".
     */
    @Override
    public void onMediaDetailsSuccess(MediaDetails mediaDetails) {
        if (mediaDetails.getSources() != null) {
            setVideoAreaSize(mediaDetails.getSources().get(0).getUrl());
        }
        mVideoView.start();
        String title = mediaDetails.getDescription().replace("\n", "").replace("\r", "");
        mMediaController.setTitle(mediaDetails.getDescription());
        txtVideoTitle.setText(title);
    }

    @Override
    public void onMediaDetailsError(ResponseError responseError) {
        System.out.println("responseError = [" + responseError + "]");
    }

    @Override
    public void onMediaDetailsFailure(String message) {
        System.out.println("message = [" + message + "]");
    }


    @Override
    public void onMediaMakeSuccess(String message) {
        System.out.println("message = [" + message + "]");

        String msg = getString(R.string.public_video_updated);

        Snackbar.make(getWindow().getDecorView(), message.equals("") ? msg : message, Snackbar.LENGTH_LONG).show();

        sendBroadcast(new Intent("ACTION_REFRESH_MEDIA"));
    }

    /**
     * Logs the response's error field but shows its message field to the user.
     */
    @Override
    public void onMediaMakeError(ResponseError responseError) {
        System.out.println("message = [" + responseError.getError() + "]");

        ToastExtKt.toast(responseError.getMessage(), true);
    }

    @Override
    public void onMediaMakeFailure(String message) {
        System.out.println("message = [" + message + "]");
        ToastExtKt.toast(message, true);
    }
}
