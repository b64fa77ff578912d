/*
 * Robolectric tests that drive the headshot screens (the photo list, the image picker, the cropper
 * and the headshot viewer) and then check what the backend stored by listing and downloading the
 * actor's photos. Each test signs in and seeds photos or the cached roster. It then launches
 * PhotosFragment and hands each result from one activity to the next itself, with nextForResult,
 * launch and returnResult, in the order the system would deliver them. Two tests copy client
 * 1002's servicesPlan onto client 1001 to limit the actor to one headshot. The private helpers
 * reach the photo grid, open the first photo's viewer and walk the picker's folder and file rows.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.HeadShotCropperActivity;
import com.ralvinor.selftapingapp.activities.ViewHeadShotActivity;
import com.ralvinor.selftapingapp.fragments.PhotosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;

import standin.Response;

public class HeadshotsTest extends ActorFilesTest {
    @Test
    public void aPhotoFromStorageIsCroppedUploadedAndListed() throws Exception {
        signInToProfile("actor@example.com");
        // Puts the backend's own roster answer for actor 1001 into the ActorProfileAll preference
        // before the screen launches, so the screen finds the roster already cached.
        prefs.setStringPreference("ActorProfileAll", call("GET", "pm/ActorProfile/1001/all", token(), null));
        // A 400x300 JPEG in the Camera folder; pick below chooses that folder, then this file by
        // name.
        userFile("DCIM/Camera/portrait.jpg", jpeg(400, 300));
        PhotosFragment photos = launch(PhotosFragment.class);
        // The no-photo panel showing confirms that the first load finished empty before Add is
        // tapped.
        waitUntil("the empty list", () -> photos.findViewById(R.id.linlay_nophoto).getVisibility() == View.VISIBLE);

        // Add starts the picker for a result. The picker's result goes back to the photo screen,
        // which then starts the cropper for a result with the picked file.
        tap(photos.findViewById(R.id.tvAdd));
        pick(photos, "Camera", "portrait.jpg");
        Intent crop = nextForResult(HeadShotCropperActivity.class);
        HeadShotCropperActivity cropper = launch(crop);
        tap(cropper.findViewById(R.id.txtCrop));
        tap(cropper.findViewById(R.id.txtSave));
        // The cropper finishes only once Save's upload is done, so this wait also covers the
        // upload.
        waitUntil("the upload", cropper::isFinishing);
        // Handing the cropper's result back is what makes the photo screen reload its grid.
        returnResult(photos, crop, cropper);
        waitUntil("the list to reload", () -> grid(photos).getChildCount() == 1);
        // A headshot row per representation; the agency that restricts the actor's photos is marked so.
        RecyclerView agents = photos.findViewById(R.id.agency_recycler);
        waitUntil("the restricted representation", () -> agents.getChildCount() == 3
                && agents.getChildAt(2).findViewById(R.id.txtRestricted).getVisibility() == View.VISIBLE);
        // The third row is the one flagged as restricted, and it carries this agent's name.
        assertEquals("Luc Gagnon", ((TextView) agents.getChildAt(2).findViewById(R.id.txtAgentName)).getText().toString());
        assertEquals(View.GONE, agents.getChildAt(1).findViewById(R.id.txtRestricted).getVisibility());

        // The first headshot uploaded becomes the default.
        JsonObject photo = first(list("pm/Photo/1001"));
        assertTrue(photo.get("isDefault").getAsBoolean());
        // The cropper's 8:10 frame cut from the 400x300 photo.
        BufferedImage stored = image(download(photo.get("url").getAsString()));
        // An 8:10 frame in a 400x300 image is bounded by the height: 300 tall and 300 × 8 / 10 =
        // 240 wide.
        assertEquals(240, stored.getWidth());
        assertEquals(300, stored.getHeight());

        // Leaving the screen while the headshots still load takes the spinner away with it.
        CountDownLatch reply = new CountDownLatch(1);
        // The handler for GET /pm/Photo/<id> blocks on the latch, so the photo load is still
        // waiting for its reply while the activity is torn down.
        backend.first("GET", "/pm/Photo/(\\d+)", r -> {
            reply.await();
            return Response.json(new JsonArray());
        });
        // setup() runs create, start and resume, which starts the load and shows the spinner that
        // the next line captures.
        ActivityController<PhotosFragment> leaving = Robolectric.buildActivity(PhotosFragment.class).setup();
        Dialog spinner = ShadowDialog.getLatestDialog();
        leaving.pause().stop().destroy();
        // Releasing the latch only after destroy means the empty reply reaches a screen that is
        // already gone.
        reply.countDown();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void aHeadshotIsReplacedFromItsViewer() {
        signInToProfile("actor@example.com");
        // The old photo is 80 wide, and its URL is kept so the replacement can be told apart by
        // both URL and width.
        upload("POST", "pm/Photo/1001", "first.jpg", jpeg(80, 100));
        String before = first(list("pm/Photo/1001")).get("url").getAsString();
        // 160x200 is already 8:10, and its width of 160 differs from the old 80.
        userFile("Pictures/better.jpg", jpeg(160, 200));
        PhotosFragment photos = launch(PhotosFragment.class);
        ViewHeadShotActivity viewer = launch(openFirst(photos));

        tap(viewer.findViewById(R.id.linlayEdit));
        Intent edit = nextForResult(HeadShotCropperActivity.class);
        HeadShotCropperActivity cropper = launch(edit);
        // a crop of the old picture, then another picture: the new one is saved
        waitUntil("the old picture", () -> ((ImageView) cropper.findViewById(R.id.cropper_view)).getDrawable() != null);
        tap(cropper.findViewById(R.id.txtCrop));
        // Replace opens the picker with the cropper as the caller, so the picked file comes back
        // to the cropper.
        tap(cropper.findViewById(R.id.txtReplace));
        pick(cropper, "Pictures", "better.jpg");
        tap(cropper.findViewById(R.id.txtSave));
        waitUntil("the replacement", cropper::isFinishing);
        // Given the cropper's result, the viewer closes itself and reports RESULT_OK to the photo
        // screen.
        returnResult(viewer, edit, cropper);
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        JsonArray stored = list("pm/Photo/1001");
        // Still a single photo: the replacement takes the old one's place instead of adding a
        // second.
        assertEquals(1, stored.size());
        assertNotEquals(before, first(stored).get("url").getAsString());
        // A width of 160 shows the stored image is better.jpg, not first.jpg at 80.
        assertEquals(160, image(download(first(stored).get("url").getAsString())).getWidth());
    }

    @Test
    public void aHeadshotIsDeletedFromItsViewer() {
        // a freemium plan (one headshot), as a downgrade leaves it
        backend.accounts.byClientId(1001).data.add("servicesPlan",
                backend.accounts.byClientId(1002).data.get("servicesPlan").deepCopy());
        signInToProfile("actor@example.com");
        upload("POST", "pm/Photo/1001", "first.jpg", jpeg(80, 100));
        // the headshot an agent shows whose first name is not given
        JsonArray rosters = JsonParser.parseString(call("GET", "pm/ActorProfile/1001/all", token(), null)).getAsJsonArray();
        // Roster entry 1 gets the uploaded photo as its default and an agent with no first name.
        rosters.get(1).getAsJsonObject().add("defaultPhotoNumber", first(list("pm/Photo/1001")).get("photoNumber"));
        rosters.get(1).getAsJsonObject().getAsJsonObject("agent").add("firstName", JsonNull.INSTANCE);
        prefs.setStringPreference("ActorProfileAll", rosters.toString());
        PhotosFragment photos = launch(PhotosFragment.class);
        Intent view = openFirst(photos);
        // The agentName extra starts with a space where the missing first name would stand.
        assertEquals(" Doe", view.getStringExtra("agentName"));
        ViewHeadShotActivity viewer = launch(view);

        tap(viewer.findViewById(R.id.linlayDelete));
        // The delete asks first; pressing the dialog's positive button confirms it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the delete", viewer::isFinishing);
        // Only after the viewer's result is returned does the photo screen reload and show the
        // empty panel.
        returnResult(photos, view, viewer);
        waitUntil("the empty list", () -> photos.findViewById(R.id.linlay_nophoto).getVisibility() == View.VISIBLE);
        assertEquals(0, list("pm/Photo/1001").size());
        // with it gone, the plan has room for a headshot again
        tap(photos.findViewById(R.id.tvAdd));
        nextForResult(ImagePickerActivity.class);
    }

    @Test
    public void aFreemiumPlanAtItsHeadshotLimitIsSentToTheUpgradePrompt() {
        // The actor's plan is now the freemium one (one headshot), as a downgrade leaves it.
        backend.accounts.byClientId(1001).data.add("servicesPlan",
                backend.accounts.byClientId(1002).data.get("servicesPlan").deepCopy());
        signInToProfile("actor@example.com");
        upload("POST", "pm/Photo/1001", "first.jpg", jpeg(80, 100));
        PhotosFragment photos = launch(PhotosFragment.class);
        // Waits for the single uploaded photo to be listed, so the screen knows the plan is full
        // before Add is tapped.
        waitUntil("the list", () -> grid(photos).getChildCount() == 1);

        tap(photos.findViewById(R.id.tvAdd));
        // At the limit of one, Add starts UpgradeActivity and no picker.
        nextStarted(UpgradeActivity.class);
        // The backend keeps to the plan too.
        assertTrue(upload("POST", "pm/Photo/1001", "second.jpg", jpeg(80, 100)).contains("\"maxNumberOfPhotosExceed\":true"));
        assertEquals(1, list("pm/Photo/1001").size());
    }

    /**
     * The RecyclerView that lists the actor's photos.
     */
    private static RecyclerView grid(PhotosFragment photos) {
        return photos.findViewById(R.id.images_recycler);
    }

    /** Taps the first photo of the loaded list; the viewer's Intent. */
    private Intent openFirst(PhotosFragment photos) {
        // The grid fills asynchronously, so this waits for at least one child before tapping the
        // first one.
        waitUntil("the list", () -> grid(photos).getChildCount() > 0);
        tap(grid(photos).getChildAt(0));
        return nextForResult(ViewHeadShotActivity.class);
    }

    /** In the image picker the caller started: the folder, then the image, handed back to the caller. */
    private void pick(Activity caller, String folder, String name) {
        // Assumes the caller has just started the picker for a result; that Intent is launched as
        // the picker.
        Intent pick = nextForResult(ImagePickerActivity.class);
        ImagePickerActivity picker = launch(pick);
        tapRow(picker, folder);
        tapRow(picker, name);
        // The file tap must already have ended the picker before its result can be handed back to
        // the caller.
        assertTrue(picker.isFinishing());
        returnResult(caller, pick, picker);
    }

    /**
     * Clicks the first adapter item, in the first ListView under the picker's window, whose
     * String.valueOf starts with the given text, passing the position as its id. Throws
     * AssertionError when no item matches.
     */
    private static void tapRow(ImagePickerActivity picker, String startsWith) {
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class, v -> true);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (String.valueOf(rows.getAdapter().getItem(i)).startsWith(startsWith)) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + startsWith + " in the picker");
    }
}
