// The host (stand-in for a device) starting the app's process. As a device does before
// Application.onCreate, it creates the content providers that the manifest declares (Robolectric
// creates none) and the system's own (DeviceProviders), and gives its hardware: a back camera with
// its camcorder profiles, for the app's camera API 1 recorder. A device never calls
// Application.onTerminate (only emulated processes do), but Robolectric calls it after each test;
// as on a device, it is not run. As Android 13 and later do, it never grants the legacy storage
// permissions to an app that targets API 33 or later.
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Arrays;
import java.util.List;

@Implements(className = "com.ralvinor.selftapingapp.helper.GlobalApp", isInAndroidSdk = false)
public class ShadowDeviceApplication extends org.robolectric.shadows.ShadowApplication {
    private static final int BACK_CAMERA = 0;

    @RealObject
    private Application app;

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() throws PackageManager.NameNotFoundException, ClassNotFoundException {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name));
        }
        DeviceProviders.install();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(BACK_CAMERA, back);
        addProfile(CamcorderProfile.QUALITY_480P, 720, 480);
        addProfile(CamcorderProfile.QUALITY_HIGH, 1280, 720);
        reflector(App.class, app).onCreate();
    }

    @Implementation
    protected void onTerminate() {
    }

    @Override
    public void grantPermissions(String... permissionNames) {
        List<String> storage = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean refused = Build.VERSION.SDK_INT >= 33 && app.getApplicationInfo().targetSdkVersion >= 33;
        super.grantPermissions(Arrays.stream(permissionNames)
                .filter(permission -> !refused || !storage.contains(permission)).toArray(String[]::new));
    }

    private static void addProfile(int quality, int width, int height) {
        ShadowCamcorderProfile.addProfile(BACK_CAMERA, quality, ShadowCamcorderProfile.createProfile(
                30, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                width * height * 8, 30, width, height, MediaRecorder.AudioEncoder.AAC, 128000, 48000,
                1));
    }

    @ForType(className = "com.ralvinor.selftapingapp.helper.GlobalApp")
    interface App {
        @Direct
        void onCreate();
    }
}
