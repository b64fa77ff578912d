/*
 * Plays one video clip full screen and shows either its clip history or a private/public choice
 * beneath it. With a mediaId extra, onCreate asks GetMediaDetailsWebservice for details, and
 * onMediaDetailsSuccess sets the video, title and lower section. Without one, it plays the
 * "source" extra directly and shows the visibility section. setVideoAreaSize sizes the player
 * after layout and sets its path, and onScaleChange switches between that cached height and full
 * screen. The radio buttons send visibility changes through GetMakeMediaPrivatePublicWebservice,
 * whose success callback shows a snackbar and broadcasts ACTION_REFRESH_MEDIA.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.Cache;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.ClipHistoryAdapter;
import com.ralvinor.selftapingapp.customdialog.PrivatePublicDialog;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.webservice.GetMakeMediaPrivatePublicWebservice;
import com.ralvinor.selftapingapp.webservice.GetMediaDetailsWebservice;
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the callback for video view events, media detail results and visibility update results;
 * both webservices are built with this activity as context and listener.
 */
public class VideoViewActivity extends AppCompatActivity
        implements UniversalVideoView.VideoViewCallback, GetMediaDetailsWebservice.MediaDetailsCallBack, GetMakeMediaPrivatePublicWebservice.MediaMakeCallBack {
    private static final String TAG = "MainActivity";
    ClipHistoryAdapter clipHistoryAdapter;
    @BindView(R.id.clipHistoryRecycler)
    RecyclerView clipHistoryRecycler;
    @BindView(R.id.txtMediaType)
    TextView txtMediaType;
    @BindView(R.id.tvVideoDetailsSec)
    TextView tvVideoDetailsSec;
    @BindView(R.id.txtVideoTitle)
    TextView txtVideoTitle;
    @BindView(R.id.txtUpdatedOn)
    TextView txtUpdatedOn;
    @BindView(R.id.rgPrvPubSec)
    RadioGroup rgPrvPubSec;
    @BindView(R.id.rbCheckPublic)
    RadioButton rbCheckPublic;
    @BindView(R.id.rbCheckPrivate)
    RadioButton rbCheckPrivate;
    /**
     * -1 means there is no server media. It selects the local-source branch in onCreate and makes
     * both visibility click handlers do nothing.
     */
    private int mediaId = -1;
    UniversalMediaController mMediaController;
    View mBottomLayout;
    View mVideoLayout;
    UniversalVideoView mVideoView;
    /**
     * Height worked out by setVideoAreaSize and reused when leaving full screen; it stays 0 until
     * the posted sizing runnable has run.
     */
    private int cachedHeight;
    /**
     * Mirrors the last onScaleChange value so onBackPressed can leave full screen instead of
     * closing.
     */
    private boolean isFullscreen;


    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * Set in onPause only while playing, then carried through the saved instance state under
     * SEEK_POSITION_KEY.
     */
    private int mSeekPosition;
    GetMediaDetailsWebservice getMediaDetailsWebservice;
    GetMakeMediaPrivatePublicWebservice getMakeMediaPrivatePublicWebservice;

    /**
     * Stays empty unless the "source" extra is present, which the isEmpty check in onCreate relies
     * on; label comes from getStringExtra and is null when that extra is absent.
     */
    String label = "";
    String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so these two calls
        // have to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar

        setContentView(R.layout.activity_video_view);
        // Fills the @BindView fields from the window's decor view, so it must follow
        // setContentView.
        ButterKnife.bind(this);
        // Kept hidden until the media details arrive or the local-source branch shows it.
        rgPrvPubSec.setVisibility(View.GONE);
        mVideoLayout = findViewById(R.id.video_layout);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoViewCallback(this);
        // The controller's own back button closes the screen at once, while the hardware back key
        // first leaves full screen.
        mMediaController.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "onCompletion ");
            }
        });
        if (getIntent().hasExtra("mediaType"))
            txtMediaType.setText(getIntent().getExtras().getString("mediaType"));
        // Defaults to -1 when the extra is missing, which routes to the local-source branch below.
        mediaId = getIntent().getExtras().getInt("mediaId", -1);
        if (getIntent().hasExtra("source")) {
            source = getIntent().getStringExtra("source");
        }
        label = getIntent().getStringExtra("label");
        getMediaDetailsWebservice = new GetMediaDetailsWebservice(this, this);

        // Language code from GlobalApp.selectedLanguage: 1 gives "en", 2 gives "es-ES", and any
        // other value gives "fr-CA". Both visibility handlers use the same mapping.
        if (mediaId != -1) {
            if (GlobalApp.selectedLanguage == 1){
                getMediaDetailsWebservice.getMediaDetails(mediaId, false,"en");
            }else if (GlobalApp.selectedLanguage == 2){
                getMediaDetailsWebservice.getMediaDetails(mediaId, false,"es-ES");
            }else {
                getMediaDetailsWebservice.getMediaDetails(mediaId, false,"fr-CA");
            }

        }else {
            // With an empty source no path is ever set, but start() is still called.
            if (!source.isEmpty()) {
                setVideoAreaSize(source);
            }
            // setVideoAreaSize only posts its work, so the path is set after this start() call
            // returns.
            mVideoView.start();
            mMediaController.setTitle(label);
            txtVideoTitle.setText(label);
            rgPrvPubSec.setVisibility(View.GONE);
            tvVideoDetailsSec.setText(R.string.video_status);
            rgPrvPubSec.setVisibility(View.VISIBLE);
            clipHistoryRecycler.setVisibility(View.GONE);
            // A clip played from a local source starts with the private option ticked.
            rbCheckPrivate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_tick), null);
        }

        getMakeMediaPrivatePublicWebservice = new GetMakeMediaPrivatePublicWebservice(this, this);
        // Public takes effect without confirmation: the tick moves at once, before the server
        // answers, and the body sends isPrivate false and isPublic true.
        rbCheckPublic.setOnClickListener(e -> {
            if (mediaId != -1) {
                rbCheckPrivate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rbCheckPublic.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(Cache.getContext(), R.drawable.ic_tick), null);
                JSONObject visibilityBody = new JSONObject();
                // put with literal keys and boolean values does not fail here; the catch exists
                // because put declares the checked JSONException.
                try {
                    visibilityBody.put("isPrivate", false);
                    visibilityBody.put("isPublic", true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (GlobalApp.selectedLanguage == 1) {
                    getMakeMediaPrivatePublicWebservice.getMediaDetails(mediaId, false, visibilityBody,"en");
                }else if (GlobalApp.selectedLanguage == 2) {
                    getMakeMediaPrivatePublicWebservice.getMediaDetails(mediaId, false, visibilityBody,"es-ES");
                }
                else {
                    getMakeMediaPrivatePublicWebservice.getMediaDetails(mediaId, false, visibilityBody,"fr-CA");
                }
            }
        });
        rbCheckPrivate.setOnClickListener(e -> {
            if (mediaId != -1) {
                // Private needs confirmation through a non-cancelable dialog. The tick moves and
                // the request is sent only on submit, and cancel leaves both ticks as they were.
                PrivatePublicDialog privatePublicDialog = new PrivatePublicDialog(this, true, false) {
                    @Override
                    public void onSubmitClick() {
                        rbCheckPublic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rbCheckPrivate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_tick), null);
                        JSONObject visibilityBody = new JSONObject();
                        try {
                            visibilityBody.put("isPrivate", true);
                            visibilityBody.put("isPublic", false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (GlobalApp.selectedLanguage == 1) {
                            getMakeMediaPrivatePublicWebservice.getMediaDetails(mediaId, false, visibilityBody,"en");
                        }else if (GlobalApp.selectedLanguage == 2) {
                            getMakeMediaPrivatePublicWebservice.getMediaDetails(mediaId, false, visibilityBody,"es-ES");
                        }
                        else {
                            getMakeMediaPrivatePublicWebservice.getMediaDetails(mediaId, false, visibilityBody,"fr-CA");
                        }

                        dismiss();
                    }

                    @Override
                    protected void onCancelClick() {
                        dismiss();
                    }
                };
                privatePublicDialog.setCancelable(false);
                privatePublicDialog.show();
            }
        });
        // Runs in both branches, so the updated-on text always shows the label extra.
        txtUpdatedOn.setText(label);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // The position is taken only while playing, so a second pause on an already paused video
        // keeps the earlier value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }

    /**
     * Posting to mVideoLayout defers the work until the view has a measured width. The height is
     * width × 405/720 (9:16), for example 1080 → 607.5 → 607. The path is set only inside the
     * runnable.
     */
    private void setVideoAreaSize(String url) {
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(url);
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Logs the live position but stores the value captured in onPause.
        Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    /**
     * Full screen fills the parent and hides the bottom section. Leaving it restores cachedHeight
     * and shows the section again, and the action bar is shown only when not full screen.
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

    /**
     * The null check covers windows that have no support action bar.
     */
    private void switchTitleBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    /**
     * Media player state callbacks only log.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    /**
     * The first back press in full screen only shrinks the player, and the next one closes the
     * activity.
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
     * Uses the first source's URL; with no sources the player starts with no path. The controller
     * gets the raw description, while the title view gets it with CR and LF removed.
     */
    @Override
    public void onMediaDetailsSuccess(MediaDetails mediaDetails) {
        if (mediaDetails.getSources() != null && !mediaDetails.getSources().isEmpty()) {
            setVideoAreaSize(mediaDetails.getSources().get(0).getUrl());
        }
        mVideoView.start();

        String title=mediaDetails.getDescription().replace("\n","").replace("\r","");
        mMediaController.setTitle(mediaDetails.getDescription());
        txtVideoTitle.setText(title);
        rgPrvPubSec.setVisibility(View.GONE);
        // Neither flag set shows the clip history. Either flag set shows the visibility choice
        // with private ticked if isPrivate, otherwise public.
        if (!mediaDetails.isIsPrivate() && !mediaDetails.isIsPublic()) {
            // Null when the caller passed no "length" extra; the value is copied onto the item
            // shown in the list.
            String length = getIntent().getExtras().getString("length");
            tvVideoDetailsSec.setText(R.string.clip_history);
            clipHistoryRecycler.setVisibility(View.VISIBLE);
            if (mediaDetails.getCreatedOn() != null) {
                if (!mediaDetails.getCreatedOn().equalsIgnoreCase("")) {
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            clipHistoryRecycler.setLayoutManager(layoutManager);
            clipHistoryAdapter = new ClipHistoryAdapter(this);
            clipHistoryRecycler.setAdapter(clipHistoryAdapter);
            // The history list holds exactly one item: this media record itself.
            List<MediaDetails> mediaDetails2 = new ArrayList<>();
            mediaDetails.setLenghtinMin(length);
            mediaDetails2.add(mediaDetails);
            clipHistoryAdapter.addItem(mediaDetails2);
        } else {
            tvVideoDetailsSec.setText(R.string.video_status);
            rgPrvPubSec.setVisibility(View.VISIBLE);
            clipHistoryRecycler.setVisibility(View.GONE);
            if (mediaDetails.isIsPrivate()) {
                rbCheckPrivate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_tick), null);
            } else {
                rbCheckPublic.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_tick), null);
            }
        }
    }

    @Override
    public void onMediaDetailsError(ResponseError responseError) {
        // Shows a toast only when an error object was delivered.
        System.out.println("responseError = [" + responseError + "]");
        if (responseError != null)
            ToastExtKt.toast(responseError.getMessage(), true);


    }

    @Override
    public void onMediaDetailsFailure(String message) {
        System.out.println("message = [" + message + "]");
        ToastExtKt.toast(message, true);
    }


    /**
     * An empty server message is replaced by local text chosen by rbCheckPrivate.isChecked():
     * checked gives the private-updated string, otherwise the public-updated one.
     */
    @Override
    public void onMediaMakeSuccess(String message) {
        System.out.println("message = [" + message + "]");
        Snackbar.make(getWindow().getDecorView(), message.equals("") ? rbCheckPrivate.isChecked() ? getString(R.string.private_video_updated) : getString(R.string.public_video_updated) : message, Snackbar.LENGTH_LONG).show();
        // Sent after every successful visibility change, so any receiver registered for
        // ACTION_REFRESH_MEDIA can reload its media.
        Intent intent = new Intent("ACTION_REFRESH_MEDIA");
        sendBroadcast(intent);
    }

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
