// The host (stand-in for a device): a device never calls Application.onTerminate (only emulated
// processes do), but Robolectric calls it after each test; as on a device, it is not run.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ralvinor.selftapingapp.helper.GlobalApp", isInAndroidSdk = false)
public class ShadowDeviceApplication extends org.robolectric.shadows.ShadowApplication {
    @Implementation
    protected void onTerminate() {
    }
}
