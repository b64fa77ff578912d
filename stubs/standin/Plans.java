// Stand-in backend (the app's servers can't be had): paid plans, promo codes and the subscription.
// Plans per country, the freemium features, promo codes and the seeded subscriptions come from
// plans.json. An upgrade needs a payment token (only a paying billing sheet gives one) and moves the
// actor to the plan: account.data.servicesPlan and the subscription; a downgrade is only taken once
// the paid period has ended.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class Plans {
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
    private static final DateTimeFormatter PLAN_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Backend backend;
    private final JsonArray plans;
    private final JsonObject freemium;
    private final JsonArray promoCodes;
    /** The actors' subscriptions by clientId: serviceId, created, currentPeriodStart/End, status. */
    public final Map<Integer, JsonObject> subscriptions = new HashMap<>();

    Plans(Backend backend) {
        this.backend = backend;
        JsonObject seed = Backend.seed("plans.json").getAsJsonObject();
        plans = seed.getAsJsonArray("plans");
        freemium = seed.getAsJsonObject("freemium");
        promoCodes = seed.getAsJsonArray("promoCodes");
        // A seeded subscription started some months ago and runs for its plan's months from then.
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subscriptions").entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            JsonObject plan = plan(Accounts.str(s, "serviceId"));
            LocalDateTime start = now().toLocalDate().atStartOfDay().minusMonths(s.get("startedMonthsAgo").getAsInt());
            Accounts.Account account = backend.accounts.byClientId(Integer.parseInt(e.getKey()));
            subscriptions.put(account.clientId, subscribe(account, plan, start));
            subscriptions.get(account.clientId).addProperty("status", Accounts.str(s, "status"));
        }
    }

    void register() {
        backend.open("GET", "/reg/api/Services/paid-services/([^/]+)", r -> {
            JsonArray offered = new JsonArray();
            for (JsonElement e : plans) {
                JsonObject plan = e.getAsJsonObject();
                if (Accounts.str(plan, "countryCode").equalsIgnoreCase(r.param(1))) {
                    JsonObject item = plan.deepCopy();
                    item.remove("servicesPlan");
                    offered.add(item);
                }
            }
            return Response.json(offered);
        });
        backend.open("GET", "/reg/api/PromoCode/verify-discount/([^/]+)", r -> {
            JsonObject promo = promo(r.param(1));
            JsonObject answer = promo == null ? new JsonObject() : promo.deepCopy();
            answer.addProperty("code", r.param(1));
            answer.addProperty("isValid", promo != null);
            return Response.json(answer);
        });
        backend.route("GET", "/reg/api/StripeSubscription/details", r -> Response.json(details(subscription(r))));
        backend.route("POST", "/reg/api/StripeSubscription/upgrade", r -> {
            JsonObject body = r.jsonObject();
            JsonObject plan = plan(Accounts.str(body, "serviceId"));
            if (plan == null) throw new HttpError(404, "The plan does not exist.");
            if (!Accounts.str(plan, "countryCode").equalsIgnoreCase(r.account.country)) {
                throw new HttpError(400, "The plan is not offered in your country.");
            }
            if (Accounts.str(body, "token").isEmpty() || !body.has("card") || !body.get("card").isJsonObject()) {
                throw new HttpError(402, "The payment was declined.");
            }
            if (!Accounts.str(body, "couponCode").isEmpty() && promo(Accounts.str(body, "couponCode")) == null) {
                throw new HttpError(400, "The promo code is not valid.");
            }
            // A running period is served out first: the new one begins when it ends.
            LocalDateTime start = now();
            JsonObject current = subscriptions.get(r.account.clientId);
            if (current != null && "active".equals(Accounts.str(current, "status")) && periodEnd(current).isAfter(start)) {
                start = periodEnd(current);
            }
            JsonObject subscription = subscribe(r.account, plan, start);
            subscriptions.put(r.account.clientId, subscription);
            return Response.json(details(subscription));
        });
        backend.route("PUT", "/reg/api/StripeSubscription/cancel", r -> {
            JsonObject subscription = subscription(r);
            if (!"active".equals(Accounts.str(subscription, "status"))) {
                throw new HttpError(400, "The subscription is not active.");
            }
            // Cancelled at the end of the paid period: the plan stays until then.
            subscription.addProperty("status", "canceled");
            return Response.ok();
        });
        backend.route("PUT", "/api/StripeSubscription/downgrade", r -> {
            JsonObject subscription = subscription(r);
            if (periodEnd(subscription).isAfter(now())) {
                throw new HttpError(400, "The subscription has not ended yet.");
            }
            subscription.addProperty("status", "ended");
            r.account.data.add("servicesPlan", freemium.deepCopy());
            return Response.ok();
        });
    }

    private JsonObject plan(String serviceId) {
        for (JsonElement e : plans) {
            if (e.getAsJsonObject().get("serviceId").getAsString().equals(serviceId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An active subscription to the plan from start, whose features the actor now has. */
    private static JsonObject subscribe(Accounts.Account account, JsonObject plan, LocalDateTime start) {
        LocalDateTime end = start.plusMonths(plan.get("durationMonths").getAsInt());
        JsonObject subscription = new JsonObject();
        subscription.addProperty("serviceId", plan.get("serviceId").getAsInt());
        subscription.addProperty("created", PERIOD.format(now()));
        subscription.addProperty("currentPeriodStart", PERIOD.format(start));
        subscription.addProperty("currentPeriodEnd", PERIOD.format(end));
        subscription.addProperty("status", "active");
        JsonObject servicesPlan = plan.getAsJsonObject("servicesPlan").deepCopy();
        servicesPlan.addProperty("subscriptionEnd", PLAN_DATE.format(end));
        servicesPlan.addProperty("renewalDate", PLAN_DATE.format(end));
        account.data.add("servicesPlan", servicesPlan);
        return subscription;
    }

    private JsonObject subscription(Request r) {
        JsonObject subscription = subscriptions.get(r.account.clientId);
        if (subscription == null) throw new HttpError(404, "There is no subscription for this account.");
        return subscription;
    }

    private JsonObject promo(String code) {
        for (JsonElement e : promoCodes) {
            if (Accounts.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject details(JsonObject subscription) {
        JsonObject o = new JsonObject();
        o.addProperty("created", Accounts.str(subscription, "created"));
        o.addProperty("currentPeriodStart", Accounts.str(subscription, "currentPeriodStart"));
        o.addProperty("currentPeriodEnd", Accounts.str(subscription, "currentPeriodEnd"));
        o.addProperty("status", Accounts.str(subscription, "status"));
        JsonObject plan = new JsonObject();
        plan.addProperty("cwbServiceId", Accounts.str(subscription, "serviceId"));
        o.add("plan", plan);
        return o;
    }

    private static LocalDateTime periodEnd(JsonObject subscription) {
        return LocalDateTime.parse(Accounts.str(subscription, "currentPeriodEnd"), PERIOD);
    }

    private static LocalDateTime now() {
        return LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC).withNano(0);
    }
}
