// Stand-in for com.universalvideoview.UniversalMediaController (com.linsea:universalvideoview, not served):
// the controls over a UniversalVideoView, built in code: a top bar with the back button (the public field
// mBackButton, whose click the screen handles) and the title, and a bottom bar with play/pause, a seek bar,
// the time and a fullscreen toggle.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class UniversalMediaController extends FrameLayout {

    private static final int PROGRESS_STEPS = 1000;
    private static final long PROGRESS_INTERVAL_MS = 500;

    public View mBackButton;

    private TextView mTitle;
    private ImageButton mPlayPauseButton;
    private ImageButton mFullscreenButton;
    private SeekBar mSeekBar;
    private TextView mTime;
    private UniversalVideoView mVideoView;
    private boolean mDragging;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public UniversalMediaController(Context context) {
        super(context);
        init(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The library's controller hides itself after a timeout and has show() and hide(); these bars
     * are never hidden, so they stay over the video for as long as the view is shown.
     */
    private void init(Context context) {
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton back = new ImageButton(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setContentDescription("Back");
        mBackButton = back;
        topBar.addView(back);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        topBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mPlayPauseButton = new ImageButton(context);
        mPlayPauseButton.setBackgroundColor(Color.TRANSPARENT);
        mPlayPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });
        bottomBar.addView(mPlayPauseButton);
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(PROGRESS_STEPS);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mVideoView != null && mVideoView.getDuration() > 0) {
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / PROGRESS_STEPS));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                update();
            }
        });
        bottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        bottomBar.addView(mTime);
        mFullscreenButton = new ImageButton(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setBackgroundColor(Color.TRANSPARENT);
        mFullscreenButton.setContentDescription("Fullscreen");
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    mVideoView.setFullscreen(!mVideoView.isFullscreen());
                }
            }
        });
        bottomBar.addView(mFullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        update();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
        update();
    }

    /** Shows the player's state: play/pause icon, position, time; keeps refreshing while it plays. */
    void update() {
        boolean playing = mVideoView != null && mVideoView.isPlaying();
        mPlayPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mPlayPauseButton.setContentDescription(playing ? "Pause" : "Play");
        int position = mVideoView != null ? mVideoView.getCurrentPosition() : 0;
        int duration = mVideoView != null ? mVideoView.getDuration() : 0;
        if (!mDragging) {
            mSeekBar.setProgress(duration > 0 ? (int) ((long) position * PROGRESS_STEPS / duration) : 0);
        }
        mTime.setText(formatTime(position) + " / " + formatTime(Math.max(duration, 0)));
        removeCallbacks(mProgressUpdater);
        if (playing) {
            postDelayed(mProgressUpdater, PROGRESS_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mProgressUpdater);
        super.onDetachedFromWindow();
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
