// Stand-in backend (the app's servers can't be had): auditions, their details and video directions, info sheets and product conflicts.
// Seeded from auditions.json (each actor's auditions dated in days from today, the video directions
// whose files lie beside it, the actor's measurements an info sheet starts from); the info sheets
// and each actor's product conflicts are then changed by the requests.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Auditions {
    private static final String KIOSK = "/scheduling/api/(?:v2\\.0/)?ActorKiosk(?:V2)?";
    /** What an actor's info sheet save does not change. */
    private static final Set<String> FIXED = Set.of("infoSheetId", "clientId", "auditionScheduleId", "rosterId",
            "actorProfileDetailLists");

    private final Backend backend;
    private final JsonObject seed;
    private final List<JsonObject> auditions = new ArrayList<>();
    /** Video directions by "dcId/videoId", with the URL their file is served at. */
    private final Map<String, JsonObject> videos = new HashMap<>();
    /** Each actor's product conflicts, by clientId. */
    private final Map<Integer, JsonArray> conflicts = new HashMap<>();
    private int nextConflictId = 1;
    private int nextInfoSheetId = 7001;

    Auditions(Backend backend) {
        this.backend = backend;
        seed = Backend.seed("auditions.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("url", backend.files.store(v.get("file").getAsString(), "video/mp4", bytes(v.get("file").getAsString())));
            videos.put(v.get("dcId").getAsInt() + "/" + v.get("videoId").getAsInt(), v);
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("auditions")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("auditionDateTime", today.plusDays(a.get("daysFromNow").getAsLong()) + "T" + a.get("time").getAsString());
            a.addProperty("infoSheetId", 0);
            for (JsonElement role : a.getAsJsonObject("breakdown").getAsJsonArray("roles")) {
                JsonObject r = role.getAsJsonObject();
                if (!r.has("sideFile")) continue;
                JsonObject side = new JsonObject();
                side.addProperty("id", r.get("id").getAsInt());
                side.addProperty("sideUrl", backend.files.store(r.get("sideFile").getAsString(), "application/pdf",
                        bytes(r.remove("sideFile").getAsString())));
                r.add("side", side);
            }
            a.add("infoSheet", newInfoSheet(a));
            auditions.add(a);
        }
    }

    void register() {
        backend.route("GET", KIOSK + "/auditions", r -> {
            String filter = r.q("filter", "");
            if (!filter.equalsIgnoreCase("Upcoming") && !filter.equalsIgnoreCase("Archive")) {
                throw new HttpError(400, "Unknown filter: " + filter);
            }
            boolean upcoming = filter.equalsIgnoreCase("Upcoming");
            LocalDateTime now = LocalDateTime.now();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : mine(r)) {
                if (LocalDateTime.parse(a.get("auditionDateTime").getAsString()).isBefore(now) != upcoming) found.add(a);
            }
            Comparator<JsonObject> byDate = Comparator.comparing(a -> a.get("auditionDateTime").getAsString());
            found.sort(upcoming ? byDate : byDate.reversed());
            int size = Math.max(1, Integer.parseInt(r.q("pageSize", "40")));
            int from = (Math.max(1, Integer.parseInt(r.q("pageNumber", "1"))) - 1) * size;
            JsonArray items = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) items.add(listItem(found.get(i)));
            JsonObject answer = new JsonObject();
            answer.add("actorAuditionDtos", items);
            answer.addProperty("totalCount", found.size());
            return Response.json(answer);
        });
        backend.route("GET", KIOSK + "/auditions/details/(\\d+)/(\\d+)", r -> {
            JsonObject a = audition(r, Integer.parseInt(r.param(2)));
            if (a.get("scheduleId").getAsInt() != Integer.parseInt(r.param(1))) throw new HttpError(404, "No such audition.");
            return Response.json(detail(a, r.account));
        });
        backend.route("GET", "/pm/Media/(\\d+)/vcr/(\\d+)/audio/(true|false)", r -> {
            String key = r.param(1) + "/" + r.param(2);
            JsonObject v = videos.get(key);
            boolean directed = false;
            for (JsonObject a : mine(r)) {
                for (JsonElement d : a.getAsJsonArray("videoDirections")) {
                    JsonObject o = d.getAsJsonObject();
                    directed |= key.equals(o.get("dcId").getAsInt() + "/" + o.get("videoId").getAsInt());
                }
            }
            if (v == null || !directed || Boolean.parseBoolean(r.param(3))) throw new HttpError(404, "No such video direction.");
            return Response.json(video(v));
        });
        backend.route("GET", KIOSK + "/infosheet/details/(\\d+)", r ->
                Response.json(infoSheetAnswer(audition(r, Integer.parseInt(r.param(1))), r.account.clientId)));
        backend.route("PUT", KIOSK + "/infosheet/details/?", r -> {
            JsonObject body = r.jsonObject();
            JsonObject sent = body.has("auditionInfoSheet") && body.get("auditionInfoSheet").isJsonObject()
                    ? body.getAsJsonObject("auditionInfoSheet") : null;
            if (sent == null || !sent.has("auditionScheduleId")) throw new HttpError(400, "The info sheet is missing.");
            JsonObject a = audition(r, sent.get("auditionScheduleId").getAsInt());
            JsonObject sheet = a.getAsJsonObject("infoSheet");
            for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                if (!FIXED.contains(field.getKey())) sheet.add(field.getKey(), field.getValue());
            }
            JsonElement questions = body.get("questionsAnswers");
            if (questions != null && questions.isJsonArray()) {
                for (JsonElement q : questions.getAsJsonArray()) {
                    JsonObject sentQ = q.getAsJsonObject();
                    for (JsonElement mineQ : a.getAsJsonArray("questions")) {
                        JsonObject m = mineQ.getAsJsonObject();
                        if (m.get("auditionQuestionId").equals(sentQ.get("auditionQuestionId"))) m.add("answer", sentQ.get("answer"));
                    }
                }
            }
            if (a.get("infoSheetId").getAsInt() == 0) {
                a.addProperty("infoSheetId", nextInfoSheetId++);
                sheet.add("infoSheetId", a.get("infoSheetId"));
            }
            return Response.json(infoSheetAnswer(a, r.account.clientId));
        });
        backend.route("POST", "/scheduling/api/ActorKiosk/conflict", r -> {
            JsonObject c = conflict(r.jsonObject());
            c.addProperty("id", nextConflictId++);
            conflictsOf(r.account.clientId).add(c);
            return Response.json(c);
        });
        backend.route("PUT", "/scheduling/api/ActorKiosk/conflict", r -> {
            JsonObject body = r.jsonObject();
            JsonObject c = conflict(body);
            JsonObject stored = findConflict(r.account.clientId, body.has("id") ? body.get("id").getAsInt() : -1);
            stored.add("conflictProduct", c.get("conflictProduct"));
            stored.add("expiryDate", c.get("expiryDate"));
            return Response.json(stored);
        });
        backend.route("DELETE", "/scheduling/api/ActorKiosk/conflict/(\\d+)", r -> {
            conflictsOf(r.account.clientId).remove(findConflict(r.account.clientId, Integer.parseInt(r.param(1))));
            return Response.empty(204);
        });
    }

    private List<JsonObject> mine(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : auditions) {
            if (a.get("clientId").getAsInt() == r.account.clientId) out.add(a);
        }
        return out;
    }

    private JsonObject audition(Request r, int auditionScheduleId) {
        for (JsonObject a : mine(r)) {
            if (a.get("auditionScheduleId").getAsInt() == auditionScheduleId) return a;
        }
        throw new HttpError(404, "No such audition.");
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject listItem(JsonObject a) {
        JsonObject o = copy(a, "agentId", "auditionDateTime", "auditionId", "auditionScheduleId", "bdType", "infoSheetId",
                "isConfirmed", "isRegretted", "isRequested", "location", "roleId", "roleName", "rosterId", "scheduleId", "title");
        String[] stamp = a.get("auditionDateTime").getAsString().split("T");
        o.addProperty("auditionDate", stamp[0]);
        o.addProperty("auditionTime", stamp[1]);
        return o;
    }

    private JsonObject detail(JsonObject a, Accounts.Account actor) {
        JsonObject o = new JsonObject();
        JsonObject response = copy(a, "auditionScheduleId", "isConfirmed", "isRegretted", "isRequested", "location", "roleName",
                "sessionName");
        o.add("actorAuditionResponse", response);
        JsonObject agent = new JsonObject();
        agent.add("name", a.get("agentName"));
        o.add("agentInfo", agent);
        o.add("breakdown", a.get("breakdown"));
        JsonObject details = copy(a, "agentId", "auditionId", "auditionScheduleId", "bdType", "bdid", "castingDirectorName",
                "infoSheetId", "location", "roleId", "roleName", "rosterId", "scheduleId", "sessionName");
        details.addProperty("actorName", actor.firstName + " " + actor.lastName);
        details.add("auditionScheduleDateTime", a.get("auditionDateTime"));
        details.add("projectName", a.get("title"));
        details.add("virtualURL", a.get("location"));
        details.addProperty("infoSheetSection", true);
        o.add("details", details);
        JsonArray directions = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("videoDirections")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.add("scheduleId", a.get("scheduleId"));
            d.add("roleId", a.get("roleId"));
            d.add("roleName", a.get("roleName"));
            d.add("bdType", a.get("bdType"));
            d.add("breakdownId", a.get("bdid"));
            d.add("projectName", a.get("title"));
            d.add("scheduleName", a.get("sessionName"));
            directions.add(d);
        }
        o.add("videoDirections", directions);
        o.add("agentId", a.get("agentId"));
        o.addProperty("status", a.get("isConfirmed").getAsBoolean() ? "Confirmed" : "Requested");
        return o;
    }

    private static JsonObject video(JsonObject v) {
        JsonObject o = copy(v, "description", "length", "lengthFriendly", "createdOn");
        o.add("clientId", v.get("dcId"));
        o.add("mediaId", v.get("videoId"));
        o.addProperty("isAudio", false);
        o.addProperty("isEncoding", false);
        o.addProperty("failedToEncode", false);
        JsonObject source = new JsonObject();
        source.addProperty("label", "mp4");
        source.add("url", v.get("url"));
        JsonArray sources = new JsonArray();
        sources.add(source);
        o.add("sources", sources);
        return o;
    }

    /** An audition's info sheet before the actor fills it: the actor's measurements. */
    private JsonObject newInfoSheet(JsonObject a) {
        JsonObject sheet = seed.getAsJsonObject("actors").getAsJsonObject(a.get("clientId").getAsString()).deepCopy();
        sheet.add("clientId", a.get("clientId"));
        sheet.add("auditionScheduleId", a.get("auditionScheduleId"));
        sheet.add("rosterId", a.get("rosterId"));
        sheet.addProperty("infoSheetId", 0);
        sheet.add("hasConflict", JsonNull.INSTANCE);
        sheet.addProperty("availNotes", "");
        sheet.addProperty("specialrequirements", "");
        sheet.addProperty("isDetailCorrect", false);
        sheet.add("actorProfileDetailLists", seed.get("detailLists"));
        return sheet;
    }

    private JsonObject infoSheetAnswer(JsonObject a, int clientId) {
        JsonObject o = new JsonObject();
        o.add("actorConflicts", conflictsOf(clientId).deepCopy());
        o.add("auditionInfoSheet", a.getAsJsonObject("infoSheet").deepCopy());
        JsonArray questions = new JsonArray();
        JsonArray answers = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.add("scheduleId", a.get("scheduleId"));
            q.add("auditionScheduleId", a.get("auditionScheduleId"));
            q.add("rosterId", a.get("rosterId"));
            q.add("infoSheetId", a.get("infoSheetId"));
            q.addProperty("status", true);
            if (!q.has("answer")) q.add("answer", JsonNull.INSTANCE);
            questions.add(q);
            answers.add(copy(q, "auditionQuestionId", "infoSheetId", "answer", "auditionScheduleId", "rosterId"));
        }
        o.add("questionsAnswers", questions);
        o.add("answers", answers);
        JsonObject casting = new JsonObject();
        casting.add("conflict", a.get("castingConflict"));
        o.add("castingConflict", casting);
        return o;
    }

    private JsonArray conflictsOf(int clientId) {
        return conflicts.computeIfAbsent(clientId, k -> new JsonArray());
    }

    private JsonObject findConflict(int clientId, int id) {
        for (JsonElement e : conflictsOf(clientId)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new HttpError(404, "No such conflict.");
    }

    /** A conflict as sent: a product and an expiry date, as yyyy-M-d[T...] or dd-MM-yyyy. */
    private static JsonObject conflict(JsonObject body) {
        String product = body.has("conflictProduct") && !body.get("conflictProduct").isJsonNull()
                ? body.get("conflictProduct").getAsString().trim() : "";
        if (product.isEmpty()) throw new HttpError(400, "The product is required.");
        String date = body.has("expiryDate") && !body.get("expiryDate").isJsonNull() ? body.get("expiryDate").getAsString() : "";
        Matcher ymd = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(T.*)?").matcher(date);
        Matcher dmy = Pattern.compile("(\\d{1,2})-(\\d{1,2})-(\\d{4})").matcher(date);
        LocalDate expiry;
        try {
            if (ymd.matches()) {
                expiry = LocalDate.of(Integer.parseInt(ymd.group(1)), Integer.parseInt(ymd.group(2)), Integer.parseInt(ymd.group(3)));
            } else if (dmy.matches()) {
                expiry = LocalDate.of(Integer.parseInt(dmy.group(3)), Integer.parseInt(dmy.group(2)), Integer.parseInt(dmy.group(1)));
            } else {
                throw new HttpError(400, "The expiry date is not valid.");
            }
        } catch (java.time.DateTimeException e) {
            throw new HttpError(400, "The expiry date is not valid.");
        }
        JsonObject c = new JsonObject();
        c.addProperty("conflictProduct", product);
        c.addProperty("expiryDate", expiry + "T00:00:00");
        return c;
    }

    private static byte[] bytes(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing seed file " + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
