// Stand-in for com.mklimek.frameviedoview.FrameVideoViewListener (frame-video-view, not served): told when
// the FrameVideoView's video is ready to play or could not be opened.
package com.mklimek.frameviedoview;

import android.media.MediaPlayer;

public interface FrameVideoViewListener {

    void mediaPlayerPrepared(MediaPlayer mediaPlayer);

    void mediaPlayerPrepareFailed(MediaPlayer mediaPlayer, String error);
}
