// The host (stand-in for a device): a device's VideoView opens the clip it is given, tells the prepared listener
// when it can play (or the error listener when it cannot), plays it on start and tells the completion listener at
// its end; Robolectric's only records the calls. This one plays the clip with a MediaPlayer (which the host's
// ShadowDeviceMediaPlayer runs on Robolectric's clock).
package host;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(VideoView.class)
public class ShadowDeviceVideoView extends ShadowDeviceSurfaceView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private boolean startWhenPrepared;

    // Robolectric looks for a VideoView method's shadow in this class and its superclasses up to the
    // SurfaceView shadow, so the listeners that Robolectric's VideoView shadow keeps are set here.
    @Implementation
    protected void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(listener);
    }

    @Implementation
    protected void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(listener);
    }

    @Implementation
    protected void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener);
    }

    @Implementation
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        open(Uri.parse(path));
    }

    @Implementation
    protected void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        open(uri);
    }

    @Implementation
    protected void start() {
        super.start();
        if (prepared) player.start();
        else startWhenPrepared = true;
    }

    @Implementation
    protected void pause() {
        super.pause();
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) player.pause();
    }

    @Implementation
    protected void stopPlayback() {
        super.stopPlayback();
        release();
    }

    @Implementation
    protected boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Implementation
    protected void seekTo(int msec) {
        super.seekTo(msec);
        if (prepared) player.seekTo(msec);
    }

    @Implementation
    protected int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Implementation
    protected int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    private void open(Uri uri) {
        release();
        // The player is opened at once and given no display. A device's VideoView waits until its
        // surface exists and draws the video on it.
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (player != mp) return;
            prepared = true;
            setDuration(mp.getDuration());
            if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(mp);
            if (startWhenPrepared) {
                startWhenPrepared = false;
                // as a device's VideoView does: through the view's own start(), which a subclass may extend
                ((VideoView) realView).start();
            }
        });
        // No error listener is set on the player, so only failures while opening reach the view's
        // error listener. A device's VideoView also passes on errors the player reports later.
        mp.setOnCompletionListener(p -> {
            if (getOnCompletionListener() != null) getOnCompletionListener().onCompletion(mp);
        });
        try {
            mp.setDataSource(RuntimeEnvironment.getApplication(), uri);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // With no error listener, or one that returns false, the completion listener is told
            // at once. A device's VideoView first shows an error dialog whose button tells it.
            main.post(() -> {
                if (player == mp && (getOnErrorListener() == null
                        || !getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0))
                        && getOnCompletionListener() != null) {
                    getOnCompletionListener().onCompletion(mp);
                }
            });
        }
    }

    private void release() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }
}
