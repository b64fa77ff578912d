// The host (stand-in for a device): an installed app always has a signing certificate, which
// GlobalApp.printKeyHash reads; Robolectric's package manager gives none, so this one adds one.
package host;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.nio.charset.StandardCharsets;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {
    private static final Signature DEBUG_CERTIFICATE =
            new Signature("stand-in debug certificate".getBytes(StandardCharsets.UTF_8));

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // Only GET_SIGNATURES gets the certificate. With GET_SIGNING_CERTIFICATES, signingInfo
        // stays as Robolectric gives it, where a device fills it.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            info.signatures = new Signature[]{DEBUG_CERTIFICATE};
        }
        return info;
    }
}
