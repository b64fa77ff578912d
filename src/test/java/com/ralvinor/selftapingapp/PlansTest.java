/*
 * Exercises the subscription screens and checks each step against what the backend then holds.
 * Covered are plans listed by the actor's country or film centre, promo codes on checkout, unpaid
 * and paid checkouts, and managing, cancelling or checking out an ended subscription. Payments go
 * through a payment sheet whose answer is set with PaymentsClient.setTestPaymentResult; left null,
 * the sheet declines. plan() and subscription() read the server's view so a test can compare it
 * before and after a screen acts. Constant.IS_SUBSCRIBE_ENABLE is static and outlives a test, so
 * it and the payment result are reset before every test.
 */
package com.ralvinor.selftapingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.wallet.PaymentSheetActivity;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvinor.selftapingapp.activities.ActivityCheckoutComplete;
import com.ralvinor.selftapingapp.activities.AudioListActivity;
import com.ralvinor.selftapingapp.activities.ChangeSubscriptionActivity;
import com.ralvinor.selftapingapp.activities.CheckoutActivity;
import com.ralvinor.selftapingapp.activities.ChoosePlanActivity;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.ralvinor.selftapingapp.activities.OptionsActivity;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.helper.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * The signIn, storeProfile, rows, row, texts, follow and call helpers, and the backend whose log
 * and plans are inspected, come from JobSteps or the classes above it.
 */
public class PlansTest extends JobSteps {
    /** What a paying Google Pay sheet answers: the Stripe card token as a JSON string. */
    private static final String PAID = "{\"apiVersion\":2,\"apiVersionMinor\":0,\"paymentMethodData\":{\"type\":\"CARD\","
            + "\"description\":\"Visa 4242\",\"tokenizationData\":{\"type\":\"PAYMENT_GATEWAY\",\"token\":\"{\\\"id\\\":"
            + "\\\"tok_4242\\\",\\\"card\\\":{\\\"address_zip\\\":\\\"M5H 1J9\\\",\\\"brand\\\":\\\"Visa\\\",\\\"exp_month\\\":12,"
            + "\\\"exp_year\\\":2030,\\\"last4\\\":\\\"4242\\\",\\\"name\\\":\\\"Alex Rivera\\\"}}\"}}}";

    /**
     * Runs before each test; the static flag is later set by Home when it finds a subscription,
     * and the management tests wait for that.
     */
    @Before
    public void freshProcess() {
        // What a new app process starts with.
        Constant.IS_SUBSCRIBE_ENABLE = false;
        // A null result makes the payment sheet decline, which the unpaid checkout test relies on.
        PaymentsClient.setTestPaymentResult(null);
    }

    @After
    public void unpaid() {
        // Clears the result again so a paying answer from one test can't carry into the next.
        PaymentsClient.setTestPaymentResult(null);
    }

    private JsonObject plan() {
        // Reads the profile with the stored access code and returns only its servicesPlan part,
        // which holds subscriptionEnd, submitToJobs and isFreemium.
        return JsonParser.parseString(call("GET", "pm/ActorProfile/1001", prefs.getAccessCode(), null))
                .getAsJsonObject().getAsJsonObject("servicesPlan");
    }

    private JsonObject subscription() {
        return JsonParser.parseString(call("GET", "reg/api/StripeSubscription/details", prefs.getAccessCode(), null))
                .getAsJsonObject();
    }

    private static LocalDate periodEnd(JsonObject subscription) {
        // Keeps the first ten characters of the ISO timestamp, its yyyy-MM-dd part, so time and
        // offset are dropped before comparing days.
        return LocalDate.parse(subscription.get("currentPeriodEnd").getAsString().substring(0, 10));
    }

    /**
     * Opens the plan list from the settings' subscription row each time, so the list reflects the
     * preferences as they stand at launch.
     */
    private ChoosePlanActivity choosePlan() {
        OptionsActivity options = launch(OptionsActivity.class);
        options.findViewById(R.id.txtSubscription).performClick();
        ChoosePlanActivity choose = launch(nextStarted(ChoosePlanActivity.class));
        waitUntil("the plans", () -> rows(choose, R.id.rvPlan) > 0);
        return choose;
    }

    /** Checkout of the first listed plan, as the plan list opens it. */
    private CheckoutActivity checkout() {
        signIn("actor@example.com", "Secret123");
        storeProfile();
        row(choosePlan().findViewById(R.id.rvPlan), 0).performClick();
        return launch(nextStarted(CheckoutActivity.class));
    }

    @Test
    public void choosingAPlanListsThePlansOfTheActorsCountry() {
        signIn("actor@example.com", "Secret123");
        storeProfile();
        ChoosePlanActivity choose = choosePlan();
        // The profile's country offers two plans; the texts must show both names and the monthly
        // price.
        assertEquals(2, rows(choose, R.id.rvPlan));
        row(choose.findViewById(R.id.rvPlan), 1);
        List<String> shown = texts(choose);
        assertTrue(shown.toString(), shown.contains("Pro monthly") && shown.contains("$24.99") && shown.contains("Pro yearly"));

        // A film centre chosen at sign-up comes before the profile's country.
        prefs.setStringPreference("RegisteredFilmCenter", "United States");
        // With the film-centre preference set, the list shrinks to one plan, and its checkout
        // shows that plan's $19.99.
        ChoosePlanActivity us = choosePlan();
        assertEquals(1, rows(us, R.id.rvPlan));
        row(us.findViewById(R.id.rvPlan), 0).performClick();
        CheckoutActivity checkout = launch(nextStarted(CheckoutActivity.class));
        assertEquals("$19.99", ((TextView) checkout.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aPromoCodeIsVerified() {
        CheckoutActivity checkout = checkout();
        EditText code = checkout.findViewById(R.id.edt_discountCode);
        TextView add = checkout.findViewById(R.id.tv_add);
        // An empty code is refused on the screen. An unknown one is refused after the server
        // answers, with the add button shown again. An accepted code turns the button into the
        // remove label and clears the error.
        add.performClick();
        assertEquals("Enter Promo code", String.valueOf(code.getError()));
        code.setText("NOPE10");
        add.performClick();
        waitUntil("the unknown code refused", () -> code.getError() != null && add.isShown());
        assertEquals("Invalid Discount code", code.getError().toString());
        code.setText("spring20");
        add.performClick();
        waitUntil("the code accepted", () -> add.getText().toString().equals(app.getString(R.string.txt_promo_remove)));
        assertNull(code.getError());
    }

    @Test
    public void anUnpaidCheckoutFailsAndTheplanStays() {
        CheckoutActivity checkout = checkout();
        // Taken before paying so the plan can be compared after the declined payment.
        JsonObject before = plan();
        checkout.findViewById(R.id.btnCheckout).performClick();
        waitUntil("the payment sheet", () -> shadowOf(app).peekNextStartedActivity() != null);
        follow(checkout, PaymentSheetActivity.class, sheet -> { });
        // A declined sheet leaves only a toast: no further screen starts, no upgrade call reaches
        // the backend log, and the plan stays equal to the earlier copy.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Got error: The payment was declined"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(backend.log.toString(), backend.log.toString().contains("StripeSubscription/upgrade"));
        assertEquals(before, plan());
    }

    @Test
    public void aPaidCheckoutUpgradesThePlan() {
        CheckoutActivity checkout = checkout();
        // Read before paying, because the upgrade moves the period end.
        LocalDate paidUntil = periodEnd(subscription());
        PaymentsClient.setTestPaymentResult(PAID);
        checkout.findViewById(R.id.btnCheckout).performClick();
        waitUntil("the payment sheet", () -> shadowOf(app).peekNextStartedActivity() != null);
        follow(checkout, PaymentSheetActivity.class, sheet -> { });
        waitUntil("the upgrade", checkout::isFinishing);
        ActivityCheckoutComplete done = launch(nextStarted(ActivityCheckoutComplete.class));
        JsonObject details = subscription();
        // The subscription now names service 101, the monthly plan the checkout opened.
        assertEquals("101", details.getAsJsonObject("plan").get("cwbServiceId").getAsString());
        // The paid year runs out first; the monthly plan follows it.
        assertEquals(paidUntil.plusMonths(1), periodEnd(details));
        // LocalDateTime prints midnight without seconds (yyyy-MM-ddT00:00), so ":00" is added to
        // match the profile's stored yyyy-MM-ddT00:00:00 form.
        assertEquals(paidUntil.plusMonths(1).atStartOfDay() + ":00", plan().get("subscriptionEnd").getAsString());
        done.findViewById(R.id.btn_goto_actor_app).performClick();
        nextStarted(HomeActivity.class);
    }

    @Test
    public void managingTheSubscriptionShowsItAndCancels() {
        signIn("actor@example.com", "Secret123");
        profileTab();
        // Waits for Home to raise the static flag that makes the subscription row open the
        // management screen.
        waitUntil("Home to find the subscription", () -> Constant.IS_SUBSCRIBE_ENABLE);
        launch(OptionsActivity.class).findViewById(R.id.txtSubscription).performClick();
        ChangeSubscriptionActivity manage = launch(nextStarted(ChangeSubscriptionActivity.class));
        waitUntil("the plans", () -> rows(manage, R.id.rvPlan) == 2);
        List<String> shown = texts(manage);
        // The screen writes the next billing date as, for example, "Mar 5, 2025" in the US locale,
        // built here from the server's period end.
        String next = "Next billing date: " + periodEnd(subscription()).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US));
        assertTrue(shown.toString(), shown.contains("Pro yearly") && shown.contains(next));
        manage.findViewById(R.id.btnCancelSubscription).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the cancellation", manage::isFinishing);
        nextStarted(HomeActivity.class);
        // After cancelling, the server marks the subscription canceled while submitToJobs stays
        // true.
        assertEquals("canceled", subscription().get("status").getAsString());
        assertTrue(plan().get("submitToJobs").getAsBoolean());
    }

    @Test
    public void anEndedSubscriptionIsDowngradedAndCannotBeCancelled() {
        signIn("actor@example.com", "Secret123");
        profileTab();
        waitUntil("Home to find the subscription", () -> Constant.IS_SUBSCRIBE_ENABLE);
        // Time passes: the paid period is over.
        backend.plans.subscriptions.get(1001).addProperty("currentPeriodEnd", "2000-01-01T00:00:00+00:00");
        launch(OptionsActivity.class).findViewById(R.id.txtSubscription).performClick();
        ChangeSubscriptionActivity manage = launch(nextStarted(ChangeSubscriptionActivity.class));
        // Opening the management screen with an ended period downgrades the plan to freemium on
        // the server.
        waitUntil("the downgrade", () -> plan().get("isFreemium").getAsBoolean());
        waitUntil("the plans", () -> rows(manage, R.id.rvPlan) == 2);
        TextView button = manage.findViewById(R.id.btnCancelSubscription);
        // The ended subscription offers "Check out" instead of cancel. Confirming it sends no
        // cancel request and leaves the screen open. idle() first runs any posted work so a cancel
        // request would already be logged.
        assertEquals("Check out", button.getText().toString());
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(backend.log.toString().contains("StripeSubscription/cancel"));
        assertFalse(manage.isFinishing());
    }

    @Test
    public void theUpgradePromptLeadsToChoosingAPlan() {
        signIn("actor@example.com", "Secret123");
        downgraded();
        storeProfile();
        AudioListActivity audio = launch(AudioListActivity.class);
        // For a downgraded actor the add button of the audio list opens the upgrade prompt instead
        // of adding.
        audio.findViewById(R.id.tvAdd).performClick();
        UpgradeActivity upgrade = launch(nextStarted(UpgradeActivity.class));
        List<String> shown = texts(upgrade);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.txt_add_premium_feature))
                && shown.contains(app.getString(R.string.txt_contact_support)));
        upgrade.findViewById(R.id.btnUpgradeNow).performClick();
        ChoosePlanActivity choose = launch(nextStarted(ChoosePlanActivity.class));
        waitUntil("the plans", () -> rows(choose, R.id.rvPlan) == 2);
    }
}
