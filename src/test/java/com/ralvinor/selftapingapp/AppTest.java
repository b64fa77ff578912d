/*
 * Base class for the app's Robolectric tests. Before each test it resets the backend, grants the
 * app's permissions and opens a PreferenceManager on the test application. After each test it
 * waits until every Retrofit call and main-looper task has finished. Tests follow the Intents the
 * app fires through launch and nextStarted, while call and signIn talk to the backend directly to
 * fill the preferences the screens read. Backend answers arrive on OkHttp threads, so all waiting
 * goes through waitUntil, which keeps moving the main looper's clock forward until the condition
 * holds or 20 seconds pass.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvinor.selftapingapp.activities.PlayVideoActivity;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webservice.RetroFitClient;

import host.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.Backend;

/** The host's part for the job tests: the stand-in backend, the granted permissions, helpers. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected Application app;
    protected PreferenceManager prefs;

    @Before
    public void startHost() {
        backend = Backend.start();
        // The reset runs before every test, so each test starts from the backend's initial data,
        // whatever the previous test saved.
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Info.perm_array);
        // Built on the same application object the launched activities run in, so values written
        // here are the ones the screens read.
        prefs = new PreferenceManager(app);
    }

    /** Lets the requests still under way finish here, before the next test resets the backend. */
    @After
    public void settle() {
        // The cast only works if Retrofit's call factory is an OkHttpClient. Its dispatcher counts
        // both running calls and calls still waiting in its queue.
        Dispatcher requests = ((OkHttpClient) RetroFitClient.getClient().callFactory()).dispatcher();
        // Both checks must hold at once: a finished call can still post its callback to the main
        // looper, so the looper must also be idle.
        waitUntil("the app's requests", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Lets the AsyncTasks the app has started finish and hand their results to the main thread. */
    protected static void backgroundDone() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in the order they arrive. The latch task
        // therefore counts down only after every AsyncTask queued before it has finished its
        // background part.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitUntil("the app's background work", () -> done.getCount() == 0);
        // The onPostExecute steps of those tasks are posted to the main looper, and this idle runs
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds (the
     * backend answers on other threads).
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds, measured in System.nanoTime units.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            // Moves the looper's clock 20 ms forward and runs what is due then. Together with the
            // real 20 ms sleep below, this keeps delayed posts roughly in step with the backend's
            // real-time answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a condition that becomes true on
            // the last pass still succeeds.
            if (System.nanoTime() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as the login screen does: the tokens, the typed name and password, then the /me answer Home keeps. */
    protected void signIn(String login, String password) {
        // The whole tokens answer is stored under LoginData. getLoginData reads the access token
        // back from it, so the /me request must come after that preference is set.
        String tokens = call("POST", "auth/jwt/authorize", null,
                "{\"login\":\"" + login + "\",\"password\":\"" + password + "\",\"offlineAccess\":true}");
        prefs.setStringPreference("LoginData", tokens);
        prefs.setStringPreference("UserName", login);
        prefs.setStringPreference("UserPassword", password);
        prefs.setStringPreference(PreferenceManager.USER_DATA,
                call("GET", "auth/user/me", prefs.getLoginData().getAccessToken(), null));
    }

    /** One request to the stand-in backend as another client would send it; the answer's body. */
    protected String call(String method, String path, String token, String json) {
        try {
            // Paths are passed without a leading slash and joined directly onto backend.baseUrl.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
            if (json != null) {
                // setDoOutput must be set before getOutputStream is called; only requests that
                // have a JSON body send one.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status code is what sends a bodiless request and waits for its answer.
            int code = c.getResponseCode();
            // For statuses of 400 and above, HttpURLConnection gives the body through
            // getErrorStream, which can be null; an empty string stands in for it then.
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Any error status fails the test with the whole exchange in the message, for
                // example "GET auth/user/me -> 401" followed by the body.
                if (code >= 400) throw new AssertionError(method + " " + path + " -> " + code + " " + body);
                return body;
            }
        } catch (IOException e) {
            // I/O failures become assertion failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        // Builds an explicit Intent; the other overload needs a component to find the activity
        // class.
        return launch(new Intent(app, type));
    }

    /** Starts an activity the way its caller's Intent does, through create, start and resume. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the Intent's component, so an Intent without one fails here
            // with a NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, postCreate, resume and visible. The
            // idle after it runs whatever those steps posted.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start, which must be of the given type. */
    protected Intent nextStarted(Class<? extends Activity> type) {
        // Robolectric removes the Intent from its record as it returns it, so each start can be
        // checked once, in the order the starts happened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The video player the app started, once the clip it streams is ready under its thumbnail: the length it shows. */
    protected String playedVideo() {
        // Launched from the app's own Intent, so the player gets the extras the app put in it.
        PlayVideoActivity play = launch(nextStarted(PlayVideoActivity.class));
        waitUntil("the clip to be ready", () -> play.findViewById(R.id.lltControls).getVisibility() == View.VISIBLE);
        waitUntil("the thumbnail", () -> ((ImageView) play.findViewById(R.id.imgVideoThumb)).getDrawable() != null);
        return ((TextView) play.findViewById(R.id.time_total)).getText().toString();
    }

    /** The texts the activity shows, in view order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with everything under it. Texts are
        // gathered depth-first, so their order follows the view tree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
