/*
 * Shared actor steps for the job and plan tests, built on what ActorFilesTest provides (launch,
 * waitUntil, call, upload, prefs, backend). Some steps seed the fake backend or the stored
 * preferences before a screen opens: uploads, a stored profile, a downgrade. Others drive screens:
 * they open Home's profile tab, lay a list out so its rows exist, or click a toolbar's navigation
 * button. follow ties a started screen back to its caller. It launches the screen from the
 * caller's intent, lets the test act on it, requires it to be finishing, then hands its result
 * back and idles the main looper.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralvinor.selftapingapp.activities.HomeActivity;


import java.util.function.Consumer;


/** Steps the share and plan tests take as the actor does. */
public abstract class JobSteps extends ActorFilesTest {

    /** Home with its profile tab loaded and shown, as the actor opens it. */
    protected HomeActivity profileTab() {
        HomeActivity home = launch(HomeActivity.class);
        // Special skills are the last step of the tab's load, once Home has added the tab.
        waitUntil("the profile tab to load", () -> {
            TextView skills = home.findViewById(R.id.tvSkillsDetail);
            // A null view means the layout isn't there yet, and an empty one means the load hasn't
            // finished, so both keep the wait going.
            return skills != null && skills.length() > 0;
        });
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.bottom_nav_profile);
        return home;
    }

    /** Headshots and resumes the actor uploaded before (from the web portal): one of each per title. */
    protected void headshotsAndResumes(String... resumeTitles) {
        // Each title gives one headshot and one resume named after it, so two titles leave two
        // photos and two resumes; the resume form repeats the title and the same ids as its path.
        for (String title : resumeTitles) {
            upload("POST", "pm/Photo/1001", title + ".jpg", jpeg(80, 100));
            upload("POST", "pm/Resume/1001/roster/9001", title + ".pdf", pdf(title),
                    "title", title, "visibility", "true", "clientId", "1001", "rosterId", "9001");
        }
    }

    /** What the profile tab stores, fetched as it does. */
    protected void storeProfile() {
        // Both calls use the stored access code, so a sign-in must have stored it first; the
        // responses are kept raw as strings under these keys.
        prefs.setStringPreference("ActorProfile", call("GET", "pm/ActorProfile/1001", prefs.getAccessCode(), null));
        prefs.setStringPreference("ActorProfileAll", call("GET", "pm/ActorProfile/1001/all", prefs.getAccessCode(), null));
    }

    /** The actor's paid period ends and the plan is downgraded, as the app asks once it sees the end. */
    protected void downgraded() {
        // The subscription entry for 1001 must already exist in the fake backend, because the
        // period end is changed in place on the object that get returns; the downgrade call then
        // runs against the changed end.
        backend.plans.subscriptions.get(1001).addProperty("currentPeriodEnd", "2000-01-01T00:00:00+00:00");
        call("PUT", "api/StripeSubscription/downgrade", prefs.getAccessCode(), null);
    }

    /** A list's row, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        // A list makes no view holders until it has a size: the width is fixed at 1080 and the
        // height capped at 4000, then it is laid out at its measured height. A position that falls
        // past that height or past the adapter's end has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list, or -1 before it has an adapter. */
    protected static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // -1 tells a list that has no adapter yet apart from an empty one, which gives 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The toolbar's navigation icon is an ImageButton among its children, so the first ImageButton
     * child is clicked; a toolbar without one fails the test.
     */
    protected static void navigate(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Follows a screen the caller started for a result: its own result goes back to the caller. */
    protected <T extends Activity> void follow(Activity caller, Class<T> type, Consumer<T> use) {
        // The intent is kept because the result must be delivered against the same request the
        // caller made.
        Intent intent = nextStarted(type);
        T started = launch(intent);
        use.accept(started);
        // The started screen must be finishing once use returns, the point where its result counts
        // as returned to the caller.
        assertTrue(type.getSimpleName() + " is still open", started.isFinishing());
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // Idling runs whatever the caller's result handling posted to the main thread, before the
        // test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
