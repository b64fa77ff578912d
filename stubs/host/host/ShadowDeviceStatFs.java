// The host (stand-in for a device): a device's StatFs reads the file system that holds the path;
// Robolectric's reports 0 bytes for any path not registered with it, so this one reports what the
// host's own disk has free and in all under that path, or under its nearest folder that the host
// has (the device's /data is the host's root).
package host;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@Implements(StatFs.class)
public class ShadowDeviceStatFs extends ShadowStatFs {
    private File path;

    @Implementation
    protected void restat(String path) {
        super.restat(path);
        this.path = new File(path).getAbsoluteFile();
        while (!this.path.exists() && this.path.getParentFile() != null) this.path = this.path.getParentFile();
    }

    @Implementation
    protected long getBlockSizeLong() {
        // A fixed size from ShadowStatFs rather than the host disk's real block size, so the
        // counts below are byte totals divided by it.
        return BLOCK_SIZE;
    }

    @Implementation
    protected long getBlockCountLong() {
        return path.getTotalSpace() / BLOCK_SIZE;
    }

    @Implementation
    protected long getAvailableBlocksLong() {
        return path.getUsableSpace() / BLOCK_SIZE;
    }
}
