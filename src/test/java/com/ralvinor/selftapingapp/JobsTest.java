/*
 * End-to-end tests of the job board against the fake backend, each signing the actor in and
 * seeding Home with the stored profile, photos and resumes. Screens are driven by tapping views
 * found by their shown text. The tests then assert what the board, details, search, submission and
 * draft screens show, and what the backend kept. A screen opened for a result is launched from the
 * intent the app started, and its result is handed back with returnResult, so each step sees the
 * previous screen's answer. The helpers at the end find visible text, climb to the clickable view
 * or list row, and wait on slow loads through waitUntil.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvinor.selftapingapp.activities.ActivitySubmitCast;
import com.ralvinor.selftapingapp.activities.ActivitySubmitJob;
import com.ralvinor.selftapingapp.activities.ContactSupport;
import com.ralvinor.selftapingapp.activities.CountryListActivity;
import com.ralvinor.selftapingapp.activities.FiltersActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.JobDetailsActivity;
import com.ralvinor.selftapingapp.activities.JobListActivity;
import com.ralvinor.selftapingapp.activities.RepresentationActivity;
import com.ralvinor.selftapingapp.activities.ResumesActivity;
import com.ralvinor.selftapingapp.activities.RoleSideActivity;
import com.ralvinor.selftapingapp.activities.RoleTypeListActivity;
import com.ralvinor.selftapingapp.activities.SubmissionVideoActivity;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.adpter.JobsListAdapter;
import com.ralvinor.selftapingapp.fragments.PhotosFragment;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.model.JobsItem;
import com.ralvinor.selftapingapp.model.JobsModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The job board, its filters and search, a job's details and sides, submitting and drafts, my jobs. */
public class JobsTest extends JobSteps {
    @Test
    public void theBoardListsTheNewestOpenJobsAPageAtATimeWithTheBookmarksMarked() {
        String token = signInActor();
        // The bookmark is made through the backend before Home opens, so the board's first load
        // already knows it.
        call("POST", "ActorJobs/api/bookmarks/update?jobId=9003&jobSubTypeId=0&setState=true", token, "");
        HomeActivity home = home();
        JobsListAdapter board = (JobsListAdapter) jobBoard(home).getAdapter();
        List<String> titles = titles(board.getOpenJobArrayList());
        // A page holds twenty jobs, with the newest open job first.
        assertEquals(20, titles.size());
        assertEquals("Northern Lights", titles.get(0));
        // the 21st and 22nd newest come on the next page; theatre is not among the board's default types
        assertFalse(titles.contains("Snowbound") || titles.contains("Signal Lost") || titles.contains("Hamlet"));
        assertTrue(texts(home).contains("Maria Okafor"));
        // The bookmarks are marked after the titles arrive, so the test waits for one marked job
        // before it filters.
        waitUntil("the bookmarks marked", () -> board.getOpenJobArrayList().stream().anyMatch(JobsModel.OpenJob::isBookmark));
        // The bookmark icon narrows the board to bookmarked jobs, which here is only the one
        // bookmarked above.
        home.findViewById(R.id.icBookmark).performClick();
        assertEquals(List.of("The Long Winter"), titles(board.getOpenJobArrayList()));
    }

    @Test
    public void eachFilterChangesTheCountResetClearsThemAndApplyListsTheJobs() {
        signInActor();
        HomeActivity home = home();
        RecyclerView board = jobBoard(home);
        home.findViewById(R.id.icFilter).performClick();
        // The request is kept so that apply's result can be returned to Home at the end of the
        // test.
        Intent request = nextStarted(FiltersActivity.class);
        FiltersActivity filters = launch(request);
        TextView apply = filters.findViewById(R.id.btnApplyFilter);
        // Every choice makes the screen count the matching jobs; the count shows in the apply
        // button's text, which is why the waits read that text: 2 for theatre, 24 for all.
        filters.findViewById(R.id.tvTheatre).performClick();
        waitUntil("the theatre jobs counted", () -> apply.getText().toString().equals("See 2 jobs"));
        filters.findViewById(R.id.tvAll).performClick();
        waitUntil("all jobs counted", () -> apply.getText().toString().equals("See 24 jobs"));

        // Role types are chosen on a second screen: a row is ticked, the screen goes back, and its
        // result is passed to the filters, which count again.
        filters.findViewById(R.id.tvRoleType).performClick();
        Intent roleTypesRequest = nextStarted(RoleTypeListActivity.class);
        RoleTypeListActivity roleTypes = launch(roleTypesRequest);
        row(roleTypes, "Background").findViewById(R.id.cbSkill).performClick();
        roleTypes.onBackPressed();
        returnResult(filters, roleTypesRequest, roleTypes);
        waitUntil("the background roles counted", () -> apply.getText().toString().equals("See 3 jobs"));

        // Location narrows the background roles further, from 3 to 2 once the city is chosen.
        chooseLocation(filters, "Canada", "British Columbia", "Vancouver");
        waitUntil("the background roles in Vancouver counted", () -> apply.getText().toString().equals("See 2 jobs"));

        // moving the age range's start onto its end moves the end one on, shown and sent alike
        filters.findViewById(R.id.tvRoleAge).performClick();
        Dialog ages = ShadowDialog.getLatestDialog();
        // Both pickers are set to 41; with start and end equal, the field shows 40-41 and endAge
        // holds 41, so what is shown and what is sent agree.
        movePicker(ages.findViewById(R.id.number_picker1), 41);
        movePicker(ages.findViewById(R.id.number_picker), 41);
        ages.findViewById(R.id.tvSubmit).performClick();
        assertEquals("40-41", ((TextView) filters.findViewById(R.id.tvRoleAge)).getText().toString());
        // endAge is a private field read by reflection; it holds a string, so the expected value
        // is the string 41, not a number.
        assertEquals("41", ReflectionHelpers.getField(filters, "endAge"));

        Toolbar toolbar = filters.findViewById(R.id.toolbar);
        // The save item is a custom action view whose caption acts as the reset, returning every
        // filter to All and the count to 24.
        toolbar.getMenu().findItem(R.id.item_save).getActionView().findViewById(R.id.tvCaption).performClick();
        waitUntil("all jobs counted again", () -> apply.getText().toString().equals("See 24 jobs"));
        assertEquals("All", ((TextView) filters.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("All", ((TextView) filters.findViewById(R.id.tvRoleType)).getText().toString());

        filters.findViewById(R.id.tvCommercial).performClick();
        // The filters start again from commercials: 4 in all, then 1 once the city is chosen.
        waitUntil("the commercials counted", () -> apply.getText().toString().equals("See 4 jobs"));
        chooseLocation(filters, "Canada", "Ontario", "Toronto");
        waitUntil("the commercials in Toronto counted", () -> apply.getText().toString().equals("See 1 jobs"));
        apply.performClick();
        // Apply's result goes back to Home, which lists only the filtered job and shows the filter
        // dot.
        returnResult(home, request, filters);
        JobsListAdapter listed = (JobsListAdapter) board.getAdapter();
        assertEquals(List.of("Fresh Start Yogurt"), titles(listed.getOpenJobArrayList()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivFilterPoint).getVisibility());

        // a pull to refresh reloads the board with the same filters
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(board.getParent(), "mListener");
        // The board's parent is taken to be the SwipeRefreshLayout; its private mListener is
        // called directly, as a finished pull would call it.
        pull.onRefresh();
        // The same single job after the reload shows that the filters were sent again rather than
        // dropped.
        waitUntil("the board reloaded", () -> !listed.getOpenJobArrayList().isEmpty());
        assertEquals(List.of("Fresh Start Yogurt"), titles(listed.getOpenJobArrayList()));

        // the commercial's roles are counted over its two spots, once
        tap(home, "Fresh Start Yogurt");
        JobDetailsActivity details = launch(nextStarted(JobDetailsActivity.class));
        // The wait accepts any Roles heading, so the exact count is only checked after the roles
        // have loaded.
        waitUntil("the commercial's roles", () -> texts(details).stream().anyMatch(t -> t.startsWith("Roles (")));
        assertTrue(texts(details).contains("Roles (2)"));
    }

    @Test
    public void searchStartsAtTwoCharactersAndAJobFoundOpens() {
        signInActor();
        HomeActivity home = home();
        jobBoard(home);
        home.findViewById(R.id.icSearch).performClick();
        JobListActivity search = launch(nextStarted(JobListActivity.class));
        EditText field = search.findViewById(R.id.searchJob);
        // A single character must not search: after idling, the backend log holds no search
        // request.
        field.setText("t");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.log.toString().contains("/jobs/search"));
        // A query with no hits shows the no-results view instead of the lists.
        field.setText("qqq");
        waitUntil("no results shown", () -> search.findViewById(R.id.llNoJobsResult).getVisibility() == View.VISIBLE);
        // Two characters are enough to search; jobs and directors come back in separate lists.
        field.setText("tr");
        ListView jobs = search.findViewById(R.id.listJob);
        ListView directors = search.findViewById(R.id.listdirector);
        waitUntil("the results", () -> jobs.getAdapter().getCount() > 0);
        assertEquals(List.of("Station Eleven Street", "Maple Street Diner"), names(jobs));
        assertEquals(List.of("Helene Tremblay"), names(directors));
        // Position 1 is the second job, and its id travels to the details screen inside the bundle
        // extra.
        jobs.performItemClick(null, 1, 1);
        Intent opened = nextStarted(JobDetailsActivity.class);
        assertEquals(9011, opened.getBundleExtra("bundle").getInt("jobId"));
        JobDetailsActivity details = launch(opened);
        // Details are loaded by the id alone, so the wait is for a field that only the backend's
        // answer fills.
        waitUntil("the job found", () -> texts(details).contains("Tom Castellano"));
        assertTrue(texts(details).contains("Maple Street Diner"));
    }

    @Test
    public void aJobsDetailsAreBookmarkedAndUnbookmarkedAndItsSidesOpenAsAPdf() throws IOException {
        String token = signInActor();
        // A second job is bookmarked first so the board's bookmark view has two jobs to list.
        call("POST", "ActorJobs/api/bookmarks/update?jobId=9003&jobSubTypeId=0&setState=true", token, "");
        HomeActivity home = home();
        JobDetailsActivity details = details(home, "Northern Lights");
        assertTrue(texts(details).contains("A mine engineer who comes home after ten years."));
        assertTrue(texts(details).contains("Lead | Female | Ages 28 to 38"));
        View bookmark = details.findViewById(R.id.ivBookmark);
        // The click sends the update, and the wait polls the backend's bookmark list until it
        // holds the job.
        bookmark.performClick();
        waitUntil("the bookmark kept", () -> call("GET", "actorjobs/api/bookmarks/list", token, null).contains("\"jobId\":9001"));
        // the board reloads with it, and its bookmark view lists each bookmarked job once
        JobsListAdapter board = (JobsListAdapter) ((RecyclerView) home.findViewById(R.id.rvJobList)).getAdapter();
        // The board reloads after the change, so its first job shows the bookmark made from
        // details.
        waitUntil("the board marked", () -> board.getOpenJobArrayList().get(0).isBookmark());
        home.findViewById(R.id.icBookmark).performClick();
        assertEquals(List.of("Northern Lights", "The Long Winter"), titles(board.getOpenJobArrayList()));
        // A second click on the same view toggles the bookmark off again.
        bookmark.performClick();
        waitUntil("the bookmark dropped", () -> !call("GET", "actorjobs/api/bookmarks/list", token, null).contains("\"jobId\":9001"));

        // The role row's count opens its sides in the viewer; the default of true makes the check
        // fail unless deletePermssion is actually sent as false.
        row(details, "Nora Lind").findViewById(R.id.tvCount).performClick();
        Intent opened = nextStarted(ViewResumeActivity.class);
        assertFalse(opened.getBooleanExtra("deletePermssion", true));
        ViewResumeActivity pdf = launch(opened);
        // The viewer hides its progress view once the download ends, and the file is then on disk
        // under Info.filepath with the sides' text in it.
        waitUntil("the sides downloaded", () -> pdf.findViewById(R.id.llProgress).getVisibility() == View.GONE);
        assertTrue(texts(pdf).containsAll(List.of("Nora Lind", "sides.pdf")));
        assertTrue(new String(Files.readAllBytes(new File(Info.filepath, "sides.pdf").toPath())).contains("INT. KITCHEN"));

        // The script link opens the same viewer, given the job's title.
        details.findViewById(R.id.llScript).performClick();
        assertEquals("Northern Lights", nextStarted(ViewResumeActivity.class).getStringExtra("title"));
    }

    @Test
    public void aFreemiumPlanIsSentToContactSupportForTheScriptAndToUpgradeForTheSidesAndSubmitting() {
        // the actor's plan changed to one without these services
        backend.accounts.byClientId(1001).data.getAsJsonObject("servicesPlan").addProperty("isFreemium", true);
        backend.accounts.byClientId(1001).data.getAsJsonObject("servicesPlan").addProperty("submitToJobs", false);
        signInActor();
        JobDetailsActivity details = details(home(), "Northern Lights");
        // The script goes to contact support, while the sides and the submit button both go to the
        // upgrade screen.
        details.findViewById(R.id.llScript).performClick();
        nextStarted(ContactSupport.class);
        row(details, "Nora Lind").findViewById(R.id.tvCount).performClick();
        nextStarted(UpgradeActivity.class);
        row(details, "Nora Lind").findViewById(R.id.btnSubmit).performClick();
        nextStarted(UpgradeActivity.class);
    }

    @Test
    public void submittingToARoleWithTheChosenAgentHeadshotAndResumesEndsOnMyJobs() {
        String token = signInActor();
        // Two titles give two headshots and two resumes, uploaded before Home loads and stores
        // them.
        headshotsAndResumes("Film resume", "Stage resume");
        JobDetailsActivity details = details(home(), "Northern Lights");
        row(details, "Nora Lind").findViewById(R.id.btnSubmit).performClick();
        ActivitySubmitJob submit = submitScreen(nextStarted(ActivitySubmitJob.class));
        View send = submit.findViewById(R.id.btnSubmitCast);
        // Send stays disabled until an agent has been chosen.
        assertFalse(send.isEnabled());
        chooseSelf(submit);
        // a reset empties the form, not the role it submits to
        submit.findViewById(R.id.tvReset).performClick();
        chooseSelf(submit);
        assertTrue(send.isEnabled());
        // After the agent is chosen, the form holds one headshot and one resume, picked already.
        assertEquals("1", ((TextView) submit.findViewById(R.id.tvPhotoCount)).getText().toString());
        assertTrue(texts(submit).contains("Film resume"));

        submit.findViewById(R.id.tvPhotoEdit).performClick();
        // The photos screen is started as an activity here; tapping the grid's second item picks
        // the second headshot.
        Intent photosRequest = nextStarted(PhotosFragment.class);
        PhotosFragment headshots = launch(photosRequest);
        RecyclerView grid = headshots.findViewById(R.id.images_recycler);
        // The holder at position 1 only exists once the grid has received its photos.
        waitUntil("the headshots", () -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        returnResult(submit, photosRequest, headshots);

        submit.findViewById(R.id.tvResumeEdit).performClick();
        Intent resumesRequest = nextStarted(ResumesActivity.class);
        ResumesActivity picker = launch(resumesRequest);
        // Ticking the second resume and saving adds it to the one already on the form.
        row(picker, "Stage resume").findViewById(R.id.checkbox).performClick();
        picker.findViewById(R.id.tv_save).performClick();
        returnResult(submit, resumesRequest, picker);
        assertTrue(texts(submit).containsAll(List.of("Film resume", "Stage resume")));

        ((EditText) submit.findViewById(R.id.edtComment)).setText("Available all month.");
        send.performClick();
        // started waits for the backend's answer before taking the next screen, and the cast
        // screen's done button leads back to Home.
        ActivitySubmitCast cast = launch(started(ActivitySubmitCast.class));
        cast.findViewById(R.id.ivDone).performClick();
        HomeActivity home = launch(nextStarted(HomeActivity.class));
        waitUntil("the submission listed", () -> texts(home).contains("Nora Lind"));
        assertTrue(texts(home).contains("Northern Lights"));
        JsonObject sent = JsonParser.parseString(call("GET", "actorjobs/api/jobs/submitted", token, null)).getAsJsonObject()
                .getAsJsonArray("submittedJobs").get(0).getAsJsonObject();
        JsonArray photos = JsonParser.parseString(call("GET", "pm/Photo/1001", token, null)).getAsJsonArray();
        // The sent headshot must be the second photo the backend lists, the one tapped in the
        // grid.
        assertEquals(photos.get(1).getAsJsonObject().get("photoNumber"), sent.get("headShotId"));
        // both resumes, in the picker's newest-first order (uploads within one second keep theirs)
        Set<JsonElement> resumeIds = new HashSet<>();
        for (JsonElement resume : JsonParser.parseString(call("GET", "pm/Resume/1001", token, null)).getAsJsonArray()) {
            resumeIds.add(resume.getAsJsonObject().get("resumeId"));
        }
        Set<JsonElement> sentIds = new HashSet<>();
        sent.getAsJsonArray("resumeIds").forEach(sentIds::add);
        // The ids are compared as sets, so the check holds in any order, and the size check keeps
        // a duplicate id from passing.
        assertEquals(2, sent.getAsJsonArray("resumeIds").size());
        assertEquals(resumeIds, sentIds);
        // The comment typed into the form is sent unchanged.
        assertEquals("Available all month.", sent.get("comments").getAsString());
    }

    @Test
    public void aSelfTapeDraftIsSavedListedInMyJobsAndOpensAgain() throws IOException {
        String token = signInActor();
        JobDetailsActivity details = details(home(), "Harbour Lights");
        row(details, "Captain Reyes").findViewById(R.id.btnSubmit).performClick();
        ActivitySubmitJob submit = submitScreen(nextStarted(ActivitySubmitJob.class));
        // choosing the agent opens the audition: the job's role now shows the draft
        String agent = chooseSelf(submit);
        // The details screen is still open behind the form, and the role there now shows the draft
        // text.
        waitUntil("the draft shown on the job", () -> texts(details).contains(app.getString(R.string.str_open_draft)));

        submit.findViewById(R.id.tvSide).performClick();
        RoleSideActivity side = launch(nextStarted(RoleSideActivity.class));
        // The sides screen shows the role's description and its summary line.
        waitUntil("the role's sides", () -> texts(side).contains("Commands the cutter; calm under pressure."));
        assertTrue(texts(side).contains("Lead | Non-binary | Ages 30 to 45"));

        // a self-tape recorded for the audition
        String guid = JsonParser.parseString(call("GET", "actorjobs/api/jobs/drafts", token, null)).getAsJsonObject()
                .getAsJsonArray("submittedJobs").get(0).getAsJsonObject().get("auditionGuid").getAsString();
        // The draft's audition guid, read from the backend, ties the local video to this draft.
        File tape = new File(Info.filepath, "reyestake1" + Info.ext_video);
        // The file only has to exist at the path the model records.
        Files.write(tape.toPath(), new byte[]{0, 0, 0, 24});
        // Saving the model with the guid makes the self-tape picker list it for this audition.
        new VideoModel("4711", "", true, "2026-01-05T10:00:00Z", "Reyes take 1", "00:00:42", tape.getPath(), 4, false, false,
                "", "1", guid, false, 0, "", false, false, false, 0).save();
        submit.findViewById(R.id.btnAttachSelfTape).performClick();
        Intent tapesRequest = nextStarted(SubmissionVideoActivity.class);
        SubmissionVideoActivity tapes = launch(tapesRequest);
        RecyclerView list = tapes.findViewById(R.id.lstMediaList);
        waitUntil("the audition's self-tapes", () -> list.findViewHolderForAdapterPosition(0) != null);
        // Selecting the first tape and attaching it returns it to the form, which then shows its
        // name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tapes.findViewById(R.id.btnAttach).performClick();
        returnResult(submit, tapesRequest, tapes);
        assertTrue(texts(submit).contains("Reyes take 1"));

        // Saving the draft leads back to Home once the backend answers, and tapping the role there
        // opens the form again.
        submit.findViewById(R.id.rlSaveDraft).performClick();
        HomeActivity home = launch(started(HomeActivity.class));
        tap(home, "Captain Reyes");
        ActivitySubmitJob again = submitScreen(nextStarted(ActivitySubmitJob.class));
        // the self-tape kept for the draft on this device, under the role's name
        assertTrue(texts(again).containsAll(List.of("Captain Reyes", "Captain Reyes 1")));
        // The agent chosen before saving is restored on the reopened form.
        assertEquals(agent, ((TextView) again.findViewById(R.id.tvAgentName)).getText().toString().trim());
    }

    // ---- helpers ----

    /** A user's turn of the wheel to the 1-based value, which tells the picker's listener. */
    private static void movePicker(NumberPicker picker, int value) {
        // The private setValueInternal is called with true, the flag that makes the picker tell
        // its value-change listener, as it would after a user's turn.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private String signInActor() {
        // The access token stored by the sign-in is returned for calls made as the actor.
        signIn("actor@example.com", "Secret123");
        return prefs.getLoginData().getAccessToken();
    }

    /** Home, with what its profile tab keeps once loaded (the profile, headshots and resumes). */
    private HomeActivity home() {
        // The profile, photos and resumes are stored before Home launches, so its screens find
        // them on their first load.
        String token = prefs.getLoginData().getAccessToken();
        prefs.setStringPreference("ActorProfile", call("GET", "pm/ActorProfile/1001", token, null));
        prefs.setStringPreference("PhotosProfileAll", call("GET", "pm/Photo/1001", token, null));
        prefs.setStringPreference("ResumeProfileAll", call("GET", "pm/Resume/1001", token, null));
        HomeActivity home = launch(HomeActivity.class);
        // Stored reference data is taken as the sign that Home's start-up calls have come back.
        waitUntil("Home's start-up calls", () -> prefs.getRefereceData() != null);
        return home;
    }

    private RecyclerView jobBoard(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.bottom_nav_search);
        RecyclerView board = home.findViewById(R.id.rvJobList);
        waitUntil("the open jobs", () -> board.getAdapter().getItemCount() > 0);
        return board;
    }

    private JobDetailsActivity details(HomeActivity home, String title) {
        jobBoard(home);
        tap(home, title);
        JobDetailsActivity details = launch(nextStarted(JobDetailsActivity.class));
        // The roles list may not be in the layout yet, hence the null check before its rows are
        // counted.
        waitUntil("the job's roles", () -> details.findViewById(R.id.rvRoles) != null
                && ((RecyclerView) details.findViewById(R.id.rvRoles)).getChildCount() > 0);
        return details;
    }

    private ActivitySubmitJob submitScreen(Intent intent) {
        ActivitySubmitJob submit = launch(intent);
        // A non-empty deadline shows that the form has been filled from the backend's answer.
        waitUntil("the submission form", () -> ((TextView) submit.findViewById(R.id.tvDeadLine)).length() > 0);
        return submit;
    }

    /** Picks the actor's own representation (the row that shows the actor's name); the agent name shown. */
    private String chooseSelf(ActivitySubmitJob submit) {
        submit.findViewById(R.id.tvAgentName).performClick();
        Intent request = nextStarted(RepresentationActivity.class);
        RepresentationActivity agents = launch(request);
        // Picking the radio button finishes the screen at once, with the choice as its result.
        row(agents, "Alex Rivera").findViewById(R.id.rbRepresentation).performClick();
        assertTrue(agents.isFinishing());
        returnResult(submit, request, agents);
        String agent = ((TextView) submit.findViewById(R.id.tvAgentName)).getText().toString().trim();
        assertEquals("Alex Rivera", agent);
        return agent;
    }

    /** The next activity the app starts once the backend has answered. */
    private Intent started(Class<? extends Activity> type) {
        // peekNextStartedActivity leaves the intent in place, so nextStarted can still take it and
        // check its type.
        waitUntil(type.getSimpleName() + " started", () -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted(type);
    }

    /** Picks the filter's location through the country, province and city lists. */
    private void chooseLocation(Activity filters, String... places) {
        filters.findViewById(R.id.tvLocation).performClick();
        Intent request = nextStarted(CountryListActivity.class);
        CountryListActivity list = launch(request);
        // The places are tapped in order on the same screen, country first, then province, then
        // city.
        for (String place : places) tap(list, place);
        returnResult(filters, request, list);
    }

    /** Taps the shown text where a user would: on it or on the nearest view around it that takes taps. */
    private static void tap(Activity activity, String text) {
        View view = shown(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling lets the work the click posted run before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text. */
    private static View row(Activity activity, String text) {
        View view = shown(activity, text);
        // The climb stops at the child directly under a RecyclerView or AdapterView, which is the
        // row itself.
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View shown(Activity activity, String text) {
        // A one-slot array lets the lambda pass out the view it found, since the locals it
        // captures must be effectively final.
        View[] found = new View[1];
        // The search starts at the window's decor view, so dialogs in other windows are not
        // searched.
        waitUntil("a view showing " + text, () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        // A hidden subtree is skipped whole, so text inside a hidden parent never matches even
        // when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact after trimming, and the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> titles(List<JobsModel.OpenJob> jobs) {
        List<String> out = new ArrayList<>();
        for (JobsModel.OpenJob job : jobs) out.add(job.getTitle());
        return out;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Every adapter item must be a JobsItem; its fullName is the name compared.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((JobsItem) list.getAdapter().getItem(i)).fullName);
        return out;
    }
}
