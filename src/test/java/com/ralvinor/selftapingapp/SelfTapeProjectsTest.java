/*
 * Robolectric tests that drive the self-tape screens end to end: the projects list, the
 * new-project form, the video and audio take managers, the editors, combining, uploading and
 * syncing to a peer over the local network. Before each test, the actor signs in and a profile
 * holding only the seeded account's services plan is stored. The media folder is created as well.
 * Each test launches screens, clicks through their views and dialogs, and waits for the lists, the
 * local database or the backend's listings to change. Takes are real files made with the host's
 * ffmpeg and measured with ffprobe. Upload services built during a test are kept in a shared list
 * and destroyed after it.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.activities.AddMediaActivityOld;
import com.ralvinor.selftapingapp.activities.AddNewProjectActivity;
import com.ralvinor.selftapingapp.activities.CaptionActivity;
import com.ralvinor.selftapingapp.activities.CombineMediaActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.ManageAudioActivity;
import com.ralvinor.selftapingapp.activities.ManageVideoActivity;
import com.ralvinor.selftapingapp.activities.OptionsActivity;
import com.ralvinor.selftapingapp.activities.PlayVideoActivity;
import com.ralvinor.selftapingapp.activities.ProjectDetailActivitity;
import com.ralvinor.selftapingapp.activities.RecordVideoActivity;
import com.ralvinor.selftapingapp.activities.TapingRequestActivity;
import com.ralvinor.selftapingapp.activities.TitleCardActivity;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.audioTrimmer.AudioTrimActivity;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.service.UploadService;
import com.ralvinor.selftapingapp.sync.MyHTTPD;
import com.ralvinor.selftapingapp.sync.SyncFileActivity;
import com.ralvinor.selftapingapp.videoTrimmer.TrimmerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Self-tape projects: browse, create, manage takes, edit, combine, upload and sync. */
public class SelfTapeProjectsTest extends AppTest {
    /** Seeded: the actor's newest project, a video casting request with two uploaded takes and one share. */
    private static final String VIDEO_PROJECT = "8001";
    /**
     * localVideo compares a project guid with this one to pick its audition id and type. This guid
     * gets VIDEO_PROJECT and type "1". Any other guid gets "8002" and type "5".
     */
    private static final String VIDEO_GUID = "5f0c2a1e-0000-4000-8000-000000000001";
    /** Seeded: an audio project (audition type 5) with one uploaded take. */
    private static final String AUDIO_GUID = "5f0c2a1e-0000-4000-8000-000000000002";

    /**
     * Every upload service a test builds is recorded here so stopServices can destroy it, even
     * when the test fails partway.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * Runs before every test, so each test starts signed in and with the same stored profile,
     * unless the test overwrites the profile itself.
     */
    @Before
    public void signInAsTheActor() {
        signIn("actor@example.com", "Secret123");
        // What the start-up stores from the actor's profile: the plan, and no agency profiles.
        JsonObject profile = new JsonObject();
        // Copies the servicesPlan object as it stands in the backend's data for client 1001. The
        // combine test later overwrites this preference with a plan that has video upload turned
        // off.
        profile.add("servicesPlan", backend.accounts.byClientId(1001).data.get("servicesPlan"));
        prefs.setStringPreference("ActorProfile", profile.toString());
        // An empty JSON array: the actor has no agency profiles.
        prefs.setStringPreference("ActorProfileAll", "[]");
        // moveToMedia renames generated files into this folder, and the rename fails if the folder
        // is missing. mkdirs only returns false when the folder already exists.
        new File(Info.filepath).mkdirs();
    }

    @After
    public void stopServices() {
        // Runs after each test, including failed ones, so a service started in one test cannot
        // outlive it.
        for (ServiceController<?> s : services) s.destroy();
    }

    // ---- browse, create, details ----

    @Test
    public void projectsArePagedAndASwipedOneIsDeleted() {
        // The listing is fetched ten projects per page, which is why the first wait expects
        // exactly 10 rows.
        TapingRequestActivity list = launch(TapingRequestActivity.class);
        RecyclerView rows = list.findViewById(R.id.lstTapingRequest);
        waitUntil("page 1", () -> projects(rows) == 10);
        // Scrolling to the last row of page 1 (index 9) makes the list fetch page 2, bringing the
        // total to 12 seeded projects.
        rows.scrollToPosition(9);
        waitUntil("page 2", () -> projects(rows) == 12);
        assertEquals("Blue Hour", text(row(rows, 11), R.id.txtTitle));
        // For the newest project, whose seed has two uploaded takes, the row's count reads "2 /
        // 0".
        assertEquals("2 / 0", text(row(rows, 0), R.id.txtCount));

        swipe(rows, 0);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Deleting the first row leaves "The Long Winter" on top. The backend's total then drops
        // from 12 to 11.
        waitUntil("the reload after the delete", () -> projects(rows) > 0 && "The Long Winter".equals(text(row(rows, 0), R.id.txtTitle)));
        assertEquals("11", listing(1).get("totalItemCount").getAsString());
    }

    @Test
    public void aNewProjectIsCreatedListedAndOpened() {
        // Built through a controller rather than launched, so the list can be paused and stopped
        // before the form opens on top of it.
        ActivityController<TapingRequestActivity> list = Robolectric.buildActivity(TapingRequestActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.lstTapingRequest);
        waitUntil("the projects", () -> projects(rows) == 10);
        list.get().findViewById(R.id.tvAdd).performClick();
        Intent add = nextStarted(AddNewProjectActivity.class);
        list.pause().stop();
        AddNewProjectActivity form = launch(add);
        RecyclerView agents = form.findViewById(R.id.lstAgentList);
        // The form loads the actor's agents into this list; two rows are expected.
        waitUntil("the agents", () -> agents.getAdapter() != null && agents.getAdapter().getItemCount() == 2);

        // Saving with no project title only shows the name error toast; the form stays open.
        form.findViewById(R.id.txtSave).performClick();
        assertEquals(app.getString(R.string.add_project_project_name_error), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtProjectTitle)).setText("Lighthouse");
        ((EditText) form.findViewById(R.id.edtRole)).setText("Keeper");
        ((android.widget.Switch) form.findViewById(R.id.switchVideo)).setChecked(true);
        // Switches on the agent in the second row. The created project's agentIds later reads
        // "502".
        layout(agents).getChildAt(1).findViewById(R.id.switchList).performClick();
        form.findViewById(R.id.txtSave).performClick();

        // A successful save finishes the form and starts the new project's take manager.
        waitUntil("the new project to open", form::isFinishing);
        ManageVideoActivity manage = launch(nextStarted(ManageVideoActivity.class));
        assertEquals("Lighthouse", ((TextView) manage.findViewById(R.id.txtProject)).getText().toString());
        // The newly created project is expected first on page 1 of the backend's listing.
        JsonObject created = listing(1).getAsJsonArray("projects").get(0).getAsJsonObject();
        assertEquals("Lighthouse", created.get("title").getAsString());
        assertEquals("Keeper", created.get("roleName").getAsString());
        assertEquals("502", created.get("agentIds").getAsString());
        // With the video switch on, the self-created project is stored with audition type "3". The
        // combine test relies on this type not being always-enabled.
        assertEquals("3", created.get("auditionType").getAsString());
    }

    @Test
    public void theDetailRowOpensTheProjectDetails() {
        // Row 0 is the seeded video project; openProject asserts that its row opens the video take
        // manager.
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        manage.findViewById(R.id.linlay_detail).performClick();
        ProjectDetailActivitity details = launch(nextStarted(ProjectDetailActivitity.class));
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("Harbour Lights", "Nurse Ellis", "Dana Cole")));
    }

    // ---- manage takes ----

    @Test
    public void aVideoProjectFillsItsPendingUploadedAndSharedTabs() {
        // One local take for the seeded video project. It sits in the pending tab, while the
        // project's two seeded takes sit in the uploaded tab.
        localVideo(VIDEO_GUID, "Harbour Lights - Nurse Ellis 3", 2);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the pending take", () -> names(takes).equals(List.of("Harbour Lights - Nurse Ellis 3")));
        // The pending tab's label carries the count of local takes, here (1).
        assertEquals(app.getString(R.string.pendings) + " (1)", text(manage, R.id.txtPending));

        // Switches to the uploaded tab, which lists the takes the server holds for the project.
        manage.findViewById(R.id.txtSubmitted).performClick();
        waitUntil("the uploaded takes", () -> names(takes).equals(List.of("Harbour Lights - Nurse Ellis 1", "Harbour Lights - Nurse Ellis 2")));
        // An uploaded take plays from the server under its thumbnail; the request's sides open as the PDF it serves.
        row(takes, 0).findViewById(R.id.btnPlayMedia).performClick();
        // The seeded first take is expected to play with a total time of 00:42.
        assertEquals("00:42", playedVideo());
        // The second entry in the request's documents list opens the viewer titled "Sides".
        row(manage.findViewById(R.id.recResumes), 1).performClick();
        ViewResumeActivity sides = launch(nextStarted(ViewResumeActivity.class));
        assertEquals("Sides", text(sides, R.id.txtTitle));
        // The viewer hides its progress once the PDF is downloaded under a name built from the
        // project id, "8001-sides.pdf".
        waitUntil("the sides", () -> sides.findViewById(R.id.llProgress).getVisibility() == View.GONE
                && new File(Info.filepath, "8001-sides.pdf").isFile());

        // The share tab lists where the project was shared; the seed has one share.
        manage.findViewById(R.id.txtShareMediaManage).performClick();
        RecyclerView shares = manage.findViewById(R.id.lstShareList);
        waitUntil("the share", () -> shares.getAdapter() != null && shares.getAdapter().getItemCount() == 1);
        assertEquals("Harbour Lights", text(row(shares, 0), R.id.txtMediaTitle));
    }

    @Test
    public void aVideoTakeIsRenamedAndSwipedAway() {
        VideoModel take = localVideo(VIDEO_GUID, "Take one", 2);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the take", () -> names(takes).equals(List.of("Take one")));

        // actionsFor selects row 0 and opens the actions sheet; rename opens a further dialog.
        Dialog sheet = actionsFor(manage, takes, 0);
        sheet.findViewById(R.id.lltRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edtMediaName)).setText("Final take");
        rename.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the new name", () -> names(takes).equals(List.of("Final take")));
        // The rename is written to the local database as well as shown in the list.
        assertEquals("Final take", DBHelper.selectVideoBy("videoId", take.getVideoId()).getTitle());

        // A swipe asks for confirmation. Confirming removes the take's database row and deletes
        // its file from the media folder.
        swipe(takes, 0);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the take to go", () -> names(takes).isEmpty());
        assertNull(DBHelper.selectVideoBy("videoId", take.getVideoId()));
        assertFalse(new File(take.getFileName()).exists());
    }

    @Test
    public void anUploadedTakeSwipedAwayIsDeletedOnTheServer() {
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        // The uploaded tab's takes come from the server, so deleting one here goes through the
        // backend.
        manage.findViewById(R.id.txtSubmitted).performClick();
        waitUntil("the uploaded takes", () -> names(takes).size() == 2);
        // The tab's reload still under way shows its progress dialog over the swipe's confirmation once it lands.
        settle();
        backgroundDone();

        // Swipes the second uploaded take; after the reload, only the first remains.
        swipe(takes, 1);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the reload", () -> names(takes).equals(List.of("Harbour Lights - Nurse Ellis 1")));
        // The server's media list for the project and audition type "1" drops from two entries to
        // one.
        assertEquals(1, medias(VIDEO_PROJECT, "1").size());
    }

    @Test
    public void anAudioProjectFillsItsTabsAndASwipedLocalTakeIsDeleted() {
        // Row 1 of the list is the seeded audio project, which opens the audio take manager.
        AudioModel take = localAudio(AUDIO_GUID, "Winter read", 2);
        ManageAudioActivity manage = openProject(1, ManageAudioActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the pending take", () -> names(takes).equals(List.of("Winter read")));
        manage.findViewById(R.id.txtSubmitted).performClick();
        waitUntil("the uploaded take", () -> names(takes).equals(List.of("The Long Winter - Tom 1")));

        // Back on the pending tab, so the swipe deletes the local take rather than the uploaded
        // one.
        manage.findViewById(R.id.txtPending).performClick();
        waitUntil("the pending take", () -> names(takes).equals(List.of("Winter read")));
        swipe(takes, 0);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the take to go", () -> names(takes).isEmpty());
        assertNull(DBHelper.selectAudioBy("audioId", take.getAudioId()));
    }

    @Test
    public void anImportedAudioFileBecomesATakeWithinTheQuota() throws Exception {
        ManageAudioActivity manage = openProject(1, ManageAudioActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        // The empty view is visible while the project has no local takes, so the screen has
        // finished loading.
        waitUntil("the list", () -> manage.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.btnAddMedia).performClick();
        AddMediaActivityOld add = launch(nextStarted(AddMediaActivityOld.class));
        // The add screen shows the space left in the actor's quota, expected to start with "1.99
        // GB".
        waitUntil("the quota", () -> text(add, R.id.txtAvailableVideoSpace).startsWith("1.99 GB"));
        // The suggested name continues from the project's one uploaded take, "Tom 1", giving "Tom
        // 2".
        assertEquals("The Long Winter - Tom 2", text(add, R.id.txtMediaName));

        // A 3-second 330 Hz AAC tone stands in for the file the user picks.
        File picked = ffmpeg("reading.m4a", "-f", "lavfi", "-i", "sine=frequency=330:duration=3", "-c:a", "aac");
        add.findViewById(R.id.btnGallery).performClick();
        // The gallery button asks for content through ACTION_GET_CONTENT with a result expected.
        // The test answers with the generated file's Uri as if the picker had returned it.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil("the take in the list", () -> names(takes).equals(List.of("The Long Winter - Tom 2")));
        AudioModel saved = DBHelper.getAllLocalAudiosWhere("auditionGuid", AUDIO_GUID).get(0);
        // The saved duration is read from the imported file: the 3-second tone becomes "00:00:03".
        assertEquals("00:00:03", saved.getDuration());
        assertTrue(new File(saved.getFileName()).exists());
    }

    @Test
    public void aVideoTakeIsRecordedWithTheCamera() {
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the list", () -> manage.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.btnAddMedia).performClick();
        AddMediaActivityOld add = launch(nextStarted(AddMediaActivityOld.class));
        waitUntil("the quota", () -> text(add, R.id.txtAvailableVideoSpace).startsWith("1.99 GB"));
        // Recording starts on the first tap of the record button. The main looper is then advanced
        // three seconds, and the second tap stops it.
        add.findViewById(R.id.btnRecord).performClick();
        RecordVideoActivity record = launch(nextStarted(RecordVideoActivity.class));
        record.findViewById(R.id.imgRecord).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        record.findViewById(R.id.imgRecord).performClick();

        // Stopping the recorder opens the review player, which shows the take's length as 00:03.
        PlayVideoActivity review = launch(nextStarted(PlayVideoActivity.class));
        waitUntil("the take to play", () -> text(review, R.id.time_total).equals("00:03"));
        review.findViewById(R.id.btnUseVideo).performClick();
        // The recorded take is named after the two uploaded ones, so it is number 3.
        waitUntil("the take in the list", () -> names(takes).equals(List.of("Harbour Lights - Nurse Ellis 3")));
        assertEquals(List.of("00:03"), column(takes, R.id.txtMediaLength));
        // The file itself is measured with ffprobe: 3000 ms, allowing 200 ms either way.
        assertEquals(3000, durationMs(DBHelper.getAllLocalVideosWhere("auditionGuid", VIDEO_GUID).get(0).getFileName()), 200);
    }

    // ---- edit ----

    @Test
    public void aTrimmedVideoIsANewShorterTake() {
        // A 4-second take to trim.
        VideoModel take = localVideo(VIDEO_GUID, "Long take", 4);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the take", () -> names(takes).size() == 1);
        actionsFor(manage, takes, 0).findViewById(R.id.lltTrim).performClick();
        TrimmerActivity trimmer = launch(nextStarted(TrimmerActivity.class));
        SeekBar start = trimmer.findViewById(R.id.seekBar);
        // A maximum above 1000 on the start bar shows the player has loaded the take's length.
        waitUntil("the player", () -> start.getMax() > 1000);
        // Moving the start to 1500 on the 4000 ms take is expected to leave a 2500 ms take.
        start.setProgress(1500);
        trimmer.findViewById(R.id.txtDone).performClick();
        waitUntil("the trim", trimmer::isFinishing);
        // Trimming keeps the original and adds the trimmed copy as a second take.
        waitUntil("two takes", () -> names(takes).size() == 2);
        // newest picks the take other than the original, which with exactly two takes is the
        // trimmed one.
        VideoModel trimmed = newest(VIDEO_GUID, take);
        assertTrue(trimmed.isTrimmed());
        assertEquals(2500, durationMs(trimmed.getFileName()), 200);
    }

    @Test
    public void aTrimmedAudioIsANewShorterTake() {
        // A 4-second audio take to trim.
        AudioModel take = localAudio(AUDIO_GUID, "Long read", 4);
        ManageAudioActivity manage = openProject(1, ManageAudioActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the take", () -> names(takes).size() == 1);
        actionsFor(manage, takes, 0).findViewById(R.id.lltTrim).performClick();
        AudioTrimActivity trimmer = launch(nextStarted(AudioTrimActivity.class));
        waitUntil("the player", () -> ((SeekBar) trimmer.findViewById(R.id.songProgressBar)).getMax() > 1000);
        ((SeekBar) trimmer.findViewById(R.id.songProgressBar)).setProgress(1000);
        trimmer.findViewById(R.id.txtDone).performClick();
        waitUntil("the trim", trimmer::isFinishing);
        waitUntil("two takes", () -> names(takes).size() == 2);
        AudioModel trimmed = null;
        // With exactly two takes, the loop leaves the one whose id differs from the original,
        // which is the trimmed copy.
        for (AudioModel a : DBHelper.getAllLocalAudiosWhere("auditionGuid", AUDIO_GUID)) {
            if (!a.getAudioId().equals(take.getAudioId())) trimmed = a;
        }
        assertTrue(trimmed.isTrimmed());
        assertEquals(1000, durationMs(trimmed.getFileName()), 200);
    }

    @Test
    public void theSoftFilterMakesAFilteredCopy() {
        VideoModel take = localVideo(VIDEO_GUID, "Raw take", 2);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the take", () -> names(takes).size() == 1);
        // The soft filter writes a new take and leaves the original as it was.
        actionsFor(manage, takes, 0).findViewById(R.id.lltSoftFilter).performClick();
        waitUntil("the filtered copy", () -> names(takes).size() == 2 && newest(VIDEO_GUID, take).isSoften());
        VideoModel copy = newest(VIDEO_GUID, take);
        // Filtering keeps the length: 2000 ms in, 2000 ms out, within 200 ms.
        assertEquals(2000, durationMs(copy.getFileName()), 200);
        // Only the copy carries the softened flag; the original's database row keeps it false.
        assertFalse(DBHelper.selectVideoBy("videoId", take.getVideoId()).isSoften());
    }

    @Test
    public void aTitleCardIsAFiveSecondTake() {
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the empty list", () -> manage.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // The title card is reached from the actions sheet's add-title-card row, with no take
        // selected.
        manage.findViewById(R.id.btnActions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lltAddTitleCard).performClick();
        TitleCardActivity card = launch(nextStarted(TitleCardActivity.class));
        // The card's caption is prefilled with three lines: the actor's name, the project title
        // and the role.
        assertEquals("Alex Rivera\nHarbour Lights\nNurse Ellis\n", text(card, R.id.edtCaption));
        card.findViewById(R.id.imgRight).performClick();
        waitUntil("the title card", card::isFinishing);
        // The card becomes a take of its own, named "Title Card 1".
        waitUntil("the card in the list", () -> names(takes).equals(List.of("Title Card 1")));
        VideoModel saved = DBHelper.getAllLocalVideosWhere("auditionGuid", VIDEO_GUID).get(0);
        assertTrue(saved.isTitleCard());
        // A title card is always five seconds long: 5000 ms, allowing 300 ms either way.
        assertEquals(5000, durationMs(saved.getFileName()), 300);
    }

    @Test
    public void captionsAndFadesAreKeptOnTheSelectedTakes() {
        VideoModel first = localVideo(VIDEO_GUID, "Scene A", 2);
        VideoModel second = localVideo(VIDEO_GUID, "Scene B", 2);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the takes", () -> names(takes).size() == 2);

        // Selecting row 0 first and then row 1 through actionsFor leaves both takes selected. The
        // caption is applied to both.
        select(takes, 0);
        actionsFor(manage, takes, 1).findViewById(R.id.lltTitle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lltAddRemoveCaption).performClick();
        CaptionActivity caption = launch(nextStarted(CaptionActivity.class));
        ((EditText) caption.findViewById(R.id.edtCaption)).setText("Alex Rivera - Nurse Ellis");
        caption.findViewById(R.id.imgRight).performClick();
        waitUntil("the captions", () -> captions(takes).equals(List.of("Alex Rivera - Nurse Ellis", "Alex Rivera - Nurse Ellis")));

        // Row order need not match insertion order, so the take at row 1 is matched to its model
        // by the name it shows.
        VideoModel faded = names(takes).get(1).equals("Scene A") ? first : second;
        VideoModel other = faded == first ? second : first;
        actionsFor(manage, takes, 1).findViewById(R.id.lltTitle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lltFadeInOut).performClick();
        // Confirms the fade dialog with its positive button, which sets a one-second fade.
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the fade", () -> DBHelper.selectVideoBy("videoId", faded.getVideoId()).getFadeDuration() == 1);
        // The take not at row 1 keeps a zero fade but still has the caption it got earlier.
        assertEquals(0, DBHelper.selectVideoBy("videoId", other.getVideoId()).getFadeDuration());
        assertTrue(DBHelper.selectVideoBy("videoId", other.getVideoId()).isCaptionEnabled());
    }

    @Test
    public void twoVideoTakesAreCombinedIntoOne() {
        localVideo(VIDEO_GUID, "Part 1", 2);
        localVideo(VIDEO_GUID, "Part 2", 3);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        // combineBoth selects both takes, combines them and waits for the combine screen to
        // finish.
        combineBoth(manage, takes);
        // The combined file is added as a third take; the two parts stay.
        waitUntil("three takes", () -> names(takes).size() == 3);
        VideoModel combined = null;
        for (VideoModel v : DBHelper.getAllLocalVideosWhere("auditionGuid", VIDEO_GUID)) if (v.isCombined()) combined = v;
        // The combined title joins project and role with a bare hyphen, unlike the take names,
        // followed by a space and more text.
        assertTrue(combined.getTitle(), combined.getTitle().startsWith("Harbour Lights-Nurse Ellis "));
        assertEquals(2, combined.getNoOfCombined());
        // Combined length is the sum of the parts: 2000 ms plus 3000 ms is 5000 ms, allowing 300
        // ms either way.
        assertEquals(5000, durationMs(combined.getFileName()), 300);
    }

    @Test
    public void twoAudioTakesAreCombinedIntoOne() {
        localAudio(AUDIO_GUID, "Read 1", 2);
        localAudio(AUDIO_GUID, "Read 2", 2);
        ManageAudioActivity manage = openProject(1, ManageAudioActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        combineBoth(manage, takes);
        AudioModel combined = null;
        // The loop finds the combined take by its flag rather than by position. combineBoth
        // already waited for the combine screen to finish.
        for (AudioModel a : DBHelper.getAllLocalAudiosWhere("auditionGuid", AUDIO_GUID)) if (a.isCombined()) combined = a;
        assertNotNull(combined);
        // Two 2-second reads combine to 4000 ms, allowing 300 ms either way.
        assertEquals(4000, durationMs(combined.getFileName()), 300);
    }

    @Test
    public void withoutVideoUploadInThePlanOnlyTheAlwaysEnabledAuditionTypesCombine() {
        // Gson's deepCopy is used so that changing the flag leaves the backend's seeded plan
        // untouched.
        JsonObject plan = backend.accounts.byClientId(1001).data.getAsJsonObject("servicesPlan").deepCopy();
        plan.addProperty("videoUploadEnabled", false);
        JsonObject profile = new JsonObject();
        profile.add("servicesPlan", plan);
        prefs.setStringPreference("ActorProfile", profile.toString());
        localVideo(VIDEO_GUID, "Part 1", 1);
        localVideo(VIDEO_GUID, "Part 2", 1);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the takes", () -> names(takes).size() == 2);
        select(takes, 0);
        select(takes, 1);
        manage.findViewById(R.id.btnActions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lltCombine).performClick();
        // The same intent is launched twice below, once as it is and once with a changed audition
        // type.
        Intent toCombine = nextStarted(CombineMediaActivity.class);

        // audition type 1 is one of the plan's always-enabled types
        CombineMediaActivity combine = launch(toCombine);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        combine.findViewById(R.id.btnCombineMedia).performClick();
        // For audition type 1, combining needs no upgrade: nothing is started, and the combine
        // confirmation dialog shows.
        assertNull(shadowOf(combine).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a self-created project's type 3 is not
        ((com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse.Projects)
                toCombine.getSerializableExtra("TapRequestModel")).setAuditionType("3");
        // Relaunches the same intent with its project's audition type set to "3".
        CombineMediaActivity other = launch(toCombine);
        other.findViewById(R.id.btnCombineMedia).performClick();
        // For type 3, without video upload in the plan, the combine button sends the actor to the
        // upgrade screen instead.
        assertEquals(UpgradeActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- upload ----

    @Test
    public void aTakeUploadsInTheBackgroundAndGetsItsMediaId() {
        VideoModel take = localVideo(VIDEO_GUID, "Ready take", 2);
        // its caption, burnt in before the upload, holds the filter graph's own signs
        take.setCaption("Scene 2: Tom's line, take [1]");
        // Saved so the manager loads the take with its caption already set.
        take.save();
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the take", () -> names(takes).size() == 1);
        // The service is built and registered for binding before the upload starts, so the app's
        // bind reaches this instance.
        ServiceController<UploadService> service = uploadService();

        upload(manage, takes);
        // The upload is run by handing the service the start intent the app sent.
        startService(service);
        // The take counts as uploaded once the server's media id is written back to its database
        // row.
        waitUntil("the upload", () -> !DBHelper.selectVideoBy("videoId", take.getVideoId()).getMediaId().isEmpty());
        waitUntil("the uploaded message", () -> dialogTexts().contains("Your self-tape has been uploaded."));
        // the parts it was sent in are gone from the device
        assertEquals(0, new File(take.getFileName()).getParentFile().listFiles((dir, name) -> name.matches(".*\\.\\d{3}")).length);

        String mediaId = DBHelper.selectVideoBy("videoId", take.getVideoId()).getMediaId();
        // Index 2 is the third media entry, after the project's two seeded uploads.
        JsonObject media = medias(VIDEO_PROJECT, "1").get(2).getAsJsonObject();
        assertEquals(mediaId, media.get("mediaId").getAsString());
        assertEquals("Ready take", media.get("description").getAsString());
        manage.findViewById(R.id.txtSubmitted).performClick();
        // The uploaded tab now shows three takes, with the new one under its own title.
        waitUntil("the take among the uploaded", () -> names(takes).contains("Ready take") && names(takes).size() == 3);
    }

    @Test
    public void anUploadRefusedForAnEndedSessionIsRetriedOnceSignedInAgain() {
        VideoModel take = localVideo(VIDEO_GUID, "Ready take", 2);
        ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
        RecyclerView takes = manage.findViewById(R.id.lstMediaList);
        waitUntil("the take", () -> names(takes).size() == 1);
        ServiceController<UploadService> service = uploadService();
        // Ends the current session on the server, so the access code stored in prefs is refused
        // when the upload starts.
        call("POST", "auth/jwt/endsession", prefs.getAccessCode(), null);

        upload(manage, takes);
        startService(service);
        // the actor goes on to add media while it uploads, and retries from there
        manage.findViewById(R.id.btnAddMedia).performClick();
        // The retry dialog is expected over the add-media screen, not over the take manager where
        // the upload began.
        launch(nextStarted(AddMediaActivityOld.class));
        waitUntil("the retry dialog", () -> dialogTexts().contains(app.getString(R.string.connection_error)));
        // While the retry is pending, the take has no media id.
        assertTrue(DBHelper.selectVideoBy("videoId", take.getVideoId()).getMediaId().isEmpty());

        // A fresh sign-in gives a valid session. The retry button then lets the upload reach the
        // server.
        signIn("actor@example.com", "Secret123");
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the upload", () -> !DBHelper.selectVideoBy("videoId", take.getVideoId()).getMediaId().isEmpty());
    }

    // ---- sync ----

    @Test
    public void twoTakesAreSyncedToAnotherDeviceOnTheNetwork() throws Exception {
        VideoModel take = localVideo(VIDEO_GUID, "Sync me", 2);
        VideoModel second = localVideo(VIDEO_GUID, "Sync me too", 2);
        // Settings, from Home's toolbar: sync allowed
        Toolbar bar = launch(HomeActivity.class).findViewById(R.id.myToolbar);
        // Taps every image button on Home's toolbar, one of which opens the options screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        // Sync has to be allowed in the options before the actions sheet offers it.
        launch(nextStarted(OptionsActivity.class)).findViewById(R.id.switchAllowSync).performClick();
        int port;
        // Asks the system for a free port and closes the socket again, so the peer's server can
        // listen on that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The peer server runs inside the test's own app and database, standing in for the other
        // device.
        MyHTTPD peer = new MyHTTPD(port, app);
        peer.start();
        // The peer is stopped in the finally block whether or not the assertions pass.
        try {
            ManageVideoActivity manage = openProject(0, ManageVideoActivity.class);
            RecyclerView takes = manage.findViewById(R.id.lstMediaList);
            waitUntil("the takes", () -> names(takes).size() == 2);
            // Row 1 is selected here and row 0 through actionsFor, so both takes are sent.
            select(takes, 1);
            View syncRow = actionsFor(manage, takes, 0).findViewById(R.id.lltSync);
            // The sync row is only offered when sync is allowed in the options.
            assertTrue(syncRow.isShown());
            syncRow.performClick();
            // Sync is started for a result; the result is handed back to the manager after the
            // peer is picked.
            Intent toSync = shadowOf(manage).getNextStartedActivityForResult().intent;
            SyncFileActivity sync = launch(toSync);

            // the other device's server, as the network reports it
            ShadowNsdManager nsd = shadowOf((NsdManager) app.getSystemService(Context.NSD_SERVICE));
            NsdServiceInfo found = new NsdServiceInfo();
            found.setServiceName("Tablet");
            found.setServiceType(Utility.getServiceInfo(app));
            // Plays the network's part: the sync screen's discovery listener for the app's service
            // type is told a service named "Tablet" was found.
            nsd.getDiscoveryListeners(Utility.getServiceInfo(app)).get(0).onServiceFound(found);
            // Lets the sync screen act on the discovery, which asks for the service to be
            // resolved.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            NsdServiceInfo resolved = new NsdServiceInfo();
            resolved.setServiceName("Tablet");
            resolved.setServiceType(Utility.getServiceInfo(app));
            resolved.setHost(InetAddress.getLoopbackAddress());
            resolved.setPort(port);
            // The resolved service points at the peer's port on the loopback address.
            nsd.getResolveListeners(found).get(0).onServiceResolved(resolved);
            shadowOf(android.os.Looper.getMainLooper()).idle();

            ListView peers = sync.findViewById(R.id.listContainer);
            assertEquals("Tablet", peers.getAdapter().getItem(0));
            // Picking the peer finishes the sync screen with its result.
            peers.performItemClick(peers.getAdapter().getView(0, null, peers), 0, 0);
            assertTrue(sync.isFinishing());
            // Delivers the sync screen's result to the manager, as the system would when it
            // returns.
            shadowOf(manage).receiveResult(toSync, shadowOf(sync).getResultCode(), shadowOf(sync).getResultIntent());

            // each sent take is marked synced, not only the last
            waitUntil("the synced takes", () -> DBHelper.getAllLocalVideosWhere("auditionGuid", VIDEO_GUID).size() == 4);
            assertEquals(app.getString(R.string.synced_sucessfully), ShadowToast.getTextOfLatestToast());
            assertTrue(DBHelper.selectVideoBy("videoId", take.getVideoId()).isSynced());
            assertTrue(DBHelper.selectVideoBy("videoId", second.getVideoId()).isSynced());
            VideoModel received = null;
            for (VideoModel v : DBHelper.getAllLocalVideosWhere("auditionGuid", VIDEO_GUID)) {
                // The received copy has the same title as the original but a different id.
                if (v.getTitle().equals("Sync me") && !v.getVideoId().equals(take.getVideoId())) received = v;
            }
            assertEquals("Sync me", received.getTitle());
            // Equal file sizes show the whole file arrived.
            assertEquals(new File(take.getFileName()).length(), new File(received.getFileName()).length());
        } finally {
            peer.stop();
        }
    }

    // ---- helpers ----

    /** Opens the project at the row of the projects list, as its row does. */
    private <T extends Activity> T openProject(int index, Class<T> type) {
        // Launches a fresh projects list each time it is called.
        TapingRequestActivity list = launch(TapingRequestActivity.class);
        RecyclerView rows = list.findViewById(R.id.lstTapingRequest);
        // At least one full page of ten must be loaded before the requested row exists.
        waitUntil("the projects", () -> projects(rows) >= 10);
        row(rows, index).performClick();
        // The row starts the project screen for a result; the assertion checks it is the expected
        // manager class.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Selects the project's two takes, combines them from the actions sheet and confirms. */
    private void combineBoth(Activity manage, RecyclerView takes) {
        waitUntil("the takes", () -> names(takes).size() == 2);
        select(takes, 0);
        select(takes, 1);
        manage.findViewById(R.id.btnActions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lltCombine).performClick();
        CombineMediaActivity combine = launch(nextStarted(CombineMediaActivity.class));
        combine.findViewById(R.id.btnCombineMedia).performClick();
        // The combine screen asks for confirmation before it combines.
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the combine", combine::isFinishing);
    }

    /** Selects the take at the row and opens the actions sheet. */
    private static Dialog actionsFor(Activity manage, RecyclerView takes, int index) {
        // Earlier selections stay in place, so the sheet acts on every selected take.
        select(takes, index);
        manage.findViewById(R.id.btnActions).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void select(RecyclerView takes, int index) {
        row(takes, index).performClick();
        // Runs the work the click posts to the main thread, so the selection is applied before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Upload from the actions sheet, through the mobile-data and submit confirmations. */
    private static void upload(Activity manage, RecyclerView takes) {
        actionsFor(manage, takes, 0).findViewById(R.id.lltUpload).performClick();
        // After each click, the latest dialog is the next confirmation in the chain. The first
        // positive button therefore opens the second.
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** The upload service, bound as the system binds it when the app asks. */
    private ServiceController<UploadService> uploadService() {
        // Created but not started; startService later delivers the start intent.
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        services.add(service);
        // The binder this instance returns from onBind is registered, so the app's bindService to
        // UploadService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.get().onBind(null));
        return service;
    }

    private void startService(ServiceController<UploadService> service) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        // Start flags 0 and start id 1, as for a first start.
        service.withIntent(started).startCommand(0, 1);
    }

    /** What the user's left swipe hands to the list's swipe callback once it ends. */
    private static void swipe(RecyclerView list, int index) {
        ItemTouchHelper helper = null;
        // An attached ItemTouchHelper is among the list's item decorations. If there are several,
        // the last one found is used.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The callback is read from the helper's private field, since the helper exposes no
        // getter.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        // Lays the list out first, so the row at the index has a view holder to swipe.
        layout(list);
        callback.onSwiped(list.findViewHolderForAdapterPosition(index), ItemTouchHelper.LEFT);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void clickButton(Dialog dialog, int which) {
        // Dialogs may come from the AppCompat AlertDialog or the framework one; each has its own
        // getButton.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Runs the button's listener and whatever it posts before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        // Only the latest dialog is read, and only while it is showing; otherwise the list is
        // empty.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is invisible or gone is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are collected depth first in view order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lays the list out tall enough for all its rows. */
    private static RecyclerView layout(RecyclerView list) {
        // Measures with exact sizes of 1080 by 20000 pixels, so the list binds every row that fits
        // in that height.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int index) {
        // The index must be a row within the laid-out height. Otherwise there is no holder and
        // reading its item view fails.
        return layout(list).findViewHolderForAdapterPosition(index).itemView;
    }

    private static int projects(RecyclerView list) {
        // The list's adapter is a ConcatAdapter; only its first adapter's items are counted as
        // projects.
        return ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(0).getItemCount();
    }

    /** The take names the list shows, or none while it is hidden. */
    private static List<String> names(RecyclerView list) {
        return column(list, R.id.txtMediaName);
    }

    private static List<String> captions(RecyclerView list) {
        return column(list, R.id.txtCaption);
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // A hidden list or one with no adapter yet gives an empty list, which the waits treat as
        // not ready.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return out;
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions without a bound holder are skipped, so the result can be shorter than the
            // adapter's count.
            if (holder != null) out.add(text(holder.itemView, id));
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject listing(int page) {
        // Page size 10 for client 1001, authorised with the access code currently stored in prefs.
        return JsonParser.parseString(call("GET", "CWBApi/actorselftape/projects/1001/" + page + "/10",
                prefs.getAccessCode(), null)).getAsJsonObject();
    }

    private JsonArray medias(String auditionId, String auditionType) {
        // The server's media entries for one project and audition type, as a JSON array.
        return JsonParser.parseString(call("GET", "CWBApi/actorselftape/projects/1001/medias/" + auditionId + "/" + auditionType,
                prefs.getAccessCode(), null)).getAsJsonArray();
    }

    /** The newest take of the project other than the given one. */
    private static VideoModel newest(String guid, VideoModel other) {
        VideoModel found = null;
        // Keeps the last matching take in the order the database returns them, or null if the
        // given take is the only one.
        for (VideoModel v : DBHelper.getAllLocalVideosWhere("auditionGuid", guid)) {
            if (!v.getVideoId().equals(other.getVideoId())) found = v;
        }
        return found;
    }

    /** A video take recorded earlier for the project, as the recorder leaves it. */
    private VideoModel localVideo(String guid, String title, int seconds) {
        VideoModel model = new VideoModel();
        // The id is set first because the generated file is named after it.
        model.setVideoId();
        // A 320x240 test pattern at 25 frames per second with a 440 Hz tone, each lasting the
        // given seconds. The -shortest option keeps the output no longer than the shorter input.
        File file = ffmpeg(model.getVideoId() + ".mp4", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac", "-shortest");
        model.setLoginFolderComponent("");
        model.setHd(true);
        model.setDate(Info.dbDateFormat.format(new Date()));
        model.setTitle(title);
        // The duration text is minutes and seconds, so 2 seconds becomes "00:02".
        model.setDuration(String.format("00:%02d", seconds));
        model.setFileName(moveToMedia(file, model.getVideoId() + Info.ext_video));
        model.setThumbPath("");
        model.setSize(file.length() / 1000);
        // Only the seeded video project's guid gets its id and type "1"; any other guid gets
        // project "8002" and type "5".
        model.setAuditionId(guid.equals(VIDEO_GUID) ? VIDEO_PROJECT : "8002");
        model.setAuditionType(guid.equals(VIDEO_GUID) ? "1" : "5");
        model.setAuditionGuid(guid);
        model.setAudio(false);
        model.setFadeDuration(0);
        model.setCaption("");
        model.setCaptionEnabled(false);
        model.setMediaId("");
        model.save();
        return model;
    }

    /** An audio take recorded earlier (AAC in an MPEG-4 file, as the recorder writes it). */
    private AudioModel localAudio(String guid, String title, int seconds) {
        AudioModel model = new AudioModel();
        model.setAudioId();
        // A single AAC tone of the given length, written to an .m4a file named after the take's
        // id.
        File file = ffmpeg(model.getAudioId() + ".m4a", "-f", "lavfi", "-i", "sine=frequency=330:duration=" + seconds, "-c:a", "aac");
        model.setLoginFolderComponent("");
        model.setHd(true);
        model.setDate(Info.dbDateFormat.format(new Date()));
        model.setTitle(title);
        model.setDuration(String.format("00:%02d", seconds));
        model.setFileName(moveToMedia(file, model.getAudioId() + Info.ext_audio));
        model.setSize(file.length());
        // Audio takes always belong to project "8002" with type "5", whatever guid is passed.
        model.setAuditionId("8002");
        model.setAuditionType("5");
        model.setAuditionGuid(guid);
        model.setAudio(true);
        model.setMediaId("");
        model.save();
        return model;
    }

    private static String moveToMedia(File file, String name) {
        File target = new File(Info.filepath, name);
        // The test fails at once if the file cannot be moved into the media folder.
        assertTrue(file.renameTo(target));
        return target.getAbsolutePath();
    }

    /** A small real media file made with the host's ffmpeg in the downloads folder. */
    private static File ffmpeg(String name, String... args) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File out = new File(dir, name);
        // "-v error" keeps ffmpeg quiet except for errors, and "-y" overwrites an existing output
        // file of the same name.
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        command.addAll(List.of(args));
        // ffmpeg takes the output path as its last argument, after all the input and codec
        // options.
        command.add(out.getAbsolutePath());
        // A non-zero exit code fails the test.
        assertEquals(0, run(command));
        return out;
    }

    private static int run(List<String> command) {
        try {
            // Errors are merged into the output stream so a single read drains everything ffmpeg
            // prints.
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Closing the process's input means it cannot block waiting for keyboard input.
            p.getOutputStream().close();
            // Reading all output keeps the process from stalling on a full pipe before it exits.
            p.getInputStream().readAllBytes();
            // A process still running after 60 seconds fails the test.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            return p.exitValue();
        } catch (IOException | InterruptedException e) {
            // I/O and interruption errors become assertion failures, so the test reports them.
            throw new AssertionError(e);
        }
    }

    private static long durationMs(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).start();
            // ffprobe prints only the duration in seconds, such as "2.000000", which becomes 2000
            // ms.
            return Math.round(Double.parseDouble(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim()) * 1000);
        } catch (IOException | NumberFormatException e) {
            // When ffprobe cannot run or its output is not a number, 0 is returned, and the
            // caller's duration assertion fails.
            return 0;
        }
    }
}
