// The host (stand-in for a device) starting the app: the stand-in backend, then the app under
// Robolectric from its manifest (GlobalApp, then the launcher activity). The permissions the app
// asks for are granted as a user would tap "Allow", the splash delay passes, and each screen the
// app reaches is printed: the activity and its visible texts.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.Backend;

@RunWith(AppTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Backend backend = Backend.start();
        System.out.println("stand-in backend at " + backend.baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity, as a home screen finds it.
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        next.setClassName(app, app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        for (int screens = 0; next != null && screens < 5; screens++) {
            Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            allowPermissions(app, activity);
            // Let the screen's delays (the splash's) and its backend calls run their course.
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sleep();
            }
            StringBuilder shown = new StringBuilder();
            collect(activity.getWindow().getDecorView(), shown);
            System.out.println("== " + activity.getClass().getName() + "\n" + shown);
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /** A user taps "Allow" on each permission the screen asks for. */
    private static void allowPermissions(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The system answers with what it granted, which may be less than was asked.
        int[] granted = new int[request.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) {
            granted[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
