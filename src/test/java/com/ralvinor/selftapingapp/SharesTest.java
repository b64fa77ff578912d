/*
 * Drives the actor's share screens end to end: listing sent shares, opening one and its attachment
 * pickers, composing and sending a new share, and sending one from a self-tape project. Each test
 * signs in first, then clicks through real activities, launching each started intent in turn. It
 * waits for asynchronous loads with waitUntil before asserting. The newer tests then read the
 * server's stored share back through call with the signed-in access code, to check what the
 * screens sent rather than only what they display.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hootsuite.nachos.NachoTextView;
import com.ralvinor.selftapingapp.activities.AdvancedActivity;
import com.ralvinor.selftapingapp.activities.AttachAudioActivity;
import com.ralvinor.selftapingapp.activities.AttachPhotoActivity;
import com.ralvinor.selftapingapp.activities.AttachResumeActivity;
import com.ralvinor.selftapingapp.activities.AttachVideoActivity;
import com.ralvinor.selftapingapp.activities.ContactSupport;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.ManageVideoActivity;
import com.ralvinor.selftapingapp.activities.NewShareActivity;
import com.ralvinor.selftapingapp.activities.ShareActivity;
import com.ralvinor.selftapingapp.activities.ShareDetailActivity;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.customdialog.CongratulationDialog;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class SharesTest extends JobSteps {

    /**
     * Reaches the sent-share list through the home profile tab, then checks that the profile
     * overview's separate Share entry also opens the same list.
     */
    @Test
    public void sentSharesAreListedFromHomeAndTheProfileOverview() {
        signIn("actor@example.com", "Secret123");
        HomeActivity home = profileTab();
        home.findViewById(R.id.tv_share).performClick();
        ShareActivity shares = launch(nextStarted(ShareActivity.class));
        // The list fills asynchronously, so row counts are read only after both sent shares have
        // arrived.
        waitUntil("the sent shares", () -> rows(shares, R.id.share_rv) == 2);
        // Fetches the first row before texts is read, so the first share's subject and sent time
        // are present among the texts that are checked.
        row(shares.findViewById(R.id.share_rv), 0);
        List<String> shown = texts(shares);
        assertTrue(shown.toString(), shown.contains("Alex Rivera - materials for your spring season"));
        assertTrue(shown.toString(), shown.contains("Nov 24, 2026 | 14:05 PM"));

        // The profile overview's own Share passes its plan check for a paying actor.
        home.findViewById(R.id.tvShare).performClick();
        // Only the started intent's target is checked; the activity is not launched, because
        // reaching ShareActivity shows the plan check passed.
        nextStarted(ShareActivity.class);
    }

    @Test
    public void aFreemiumPlanIsSentToContactSupport() {
        signIn("actor@example.com", "Secret123");
        // After the downgrade the same tvShare click must lead to ContactSupport instead of the
        // share list, which is the plan check this test covers.
        downgraded();
        HomeActivity home = profileTab();
        home.findViewById(R.id.tvShare).performClick();
        ContactSupport support = launch(nextStarted(ContactSupport.class));
        support.findViewById(R.id.btnContactSupport).performClick();
        // The support button leaves the app with an ACTION_VIEW intent, so the test reads it from
        // the shadow application rather than launching anything.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://home.vendor.example/contacts/", page.getDataString());
    }

    @Test
    public void aShareDetailShowsItsAttachments() {
        signIn("actor@example.com", "Secret123");
        ShareActivity shares = launch(ShareActivity.class);
        waitUntil("the sent shares", () -> rows(shares, R.id.share_rv) == 2);
        row(shares.findViewById(R.id.share_rv), 0).performClick();
        ShareDetailActivity detail = launch(nextStarted(ShareDetailActivity.class));
        // The detail fills its fields after a load, so an empty subject means it is not ready yet.
        waitUntil("the share", () -> ((TextView) detail.findViewById(R.id.txt_subject)).length() > 0);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("Thanks for meeting me last week. Here are my headshot, resume and reel."));
        assertTrue(shown.toString(), shown.contains("casting@northstage.example"));
        // The detail shows bare counts of what was sent, "1" resume and "0" audio, unlike the
        // composer's "selected/total" form.
        assertEquals("1", ((TextView) detail.findViewById(R.id.txt_resume_count)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.txt_audio_count)).getText().toString());

        detail.findViewById(R.id.linlay_resume).performClick();
        Activity resumes = launch(nextStarted(AttachResumeActivity.class));
        assertTrue(texts(resumes).contains("Film and TV resume"));
        row(resumes.findViewById(R.id.resume_rv), 0).findViewById(R.id.btnresume).performClick();
        ViewResumeActivity resume = launch(nextStarted(ViewResumeActivity.class));
        // The resume counts as rendered once the pdfView holds any ImageView; the predicate
        // accepts the first one found.
        waitUntil("the resume's page", () -> find(resume.findViewById(R.id.pdfView), ImageView.class, v -> true) != null);
        detail.findViewById(R.id.linlay_photos).performClick();
        Activity photos = launch(nextStarted(AttachPhotoActivity.class));
        assertEquals(1, rows(photos, R.id.photos_rv));
        ImageView headshot = row(photos.findViewById(R.id.photos_rv), 0).findViewById(R.id.img_photo);
        // The headshot image loads asynchronously, so its drawable is polled until it is set.
        waitUntil("the headshot", () -> headshot.getDrawable() != null);
        detail.findViewById(R.id.linlay_video).performClick();
        Activity videos = launch(nextStarted(AttachVideoActivity.class));
        row(videos.findViewById(R.id.videoRecycler), 0);
        assertTrue(texts(videos).contains("Monologue - Hamlet"));
        row(videos.findViewById(R.id.videoRecycler), 0).findViewById(R.id.btnPlayMedia).performClick();
        // playedVideo reports the duration the player shows, "01:30" for this reel and "00:03" for
        // the clip sent later.
        assertEquals("01:30", playedVideo());
        detail.findViewById(R.id.linlay_audio).performClick();
        // With "0" audio in the detail, the audio picker must open with an empty list.
        assertEquals(0, rows(launch(nextStarted(AttachAudioActivity.class)), R.id.audioRecycler));
        detail.findViewById(R.id.txt_advance).performClick();
        Activity advanced = launch(nextStarted(AdvancedActivity.class));
        assertEquals("Dec 24, 2026", ((TextView) advanced.findViewById(R.id.tvExpDate)).getText().toString());
        // The stored share allows downloads, so the advanced screen opens with that switch already
        // on.
        assertTrue(((Switch) advanced.findViewById(R.id.switch_download)).isChecked());
    }

    @Test
    public void aNewShareIsSentListedAndShowsWhatWasSent() {
        signIn("actor@example.com", "Secret123");
        storeProfile();
        headshotsAndResumes("Theatre resume", "Film and TV resume");
        ShareActivity shares = launch(ShareActivity.class);
        waitUntil("the sent shares", () -> rows(shares, R.id.share_rv) == 2);
        Toolbar toolbar = shares.findViewById(R.id.toolbar);
        // The toolbar's add item opens the composer; invoking it through the menu avoids needing a
        // rendered action view.
        toolbar.getMenu().performIdentifierAction(R.id.item_add, 0);
        NewShareActivity share = launch(nextStarted(NewShareActivity.class));
        // Counts read "selected/total", so "0/4" means the actor's videos have loaded and none is
        // picked yet.
        waitUntil("the actor's files", () -> ((TextView) share.findViewById(R.id.txt_video_count)).getText().toString().equals("0/4"));

        NachoTextView to = share.findViewById(R.id.nacho_text_view);
        // Each address ends with a space, as when typing one. An invalid one keeps Send at half
        // alpha (0.5), and a valid one raises it to 1.
        to.setText("not-an-address ");
        assertEquals(0.5f, share.findViewById(R.id.tvSendShare).getAlpha(), 0f);
        to.setText("director@eastside.example ");
        assertEquals(1f, share.findViewById(R.id.tvSendShare).getAlpha(), 0f);
        ((EditText) share.findViewById(R.id.edtShareSubject)).setText("Reel for Eastside");
        ((EditText) share.findViewById(R.id.edtShareNote)).setText("As discussed.");
        // Picks the second entry of the agency list as the share's sender.
        row(share.findViewById(R.id.agency_rv), 1).performClick();

        share.findViewById(R.id.linlay_resume).performClick();
        // Each picker opens from the composer, takes one row, and saves back, which raises that
        // count by one.
        follow(share, AttachResumeActivity.class, p -> {
            row(p.findViewById(R.id.resume_rv), 0).findViewById(R.id.txtResumeName).performClick();
            p.findViewById(R.id.txtSave).performClick();
        });
        share.findViewById(R.id.linlay_photos).performClick();
        follow(share, AttachPhotoActivity.class, p -> {
            row(p.findViewById(R.id.photos_rv), 1).findViewById(R.id.txt_photo_title).performClick();
            p.findViewById(R.id.txtSave).performClick();
        });
        share.findViewById(R.id.linlay_video).performClick();
        follow(share, AttachVideoActivity.class, p -> {
            row(p.findViewById(R.id.videoRecycler), 1).findViewById(R.id.txt_title).performClick();
            p.findViewById(R.id.txtSave).performClick();
        });
        share.findViewById(R.id.linlay_audio).performClick();
        follow(share, AttachAudioActivity.class, p -> {
            row(p.findViewById(R.id.audioRecycler), 0).findViewById(R.id.txtTitle).performClick();
            p.findViewById(R.id.txtSave).performClick();
        });
        share.findViewById(R.id.txt_advance).performClick();
        // The advanced screen is left through its toolbar's navigation rather than a save button,
        // and its switches must still reach the share.
        follow(share, AdvancedActivity.class, p -> {
            ((Switch) p.findViewById(R.id.switch_download)).setChecked(true);
            ((Switch) p.findViewById(R.id.switch_html)).setChecked(true);
            navigate(p.findViewById(R.id.myToolbar));
        });
        // Two resumes and two headshots were stored, so one picked of each reads "1/2"; video and
        // audio totals differ (4 and 3).
        for (int id : new int[]{R.id.txt_resume_count, R.id.txt_photos_count}) {
            assertEquals("1/2", ((TextView) share.findViewById(id)).getText().toString());
        }
        assertEquals("1/4", ((TextView) share.findViewById(R.id.txt_video_count)).getText().toString());
        assertEquals("1/3", ((TextView) share.findViewById(R.id.txt_audio_count)).getText().toString());

        // Sending shows a CongratulationDialog. Its submit button must finish the composer, and
        // the list behind it must grow from 2 to 3 with the new share first.
        share.findViewById(R.id.tvSendShare).performClick();
        waitUntil("the congratulations", () -> ShadowDialog.getLatestDialog() instanceof CongratulationDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(share.isFinishing());
        waitUntil("the new share in the list", () -> rows(shares, R.id.share_rv) == 3);
        row(shares.findViewById(R.id.share_rv), 0);
        assertTrue(texts(shares).contains("Reel for Eastside"));

        row(shares.findViewById(R.id.share_rv), 0).performClick();
        ShareDetailActivity detail = launch(nextStarted(ShareDetailActivity.class));
        waitUntil("the share", () -> ((TextView) detail.findViewById(R.id.txt_subject)).length() > 0);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("director@eastside.example"));
        for (int id : new int[]{R.id.txt_resume_count, R.id.txt_photos_count, R.id.txt_video_count, R.id.txt_audio_count}) {
            assertEquals("1", ((TextView) detail.findViewById(id)).getText().toString());
        }
        // The second video picked in the composer must be the one played back here, with its own
        // 3-second length.
        detail.findViewById(R.id.linlay_video).performClick();
        Activity videos = launch(nextStarted(AttachVideoActivity.class));
        row(videos.findViewById(R.id.videoRecycler), 0).findViewById(R.id.btnPlayMedia).performClick();
        assertEquals("00:03", playedVideo());
        // Reads the newest sent share from the server, then fetches its full stored form by
        // epitchId to check what the composer actually sent.
        JsonObject sent = JsonParser.parseString(call("GET", "pm/Share/1001/all/sent", prefs.getAccessCode(), null))
                .getAsJsonArray().get(0).getAsJsonObject();
        JsonObject stored = JsonParser.parseString(call("GET", "pm/Share/1001/epitch/" + sent.get("epitchId"),
                prefs.getAccessCode(), null)).getAsJsonObject();
        // The second video and photo rows picked earlier must be stored as mediaId 502 and
        // photoNumber 2.
        assertEquals(502, stored.getAsJsonArray("videos").get(0).getAsJsonObject().get("mediaId").getAsInt());
        assertEquals(2, stored.getAsJsonArray("photos").get(0).getAsJsonObject().get("photoNumber").getAsInt());
        assertTrue(stored.get("allowDownload").getAsBoolean());
        assertTrue(stored.get("isHtmlEmail").getAsBoolean());
        // The advanced screen's default expiry: a month ahead.
        assertEquals(LocalDate.now().plusMonths(1).atStartOfDay() + ":00.000", stored.get("expiryDate").getAsString());
    }

    @Test
    public void aShareFromASelfTapeProjectLandsInItsSharedTab() {
        signIn("actor@example.com", "Secret123");
        storeProfile();
        headshotsAndResumes("Theatre resume", "Film and TV resume");
        // A project built from the same JSON shape the project listing returns, with one agent ID
        // and no attachments.
        ProjectListingResponse.Projects project = new Gson().fromJson("{\"auditionGuid\":\"5f0c2a1e-0000-4000-8000-000000000001\",\"auditionId\":\"77\","
                + "\"auditionType\":\"1\",\"title\":\"Harbour Lights\",\"roleName\":\"Dana\",\"agentIds\":\"812\","
                + "\"agentNames\":\"Jordan Blake\",\"attachments\":[]}", ProjectListingResponse.Projects.class);
        // The take is preselected in the composer, so it arrives marked as a video, not audio.
        MediaManageModel take = new Gson().fromJson("{\"mediaId\":\"501\",\"isAudio\":\"false\",\"mediaName\":\"Dana - take 2\"}",
                MediaManageModel.class);
        List<MediaManageModel> selected = new ArrayList<>();
        selected.add(take);
        // What ManageVideoActivity.openShareActivity sends.
        Intent intent = new Intent(app, NewShareActivity.class)
                .putExtra("mediaManageModel", (Serializable) selected)
                .putExtra("auditionId", project.getAuditionGuid())
                .putExtra("agent_id", Integer.valueOf(project.getAgentIds()))
                .putExtra("agentname", project.getAgentNames())
                .putExtra("type", "video")
                .putExtra("noagent", "");
        // Launching with the preselected take must show it as "1/4" videos and copy its media name
        // into the subject.
        NewShareActivity share = launch(intent);
        waitUntil("the actor's files", () -> ((TextView) share.findViewById(R.id.txt_video_count)).getText().toString().equals("1/4"));
        assertEquals("Dana - take 2", ((EditText) share.findViewById(R.id.edtShareSubject)).getText().toString());
        ((NachoTextView) share.findViewById(R.id.nacho_text_view)).setText("casting@harbour.example ");
        // Only an address and an agency are added; the attachment pickers are never opened, so the
        // share carries just the preselected take.
        row(share.findViewById(R.id.agency_rv), 1).performClick();
        share.findViewById(R.id.tvSendShare).performClick();
        waitUntil("the congratulations", () -> ShadowDialog.getLatestDialog() instanceof CongratulationDialog);

        // Opens the project's own screen with the project and its list position, where shares sent
        // for this audition are listed.
        ManageVideoActivity manage = launch(new Intent(app, ManageVideoActivity.class)
                .putExtra("TapRequestModel", project).putExtra("position", 0));
        // The project lists two shares, the same count the server returns for its GUID.
        waitUntil("the project's shares", () -> rows(manage, R.id.lstShareList) == 2);
        JsonArray shared = JsonParser.parseString(call("GET", "pm/Share/1001/all/" + project.getAuditionGuid(), prefs.getAccessCode(), null))
                .getAsJsonArray();
        // The newest share comes first on the server, carrying the take's name as its subject.
        assertEquals("Dana - take 2", shared.get(0).getAsJsonObject().get("subject").getAsString());
        assertEquals(2, shared.size());
        // Shares are filtered by audition GUID, so another GUID must not return this take.
        assertFalse(call("GET", "pm/Share/1001/all/other-guid", prefs.getAccessCode(), null).contains("Dana"));
    }
}
