/*
 * Runs the resume screens end to end under Robolectric against the test backend. Each test signs
 * in to the actor's profile and gets a resume in one of two ways: it posts one through seedResume,
 * or it picks a PDF from shared storage. It then works the list, the row's option sheet, the
 * details screen or the viewer. Each screen is launched from the intent the one before it started,
 * and its result is handed back by hand with returnResult or receiveResult. The list reloads
 * asynchronously, so every step waits on a row count or an adapter change before it reads rows or
 * queries the stored resumes under pm/Resume/1001.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvinor.selftapingapp.activities.ResumeDetailsActivity;
import com.ralvinor.selftapingapp.activities.ResumesActivity;
import com.ralvinor.selftapingapp.activities.UploadResumeActivity;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.helper.Info;

import host.DeviceProviders;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Relies on ActorFilesTest for signing in, launching activities, waiting on conditions, and
 * reading and writing the backend's records and files.
 */
public class ResumesTest extends ActorFilesTest {
    @Test
    public void aPdfFromStorageIsUploadedForTheChosenRepresentation() {
        signInToProfile("actor@example.com");
        byte[] cv = pdf("Alex Rivera - Stage credits");
        File file = userFile("Download/stage_cv.pdf", cv);
        ResumesActivity resumes = launch(ResumesActivity.class);
        // An empty list has no child rows to count, so the wait is only for the adapter to be
        // attached.
        waitUntil("the empty list", () -> rows(resumes).getAdapter() != null);

        tap(resumes.findViewById(R.id.tvAdd));
        // Item 0 of the add dialog leads to the document picker whose intent is checked next: an
        // open-document request for PDFs only.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent browse = nextForResult(null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, browse.getAction());
        assertEquals("application/pdf", browse.getType());
        // The system's document picker answers with the chosen file.
        shadowOf(resumes).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(DeviceProviders.StorageDocuments.uriOf(file)));
        // The picked file is copied before the upload screen starts, so this waits for that
        // for-result start instead of reading it at once.
        waitUntil("the file copy", () -> shadowOf(app).peekNextStartedActivityForResult() != null);
        Intent uploadIntent = nextForResult(UploadResumeActivity.class);
        UploadResumeActivity upload = launch(uploadIntent);
        RecyclerView representations = upload.findViewById(R.id.recyclerRepresenter);
        // Three representation rows are expected; row 1 is an ordinary one and row 2 is the
        // restricted one checked below.
        waitUntil("the representations", () -> representations.getChildCount() == 3);
        assertEquals("stage_cv", ((EditText) upload.findViewById(R.id.edtResumeName)).getText().toString());
        // The agency that restricts the actor's resumes takes none from here.
        View restricted = representations.getChildAt(2);
        assertEquals("Northwind Management - Luc", ((TextView) restricted.findViewById(R.id.txtName)).getText().toString());
        assertEquals(View.VISIBLE, restricted.findViewById(R.id.tvRestricted).getVisibility());
        assertEquals(View.GONE, restricted.findViewById(R.id.swAccessType).getVisibility());
        assertEquals(View.GONE, representations.getChildAt(1).findViewById(R.id.tvRestricted).getVisibility());

        ((EditText) upload.findViewById(R.id.edtResumeName)).setText("Stage CV");
        // Turning on row 1's access switch sends the upload to that representation, which is why
        // the stored record's rosterId is 9002 and not the 9001 that seedResume uses.
        tap(representations.getChildAt(1).findViewById(R.id.swAccessType));
        // The save item is an action view, so the tap goes to its caption; the upload screen
        // finishes once the upload is done.
        tap(caption(upload, R.id.toolbar));
        waitUntil("the upload", upload::isFinishing);
        // Passes the upload screen's result back to the list, which makes the list reload; the
        // next wait depends on that.
        returnResult(resumes, uploadIntent, upload);
        waitUntil("the list to reload", () -> rows(resumes).getChildCount() == 1);

        assertTrue(texts(resumes).contains("Stage CV"));
        // Reads the actor's resumes straight from the backend. pdfPageCount is 1 because pdf(...)
        // makes a one-page file, and the downloaded bytes must equal the picked file exactly.
        JsonObject stored = first(list("pm/Resume/1001"));
        assertEquals(9002, stored.get("rosterId").getAsInt());
        assertEquals("Jane", stored.get("agentFirstName").getAsString());
        assertEquals(1, stored.get("pdfPageCount").getAsInt());
        assertArrayEquals(cv, download(stored.get("pdfUrl").getAsString()));
    }

    @Test
    public void aResumeIsRenamedInItsDetails() {
        signInToProfile("actor@example.com");
        seedResume("Old title");
        ResumesActivity resumes = launchLoaded();

        // Picks Edit from the first row's option sheet, which starts the details screen for a
        // result.
        option(resumes, R.id.llEdit);
        Intent edit = nextForResult(ResumeDetailsActivity.class);
        ResumeDetailsActivity details = launch(edit);
        ((EditText) details.findViewById(R.id.edtShareNote)).setText("Commercial resume");
        tap(caption(details, R.id.toolbar));
        waitUntil("the rename", details::isFinishing);
        // The row count stays at 1 after a rename, so the old adapter is kept and the wait below
        // looks for a new one.
        Object before = rows(resumes).getAdapter();
        returnResult(resumes, edit, details);
        waitUntil("the list to reload", () -> rows(resumes).getAdapter() != before);

        assertTrue(texts(resumes).contains("Commercial resume"));
        // The text typed into the share-note field becomes the resume's stored name.
        assertEquals("Commercial resume", first(list("pm/Resume/1001")).get("name").getAsString());
    }

    @Test
    public void aPublicResumeIsMadePrivateFromItsViewer() {
        signInToProfile("actor@example.com");
        seedResume("Stage CV");
        ResumesActivity resumes = launchLoaded();
        ViewResumeActivity viewer = openFirst(resumes);

        // Finds the toolbar item by its title and calls the menu handler directly, as a tap on
        // that item would.
        viewer.onOptionsItemSelected(menuItem(viewer, viewer.getString(R.string.resume_access)));
        // Runs the posted work so the confirmation dialog is showing before its message is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(resumes.getString(R.string.resume_prv_msg), ((TextView) confirm.findViewById(R.id.tvMessage)).getText().toString());
        tap(confirm.findViewById(R.id.btnSubmit));
        // The list under the viewer shows the change by making the private icon visible on the
        // row.
        waitUntil("the change", () -> rows(resumes).getChildAt(0).findViewById(R.id.ivPrivate).getVisibility() == View.VISIBLE);

        assertTrue(first(list("pm/Resume/1001")).get("visible").getAsBoolean());
    }

    @Test
    public void aResumeIsShownAsThePdfTheBackendServes() throws IOException {
        signInToProfile("actor@example.com");
        byte[] cv = seedResume("Stage CV");
        ResumesActivity resumes = launchLoaded();
        ViewResumeActivity viewer = openFirst(resumes);

        // The viewer saves the download under Info.filepath with the uploaded file name. The wait
        // needs both the progress view gone and that file present before the bytes are compared.
        File shown = new File(Info.filepath, "stage_cv.pdf");
        waitUntil("the download", () -> viewer.findViewById(R.id.llProgress).getVisibility() == View.GONE && shown.isFile());
        assertArrayEquals(cv, Files.readAllBytes(shown.toPath()));
        assertTrue(texts(viewer).contains("Stage CV"));
        // The predicate accepts any ImageView, so find returns the first one in the PDF view, and
        // that view is expected to be page 1.
        waitUntil("the page", () -> find(viewer.findViewById(R.id.pdfView), ImageView.class, v -> true) != null);
        ImageView page = find(viewer.findViewById(R.id.pdfView), ImageView.class, v -> true);
        assertEquals("Page 1", page.getContentDescription());
        // The page is drawn: not all white.
        Bitmap drawn = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // Samples every second pixel on every second line and stops at the first pixel that is not
        // white; an all-white render leaves ink false.
        boolean ink = false;
        for (int y = 0; y < drawn.getHeight() && !ink; y += 2) {
            for (int x = 0; x < drawn.getWidth() && !ink; x += 2) ink = drawn.getPixel(x, y) != Color.WHITE;
        }
        assertTrue(ink);
    }

    @Test
    public void aResumeIsDeletedFromTheList() {
        signInToProfile("actor@example.com");
        seedResume("Stage CV");
        ResumesActivity resumes = launchLoaded();

        // Delete acts straight from the option sheet with no further tap, so the test only waits
        // for the rows to drop to zero.
        option(resumes, R.id.lldelete);
        waitUntil("the list to reload", () -> rows(resumes).getChildCount() == 0);
        assertEquals(0, list("pm/Resume/1001").size());
        // With no resumes left, the empty-state add panel is shown.
        assertEquals(View.VISIBLE, resumes.findViewById(R.id.llAddResume).getVisibility());
    }

    @Test
    public void aPlanAtItsResumeLimitCannotAddMore() {
        // The actor's plan is now the freemium one (one resume), as a downgrade leaves it.
        backend.accounts.byClientId(1001).data.add("servicesPlan",
                backend.accounts.byClientId(1002).data.get("servicesPlan").deepCopy());
        signInToProfile("actor@example.com");
        seedResume("Stage CV");
        ResumesActivity resumes = launchLoaded();

        // Once the plan's single resume is used, the add control is disabled.
        assertFalse(resumes.findViewById(R.id.tvAdd).isEnabled());
        // A refused upload is expected to surface from seedResume as an AssertionError. If
        // seedResume returns, the IllegalStateException below is not caught by this handler and
        // fails the test.
        try {
            seedResume("Another");
            throw new IllegalStateException("the backend took a resume past the plan's limit");
        } catch (AssertionError refused) {
            assertEquals(1, list("pm/Resume/1001").size());
        }
    }

    /** A resume the actor uploaded before (from the web portal), public, for the self representation. */
    private byte[] seedResume(String title) {
        // Posts a one-page PDF titled with the given text to roster 9001 as a multipart upload,
        // with title, visibility, client and roster fields, and returns the bytes for later
        // comparison.
        byte[] cv = pdf(title);
        upload("POST", "pm/Resume/1001/roster/9001", "stage_cv.pdf", cv,
                "title", title, "visibility", "false", "clientId", "1001", "rosterId", "9001");
        return cv;
    }

    private ResumesActivity launchLoaded() {
        ResumesActivity resumes = launch(ResumesActivity.class);
        // Waits for at least one row, so a resume must already be seeded or the wait cannot
        // succeed.
        waitUntil("the list", () -> rows(resumes).getChildCount() > 0);
        return resumes;
    }

    private static RecyclerView rows(ResumesActivity resumes) {
        return resumes.findViewById(R.id.resumeRecycler);
    }

    private ViewResumeActivity openFirst(ResumesActivity resumes) {
        // Tapping the row starts the viewer for a result; nextForResult takes that intent and
        // launch starts it.
        tap(rows(resumes).getChildAt(0));
        return launch(nextForResult(ViewResumeActivity.class));
    }

    /** Opens the first row's option sheet and taps the option. */
    private static void option(ResumesActivity resumes, int id) {
        // ivMore opens the sheet as a dialog. The option is looked up in the latest dialog, so no
        // other dialog may open between the two taps.
        tap(rows(resumes).getChildAt(0).findViewById(R.id.ivMore));
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The Save/Upload caption in the toolbar's menu. */
    private static View caption(Activity activity, int toolbar) {
        // Save is shown through an action view, so the clickable part is its caption TextView and
        // not the menu item itself.
        MenuItem save = ((Toolbar) activity.findViewById(toolbar)).getMenu().findItem(R.id.item_save);
        return save.getActionView().findViewById(R.id.tvCaption);
    }

    private static MenuItem menuItem(ViewResumeActivity viewer, String title) {
        Toolbar toolbar = viewer.findViewById(R.id.myToolbar);
        // Matches on the title text because the caller only has the string resource; contentEquals
        // compares the String with the item's CharSequence title, and if nothing matches the
        // method throws AssertionError.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            if (title.contentEquals(toolbar.getMenu().getItem(i).getTitle())) return toolbar.getMenu().getItem(i);
        }
        throw new AssertionError("no menu item " + title);
    }
}
