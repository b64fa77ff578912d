/*
 * Tests the audition screens end to end against the test backend: the upcoming and archive list
 * tabs, the detail screen and its links, the camera pre-check, and the info sheet with its product
 * conflicts. Helpers fetch the upcoming list straight from the backend to build the same Bundle
 * the list passes to the detail screen. Others store the options and profile the info sheet reads
 * and drive NumberPicker dialogs by scrolling. Info-sheet tests hold the sheet in an
 * ActivityController, so they can pause it while a conflict screen is in front and resume it
 * afterwards. Several tests end the session and expect the server's denial text in a toast.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shawnlin.numberpicker.NumberPicker;
import com.ralvinor.selftapingapp.activities.JobDetailsActivity;
import com.ralvinor.selftapingapp.activities.VideoViewPlainActivity;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.audition.AuditionArchiveFragment;
import com.ralvinor.selftapingapp.audition.AuditionDetailActivity;
import com.ralvinor.selftapingapp.audition.AuditionDetailViewModel;
import com.ralvinor.selftapingapp.audition.AuditionListActivity;
import com.ralvinor.selftapingapp.audition.AuditionPreCheckActivity;
import com.ralvinor.selftapingapp.audition.AuditionUpcomingFragment;
import com.ralvinor.selftapingapp.infosheet.InfoSheetActivity;
import com.ralvinor.selftapingapp.infosheet.ProductConflictActivty;
import com.ralvinor.selftapingapp.webserviceModel.AuditionListModelItem;
import com.ralvinor.selftapingapp.webserviceModel.AuditionModel;

import host.ShadowFrontCamera;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuditionsTest extends AppTest {
    /**
     * The server's refusal text once the session has ended; the toasts must show it verbatim.
     */
    private static final String DENIED = "Authorization has been denied for this request.";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title of each child row currently laid out, which is the visible rows rather than
     * every adapter item.
     */
    private static List<String> rowTitles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvAuditionName)).getText().toString());
        }
        return out;
    }

    /**
     * Both tabs use the same RecyclerView id, so the rows are found through the fragment of the
     * tab's class. A missing tab fails the test.
     */
    private static RecyclerView rowsOf(FragmentActivity list, Class<? extends Fragment> tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.requireView().findViewById(R.id.rvUpcoming);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Downloads a URL the app was handed, so the test can check the served bytes' format
     * signature.
     */
    private byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The detail screen as the upcoming list opens it for the audition of that title. */
    private AuditionDetailActivity openDetail(String title) {
        // Fetches up to 40 upcoming auditions directly and puts the one with the title under
        // "model" inside the "bundle" extra, the shape the detail screen reads. If several match,
        // the last one wins because each overwrites the key.
        AuditionModel listed = new Gson().fromJson(call("GET",
                "scheduling/api/v2.0/ActorKioskV2/auditions?filter=Upcoming&pageNumber=1&pageSize=40",
                prefs.getLoginData().getAccessToken(), null), AuditionModel.class);
        Bundle b = new Bundle();
        listed.getActorAuditionDtos().stream().filter(a -> title.equals(a.getTitle()))
                .forEach(a -> b.putSerializable("model", a));
        AuditionDetailActivity detail = launch(new Intent(app, AuditionDetailActivity.class).putExtra("bundle", b));
        // The project name showing the title is the sign that the detail screen has bound its
        // model.
        waitUntil("the audition detail", () -> title.equals(text(detail, R.id.tvProjectName)));
        return detail;
    }

    /** What Home and the profile tab store before an info sheet is opened: the options and the actor's profile. */
    private void storeProfile() {
        // The options are fetched without a token. The profile is a minimal JSON with a client id
        // and a gender code, and the full profile is an empty array.
        prefs.setStringPreference("ALL_OPTIONS_Data", call("GET", "pm/OptionReference/GetAllOptions", null, null));
        prefs.setStringPreference("ActorProfile", "{\"clientId\":1001,\"gender\":3}");
        prefs.setStringPreference("ActorProfileAll", "[]");
    }

    /** The detail screen's info sheet link, followed. */
    private Intent infoSheetOf(String title) {
        // Clicks the info sheet link and returns the intent it started, so tests can launch it
        // themselves or hold it in a controller.
        openDetail(title).findViewById(R.id.tvInfoSheet).performClick();
        return nextStarted(InfoSheetActivity.class);
    }

    /** Scrolls the open picker to the value as a finger does, then submits it. */
    private static void pick(String value) {
        // Idles first so the dialog is shown and laid out; with zero height, scrolling would not
        // move the picker.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        assertTrue(picker.getHeight() > 0);
        // The target value is the displayed index plus the minimum, so index 2 with a minimum of 1
        // gives 3. An absent value gives index -1, a target below the range that the assert then
        // rejects.
        int target = Arrays.asList(picker.getDisplayedValues()).indexOf(value) + picker.getMinValue();
        // Scrolls by -4 pixels while below the target and by 4 while above. It stops at the target
        // or after 20000 steps, so a stuck picker cannot hang the test.
        for (int i = 0; i < 20000 && picker.getValue() != target; i++) picker.scrollBy(0, picker.getValue() < target ? -4 : 4);
        assertEquals(target, picker.getValue());
        dialog.findViewById(R.id.tvSubmit).performClick();
    }

    private static EditText answerRow(InfoSheetActivity sheet, int position) {
        RecyclerView rows = sheet.findViewById(R.id.rvQuestionAnswer);
        // Returns the answer field of the question row at that adapter position; throws if the row
        // is not laid out.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtAnswer);
    }

    private static List<String> conflictNames(InfoSheetActivity sheet) {
        RecyclerView rows = sheet.findViewById(R.id.rvConflicts);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvCoflictName)).getText().toString());
        }
        return out;
    }

    /** Opens the conflict screen from the sheet's view, the sheet going to the background. */
    private ProductConflictActivty openConflict(ActivityController<InfoSheetActivity> sheet, View tapped) {
        // The sheet is paused only after the click, mirroring it going to the background. Its
        // later resume then runs the reload the sheet does when it returns to the front.
        tapped.performClick();
        Intent intent = nextStarted(ProductConflictActivty.class);
        sheet.pause();
        return launch(intent);
    }

    /** The conflict screen closes and the info sheet, back in front, lists these conflicts. */
    private void backTo(ActivityController<InfoSheetActivity> sheet, ProductConflictActivty conflict, String... names) {
        // Waits for the conflict screen to finish and resumes the sheet. It then polls until the
        // conflict rows match the names exactly and in order; with no names, the list must be
        // empty.
        waitUntil("the conflict screen to close", conflict::isFinishing);
        sheet.resume();
        waitUntil("the conflicts " + Arrays.toString(names), () -> conflictNames(sheet.get()).equals(List.of(names)));
    }

    @Test
    public void listSplitsUpcomingAndArchivedAuditionsAndAnOpenedOneLosesItsNewBadge() {
        signIn("actor@example.com", "Secret123");
        // as Home's auditions tile starts it
        AuditionListActivity list = launch(AuditionListActivity.class);
        // The two tabs load asynchronously, so the test waits until upcoming shows two rows and
        // archive shows one.
        waitUntil("both tabs", () -> rowsOf(list, AuditionUpcomingFragment.class).getChildCount() == 2
                && rowsOf(list, AuditionArchiveFragment.class).getChildCount() == 1);
        RecyclerView upcoming = rowsOf(list, AuditionUpcomingFragment.class);
        assertEquals(List.of("Harbour Lights", "Snow Route"), rowTitles(upcoming));
        assertEquals(List.of("Quiet Harvest"), rowTitles(rowsOf(list, AuditionArchiveFragment.class)));

        View first = upcoming.getChildAt(0);
        // The first row's new badge is visible before it is opened. After the click it must turn
        // GONE, while the second row's badge stays visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageView14).getVisibility());
        first.performClick();
        // The started intent carries the row's model in the bundle extra, the same shape
        // openDetail builds.
        Intent detail = nextStarted(AuditionDetailActivity.class);
        assertEquals("Harbour Lights",
                ((AuditionListModelItem) detail.getBundleExtra("bundle").getSerializable("model")).getTitle());
        waitUntil("the badge to clear", () ->
                upcoming.getChildAt(0).findViewById(R.id.imageView14).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, upcoming.getChildAt(1).findViewById(R.id.imageView14).getVisibility());
    }

    @Test
    public void detailPlaysTheVideoDirectionAndLinksTheBreakdownSideAndCalendar() throws Exception {
        signIn("actor@example.com", "Secret123");
        AuditionDetailActivity detail = openDetail("Harbour Lights");
        assertTrue(texts(detail).containsAll(List.of("Nora Wells", "Dana Brooks Casting", "ACTRA scale", "Self represented")));
        AuditionDetailViewModel model = new ViewModelProvider(detail).get(AuditionDetailViewModel.class);
        // The view model loads the video direction asynchronously, so the button is clicked only
        // once the response is set.
        waitUntil("the video direction", () -> model.getVideoDirectionResponse() != null);

        detail.findViewById(R.id.btnVideoDirection).performClick();
        Intent play = nextStarted(VideoViewPlainActivity.class);
        String url = play.getStringExtra("source");
        VideoViewPlainActivity player = launch(play);
        waitUntil("the video to be set", () ->
                url.equals(shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath()));
        assertTrue(texts(player).contains("Director's note: play it quiet, she already knows"));
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type, so this checks that the served video
        // is MP4.
        assertEquals("ftyp", new String(fetch(url), 4, 4, "ISO-8859-1"));

        detail.findViewById(R.id.tvView).performClick();
        // The view link starts the job details with the audition's job id. The side link starts
        // the PDF viewer, whose file must begin with the %PDF signature.
        assertEquals(4101, nextStarted(JobDetailsActivity.class).getBundleExtra("bundle").getInt("jobId"));
        detail.findViewById(R.id.tvSide).performClick();
        assertTrue(new String(fetch(nextStarted(ViewResumeActivity.class).getStringExtra("pdf")), "ISO-8859-1").startsWith("%PDF"));
        detail.findViewById(R.id.llAddToCalendar).performClick();
        // Add to calendar starts an ACTION_EDIT calendar intent whose title combines the project
        // and the role.
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Audition scheduled of Harbour Lights for role Nora Wells", event.getStringExtra(CalendarContract.Events.TITLE));
    }

    @Test
    public void preCheckShowsTheFrontCameraAndJoinOpensTheRoom() {
        signIn("actor@example.com", "Secret123");
        AuditionDetailActivity detail = openDetail("Harbour Lights");
        detail.findViewById(R.id.btnGotoAudition).performClick();
        AuditionPreCheckActivity check = launch(nextStarted(AuditionPreCheckActivity.class));
        // ShadowFrontCamera records the use cases bound for the activity. The first one must be a
        // Preview that feeds the screen's own PreviewView surface provider.
        waitUntil("the front camera", () -> !ShadowFrontCamera.boundTo(check).isEmpty());
        assertSame(((PreviewView) check.findViewById(R.id.viewCamera)).getSurfaceProvider(),
                ((Preview) ShadowFrontCamera.boundTo(check).get(0)).getSurfaceProvider());
        check.findViewById(R.id.btnGotoAudition).performClick();
        // Join opens the audition room link as an ACTION_VIEW intent.
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, room.getAction());
        assertEquals("https://vcr.example/room/9101", room.getDataString());
    }

    @Test
    public void infoSheetSavesSizesAnswersAndAvailabilityOnceTheDetailsAreTickedCorrect() {
        signIn("actor@example.com", "Secret123");
        storeProfile();
        Intent opened = infoSheetOf("Harbour Lights");
        // Built through a controller so the test can pause and resume this same sheet instance
        // later.
        ActivityController<InfoSheetActivity> shown = Robolectric.buildActivity(InfoSheetActivity.class, opened).setup();
        InfoSheetActivity sheet = shown.get();
        waitUntil("the info sheet", () -> "Medium".equals(text(sheet, R.id.tvShirt)));
        assertEquals("Brown", text(sheet, R.id.tvHairColor));
        View save = sheet.findViewById(R.id.btnSave);
        // Save stays disabled until the details checkbox is ticked.
        assertFalse(save.isEnabled());

        sheet.findViewById(R.id.llDress).performClick();
        // Each row opens a picker dialog, which pick scrolls to the value and submits. The dress
        // picked as L is later shown as Large and the shirt picked as XL as xLarge.
        pick("L");
        sheet.findViewById(R.id.llShirt).performClick();
        pick("XL");
        sheet.findViewById(R.id.llHairColor).performClick();
        pick("Red");
        sheet.findViewById(R.id.llAvailability).performClick();
        pick("Partially Available");
        ((EditText) sheet.findViewById(R.id.edtleavCastingeNote)).setText("Away on the 14th");
        answerRow(sheet, 0).setText("Yes, licensed");
        answerRow(sheet, 1).setText("Yes");
        sheet.findViewById(R.id.checkbox).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        waitUntil("the save", () -> app.getString(R.string.data_saved).equals(ShadowToast.getTextOfLatestToast()));
        // back from another screen the sheet reloads, and says "saved" no more
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // the actor's settings now in metres, as the height unit screen stores them
        prefs.setStringPreference("HeightType1", "m");
        prefs.setStringPreference("HeightType2", "cm");
        InfoSheetActivity again = launch(opened);
        waitUntil("the saved sheet", () -> "Large".equals(text(again, R.id.tvDress)));
        assertEquals("1 m 73 cm", text(again, R.id.tvHeight));
        assertEquals("xLarge", text(again, R.id.tvShirt));
        assertEquals("Red", text(again, R.id.tvHairColor));
        assertEquals("Partially Available", text(again, R.id.tvAvaialble));
        assertEquals("Away on the 14th", text(again, R.id.edtleavCastingeNote));
        assertEquals("Yes, licensed", answerRow(again, 0).getText().toString());
        assertTrue(again.findViewById(R.id.btnSave).isEnabled());
        // the height picked in metres is stored as the same height in feet and inches
        again.findViewById(R.id.llHeight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        again.findViewById(R.id.btnSave).performClick();
        waitUntil("the second save", () -> ShadowToast.shownToastCount() == 2);
        JsonObject stored = JsonParser.parseString(call("GET", "scheduling/api/v2.0/ActorKioskV2/infosheet/details/9101",
                prefs.getLoginData().getAccessToken(), null)).getAsJsonObject().getAsJsonObject("auditionInfoSheet");
        assertEquals(5, stored.get("heightfeet").getAsInt());
        assertEquals(8, stored.get("heightinches").getAsInt());
        InfoSheetActivity reopened = launch(opened);
        waitUntil("the sheet saved again", () -> "Large".equals(text(reopened, R.id.tvDress)));
        assertEquals("1 m 73 cm", text(reopened, R.id.tvHeight));
        // A saved sheet also marks the audition Complete on its detail screen.
        assertEquals("Complete", text(openDetail("Harbour Lights"), R.id.tv_status));

        // once the session has ended, a refused save or load says why and stops the spinner
        call("POST", "auth/jwt/endsession", prefs.getAccessCode(), null);
        reopened.findViewById(R.id.btnSave).performClick();
        waitUntil("the refused save", () -> DENIED.equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        // Resets the toasts so the denial checked next comes from the load and not from the
        // earlier save.
        ShadowToast.reset();
        launch(opened);
        waitUntil("the refused load", () -> DENIED.equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void productConflictsAreAddedEditedAndDeletedFromTheInfoSheet() {
        signIn("actor@example.com", "Secret123");
        storeProfile();
        ActivityController<InfoSheetActivity> sheet =
                Robolectric.buildActivity(InfoSheetActivity.class, infoSheetOf("Harbour Lights")).setup();
        waitUntil("the info sheet", () -> "Medium".equals(text(sheet.get(), R.id.tvShirt)));

        // The conflict status view opens a new conflict, while a row of the conflict list opens
        // that conflict for editing or deletion.
        ProductConflictActivty add = openConflict(sheet, sheet.get().findViewById(R.id.tvConflictStatus));
        ((EditText) add.findViewById(R.id.edtProductConflict)).setText("Maple Cola");
        // The expiry field opens a date dialog; after its positive button is tapped, save must be
        // enabled.
        add.findViewById(R.id.edtExpireDate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.findViewById(R.id.tv_save).isEnabled());
        add.findViewById(R.id.tv_save).performClick();
        backTo(sheet, add, "Maple Cola");

        ProductConflictActivty edit = openConflict(sheet, ((RecyclerView) sheet.get().findViewById(R.id.rvConflicts)).getChildAt(0));
        assertEquals("Maple Cola", text(edit, R.id.edtProductConflict));
        ((EditText) edit.findViewById(R.id.edtProductConflict)).setText("Maple Cola Zero");
        edit.findViewById(R.id.tv_save).performClick();
        backTo(sheet, edit, "Maple Cola Zero");

        ProductConflictActivty delete = openConflict(sheet, ((RecyclerView) sheet.get().findViewById(R.id.rvConflicts)).getChildAt(0));
        delete.findViewById(R.id.btnDelete).performClick();
        backTo(sheet, delete);
        // After the delete, the backend's info sheet holds no conflicts.
        assertEquals(0, JsonParser.parseString(call("GET", "scheduling/api/v2.0/ActorKioskV2/infosheet/details/9101",
                prefs.getLoginData().getAccessToken(), null)).getAsJsonObject().getAsJsonArray("actorConflicts").size());
        // once the session has ended, a refused conflict says why and the screen stays to try again
        ProductConflictActivty refused = openConflict(sheet, sheet.get().findViewById(R.id.tvConflictStatus));
        ((EditText) refused.findViewById(R.id.edtProductConflict)).setText("Maple Cola");
        refused.findViewById(R.id.edtExpireDate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The session ends only after the form is filled, so the refusal comes from the save
        // itself. The screen must then stay open with the denial toast.
        call("POST", "auth/jwt/endsession", prefs.getAccessCode(), null);
        refused.findViewById(R.id.tv_save).performClick();
        waitUntil("the refusal", () -> DENIED.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }
}
