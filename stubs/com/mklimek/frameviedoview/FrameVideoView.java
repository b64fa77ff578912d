// Stand-in for com.mklimek.frameviedoview.FrameVideoView (frame-video-view, not served): a FrameLayout
// holding an android.widget.VideoView. setup(Uri) opens the video; the listener gets the prepared
// MediaPlayer (and starts it) or the error, also when it is set after the video got ready.
package com.mklimek.frameviedoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class FrameVideoView extends FrameLayout {

    private VideoView mVideoView;
    private FrameVideoViewListener mListener;
    private MediaPlayer mPreparedPlayer;
    private MediaPlayer mFailedPlayer;
    private String mError;

    public FrameVideoView(Context context) {
        super(context);
        init(context);
    }

    public FrameVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrameVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mPreparedPlayer = mediaPlayer;
                if (mListener != null) {
                    mListener.mediaPlayerPrepared(mediaPlayer);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                mFailedPlayer = mediaPlayer;
                mError = "MediaPlayer error " + what + " (" + extra + ")";
                if (mListener != null) {
                    mListener.mediaPlayerPrepareFailed(mediaPlayer, mError);
                }
                return true;
            }
        });
    }

    public void setup(Uri videoUri) {
        mPreparedPlayer = null;
        mFailedPlayer = null;
        mError = null;
        mVideoView.setVideoURI(videoUri);
    }

    public void setFrameVideoViewListener(FrameVideoViewListener listener) {
        mListener = listener;
        if (listener == null) {
            return;
        }
        if (mPreparedPlayer != null) {
            listener.mediaPlayerPrepared(mPreparedPlayer);
        } else if (mError != null) {
            listener.mediaPlayerPrepareFailed(mFailedPlayer, mError);
        }
    }
}
