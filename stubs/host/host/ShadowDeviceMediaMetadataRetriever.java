// The host (stand-in for a device): a device's MediaMetadataRetriever reads a clip's length, picture size and
// frames from the clip itself; Robolectric's knows only what a test registered, so this one reads the clip
// (DeviceMedia) when a data source is set.
package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaMetadataRetriever.class)
public class ShadowDeviceMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    private String source;

    @Implementation
    protected void setDataSource(String path) {
        read(DataSource.toDataSource(path), path);
        super.setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        read(DataSource.toDataSource(context, uri), DeviceMedia.source(uri));
        super.setDataSource(context, uri);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        // The option is ignored, while a device's retriever uses it to choose between the nearest
        // sync frame and the closest frame.
        return source == null ? null : DeviceMedia.frame(source, timeUs, 0, 0);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
        // The BitmapParams are ignored, while the platform uses their preferred config for the
        // returned bitmap.
        return getFrameAtTime(timeUs, option);
    }

    @Implementation(minSdk = Build.VERSION_CODES.O_MR1)
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        return source == null ? null : DeviceMedia.frame(source, timeUs, dstWidth, dstHeight);
    }

    @Implementation(minSdk = Build.VERSION_CODES.R)
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
                                          MediaMetadataRetriever.BitmapParams params) {
        return getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
    }

    private void read(DataSource dataSource, String path) {
        DeviceMedia.Probe p = DeviceMedia.probe(path);
        if (p == null) {
            addException(dataSource, new IllegalArgumentException("cannot read " + path));
            return;
        }
        source = p.width > 0 ? path : null;
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(p.durationMs));
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, p.hasAudio ? "yes" : null);
        if (p.width > 0) {
            addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(p.width));
            addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(p.height));
        }
    }
}
