// Stand-in backend (the app's servers can't be had): accounts, sign-up sessions and tokens.
// Tokens are three-part JWTs (HMAC-SHA256) whose payload carries the WebSessionKey claim the app
// reads; the reference data the start-up calls read is seeded from reference.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Accounts {
    public static class Account {
        public int clientId;
        public String login;
        public String email;
        public String password;
        public String firstName;
        public String middleName = "";
        public String lastName;
        public String phone;
        public boolean freemium;
        public boolean voice;
        public String country;
        /** What the account's answers hold beyond its identity (profile, plan...), by area. */
        public JsonObject data = new JsonObject();
    }

    private final Backend backend;
    private final byte[] secret = new byte[32];
    private final SecureRandom random = new SecureRandom();
    public final List<Account> all = new ArrayList<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, Account> sessionKeys = new HashMap<>();
    private final Map<String, JsonObject> signUps = new HashMap<>();
    /** The last verification code "sent by SMS", by phone number: what the actor would read on the phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The last e-mails "sent" (reminders, resets), newest last. */
    public final List<String> mails = new ArrayList<>();
    private final JsonObject reference;
    private int nextClientId = 5000;

    Accounts(Backend backend) {
        this.backend = backend;
        random.nextBytes(secret);
        reference = Backend.seed("reference.json").getAsJsonObject();
        for (JsonElement e : Backend.seed("accounts.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.clientId = o.get("clientId").getAsInt();
            a.login = o.get("login").getAsString();
            a.email = o.get("email").getAsString();
            a.password = o.get("password").getAsString();
            a.firstName = o.get("firstName").getAsString();
            a.lastName = o.get("lastName").getAsString();
            a.phone = o.get("phone").getAsString();
            a.freemium = o.get("isFreemium").getAsBoolean();
            a.voice = o.get("isVoice").getAsBoolean();
            a.country = o.get("country").getAsString();
            if (o.has("data")) a.data = o.getAsJsonObject("data");
            all.add(a);
        }
    }

    void register() {
        backend.open("POST", "/auth/jwt/authorize", r -> {
            JsonObject body = r.jsonObject();
            Account a = find(str(body, "login"));
            if (a == null || !a.password.equals(str(body, "password"))) {
                throw new HttpError(400, "The login or password is incorrect.");
            }
            return Response.json(issue(a, newKey()));
        });
        backend.open("POST", "/auth/jwt/token", r -> {
            JsonObject body = r.jsonObject();
            Account a = refreshTokens.get(str(body, "refreshToken"));
            if (a == null || !String.valueOf(a.clientId).equals(str(body, "userName"))) {
                throw new HttpError(401, "The refresh token is not valid.");
            }
            return Response.json(issue(a, newKey()));
        });
        backend.open("POST", "/auth/jwt/bridge", r -> {
            String key = str(r.jsonObject(), "k");
            Account a = sessionKeys.get(key);
            if (a == null) throw new HttpError(401, "The session has ended.");
            return Response.json(issue(a, key));
        });
        backend.route("GET", "/auth/user/me", r -> {
            Account a = r.account;
            // The full profile is for paying actors; a freemium account is refused here.
            if (a.freemium) throw new HttpError(401, "This account has no access to the app.");
            JsonObject me = new JsonObject();
            JsonObject id = new JsonObject();
            id.addProperty("userId", a.clientId);
            me.add("id", id);
            me.addProperty("firstName", a.firstName);
            me.addProperty("lastName", a.lastName);
            me.addProperty("email", a.email);
            me.addProperty("phone", a.phone);
            me.addProperty("isFreemium", a.freemium);
            me.addProperty("isVoice", a.voice);
            return Response.json(me);
        });
        backend.route("POST", "/auth/user/changePassword", r -> {
            JsonObject body = r.jsonObject();
            if (!r.account.password.equals(str(body, "oldPassword"))) {
                throw new HttpError(400, "The current password is incorrect.");
            }
            String next = str(body, "newPassword");
            if (next.length() < 6) throw new HttpError(400, "The new password is too short.");
            r.account.password = next;
            return Response.json(issue(r.account, newKey()));
        });
        backend.route("POST", "/auth/jwt/endsession", r -> {
            String token = bearer(r);
            accessTokens.remove(token);
            sessionKeys.values().removeIf(a -> a == r.account);
            refreshTokens.values().removeIf(a -> a == r.account);
            return Response.ok();
        });
        backend.open("POST", "/auth/user/forgotUsername", r -> {
            Account a = byEmail(str(r.jsonObject(), "email"));
            if (a == null) throw new HttpError(404, "No account uses this e-mail address.");
            mails.add("To " + a.email + ": your login is " + a.login);
            return Response.ok();
        });
        backend.open("POST", "/auth/account/forgotPwdByAccount", r -> {
            JsonObject body = r.jsonObject();
            Account a = find(str(body, "email"));
            // The reset is for the account whose first name matches, as the form asks for both.
            if (a != null && !a.firstName.equalsIgnoreCase(str(body, "firstName").trim())) a = null;
            JsonObject answer = forgotAnswer(a != null);
            if (a != null) mails.add("To " + a.email + ": reset your password");
            return Response.json(answer);
        });
        backend.open("POST", "/auth/user/forgotPasswordByPhone", r -> {
            String phone = digits(str(r.jsonObject(), "phoneNumber"));
            Account a = null;
            // The app sends "+" and the dialing code (if one was picked) before the number.
            for (Account x : all) if (!digits(x.phone).isEmpty() && phone.endsWith(digits(x.phone))) a = x;
            if (a != null) mails.add("SMS to " + a.phone + ": reset your password");
            return Response.json(forgotAnswer(a != null));
        });
        backend.open("GET", "/pm/Status", r -> Response.json(reference.get("status")));
        backend.open("GET", "/pm/OptionReference/GetAllOptions", r -> Response.json(reference.get("allOptions")));
        backend.route("GET", "/ActorJobs/api/ref/options", r -> Response.json(reference.get("refOptions")));
        backend.open("GET", "/reg/api/References/CitiesWithCountry", r -> Response.json(reference.get("citiesWithCountry")));

        // Sign-up, old flow: one call.
        backend.open("POST", "/auth/talent/createAccount", r -> {
            JsonObject body = r.jsonObject();
            Account a = create(str(body, "email"), str(body, "password"), str(body, "firstName"), str(body, "lastName"));
            JsonObject answer = new JsonObject();
            answer.addProperty("clientId", a.clientId);
            answer.addProperty("email", a.email);
            return Response.json(answer);
        });
        // Sign-up, new flow: a session that each step fills, then save-signup creates the actor.
        backend.open("POST", "/reg/api/Actor/credentials", r -> {
            JsonObject body = r.jsonObject();
            String email = str(body, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "The e-mail address is not valid.");
            if (byEmail(email) != null) throw new HttpError(409, "An account already uses this e-mail address.");
            if (str(body, "password").length() < 6) throw new HttpError(400, "The password is too short.");
            JsonObject session = new JsonObject();
            String id = UUID.randomUUID().toString();
            session.addProperty("sessionId", id);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("email", email);
            credentials.addProperty("password", str(body, "password"));
            session.add("actorCredentials", credentials);
            signUps.put(id, session);
            return Response.json(session);
        });
        backend.open("POST", "/reg/api/Actor/([^/]+)/stagename", r -> {
            JsonObject session = session(r);
            JsonObject body = r.jsonObject();
            if (str(body, "firstName").isEmpty() || str(body, "lastName").isEmpty()) {
                throw new HttpError(400, "The first and last names are required.");
            }
            session.add("actorStageName", body);
            return Response.json(session);
        });
        backend.open("POST", "/reg/api/Actor/([^/]+)/phone", r -> {
            JsonObject session = session(r);
            String phone = str(r.jsonObject(), "phone");
            if (digits(phone).length() < 7) throw new HttpError(400, "The phone number is not valid.");
            JsonObject actorPhone = new JsonObject();
            actorPhone.addProperty("phone", phone);
            actorPhone.addProperty("verified", false);
            session.add("actorPhone", actorPhone);
            smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return Response.json(session);
        });
        backend.open("POST", "/reg/api/Actor/([^/]+)/verify-phone/([^/]+)", r -> {
            JsonObject session = session(r);
            JsonObject actorPhone = session.getAsJsonObject("actorPhone");
            if (actorPhone == null) throw new HttpError(400, "No phone number was given.");
            String code = smsCodes.get(actorPhone.get("phone").getAsString());
            if (code == null || !code.equals(r.param(2))) throw new HttpError(400, "The verification code is not correct.");
            actorPhone.addProperty("verified", true);
            return Response.json(session);
        });
        backend.open("POST", "/reg/api/Actor/([^/]+)/filmcenter", r -> {
            JsonObject session = session(r);
            session.add("actorFilmCenter", r.jsonObject().get("actorFilmCenter"));
            return Response.json(session);
        });
        backend.open("POST", "/reg/api/Actor/([^/]+)/save-signup", r -> {
            JsonObject session = session(r);
            JsonObject body = r.jsonObject();
            if (body.has("actorFilmCenter") && !body.get("actorFilmCenter").isJsonNull()) {
                session.add("actorFilmCenter", body.get("actorFilmCenter"));
            }
            JsonObject credentials = session.getAsJsonObject("actorCredentials");
            JsonObject name = session.has("actorStageName") ? session.getAsJsonObject("actorStageName") : new JsonObject();
            Account a = create(str(credentials, "email"), str(credentials, "password"), str(name, "firstName"), str(name, "lastName"));
            a.middleName = str(name, "middleName");
            if (session.has("actorPhone")) a.phone = str(session.getAsJsonObject("actorPhone"), "phone");
            if (session.has("actorFilmCenter") && session.get("actorFilmCenter").isJsonObject()) {
                a.data.add("filmCenter", session.get("actorFilmCenter"));
            }
            signUps.remove(r.param(1));
            JsonObject answer = new JsonObject();
            answer.addProperty("clientId", a.clientId);
            answer.addProperty("actorSignUpId", a.clientId);
            answer.addProperty("billedTypeId", 1);
            answer.addProperty("paymentMode", 0);
            return Response.json(answer);
        });
    }

    /** The account of the request's bearer token; 401 without a valid one. */
    Account authenticate(Request r) {
        Account a = accessTokens.get(bearer(r));
        if (a == null) throw new HttpError(401, "Authorization has been denied for this request.");
        return a;
    }

    /** The account a WebSessionKey (the JWT claim the app sends to the upload server) belongs to, or null. */
    public Account bySessionKey(String key) {
        return sessionKeys.get(key);
    }

    public Account byClientId(int clientId) {
        for (Account a : all) if (a.clientId == clientId) return a;
        return null;
    }

    /** An account by login, e-mail (case-insensitive) or client id. */
    public Account find(String login) {
        for (Account a : all) {
            if (a.login.equalsIgnoreCase(login) || a.email.equalsIgnoreCase(login)
                    || String.valueOf(a.clientId).equals(login)) return a;
        }
        return null;
    }

    private Account byEmail(String email) {
        for (Account a : all) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private Account create(String email, String password, String firstName, String lastName) {
        if (byEmail(email) != null) throw new HttpError(409, "An account already uses this e-mail address.");
        Account a = new Account();
        a.clientId = nextClientId++;
        a.login = email;
        a.email = email;
        a.password = password;
        a.firstName = firstName;
        a.lastName = lastName;
        a.phone = "";
        a.country = "CA";
        all.add(a);
        return a;
    }

    private JsonObject session(Request r) {
        JsonObject s = signUps.get(r.param(1));
        if (s == null) throw new HttpError(404, "The registration session has expired.");
        return s;
    }

    private static JsonObject forgotAnswer(boolean found) {
        JsonObject o = new JsonObject();
        o.addProperty("success", found);
        o.addProperty("expired", false);
        o.addProperty("alreadyUsed", false);
        o.addProperty("error", !found);
        o.addProperty("message", found ? "A reset link has been sent." : "No account matches.");
        return o;
    }

    private JsonObject issue(Account a, String sessionKey) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", String.valueOf(a.clientId));
        payload.addProperty("WebSessionKey", sessionKey);
        payload.addProperty("iat", now);
        payload.addProperty("jti", newKey());
        payload.addProperty("exp", now + 3600);
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        String token = unsigned + "." + b64(sign(unsigned));
        String refresh = newKey();
        accessTokens.put(token, a);
        refreshTokens.put(refresh, a);
        sessionKeys.put(sessionKey, a);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", token);
        o.addProperty("refreshToken", refresh);
        o.addProperty("tokenType", "bearer");
        o.addProperty("expiresIn", 3600);
        return o;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newKey() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return b64(b);
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String bearer(Request r) {
        String h = r.header("Authorization");
        if (h == null) return "";
        return h.replaceFirst("(?i)^bearer\\s+", "").trim();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }
}
