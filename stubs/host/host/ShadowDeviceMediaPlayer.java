// The host (stand-in for a device): a device's MediaPlayer plays any clip it can decode; Robolectric's plays only
// what a test registered, so this one reads the clip's length (DeviceMedia) when a data source is set, and a clip
// that cannot be decoded fails as on a device. Playback then runs on Robolectric's clock.
package host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@Implements(MediaPlayer.class)
public class ShadowDeviceMediaPlayer extends ShadowMediaPlayer {
    private DeviceMedia.Probe probe;

    @Implementation
    protected void setDataSource(String path) throws IOException {
        read(DataSource.toDataSource(path), path);
        super.setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) throws IOException {
        read(DataSource.toDataSource(context, uri), DeviceMedia.source(uri));
        super.setDataSource(context, uri);
    }

    @Implementation
    protected int getVideoWidth() {
        return probe == null ? 0 : probe.width;
    }

    @Implementation
    protected int getVideoHeight() {
        return probe == null ? 0 : probe.height;
    }

    private void read(DataSource dataSource, String path) {
        probe = DeviceMedia.probe(path);
        if (probe == null) {
            addException(dataSource, new IOException("cannot play " + path));
        } else {
            addMediaInfo(dataSource, new MediaInfo((int) probe.durationMs, 0));
        }
    }
}
