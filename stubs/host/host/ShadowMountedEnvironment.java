// The host (stand-in for a device): a device's shared storage is mounted, where the app keeps its
// media folder; Robolectric reports it removed unless told otherwise.
package host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@Implements(Environment.class)
public class ShadowMountedEnvironment extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        // Ignores any state set through ShadowEnvironment.setExternalStorageState.
        return Environment.MEDIA_MOUNTED;
    }
}
