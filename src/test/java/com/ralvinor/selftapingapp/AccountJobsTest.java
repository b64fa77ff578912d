/*
 * Drives the account screens end to end under Robolectric against the test backend. Each test
 * starts a screen, fills its fields and clicks its controls. It then waits for the outcome to show
 * up in the backend's request log, the stored preferences, a dialog or the next started activity.
 * The private helpers at the bottom find fragments and views by type or by visible text and type
 * into fields. They click only enabled controls and idle the main looper after each click, so work
 * posted by the click runs before the next step. Tests read the backend's recorded mails and SMS
 * codes to check the messages the app caused to be sent.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvinor.selftapingapp.activities.ActivitySignupComplete;
import com.ralvinor.selftapingapp.activities.CaptionActivity;
import com.ralvinor.selftapingapp.activities.ChangePasswordActivity;
import com.ralvinor.selftapingapp.activities.FreemiumActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.LoginRegistrationActivity;
import com.ralvinor.selftapingapp.activities.NewSignupActivity;
import com.ralvinor.selftapingapp.activities.OptionsActivity;
import com.ralvinor.selftapingapp.activities.SplashActivity;
import com.ralvinor.selftapingapp.countrypicker.CountryWithFlagFragment;
import com.ralvinor.selftapingapp.fragments.AddUrPhoneNumberFragment;
import com.ralvinor.selftapingapp.fragments.ForgotPasswordFragment;
import com.ralvinor.selftapingapp.fragments.LoginFragment;
import com.ralvinor.selftapingapp.fragments.QueNearFilmCenterFragment;
import com.ralvinor.selftapingapp.fragments.QueStageFragment;
import com.ralvinor.selftapingapp.fragments.RecoverLoginFragment;
import com.ralvinor.selftapingapp.fragments.VerifyPhoneNumberFragment;
import com.ralvinor.selftapingapp.fragments.WelcomeSignupFragment;
import com.ralvinor.selftapingapp.statePicker.StateAndCityPickerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.Accounts;
import standin.Response;

/** The account jobs: token bridge, log in, recover, sign up, log out, change password, freemium. */
public class AccountJobsTest extends AppTest {

    @Test
    public void baseActivityScreenBridgesItsTokenAndAnEndedSessionReturnsToLogin() {
        // Signs in first so the caption screen starts with a saved access token. Both tokens are
        // captured before launch, so the bridge shows up as a new access token while the refresh
        // token stays the same.
        signIn("actor@example.com", "Secret123");
        String before = prefs.getLoginData().getAccessToken();
        String refresh = prefs.getLoginData().getRefreshToken();
        Intent caption = new Intent(app, CaptionActivity.class)
                .putStringArrayListExtra("videoId", new ArrayList<>(List.of("7")));
        launch(caption);
        // The bridge runs asynchronously, so the test polls until the stored access token differs
        // from the one captured before launch.
        waitUntil("the bridged token", () -> !before.equals(prefs.getLoginData().getAccessToken()));
        assertTrue(backend.log.contains("POST /auth/jwt/bridge"));
        assertEquals(refresh, prefs.getLoginData().getRefreshToken());

        // Ends the session on the server with the stored access code. The next launch of the same
        // screen then has its session refused and must finish and route back to the login landing.
        call("POST", "auth/jwt/endsession", prefs.getAccessCode(), null);
        CaptionActivity screen = launch(caption);
        waitUntil("the screen to close", screen::isFinishing);
        nextStarted(LoginRegistrationActivity.class);
    }

    @Test
    public void logInFromTheLandingRefusesAnEmptyFieldShowsTheServerErrorAndOpensHome() {
        LoginRegistrationActivity landing = launch(LoginRegistrationActivity.class);
        View form = openLogin(landing);
        type(form, R.id.edtUserName, "actor@example.com");
        // With only the user name typed, the form must show the password error and send nothing;
        // the backend log proves no authorize request went out.
        click(form, R.id.btnLogin);
        assertEquals(app.getString(R.string.valid_password), ((EditText) form.findViewById(R.id.edtPassword)).getError());
        assertFalse(backend.log.contains("POST /auth/jwt/authorize"));

        type(form, R.id.edtPassword, "Wrong999");
        click(form, R.id.btnLogin);
        // A wrong password does reach the server, and the server's error message must appear among
        // the landing's visible texts.
        waitUntil("the server's message", () -> texts(landing).contains("The login or password is incorrect."));

        type(form, R.id.edtPassword, "Secret123");
        click(form, R.id.btnLogin);
        // A correct password finishes the landing, starts Home, and saves both the access token
        // and the user name that was typed.
        waitUntil("Home", landing::isFinishing);
        nextStarted(HomeActivity.class);
        assertNotNull(prefs.getLoginData().getAccessToken());
        assertEquals("actor@example.com", prefs.getStringPreference("UserName", ""));
    }

    @Test
    public void forgotPasswordByAccountAndByPhone() {
        LoginRegistrationActivity landing = launch(LoginRegistrationActivity.class);
        View form = openLogin(landing);
        // The can't-sign-in link opens a dialog whose forgot-password entry swaps in the
        // ForgotPasswordFragment; the rest of the test drives that fragment's view.
        click(form, R.id.tvCantSignIn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvForgotPassword));
        View forgot = fragment(landing, ForgotPasswordFragment.class).getView();

        type(forgot, R.id.edtUserName, "actor@example.com");
        type(forgot, R.id.edtFirstName, "Nobody");
        // A first name that does not match the account yields the not-found dialog. The dialog is
        // dismissed so that the next dialog check reads a fresh one.
        click(forgot, R.id.btnSubmit);
        waitUntil("the not-found answer", () -> dialogTexts().contains(app.getString(R.string.txt_email_not_found)));
        ShadowDialog.getLatestDialog().dismiss();

        type(forgot, R.id.edtFirstName, "Alex");
        click(forgot, R.id.btnSubmit);
        waitUntil("the reset mail", () -> dialogTexts().contains(app.getString(R.string.email_sent)));
        // The backend records each reset message as text in its mails list, so the last entry is
        // checked for the exact recipient and wording.
        assertEquals("To actor@example.com: reset your password", last(backend.accounts.mails));
        ShadowDialog.getLatestDialog().dismiss();

        // Switches the form to phone mode. A six-digit number is refused locally with the field
        // error before any request is sent.
        click(forgot, R.id.btnPhoneNumber);
        type(forgot, R.id.edtUserName, "416555");
        click(forgot, R.id.btnSubmit);
        assertEquals("Min 10 digit number required", ((EditText) forgot.findViewById(R.id.edtUserName)).getError());
        type(forgot, R.id.edtUserName, "4165550101");
        click(forgot, R.id.btnSubmit);
        // The SMS lands in the same mails list, so a count of two (the earlier mail, then this
        // SMS) marks its arrival.
        waitUntil("the reset SMS", () -> backend.accounts.mails.size() == 2);
        assertEquals("SMS to 4165550101: reset your password", last(backend.accounts.mails));
    }

    @Test
    public void recoverLoginId() {
        LoginRegistrationActivity landing = launch(LoginRegistrationActivity.class);
        View form = openLogin(landing);
        click(form, R.id.tvCantSignIn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvForgotID));
        View recover = fragment(landing, RecoverLoginFragment.class).getView();

        type(recover, R.id.edtEmail, "someone@example.com");
        click(recover, R.id.btnLogin);
        waitUntil("the not-found answer", () -> dialogTexts().contains(app.getString(R.string.txt_email_not_found)));
        ShadowDialog.getLatestDialog().dismiss();

        type(recover, R.id.edtEmail, "actor@example.com");
        click(recover, R.id.btnLogin);
        waitUntil("the reminder", () -> dialogTexts().contains(app.getString(R.string.check_you_inbox)));
        assertEquals("To actor@example.com: your login is actor", last(backend.accounts.mails));
        ShadowDialog.getLatestDialog().dismiss();

        // A gateway's error page is not the JSON error the app reads: the spinner still stops.
        backend.first("POST", "/auth/user/forgotUsername", r -> new Response(502, "text/html", "<h1>Bad Gateway</h1>".getBytes(StandardCharsets.UTF_8)));
        click(recover, R.id.btnLogin);
        // The wait passes only once the latest dialog stops showing, despite the 502 carrying an
        // HTML body instead of JSON.
        waitUntil("the spinner to stop", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpEveryStepThenLogInWithTheNewAccount() {
        LoginRegistrationActivity landing = launch(LoginRegistrationActivity.class);
        click(landing.findViewById(R.id.btnSignUp));
        // The sign-up button only records the start of NewSignupActivity; the test launches that
        // recorded intent itself to drive it.
        NewSignupActivity signup = launch(nextStarted(NewSignupActivity.class));

        View step = fragment(signup, WelcomeSignupFragment.class).getView();
        type(step, R.id.edtEmail, "jamie@example.com");
        type(step, R.id.edtPassword, "Tape2024");
        click(step, R.id.btnSignUpWelcome);
        // Each step replaces the previous fragment asynchronously, so waitFor polls until the next
        // step's fragment is resumed and then returns its view.
        step = waitFor(signup, AddUrPhoneNumberFragment.class);
        type(step, R.id.edtPhoneNumber, "4165550199");
        click(step, R.id.btnPhoneNumber);
        step = waitFor(signup, VerifyPhoneNumberFragment.class);
        // The typed ten-digit number is shown back with a +1 prefix, so 4165550199 becomes
        // +14165550199, which is also the key the backend files its SMS code under.
        assertEquals("+14165550199", ((TextView) step.findViewById(R.id.tvNumber)).getText().toString());
        type(step, R.id.edtCode, "000000");
        click(step, R.id.btnVerifyCode);
        // A wrong code is refused with the server's message. The right code is then read from the
        // codes the backend generated for that number.
        waitUntil("the refusal", () -> texts(signup).contains("The verification code is not correct."));
        type(step, R.id.edtCode, backend.accounts.smsCodes.get("+14165550199"));
        click(step, R.id.btnVerifyCode);
        step = waitFor(signup, QueStageFragment.class);
        type(step, R.id.edtfName, "Jamie");
        type(step, R.id.edtLastName, "Stone");
        click(step, R.id.btnVerifyCode);
        View filmCenter = waitFor(signup, QueNearFilmCenterFragment.class);
        // The film-center row opens a country picker and then a state-and-city picker. clickText
        // taps the row showing each name, and the chosen city comes back as city, province and
        // country joined by commas without spaces.
        click(filmCenter, R.id.tvSelectList);
        clickText(waitFor(signup, CountryWithFlagFragment.class), "Canada");
        clickText(waitFor(signup, StateAndCityPickerFragment.class), "Toronto");
        waitUntil("the chosen city", () -> ((TextView) filmCenter.findViewById(R.id.tvSelectList)).getText()
                .toString().equals("Toronto,Ontario,Canada"));
        click(filmCenter, R.id.btnNearFilm);
        waitUntil("the sign-up to end", signup::isFinishing);

        // After sign-up finishes, the completion screen leads to Home. The backend's stored
        // account is then checked for the last name, the prefixed phone and the picked city's id
        // of 100.
        ActivitySignupComplete complete = launch(nextStarted(ActivitySignupComplete.class));
        click(complete.findViewById(R.id.btnHome));
        nextStarted(HomeActivity.class);
        Accounts.Account created = backend.accounts.find("jamie@example.com");
        assertEquals("Stone", created.lastName);
        assertEquals("+14165550199", created.phone);
        assertEquals(100, created.data.getAsJsonObject("filmCenter").get("cityId").getAsInt());

        // Clearing only LoginData logs out but keeps the saved user name, which the login form
        // must prefill with the new account's email.
        prefs.clearPrefrences("LoginData");
        LoginRegistrationActivity again = launch(LoginRegistrationActivity.class);
        View form = openLogin(again);
        assertEquals("jamie@example.com", ((EditText) form.findViewById(R.id.edtUserName)).getText().toString());
        type(form, R.id.edtPassword, "Tape2024");
        click(form, R.id.btnLogin);
        waitUntil("Home", again::isFinishing);
        nextStarted(HomeActivity.class);
    }

    @Test
    public void logOutFromOptionsEndsTheSavedLogin() {
        signIn("actor@example.com", "Secret123");
        OptionsActivity options = launch(OptionsActivity.class);
        // Logging out must start the login landing with FLAG_ACTIVITY_CLEAR_TASK set, finish
        // Options and leave LoginData empty.
        click(options.findViewById(R.id.txtLogout));
        Intent login = nextStarted(LoginRegistrationActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(options.isFinishing());
        assertEquals("", prefs.getStringPreference("LoginData", ""));

        // With no saved login, the splash screen must finish and route to the login landing.
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil("the splash to route", splash::isFinishing);
        nextStarted(LoginRegistrationActivity.class);
    }

    @Test
    public void changePasswordChecksTheConfirmationAndOnlyTheNewPasswordLogsIn() {
        signIn("actor@example.com", "Secret123");
        OptionsActivity options = launch(OptionsActivity.class);
        click(options.findViewById(R.id.txtChangePassword));
        ChangePasswordActivity screen = launch(nextStarted(ChangePasswordActivity.class));
        View root = screen.findViewById(android.R.id.content);
        type(root, R.id.edtCurrentPassword, "Secret123");
        type(root, R.id.edtNewPassword, "Tape4567");
        type(root, R.id.edtConfirmPassword, "Tape4568");
        // Mismatched new and confirm passwords are refused locally, with the error shown on the
        // confirm field.
        click(root, R.id.txtSave);
        assertEquals(app.getString(R.string.error_new_conf_password),
                ((EditText) root.findViewById(R.id.edtConfirmPassword)).getError());

        type(root, R.id.edtConfirmPassword, "Tape4567");
        click(root, R.id.txtSave);
        waitUntil("the confirmation", () -> dialogTexts().contains(app.getString(R.string.pass_changes_msg)));
        // A successful change stores the new password in preferences. The test expects call to
        // throw AssertionError for a refused request, so authorizing with the new password passes
        // and with the old one throws.
        assertEquals("Tape4567", prefs.getStringPreference("UserPassword", ""));
        call("POST", "auth/jwt/authorize", null, "{\"login\":\"actor\",\"password\":\"Tape4567\"}");
        assertThrows(AssertionError.class,
                () -> call("POST", "auth/jwt/authorize", null, "{\"login\":\"actor\",\"password\":\"Secret123\"}"));
    }

    @Test
    public void freemiumAccountIsSignedOut() {
        // Stores a login for the free account taken straight from the backend, so Home starts
        // already signed in as that account.
        prefs.setStringPreference("LoginData", call("POST", "auth/jwt/authorize", null,
                "{\"login\":\"free@example.com\",\"password\":\"Secret123\",\"offlineAccess\":true}"));
        HomeActivity home = launch(HomeActivity.class);
        // Home finishes for this account and starts FreemiumActivity. Closing that screen must
        // finish it and clear the stored login.
        waitUntil("Home to give way", home::isFinishing);
        FreemiumActivity freemium = launch(nextStarted(FreemiumActivity.class));
        click(freemium.findViewById(R.id.ivClose));
        assertTrue(freemium.isFinishing());
        assertEquals("", prefs.getStringPreference("LoginData", ""));
    }

    /** From the login landing to the login form, as its Login button does. */
    private View openLogin(LoginRegistrationActivity landing) {
        click(landing.findViewById(R.id.btnLogin));
        return fragment(landing, LoginFragment.class).getView();
    }

    /**
     * Polls until a fragment of the type is present with a view and resumed, then returns that
     * view. Waiting for resumed keeps the test from typing into a step that is still being added.
     */
    private static View waitFor(FragmentActivity activity, Class<? extends Fragment> type) {
        waitUntil(type.getSimpleName(), () -> fragment(activity, type) != null && fragment(activity, type).isResumed());
        return fragment(activity, type).getView();
    }

    /**
     * Returns the first fragment of the type that already has a view, skipping instances without
     * one, or null when none matches.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /**
     * Fails on a disabled control, because performClick would still run its listener. Then idles
     * the main looper so work posted by the click runs before the next step.
     */
    private static void click(View view) {
        assertTrue("the control is enabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that shows the text, as a finger on that row would. */
    private static void clickText(View root, String text) {
        // Waits for the text to appear, since picker lists fill asynchronously. It then climbs
        // from the matching TextView up to the nearest ancestor that has a click listener, which
        // is the tappable row.
        waitUntil("a row \"" + text + "\"", () -> withText(root, text) != null);
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Depth-first search returning the first TextView in the tree whose text equals the given text
     * exactly, or null.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Texts of every TextView in the latest dialog. The list is empty when there is no dialog or
     * the latest one has been dismissed, so a closed dialog cannot satisfy a wait.
     */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Last element of the list; throws on an empty list.
     */
    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
