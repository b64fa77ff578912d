/*
 * Robolectric tests of the playback screens (a local video take, a two-clip combined preview, a
 * local audio take and a library audio streamed from the server) and of the audio recorder from
 * permission through save. Clips come from MediaLibraryTest.clip with a length in seconds. Time
 * moves only when pass idles the main looper, so each shown position is checked against the
 * milliseconds idled. Each test builds the Intent extras that the app's own callers pass and reads
 * the durations and positions the screens show. The recording test also checks the AudioModel row
 * and the file saved by Done.
 */
package com.ralvinor.selftapingapp;

import static com.ralvinor.selftapingapp.MediaLibraryTest.clip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.ralvinor.selftapingapp.activities.AudioListActivity;
import com.ralvinor.selftapingapp.activities.PlayAudioActivity;
import com.ralvinor.selftapingapp.activities.PlayAudioActivityNew;
import com.ralvinor.selftapingapp.activities.PlayCombineVideoActivity;
import com.ralvinor.selftapingapp.activities.PlayVideoActivity;
import com.ralvinor.selftapingapp.activities.RecordAudioActivity;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Playing local and server clips, and recording audio. */
public class MediaPlayerTest extends AppTest {

    /**
     * Advances the main looper's clock and runs everything due in that span. The timing checks
     * rest on it: 1500 ms idled shows 00:01.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLocalTakePlaysWithItsPendingCaption() {
        signIn("actor@example.com", "Secret123");
        // A three-second video under Info.filepath; the player's total and end of play are checked
        // against these 3 s.
        File take = clip(new File(Info.filepath + "take1.mp4"), false, 3);
        // The saved VideoModel row carries the caption the player shows; setVideoId gives it the
        // id that is passed as the videoId extra.
        VideoModel row = new VideoModel();
        row.setVideoId();
        row.setTitle("Scene 4 - take 1");
        row.setFileName(take.getPath());
        row.setCaption("Alex Rivera");
        row.setCaptionEnabled(true);
        row.save();
        // What the project's pending list (VideoItemAdapter) hands to the player.
        MediaManageModel model = new MediaManageModel();
        model.setMediaUrl(take.getPath());
        model.setVideo_audio_Id(row.getVideoId());
        model.setMediaName(row.getTitle());
        model.setMediaLength("00:03");
        model.setIsAudio("false");
        // justPlayVideo is set, and the media_manage_model, videoPath and duration extras all come
        // from the pending list's model.
        PlayVideoActivity play = launch(new Intent(app, PlayVideoActivity.class).putExtra("videoPath", model.getMediaUrl())
                .putExtra("media_manage_model", model).putExtra("videoId", model.getVideo_audio_Id())
                .putExtra("duration", model.getMediaLength()).putExtra("justPlayVideo", true));
        // Checked before the clip is ready, so this total comes from the duration extra.
        assertEquals("00:03", text(play, R.id.time_total));
        waitUntil("the clip to be ready", () -> play.findViewById(R.id.lltControls).getVisibility() == View.VISIBLE);
        assertEquals("Alex Rivera", text(play, R.id.txtCaptionPreview));

        play.findViewById(R.id.btnPlayPause).performClick();
        // 1500 ms idled shows 00:01, so the position is shown in whole seconds, rounded down.
        pass(1500);
        VideoView video = play.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        assertEquals("00:01", text(play, R.id.time_current));
        pass(2000);
        // Another 2000 ms puts playback at 3.5 s, past the 3 s clip, so it has stopped on its own.
        assertFalse("stopped at its end", video.isPlaying());
    }

    @Test
    public void aCombinePreviewPlaysTheClipsInTurn() {
        signIn("actor@example.com", "Secret123");
        File first = clip(new File(Info.filepath + "one.mp4"), false, 2);
        File second = clip(new File(Info.filepath + "two.mp4"), false, 3);
        ArrayList<String> paths = new ArrayList<>(List.of(first.getPath(), second.getPath()));
        ArrayList<String> ids = new ArrayList<>(List.of("clip-1", "clip-2"));
        PlayCombineVideoActivity play = launch(new Intent(app, PlayCombineVideoActivity.class)
                .putExtra("justPlayVideo", true).putExtra("preview_mode", true)
                .putStringArrayListExtra("mediaList", paths).putStringArrayListExtra("videoIdList", ids));
        // The total is the sum of both clips: 2 s + 3 s = 00:05.
        assertEquals("00:05", text(play, R.id.time_total));
        waitUntil("the first clip to be ready", () -> play.findViewById(R.id.lltControls).getVisibility() == View.VISIBLE);

        play.findViewById(R.id.btnPlayPause).performClick();
        // After 2600 ms the 2 s first clip has ended and the second has played about 0.6 s.
        pass(2600);
        VideoView video = play.findViewById(R.id.video_view);
        // The VideoView has moved on to the second clip's path.
        assertEquals(second.getPath(), ((ShadowVideoView) Shadow.extract(video)).getVideoURIString());
        assertTrue(video.isPlaying());
        // The position counts across clips: 2.6 s, rounded down, shows 00:02 rather than the
        // second clip's own 00:00.
        assertEquals("00:02", text(play, R.id.time_current));
    }

    @Test
    public void aLocalAudioTakePlaysAndPauses() {
        File take = clip(new File(Info.filepath + "read.mp3"), true, 3);
        PlayAudioActivity play = launch(new Intent(app, PlayAudioActivity.class).putExtra("audioPath", take.getPath())
                .putExtra("audioName", "Radio read"));
        // Lengths here are shown as m:ss; the screen is ready once it shows the 3 s length.
        waitUntil("the take to be ready", () -> text(play, R.id.file_length_text_view).equals("0:03"));
        assertEquals("Radio read", text(play, R.id.file_name_text_view));
        // Playback starts without a tap on play: 1200 ms idled already shows 0:01.
        pass(1200);
        assertEquals("0:01", text(play, R.id.current_progress_text_view));
        // This tap pauses playback, so another 1200 ms leaves the position at 0:01.
        play.findViewById(R.id.btnPlayPause).performClick();
        pass(1200);
        assertEquals("0:01", text(play, R.id.current_progress_text_view));
    }

    @Test
    public void anAudioOfTheLibraryStreamsFromTheServer() {
        MediaLibraryTest.signInActor(this);
        AudioListActivity audio = launch(AudioListActivity.class);
        RecyclerView demo = audio.findViewById(R.id.rvDemo);
        waitUntil("the audio", () -> demo.getAdapter().getItemCount() > 0);
        backgroundDone();
        // Tapping the title of the row named "Voice demo" starts PlayAudioActivityNew, which is
        // launched with the exact Intent the list sent.
        MediaLibraryTest.row(demo, "Voice demo").findViewById(R.id.tvMediaTitle).performClick();

        PlayAudioActivityNew play = launch(nextStarted(PlayAudioActivityNew.class));
        // The total appears only once the stream from the server has started.
        waitUntil("the stream to start", () -> text(play, R.id.txtSoundTotalDuration).equals("0:03"));
        assertEquals("Voice demo", text(play, R.id.txtTitle));
        pass(1200);
        assertEquals("0:01", text(play, R.id.txtSoundCurrentDuration));
    }

    @Test
    public void anAudioTakeIsRecordedPausedByACallPlayedBackAndSaved() {
        signIn("actor@example.com", "Secret123");
        // The project the recording is for, as the project list gives it.
        ProjectListingResponse.Projects project = new Gson().fromJson("{\"auditionGuid\":\"a7f3c2d0\","
                + "\"auditionId\":\"7001\",\"auditionType\":\"4\",\"title\":\"Radio spot\",\"roleName\":\"Announcer\","
                + "\"agentIds\":\"0\"}", ProjectListingResponse.Projects.class);
        RecordAudioActivity record = launch(new Intent(app, RecordAudioActivity.class)
                .putExtra("TapRequestModel", project).putExtra("audioName", "Radio spot - Announcer 1"));
        View recordButton = record.findViewById(R.id.imgRecord);
        View playButton = record.findViewById(R.id.imgPlay);

        // the microphone refused, nothing records and the button does not show a recording
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        recordButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(record).getLastRequestedPermission();
        record.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // The record button keeps the sound_pink drawable, and no recording has started.
        assertEquals(R.drawable.sound_pink, shadowOf(((ImageView) recordButton).getDrawable()).getCreatedFromResId());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Each record tap disables the button until the recorder has switched state, so every tap
        // waits for the button or for play to be enabled again.
        recordButton.performClick();
        waitUntil("the recording", recordButton::isEnabled);
        // 2000 ms recorded, then paused and resumed, then 1000 ms more: 3 s of audio in total.
        pass(2000);
        recordButton.performClick();
        waitUntil("the pause", playButton::isEnabled);
        recordButton.performClick();
        waitUntil("the recording to resume", recordButton::isEnabled);
        pass(1000);
        // A ringing phone-state broadcast pauses the recording, as the pause tap did.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        waitUntil("the call to pause it", playButton::isEnabled);

        playButton.performClick();
        pass(1200);
        // Playback of the take shows its 3 s length, and 1200 ms idled shows 0:01.
        assertEquals("0:03", text(record, R.id.txtSoundTotalDuration));
        assertEquals("0:01", text(record, R.id.txtSoundCurrentDuration));
        record.findViewById(R.id.imgStop).performClick();

        // Done saves the take and closes the screen; the saved row is read back from the database.
        record.findViewById(R.id.txtDone).performClick();
        waitUntil("the take to be saved", record::isFinishing);
        AudioModel saved = new Select().from(AudioModel.class).executeSingle();
        assertNotNull(saved);
        assertEquals("Radio spot - Announcer 1", saved.getTitle());
        // The saved duration is written as hh:mm:ss: the 3 s take is 00:00:03.
        assertEquals("00:00:03", saved.getDuration());
        assertEquals("a7f3c2d0", saved.getAuditionGuid());
        // The file is named from the row's audioId plus Info.ext_audio under Info.filepath, and it
        // is not empty.
        assertEquals(Info.filepath + saved.getAudioId() + Info.ext_audio, saved.getFileName());
        assertTrue(new File(saved.getFileName()).length() > 0);
    }
}
