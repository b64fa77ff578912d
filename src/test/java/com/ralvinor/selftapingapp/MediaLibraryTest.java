/*
 * Tests of the video and audio library screens against the fake backend, using real clips made
 * with ffmpeg. Each test signs in through signInActor, which also stores a profile holding only
 * the backend's servicesPlan. It then launches a list screen, waits for its adapters, calls
 * backgroundDone, and reads rows by title through rows and row, which lay the RecyclerView out
 * first. The upload test builds UploadService2 by hand and registers its binder, so the details
 * screen binds to that instance; it then starts the service with the intent the screen sent. The
 * static helpers take the test or list they work on, so they need no instance.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvinor.selftapingapp.activities.AddDetailsActivity;
import com.ralvinor.selftapingapp.activities.AudioListActivity;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.VideoListActivity;
import com.ralvinor.selftapingapp.activities.VideoViewActivity;
import com.ralvinor.selftapingapp.activities.VideoViewPlainActivity;
import com.ralvinor.selftapingapp.customdialog.MediaUploadedDialog;
import com.ralvinor.selftapingapp.customdialog.PrivatePublicDialog;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.service.UploadService2;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** My Videos / My Audio: the lists, delete, add with name and privacy (tus upload), watch and set privacy. */
public class MediaLibraryTest extends AppTest {

    /** Signs in and keeps the profile the app loads at start (here its plan, as the backend holds it). */
    static void signInActor(AppTest test) {
        // Only servicesPlan is stored, wrapped in an object and read from the fake account, so a
        // plan change made before sign-in is what the app sees.
        test.signIn("actor@example.com", "Secret123");
        test.prefs.setStringPreference(PreferenceManager.ACTOR_PROFILE,
                "{\"servicesPlan\":" + test.backend.accounts.byClientId(1001).data.get("servicesPlan") + "}");
    }

    private void signInActor() {
        signInActor(this);
    }

    /** A clip made with ffmpeg (a test picture or a tone), as a camera or recorder would leave it. */
    static File clip(File file, boolean audio, double seconds) {
        // The folders are created so ffmpeg can write into a fresh path; -y overwrites an old
        // clip, lavfi generates the input, and -t sets the length in seconds.
        file.getParentFile().mkdirs();
        String[] cmd = audio
                ? new String[]{"ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=330", "-t", "" + seconds,
                "-c:a", "aac", "-f", "mp4", file.getPath()}
                : new String[]{"ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t",
                "" + seconds, "-c:v", "mpeg4", "-pix_fmt", "yuv420p", "-f", "mp4", file.getPath()};
        try {
            // inheritIO puts ffmpeg's errors in the test output; a non-zero exit fails the test,
            // and so does an IOException when ffmpeg cannot be started.
            assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    static List<String> rows(RecyclerView list) {
        // An exact 1000 by 4000 size makes every row of a short list exist; rows past that height
        // would not be created and would not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must have a tvMediaTitle view.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMediaTitle)).getText().toString());
        }
        return out;
    }

    static View row(RecyclerView list, String title) {
        int i = rows(list).indexOf(title);
        assertTrue(title + " is listed", i >= 0);
        // The child index equals the title's index only because rows laid out the list so that all
        // of its rows are present.
        return list.getChildAt(i);
    }

    @Test
    public void myVideosAndMyAudioFillTheirSectionsAndDeleteRemovesAnItem() {
        signInActor();
        VideoListActivity videos = launch(VideoListActivity.class);
        RecyclerView demo = videos.findViewById(R.id.rvDemo);
        waitUntil("the videos", () -> demo.getAdapter().getItemCount() > 0);
        // backgroundDone is called only once the first rows have arrived, before any section is
        // read.
        backgroundDone();
        assertEquals(List.of("Demo reel 2025", "Drama scenes"), rows(demo));
        assertEquals(List.of("Harbor Lights - Nurse"), rows(videos.findViewById(R.id.rvSelftapes)));
        RecyclerView personal = videos.findViewById(R.id.rvPersonal);
        assertEquals(List.of("Warm-up take"), rows(personal));
        // The private icon shows only on the private demo, not on the other one.
        assertEquals(View.VISIBLE, row(demo, "Drama scenes").findViewById(R.id.ivPrivate).getVisibility());
        assertEquals(View.GONE, row(demo, "Demo reel 2025").findViewById(R.id.ivPrivate).getVisibility());

        // Delete is reached through the row's more menu, then confirmed with the alert's positive
        // button.
        row(personal, "Warm-up take").findViewById(R.id.ivMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lldelete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> personal.getAdapter().getItemCount() == 0);
        backgroundDone();
        // The personal group stays visible after its only item is deleted.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.groupPersonal).getVisibility());
        // find returns null once the backend no longer holds the item.
        assertNull(backend.media.find(1001, 504));

        AudioListActivity audio = launch(AudioListActivity.class);
        RecyclerView audioDemo = audio.findViewById(R.id.rvDemo);
        waitUntil("the audio", () -> audioDemo.getAdapter().getItemCount() > 0);
        backgroundDone();
        assertEquals(List.of("Voice demo"), rows(audioDemo));
        assertEquals(List.of("Radio spot read"), rows(audio.findViewById(R.id.rvSelftapes)));
        assertEquals(List.of("Accent practice"), rows(audio.findViewById(R.id.rvPersonal)));
    }

    @Test
    public void addingMediaOnAFreemiumPlanOpensTheUpgradePrompt() {
        // The plan is made freemium before sign-in, so the app sees it from the start.
        backend.accounts.byClientId(1001).data.getAsJsonObject("servicesPlan").addProperty("isFreemium", true);
        signInActor();
        VideoListActivity videos = launch(VideoListActivity.class);
        videos.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted(UpgradeActivity.class);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Passing with no dialog at all, or with one that has no list, means the media choice list
        // never opened.
        assertTrue("no media picker", shown == null || shown.getListView() == null);
    }

    @Test
    public void aPickedVideoIsUploadedWithItsNameAndPrivacyAndListed() {
        signInActor();
        // A two-second video is left in the camera folder, where the picker lists it.
        File picked = clip(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/audition.mp4"), false, 2);
        VideoListActivity videos = launch(VideoListActivity.class);
        waitUntil("the videos", () -> ((RecyclerView) videos.findViewById(R.id.rvDemo)).getAdapter().getItemCount() > 0);

        videos.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 of the add dialog is the choice that opens the media picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent pickerIntent = nextStarted(MediaPickerActivity.class);
        MediaPickerActivity picker = launch(pickerIntent);
        // The picker's file list is reached through the first child of the content view's first
        // child.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(0);
        int at = -1;
        // The last match wins; if the clip isn't listed, at stays -1 and getView fails.
        for (int i = 0; i < files.getCount(); i++) if (files.getItemAtPosition(i).toString().endsWith("audition.mp4")) at = i;
        files.performItemClick(files.getAdapter().getView(at, null, files), at, files.getItemIdAtPosition(at));
        // The picker's result intent is passed back as RESULT_OK.
        shadowOf(videos).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        AddDetailsActivity details = launch(nextStarted(AddDetailsActivity.class));
        ((TextView) details.findViewById(R.id.edtShareNote)).setText("Monologue take");
        SwitchCompat isPrivate = details.findViewById(R.id.swAccessType);
        assertTrue("private is the default", isPrivate.isChecked());
        // The switch starts checked, so one click makes the upload public.
        isPrivate.performClick();

        // The system creates the service that the screen starts and binds.
        ServiceController<UploadService2> system = Robolectric.buildService(UploadService2.class).create();
        UploadService2 service = system.get();
        // The binder is registered so that the screen's bindService connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService2.class),
                service.onBind(null));
        Toolbar toolbar = details.findViewById(R.id.myToolbar);
        toolbar.getMenu().findItem(R.id.item_save).getActionView().findViewById(R.id.tvCaption).performClick();
        // The start request the screen sent is delivered by hand, with start id 1.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);

        waitUntil("the upload", () -> ShadowDialog.getLatestDialog() instanceof MediaUploadedDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        RecyclerView demo = videos.findViewById(R.id.rvDemo);
        waitUntil("the new video in the list", () -> rows(demo).contains("Monologue take"));
        // The new video has no private icon, matching the public choice.
        assertEquals(View.GONE, row(demo, "Monologue take").findViewById(R.id.ivPrivate).getVisibility());
        assertTrue(details.isFinishing());

        JsonObject uploaded = backend.media.list(1001).get(0);
        assertEquals("Monologue take", uploaded.get("description").getAsString());
        assertFalse(uploaded.get("isAudio").getAsBoolean());
        assertTrue(uploaded.get("isPublic").getAsBoolean());
        assertFalse(uploaded.get("isPrivate").getAsBoolean());
        // length is kept in minutes: a 2-second clip stores about 0.033, and 0.033 × 60 gives
        // about 2.0, within 0.2 to allow for encoding.
        assertEquals(2.0, uploaded.get("length").getAsDouble() * 60, 0.2);
        // The audio flag is set by a separate PATCH afterwards, false for a video.
        assertTrue(backend.log.contains("PATCH /pm/Media/1001/media/" + uploaded.get("mediaId").getAsInt() + "/audio/false"));
        system.destroy(); // stopped by itself and unbound by the finished screen
    }

    @Test
    public void aServerVideoPlaysAndCanBeMadePrivate() {
        signInActor();
        VideoListActivity videos = launch(VideoListActivity.class);
        RecyclerView demo = videos.findViewById(R.id.rvDemo);
        waitUntil("the videos", () -> demo.getAdapter().getItemCount() > 0);
        backgroundDone();
        row(demo, "Demo reel 2025").findViewById(R.id.tvMediaTitle).performClick();

        VideoViewActivity view = launch(nextStarted(VideoViewActivity.class));
        UniversalVideoView player = view.findViewById(R.id.videoView);
        // The wait is over once the player reports that it is playing.
        waitUntil("the video to play", player::isPlaying);
        // The duration is in milliseconds: 4000 ± 100.
        assertEquals(4000, player.getDuration(), 100);
        assertTrue(texts(view).contains("Demo reel 2025"));
        RadioButton makePrivate = view.findViewById(R.id.rbCheckPrivate);
        // The tick is the right compound drawable, at index 2, so a non-null one on public shows
        // public is chosen.
        assertNotNull("public is ticked", ((RadioButton) view.findViewById(R.id.rbCheckPublic)).getCompoundDrawables()[2]);

        makePrivate.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivatePublicDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // The confirmation text marks the save; the backend then has private set and public
        // cleared.
        waitUntil("the privacy to be saved", () -> texts(view).contains(view.getString(R.string.private_video_updated)));
        JsonObject reel = backend.media.find(1001, 501);
        assertTrue(reel.get("isPrivate").getAsBoolean());
        assertFalse(reel.get("isPublic").getAsBoolean());
        // The list screen behind updates its row to show the private icon.
        waitUntil("the list to show it private",
                () -> row(demo, "Demo reel 2025").findViewById(R.id.ivPrivate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAuditionsVideoPlaysFromItsSource() {
        signInActor();
        String url = backend.media.find(1001, 503).getAsJsonArray("sources").get(0).getAsJsonObject().get("url").getAsString();
        // The screen is opened directly with its extras, without a list, and the source URL is
        // taken from the backend's media.
        VideoViewPlainActivity view = launch(new Intent(app, VideoViewPlainActivity.class).putExtra("mediaId", -1)
                .putExtra("source", url).putExtra("length", "00:03").putExtra("label", "Director's notes"));
        UniversalVideoView player = view.findViewById(R.id.videoView);
        waitUntil("the video to play", player::isPlaying);
        assertEquals(3000, player.getDuration(), 100);
        assertTrue(texts(view).contains("Director's notes"));
        // Two seconds of looper time move the shown position to 0:01 or 0:02 of 0:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the time shown moves", texts(view).stream().anyMatch(t -> t.matches("0:0[12] / 0:03")));
        // Two more seconds go past the three-second length, so playback has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("played to its end", player.isPlaying());
    }
}
