/*
 * Robolectric tests that sign in, start at HomeActivity and walk the profile and settings screens.
 * Each test checks both what a screen shows and what the backend stored, read back through call
 * and profile. An edit goes to the backend at once. The app then starts a LoadData service that
 * refreshes the cached profile in prefs, and loadData runs that service by hand so a screen opened
 * again shows the saved values. Activities started for a result are launched from nextStarted and
 * fed back with result, and dialogs are answered through ShadowDialog. The helpers at the end find
 * views by their visible text, climb to list rows, and idle the main looper after taps so the work
 * a click posts runs before the next check.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvinor.selftapingapp.activities.AccountInformationActivity;
import com.ralvinor.selftapingapp.activities.AgencyListActivity;
import com.ralvinor.selftapingapp.activities.AgentListActivity;
import com.ralvinor.selftapingapp.activities.BasicProfileActivity;
import com.ralvinor.selftapingapp.activities.BasicProfileActivityNew;
import com.ralvinor.selftapingapp.activities.CleintSpacialSkillsActivity;
import com.ralvinor.selftapingapp.activities.CleintSpacialSkillsDetailActivity;
import com.ralvinor.selftapingapp.activities.EditProfileActivity;
import com.ralvinor.selftapingapp.activities.EditUnionActivity;
import com.ralvinor.selftapingapp.activities.EditVoiceSkillsActivity;
import com.ralvinor.selftapingapp.activities.EthnicityActivity;
import com.ralvinor.selftapingapp.activities.HeightWeightActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.MethodOfContactActivity;
import com.ralvinor.selftapingapp.activities.NewRepresentationActivity;
import com.ralvinor.selftapingapp.activities.OpenBreakdownsActivity;
import com.ralvinor.selftapingapp.activities.OptionsActivity;
import com.ralvinor.selftapingapp.activities.RepresentationActivity;
import com.ralvinor.selftapingapp.activities.RepresentationDetailActivity;
import com.ralvinor.selftapingapp.activities.SelectCitiesActivity;
import com.ralvinor.selftapingapp.activities.SelectLanguageActivity;
import com.ralvinor.selftapingapp.activities.SkillAndUnionDetail;
import com.ralvinor.selftapingapp.activities.SkillSearchActivity;
import com.ralvinor.selftapingapp.activities.UnionActivity;
import com.ralvinor.selftapingapp.activities.VoiceSkillsActivity;
import com.ralvinor.selftapingapp.fragments.HomeFragment;
import com.ralvinor.selftapingapp.fragments.JobsFragment;
import com.ralvinor.selftapingapp.fragments.MyJobsFragment;
import com.ralvinor.selftapingapp.fragments.MyProfileFragmentNew;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.LocaleHelper;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.service.LoadData;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Home and the profile jobs, from Home through the stand-in backend. */
public class ProfileJobsTest extends AppTest {

    @Test
    public void homeTabsSwitchAndTheDashboardGreetsTheActor() {
        HomeActivity home = home();
        // The greeting comes from the signed-in actor's name.
        waitUntil("the greeting", () -> texts(home).contains("Hello, Alex Rivera"));
        home.findViewById(R.id.bottom_nav_search).performClick();
        // Each bottom-nav tap swaps HomeActivity's currentFragment at once; the profile and home
        // tabs also set the toolbar title.
        assertTrue(home.currentFragment instanceof JobsFragment);
        home.findViewById(R.id.bottom_nav_marked).performClick();
        assertTrue(home.currentFragment instanceof MyJobsFragment);
        home.findViewById(R.id.bottom_nav_profile).performClick();
        assertTrue(home.currentFragment instanceof MyProfileFragmentNew);
        assertEquals("My Profile", home.getToolbarTitle());
        home.findViewById(R.id.bottom_nav_home).performClick();
        assertTrue(home.currentFragment instanceof HomeFragment);
        assertEquals("Home", home.getToolbarTitle());
    }

    @Test
    public void profileOverviewShowsTheProfileAndItsRepresentation() {
        HomeActivity home = home();
        home.findViewById(R.id.bottom_nav_profile).performClick();
        // The overview line joins the actor's name, the first agency and a count of the other
        // representations.
        waitUntil("the overview", () -> texts(home).contains("Alex Rivera, Northern Talent Agency, +1 more"));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("Alex Rivera"));
        assertTrue(shown.toString(), shown.contains("Female, 5'7.0''"));
        assertTrue(shown.toString(), shown.contains("ACTRA"));
        assertTrue(shown.toString(), shown.contains("Languages"));
    }

    @Test
    public void basicProfileEditsAreSavedAndShownAgain() {
        HomeActivity home = home();
        home.findViewById(R.id.bottom_nav_profile).performClick();
        home.findViewById(R.id.llBasicInfo).performClick();
        BasicProfileActivityNew basic = launch(nextStarted(BasicProfileActivityNew.class));
        // Brown is the hair colour the backend holds before the edit.
        assertEquals("Brown", text(basic, R.id.txtHair));

        tap(basic.findViewById(R.id.txtHair));
        Dialog hair = ShadowDialog.getLatestDialog();
        // settle stands in for a fling ending on Black; Submit then sends it, and the backend
        // stores hair as 1.
        settle(hair.findViewById(R.id.number_picker), "Black");
        tap(hair.findViewById(R.id.tvSubmit));
        waitUntil("the hair saved", () -> profile().get("hair").getAsInt() == 1);

        tap(basic.findViewById(R.id.txtBirthDate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 1 is February and the backend stores 1988-02-03T00:00:00.
        date.updateDate(1988, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the birthday saved", () -> profile().get("birthDay").getAsString().equals("1988-02-03T00:00:00"));

        tap(basic.findViewById(R.id.txtEthnicity));
        Intent started = nextStarted(EthnicityActivity.class);
        EthnicityActivity ethnicity = launch(started);
        waitUntil("the ethnicities", () -> texts(ethnicity).contains("Black"));
        // Ticking Black and going back returns the choice to the basic profile screen, which saves
        // it.
        withText(ethnicity, "Black").performClick();
        ethnicity.onBackPressed();
        result(basic, started, ethnicity);
        // The ethnicity id already held stays ahead of the newly ticked one.
        waitUntil("the ethnicities saved", () -> profile().get("ethnicityIds").toString().equals("[11,2]"));

        // The reopened screen reads the cached profile, so the refresh must finish caching hair 1
        // first.
        loadData("Black hair cached", () -> prefs.getActorProfile().getHair() == 1);
        BasicProfileActivityNew again = launch(BasicProfileActivityNew.class);
        assertEquals("Black", text(again, R.id.txtHair));
        // Dates are shown as "Feb 3, 1988", and the ethnicities are listed by group and name.
        assertEquals("Feb 3, 1988", text(again, R.id.txtBirthDate));
        assertEquals("Asian - East Asian, Black", text(again, R.id.txtEthnicity));

        // with every ethnicity unticked, none is kept
        tap(again.findViewById(R.id.txtEthnicity));
        Intent reopened = nextStarted(EthnicityActivity.class);
        EthnicityActivity none = launch(reopened);
        waitUntil("the ethnicities", () -> texts(none).contains("Black"));
        withText(none, "Black").performClick();
        // Both ticks are removed, Black and then East Asian, leaving none selected.
        withText(none, "East Asian").performClick();
        none.onBackPressed();
        result(again, reopened, none);
        // The save still goes out with an empty list instead of keeping the old ids.
        waitUntil("no ethnicity kept", () -> profile().get("ethnicityIds").toString().equals("[]"));
    }

    @Test
    public void oldBasicProfileScreenSavesAWheelPick() {
        // This screen is reached through the settings' Edit profile rows, not through the Home
        // profile tab.
        OptionsActivity profileRows = editProfile();
        tap(profileRows.findViewById(R.id.txtBasicProfile));
        BasicProfileActivity basic = launch(nextStarted(BasicProfileActivity.class));
        assertEquals("Brown", text(basic, R.id.txtHair));
        tap(basic.findViewById(R.id.txtHair));
        FrameLayout sheet = basic.findViewById(R.id.bottom_sheet);
        // The touch point below is computed from the wheel's size, so the wheel needs a laid-out
        // height first.
        waitUntil("the wheel laid out", () -> sheet.getChildCount() > 0 && sheet.getChildAt(0).getHeight() > 0);
        View wheel = ((ViewGroup) sheet.getChildAt(0)).getChildAt(0);
        // a tap on the item under the selection band turns the wheel to it
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
        // DOWN and UP at the same point 10 ms apart make a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Position 3 on the wheel is Red, as Done then shows in the field.
        waitUntil("the wheel at rest", () -> ((WheelPicker) wheel).getCurrentItemPosition() == 3);
        tap(basic.findViewById(R.id.txtBSDone));
        assertEquals("Red", text(basic, R.id.txtHair));
        tap(basic.findViewById(R.id.txtSave));
        confirm(app.getString(R.string.profile_updated_msg));
        assertTrue(basic.isFinishing());
        JsonObject saved = profile();
        // The save stores hair 4 and sends the birthday unchanged.
        assertEquals(4, saved.get("hair").getAsInt());
        assertEquals("1990-04-12T00:00:00", saved.get("birthDay").getAsString());
    }

    @Test
    public void contactDetailsAndThePreferredMethodOfContact() {
        OptionsActivity profileRows = editProfile();
        tap(profileRows.findViewById(R.id.clMain));
        EditProfileActivity contact = launch(nextStarted(EditProfileActivity.class));
        assertEquals("Alex", text(contact, R.id.edtFirstName));
        assertEquals("J", text(contact, R.id.edtMiddleName));
        assertEquals("Rivera", text(contact, R.id.edtLastName));
        assertEquals("4165550101", text(contact, R.id.edtPhoneNumber));
        assertEquals("actor@example.com", text(contact, R.id.edtEmail));

        // The preferred-method row sits in the settings screen's profile rows, not on the contact
        // screen.
        tap(profileRows.findViewById(R.id.txtPreferredMethod));
        MethodOfContactActivity method = launch(nextStarted(MethodOfContactActivity.class));
        waitUntil("the methods", () -> texts(method).contains("Text message"));
        // E-mail starts out checked, from the profile as loaded.
        assertTrue(((CompoundButton) withText(method, "E-mail")).isChecked());
        tap(withText(method, "Text message"));
        tap(method.findViewById(R.id.tvCaption));
        confirm(app.getString(R.string.profile_updated_msg));
        assertTrue(method.isFinishing());
        // Choosing Text message stores contactMethod 3.
        assertEquals(3, profile().get("contactMethod").getAsInt());
        // Only after the refresh has cached method 3 does a new screen show it checked.
        loadData("the method cached", () -> prefs.getActorProfile().getContactMethod() == 3);
        MethodOfContactActivity again = launch(MethodOfContactActivity.class);
        waitUntil("the methods", () -> texts(again).contains("Text message"));
        assertTrue(((CompoundButton) withText(again, "Text message")).isChecked());
        assertFalse(((CompoundButton) withText(again, "E-mail")).isChecked());
    }

    @Test
    public void unionsAreAddedAndRemovedAndShownAgain() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.bottom_nav_profile));
        tap(home.findViewById(R.id.llUnions));
        UnionActivity unions = launch(nextStarted(UnionActivity.class));
        waitUntil("the unions", () -> texts(unions).contains("ACTRA"));

        tap(unions.findViewById(R.id.tvAdd));
        Intent started = nextStarted(EditUnionActivity.class);
        EditUnionActivity edit = launch(started);
        waitUntil("the union list", () -> texts(edit).contains("UBCP"));
        // The checkbox is in the row that shows UBCP.
        tap(row(withText(edit, "UBCP")).findViewById(R.id.cbSkill));
        // a toolbar search hides ACTRA and UBCP, which stay held
        ((SearchView) ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_search).getActionView())
                .setQuery("equ", false);
        // Once the search has hidden UBCP, Equity can be ticked from the filtered list.
        waitUntil("the search", () -> !texts(edit).contains("UBCP"));
        tap(row(withText(edit, "Equity")).findViewById(R.id.cbSkill));
        tap(edit.findViewById(R.id.tvCaption));
        confirm(app.getString(R.string.profile_updated_msg));
        result(unions, started, edit);
        // Three ids, ascending: the union held before plus both ticks, including UBCP although the
        // search hid it when saved.
        assertEquals("[1,3,5]", profile().get("unionIds").toString());
        loadData("UBCP listed", () -> texts(unions).contains("UBCP"));

        tap(row(withText(unions, "UBCP")));
        SkillAndUnionDetail detail = launch(nextStarted(SkillAndUnionDetail.class));
        // The detail screen shows the tapped union, and its button removes that union.
        assertEquals("UBCP", text(detail, R.id.tvDetail));
        tap(detail.findViewById(R.id.button));
        confirm(app.getString(R.string.profile_updated_msg));
        // the detail screen sends the others in a HashSet's order
        Set<Integer> held = new HashSet<>();
        for (JsonElement id : profile().getAsJsonArray("unionIds")) held.add(id.getAsInt());
        // Compared as a set, because the order of the remaining ids is not fixed.
        assertEquals(Set.of(1, 5), held);
        loadData("UBCP gone", () -> !texts(unions).contains("UBCP"));
        // ACTRA stays listed after UBCP is removed.
        assertTrue(texts(unions).contains("ACTRA"));
    }

    @Test
    public void voiceSkillsAreAddedAndRemovedAndShownAgain() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.bottom_nav_profile));
        tap(home.findViewById(R.id.llVoiceSkills));
        VoiceSkillsActivity voice = launch(nextStarted(VoiceSkillsActivity.class));
        waitUntil("the skills", () -> texts(voice).contains("French"));
        // British is not among the actor's voice skills before the add.
        assertFalse(texts(voice).contains("British"));

        tap(voice.findViewById(R.id.tvAdd));
        Intent started = nextStarted(EditVoiceSkillsActivity.class);
        EditVoiceSkillsActivity edit = launch(started);
        waitUntil("the skill list", () -> texts(edit).contains("British"));
        // a search lists each group's own matches under it
        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_search, 0);
        ((EditText) edit.findViewById(R.id.etSearch)).setText("ish");
        // Typing into the search field lists the matches; Spanish must appear.
        waitUntil("the matches", () -> texts(edit).contains("Spanish"));
        // Spanish appears once, under its own group, not again elsewhere.
        assertEquals(1, texts(edit).stream().filter("Spanish"::equals).count());
        // Closing the search brings back the full list, so the British row can be ticked.
        tap(edit.findViewById(R.id.ivBack));
        tap(row(withText(edit, "British")).findViewById(R.id.cbSkill));
        tap(edit.findViewById(R.id.tvCaption));
        confirm(app.getString(R.string.profile_updated_msg));
        result(voice, started, edit);
        // The held skill plus British, stored as [1,4].
        assertEquals("[1,4]", profile().get("voiceSkills").toString());
        loadData("British listed", () -> texts(voice).contains("British"));

        // a long press shows the boxes; the ticked skill is deleted from the toolbar
        assertTrue(withText(voice, "British").performLongClick());
        // The left-hand checkboxes appear only after the long press.
        waitUntil("the boxes", () -> row(withText(voice, "British")).findViewById(R.id.cbSkillLeft).getVisibility() == View.VISIBLE);
        tap(row(withText(voice, "British")).findViewById(R.id.cbSkillLeft));
        Toolbar toolbar = voice.findViewById(R.id.toolbarMain);
        // The toolbar's delete acts on the ticked rows, and only British is ticked.
        toolbar.getMenu().performIdentifierAction(R.id.item_delete, 0);
        waitUntil("British deleted", () -> profile().get("voiceSkills").toString().equals("[4]"));
        // Waits for both the cache to hold one skill and the list to drop British.
        loadData("British gone", () -> prefs.getActorProfile().getVoiceSkills().size() == 1 && !texts(voice).contains("British"));
        assertTrue(texts(voice).contains("French"));
    }

    @Test
    public void specialSkillsAreAddedRatedAndRemovedAndShownAgain() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.bottom_nav_profile));
        tap(home.findViewById(R.id.llSpecialSkills));
        CleintSpacialSkillsActivity skills = launch(nextStarted(CleintSpacialSkillsActivity.class));
        waitUntil("the skills", () -> texts(skills).contains("Swimming"));
        // Swimming is held at a two-star rating.
        assertEquals(2, stars(withText(skills, "Swimming")));

        tap(skills.findViewById(R.id.tvAdd));
        SkillSearchActivity search = launch(nextStarted(SkillSearchActivity.class));
        // one search after another: the second still finds what the first left out
        ((EditText) search.findViewById(R.id.searchJob)).setText("swim");
        waitUntil("the first search", () -> texts(search).contains("Swimming"));
        ((EditText) search.findViewById(R.id.searchJob)).setText("rid");
        // The second search must still find Horse riding and must no longer list Swimming from the
        // first.
        waitUntil("the search", () -> texts(search).contains("Horse riding") && !texts(search).contains("Swimming"));
        tap(row(withText(search, "Horse riding")));
        Intent started = nextStarted(CleintSpacialSkillsDetailActivity.class);
        CleintSpacialSkillsDetailActivity add = launch(started);
        // The professional level shows as three stars, as checked once the skill is listed.
        tap(add.findViewById(R.id.linlayProfessionals));
        // Back saves the new skill; no result is handed over here, and the wait is on the list
        // itself.
        add.onBackPressed();
        waitUntil("Horse riding listed", () -> texts(skills).contains("Horse riding"));
        assertEquals(3, stars(withText(skills, "Horse riding")));

        tap(row(withText(skills, "Swimming")));
        CleintSpacialSkillsDetailActivity rate = launch(nextStarted(CleintSpacialSkillsDetailActivity.class));
        // The beginner level shows as one star.
        tap(rate.findViewById(R.id.linlayBiginner));
        rate.onBackPressed();
        // the screen stays until the rating is saved, then reports it
        assertFalse(rate.isFinishing());
        waitUntil("the rating saved", rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        waitUntil("Swimming rated good", () -> stars(withText(skills, "Swimming")) == 1);

        tap(row(withText(skills, "Horse riding")));
        CleintSpacialSkillsDetailActivity remove = launch(nextStarted(CleintSpacialSkillsDetailActivity.class));
        tap(remove.findViewById(R.id.btnDelte));
        confirm();
        waitUntil("Horse riding gone", () -> !texts(skills).contains("Horse riding"));
        // Only Swimming remains, and its beginner level is stored as rating 0 although it shows
        // one star.
        assertEquals("[{\"skillId\":\"101\",\"rating\":0}]",
                call("GET", "pm/ActorProfile/1001/specialskills", prefs.getLoginData().getAccessToken(), null));
        // once the session has ended, a refused rating is told and the screen closes
        call("POST", "auth/jwt/endsession", prefs.getAccessCode(), null);
        tap(row(withText(skills, "Swimming")));
        CleintSpacialSkillsDetailActivity refused = launch(nextStarted(CleintSpacialSkillsDetailActivity.class));
        tap(refused.findViewById(R.id.linlayProfessionals));
        refused.onBackPressed();
        waitUntil("the refusal", refused::isFinishing);
        // On the refused rating the screen finishes with RESULT_CANCELED instead of RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }

    @Test
    public void representationIsAddedThroughTheSearchesAndRemoved() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.bottom_nav_profile));
        tap(home.findViewById(R.id.llRepresentation));
        RepresentationActivity list = launch(nextStarted(RepresentationActivity.class));
        waitUntil("the representations", () -> texts(list).contains("Northern Talent Agency"));

        tap(list.findViewById(R.id.tvAdd));
        Intent addStarted = nextStarted(NewRepresentationActivity.class);
        NewRepresentationActivity add = launch(addStarted);
        // The agency field opens a searchable agency list for a result.
        tap(add.findViewById(R.id.edtAgencyName));
        Intent agencyStarted = nextStarted(AgencyListActivity.class);
        AgencyListActivity agencies = launch(agencyStarted);
        ((EditText) agencies.findViewById(R.id.etSearch)).setText("pacific");
        // The list is filtered by the typed text, so Northern Talent Agency drops out.
        waitUntil("the agencies found", () -> texts(agencies).contains("Pacific Coast Artists"));
        assertFalse(texts(agencies).contains("Northern Talent Agency"));
        // The ListView item click picks the agency and finishes the list, which result then hands
        // back.
        pick(withText(agencies, "Pacific Coast Artists"));
        result(add, agencyStarted, agencies);
        assertEquals("Pacific Coast Artists", text(add, R.id.edtAgencyName));

        // The agent list is opened the same way, and its pick is handed back to the
        // new-representation screen.
        tap(add.findViewById(R.id.edtAgentName));
        Intent agentStarted = nextStarted(AgentListActivity.class);
        AgentListActivity agents = launch(agentStarted);
        waitUntil("the agents", () -> texts(agents).contains("Priya Shah"));
        pick(withText(agents, "Priya Shah"));
        result(add, agentStarted, agents);
        // Save adds the representation on the backend and finishes, and its result makes the list
        // reload.
        tap(add.findViewById(R.id.txtSave));
        waitUntil("the representation added", add::isFinishing);
        result(list, addStarted, add);
        waitUntil("the new representation", () -> texts(list).contains("Pacific Coast Artists"));

        tap(row(withText(list, "Pacific Coast Artists")));
        Intent detailStarted = nextStarted(RepresentationDetailActivity.class);
        RepresentationDetailActivity detail = launch(detailStarted);
        // The detail screen shows the agent and agency just added.
        assertEquals("Priya Shah", text(detail, R.id.txtAgentName));
        assertEquals("Pacific Coast Artists", text(detail, R.id.txtAgencyName));
        // Delete asks first; after the confirmation the screen finishes and its result reloads the
        // list.
        tap(detail.findViewById(R.id.btn_delete));
        confirm();
        waitUntil("the representation removed", detail::isFinishing);
        result(list, detailStarted, detail);
        waitUntil("the list reloaded", () -> !texts(list).contains("Pacific Coast Artists"));
        assertTrue(texts(list).contains("Northern Talent Agency"));
        // The backend's list of representations no longer holds the removed agency.
        assertFalse(call("GET", "pm/MultipleProfiles/1001/all", prefs.getLoginData().getAccessToken(), null).contains("Pacific"));
    }

    @Test
    public void billingAddressIsSavedThroughTheProfile() {
        OptionsActivity options = options();
        tap(options.findViewById(R.id.txtProfileInformation));
        AccountInformationActivity account = launch(nextStarted(AccountInformationActivity.class));
        assertEquals("Alex Rivera", text(account, R.id.edtLegalName));
        assertEquals("120 King St W", text(account, R.id.edtBillingAddress));
        ((EditText) account.findViewById(R.id.edtBillingAddress)).setText("500 Bay St");
        ((EditText) account.findViewById(R.id.edtZipCode)).setText("M5G 2C2");
        // Only the address and postal code are edited; Save sends them and confirms with the
        // profile-updated dialog.
        tap(account.findViewById(R.id.txtSave));
        confirm(app.getString(R.string.profile_updated_msg));
        assertTrue(account.isFinishing());
        JsonObject address = profile().getAsJsonObject("clientAddress");
        assertEquals("500 Bay St", address.get("address1").getAsString());
        assertEquals("M5G 2C2", address.get("postal").getAsString());
        loadData("the address cached", () -> prefs.getActorProfile().getClientAddress().getAddress1().equals("500 Bay St"));
        AccountInformationActivity again = launch(AccountInformationActivity.class);
        assertEquals("500 Bay St", text(again, R.id.edtBillingAddress));
        // The apartment field, left untouched, still holds its earlier value after the save and
        // refresh.
        assertEquals("Suite 4", text(again, R.id.edtApartment));
    }

    @Test
    public void settingsSwitchesAndUnitsAreStoredWhereTheAppReadsThem() {
        OptionsActivity options = options();
        CompoundButton hd = options.findViewById(R.id.switch_hd_video);
        // HD video starts on, and one tap turns off the preference that Utility reads.
        assertTrue(hd.isChecked());
        tap(hd);
        assertFalse(Utility.getHDVideoFromPref(app));
        tap(options.findViewById(R.id.switch_password));
        // The password switch is stored under the swichPWD key.
        assertTrue(prefs.getBooleanPreference("swichPWD"));

        tap(options.findViewById(R.id.tvHeightUnit));
        HeightWeightActivity height = launch(nextStarted(HeightWeightActivity.class));
        waitUntil("the height units", () -> texts(height).contains(app.getString(R.string.centimeter)));
        // Choosing centimeters stores two height keys: "m" and "cm".
        tap(row(withText(height, app.getString(R.string.centimeter))));
        assertEquals("m", prefs.getStringPreference("HeightType1", ""));
        assertEquals("cm", prefs.getStringPreference("HeightType2", ""));

        tap(options.findViewById(R.id.tvWeightUnit));
        HeightWeightActivity weight = launch(nextStarted(HeightWeightActivity.class));
        waitUntil("the weight units", () -> texts(weight).contains(app.getString(R.string.kilogram)));
        tap(row(withText(weight, app.getString(R.string.kilogram))));
        // Choosing kilograms stores both the unit text and its position, 1, in the list.
        assertEquals("kg", prefs.getStringPreference("weightType", ""));
        assertEquals(1, prefs.getIntPreference("weightposition"));
        // the weight screen leaves the height unit alone
        assertEquals("m", prefs.getStringPreference("HeightType1", ""));
    }

    @Test
    public void theChosenLanguageIsWhatTheRequestsSendFromTheNextStart() {
        // The language change alters the default Locale, so the old one is put back in the finally
        // block for the tests that follow.
        Locale before = Locale.getDefault();
        try {
            OptionsActivity options = options();
            tap(options.findViewById(R.id.txtChangeLanguage));
            SelectLanguageActivity language = launch(nextStarted(SelectLanguageActivity.class));
            ((Spinner) language.findViewById(R.id.spinner2)).setSelection(2);
            // The selection is checked through the activity's private selectedPos field before OK
            // is tapped.
            waitUntil("French picked", () -> (int) ReflectionHelpers.getField(language, "selectedPos") == 2);
            tap(language.findViewById(R.id.btnOk));
            assertTrue(language.isFinishing());
            // French at spinner position 2 is stored as "fr".
            assertEquals("fr", LocaleHelper.getLanguage(app));
            // opened again and cancelled, the language stays
            tap(options.findViewById(R.id.txtChangeLanguage));
            tap(launch(nextStarted(SelectLanguageActivity.class)).findViewById(R.id.btnCancel));
            assertEquals("fr", LocaleHelper.getLanguage(app));

            app.onCreate(); // the app's next start
            // Read back at start, "fr" sets selectedLanguage to 3, a different number from the
            // spinner position 2.
            assertEquals(3, GlobalApp.selectedLanguage);
            MethodOfContactActivity method = launch(MethodOfContactActivity.class);
            // The method names come back in French, so the requests after the restart carry the
            // new language.
            waitUntil("the methods in French", () -> texts(method).contains("Courriel"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void breakdownAlertChoicesAreSavedAndComeBack() {
        OptionsActivity options = options();
        tap(options.findViewById(R.id.txt_open_breakdowns));
        OpenBreakdownsActivity alerts = launch(nextStarted(OpenBreakdownsActivity.class));
        // The settings load asynchronously; the e-mail field being filled marks them as shown.
        waitUntil("the settings", () -> text(alerts, R.id.edtEmailAddress).equals("actor@example.com"));
        // The saved age range and the unticked male choice come from the backend's current
        // settings.
        assertEquals("25 - 35", text(alerts, R.id.txt_age_range));
        assertEquals(View.GONE, alerts.findViewById(R.id.img_male).getVisibility());
        // Each tap toggles one choice: male on, union off and French on, as the reopened screen
        // shows.
        tap(alerts.findViewById(R.id.txt_male));
        tap(alerts.findViewById(R.id.txt_uninon));
        tap(alerts.findViewById(R.id.txt_french));
        ((EditText) alerts.findViewById(R.id.edtEmailAddress)).setText("alex.alerts@example.com");
        // The address is changed before the city list is opened, and the new value is saved along
        // with the rest.
        tap(alerts.findViewById(R.id.txt_select_cities));
        Intent started = nextStarted(SelectCitiesActivity.class);
        SelectCitiesActivity cities = launch(started);
        waitUntil("the cities", () -> texts(cities).contains("Vancouver"));
        tap(withText(cities, "Vancouver"));
        tap(cities.findViewById(R.id.txtSave));
        // The city picked is handed back before Save, so it is part of the saved settings.
        result(alerts, started, cities);
        tap(alerts.findViewById(R.id.txtSave));
        waitUntil("the settings saved", alerts::isFinishing);
        // A successful save finishes the screen and shows the savedd toast.
        assertEquals(app.getString(R.string.savedd), ShadowToast.getTextOfLatestToast());

        OpenBreakdownsActivity again = launch(OpenBreakdownsActivity.class);
        waitUntil("the saved settings", () -> text(again, R.id.edtEmailAddress).equals("alex.alerts@example.com"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_male).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.img_unioun).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_french).getVisibility());
        JsonObject saved = JsonParser.parseString(call("GET", "pm/ActorProfile/1001/notification",
                prefs.getLoginData().getAccessToken(), null)).getAsJsonObject();
        // The stored cities are the one held before plus Vancouver.
        assertEquals("[100,101]", saved.get("cityIds").toString());
        assertEquals("[1,0]", saved.get("languageIds").toString());
    }

    @Test
    public void aBreakdownAlertAddressThatIsNoEmailIsRefused() {
        OptionsActivity options = options();
        tap(options.findViewById(R.id.txt_open_breakdowns));
        OpenBreakdownsActivity alerts = launch(nextStarted(OpenBreakdownsActivity.class));
        waitUntil("the settings", () -> text(alerts, R.id.edtEmailAddress).equals("actor@example.com"));
        ((EditText) alerts.findViewById(R.id.edtEmailAddress)).setText("alex at example");
        // The address is edited to one that is no e-mail address before Save.
        tap(alerts.findViewById(R.id.txtSave));
        assertEquals(app.getString(R.string.error_valid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(alerts.isFinishing());
        // The refusal happens before any request: the backend log has no PUT for the settings.
        assertFalse(backend.log.contains("PUT /pm/ActorProfile/1001/notification"));
    }

    // ----- helpers -----

    /** Logs in as the paid actor and opens Home as the login screen does; waits for its tabs and profile. */
    private HomeActivity home() {
        // Signs in as the actor with a paid plan.
        signIn("actor@example.com", "Secret123");
        HomeActivity home = launch(HomeActivity.class);
        // Waits for a fragment and for both cached profiles, since the screens opened later read
        // them from prefs.
        waitUntil("Home's tabs and the profile", () -> home.currentFragment != null
                && prefs.getActorProfile() != null && prefs.getActorProfileAll() != null);
        return home;
    }

    /** Opens the settings from Home's toolbar. */
    private OptionsActivity options() {
        HomeActivity home = home();
        // The toolbar's navigation button opens the settings.
        navigationUp(home.findViewById(R.id.myToolbar));
        return launch(nextStarted(OptionsActivity.class));
    }

    /** Settings, then "Edit profile", which shows the profile rows over the settings. */
    private OptionsActivity editProfile() {
        OptionsActivity options = options();
        tap(options.findViewById(R.id.txtEditProfile));
        // The preferred-method row exists and is shown only once the profile rows are displayed.
        waitUntil("the profile rows", () -> options.findViewById(R.id.txtPreferredMethod) != null
                && options.findViewById(R.id.txtPreferredMethod).isShown());
        return options;
    }

    /** The filled stars of the skill row that shows this name. */
    private static int stars(View name) {
        // Looks at three star images in the row; a star counts only if it is shown and drawn from
        // the filled resource, so the result is 0 to 3.
        View row = row(name);
        int filled = 0;
        for (int id : new int[]{R.id.imgStar1, R.id.imgStar2, R.id.imgStar3}) {
            ImageView star = row.findViewById(id);
            if (star.isShown() && shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_fill_star_yellow_24dp) filled++;
        }
        return filled;
    }

    /** The actor's profile as the backend keeps it. */
    private JsonObject profile() {
        // Fetched with the current access token, so it fails once the session has ended.
        return JsonParser.parseString(call("GET", "pm/ActorProfile/1001", prefs.getLoginData().getAccessToken(), null))
                .getAsJsonObject();
    }

    /** Runs the LoadData refresh the app last started, as the system would, until its result is cached. */
    private void loadData(String what, java.util.function.BooleanSupplier cached) {
        // A one-slot array, so the lambda can keep the last Intent it finds.
        Intent[] last = new Intent[1];
        waitUntil("a refresh to start", () -> {
            // Drains every queued service start and keeps only the last one; the wait retries
            // until at least one start has been seen.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) last[0] = next;
            return last[0] != null;
        });
        Intent intent = last[0];
        assertEquals(LoadData.class.getName(), intent.getComponent().getClassName());
        // Runs the service's work now on the test thread instead of waiting for the system.
        Robolectric.buildIntentService(LoadData.class, intent).create().handleIntent();
        waitUntil(what, cached);
    }

    /** Hands the finished activity's result to the activity that started it, as the system does. */
    private static void result(Activity caller, Intent started, Activity finished) {
        // The result is read only from an activity that has finished.
        assertTrue(finished.isFinishing());
        // Delivers the finished activity's code and data to the caller's onActivityResult, then
        // runs what the caller posted.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wheel of a number picker coming to rest on an item, as at the end of a fling. */
    private static void settle(NumberPicker picker, String item) {
        // The item's index among the displayed values; an item not found gives -1, landing one
        // below the minimum.
        int index = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(item);
        // The value passed is min + index, and the true flag makes the picker notify its listeners
        // as at the end of a fling.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, picker.getMinValue() + index), ClassParameter.from(boolean.class, true));
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes one tap per turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible view of the activity that shows this text. */
    private static View withText(Activity activity, String text) {
        // The failure message lists the texts the screen does show.
        View found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text + " in " + texts(activity), found);
        return found;
    }

    /**
     * Depth-first, in child order; a subtree that is not VISIBLE is skipped, and any TextView,
     * including buttons and checkboxes, matches on its exact text.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        // Climbs until the next parent up is the RecyclerView and returns that item view. The view
        // must sit inside a row, not be the row itself.
        ViewParent parent = view.getParent();
        while (!(parent.getParent() instanceof RecyclerView)) parent = parent.getParent();
        return (View) parent;
    }

    /** The confirmation dialog on screen. */
    private static AlertDialog alert() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is an AlertDialog that is still showing.
        assertTrue("no confirmation is showing", latest instanceof AlertDialog && latest.isShowing());
        return (AlertDialog) latest;
    }

    private static void confirm() {
        // Presses the positive button and runs what the press posted.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog that tells this message, then presses its OK. */
    private static void confirm(String message) {
        // Retries until the showing AlertDialog's message text equals this message, then presses
        // OK.
        waitUntil(message, () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView shown = latest instanceof AlertDialog && latest.isShowing() ? latest.findViewById(android.R.id.message) : null;
            return shown != null && message.equals(shown.getText().toString());
        });
        confirm();
    }

    /** A tap on the list item that shows this view. */
    private static void pick(View item) {
        ViewParent parent = item.getParent();
        View child = item;
        // Climbs to the ListView, keeping the child directly under it so its position in the list
        // can be found.
        while (!(parent instanceof ListView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        ListView list = (ListView) parent;
        int position = list.getPositionForView(child);
        // Clicks with the item's own position and adapter id, as a real tap would.
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void navigationUp(Toolbar toolbar) {
        // Treats the toolbar's first ImageButton child as its navigation button; throws
        // AssertionError if the toolbar has none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }
}
