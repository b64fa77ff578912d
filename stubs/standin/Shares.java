// Stand-in backend (the app's servers can't be had): e-pitch shares. A share is kept as sent: its
// recipients, note, options and a copy of the attached resumes, headshots, videos and audio as the
// Resumes, Headshots and Media modules held them. The list answers are the shares' summaries, the
// newest first; a project's Shared tab lists the shares sent with its auditionGuid. Earlier shares,
// as they were sent, and the recipients' opens (which only the recipients make) are seeded from
// shares.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Shares {
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /** How the share screen writes the expiry date ("Jan 5, 2027"). */
    private static final DateTimeFormatter EXPIRY_INPUT = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);

    private final Backend backend;
    private final Map<Integer, List<JsonObject>> shares = new HashMap<>();
    private int nextId = 9100;
    private int nextRecipientId = 1;

    Shares(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, JsonElement> e : Backend.seed("shares.json").getAsJsonObject().entrySet()) {
            for (JsonElement share : e.getValue().getAsJsonArray()) {
                of(Integer.parseInt(e.getKey())).add(seeded(share.getAsJsonObject()));
                nextId = Math.max(nextId, share.getAsJsonObject().get("epitchId").getAsInt() + 1);
                nextRecipientId += share.getAsJsonObject().getAsJsonArray("recipients").size();
            }
        }
    }

    /** A seeded share with its files stored: each resume a PDF of its name, each headshot a photo, each clip as Media seeds it. */
    private JsonObject seeded(JsonObject share) {
        for (JsonElement e : share.getAsJsonArray("resumes")) {
            JsonObject resume = e.getAsJsonObject();
            String name = resume.get("name").getAsString();
            resume.addProperty("pdfUrl", backend.files.store(name + ".pdf", "application/pdf", Files.pdf(name)));
        }
        for (JsonElement e : share.getAsJsonArray("photos")) {
            e.getAsJsonObject().addProperty("url", backend.files.store("headshot.jpg", "image/jpeg", Files.jpeg(240, 300)));
        }
        for (String kind : new String[]{"videos", "audios"}) {
            for (JsonElement e : share.getAsJsonArray(kind)) backend.media.seeded(e.getAsJsonObject());
        }
        return share;
    }

    void register() {
        backend.route("POST", "/pm/Share/(\\d+)/epitch", r -> {
            int clientId = owner(r);
            JsonObject share = compose(clientId, r.jsonObject(), nextId++, APP_DATE.format(LocalDateTime.now()));
            of(clientId).add(share);
            return Response.json(detail(share));
        });
        backend.route("GET", "/pm/Share/(\\d+)/epitch/(\\d+)", r -> {
            int clientId = owner(r);
            for (JsonObject share : of(clientId)) {
                if (share.get("epitchId").getAsString().equals(r.param(2))) return Response.json(detail(share));
            }
            throw new HttpError(404, "The share does not exist.");
        });
        backend.route("GET", "/pm/Share/(\\d+)/all/sent", r -> Response.json(summaries(owner(r), null)));
        backend.route("GET", "/pm/Share/(\\d+)/all/([^/]+)", r -> Response.json(summaries(owner(r), r.param(2))));
    }

    private List<JsonObject> of(int clientId) {
        return shares.computeIfAbsent(clientId, k -> new ArrayList<>());
    }

    /** The path's clientId, which must be the caller's own. */
    private static int owner(Request r) {
        if (Integer.parseInt(r.param(1)) != r.account.clientId) throw new HttpError(403, "This is not your account.");
        return r.account.clientId;
    }

    /** Checks a share as the app sends it and keeps it with copies of its attachments. */
    private JsonObject compose(int clientId, JsonObject body, int epitchId, String sentOn) {
        JsonArray recipients = new JsonArray();
        for (JsonElement e : array(body, "recipients")) {
            String email = e.getAsString().trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new HttpError(400, "The e-mail address " + email + " is not valid.");
            }
            JsonObject recipient = new JsonObject();
            recipient.addProperty("ePitchId", epitchId);
            recipient.addProperty("eRecipientId", nextRecipientId++);
            recipient.addProperty("name", email);
            recipient.addProperty("email", email);
            recipient.add("opened", new JsonArray());
            recipient.addProperty("viewCount", 0);
            recipients.add(recipient);
        }
        if (recipients.size() == 0) throw new HttpError(400, "Add at least one recipient.");
        String subject = Accounts.str(body, "subject").trim();
        if (subject.isEmpty()) throw new HttpError(400, "The subject is required.");

        JsonArray resumes = pick(backend.resumes.resumes(clientId), "resumeId", array(body, "resumeIds"), null, "resume");
        JsonArray wanted = new JsonArray();
        for (JsonElement e : array(body, "photos")) wanted.add(e.getAsJsonObject().get("photoNumber"));
        JsonArray photos = pick(backend.headshots.photos(clientId), "photoNumber", wanted, null, "headshot");
        JsonArray videos = pick(backend.media.media(clientId), "mediaId", array(body, "videoIds"), false, "video");
        JsonArray audios = pick(backend.media.media(clientId), "mediaId", array(body, "audioIds"), true, "audio");
        if (resumes.size() + photos.size() + videos.size() + audios.size() == 0) {
            throw new HttpError(400, "Attach at least one resume, headshot, video or audio.");
        }

        LocalDate expiry = expiry(Accounts.str(body, "expiryDate"));
        if (expiry.isBefore(LocalDate.now())) throw new HttpError(400, "The expiry date has passed.");
        String auditionGuid = Accounts.str(body, "auditionGuid");
        Accounts.Account account = backend.accounts.byClientId(clientId);

        JsonObject share = new JsonObject();
        share.addProperty("epitchId", epitchId);
        share.addProperty("subject", subject);
        share.addProperty("note", Accounts.str(body, "note"));
        share.addProperty("sentOn", sentOn);
        share.addProperty("createdOn", sentOn);
        share.addProperty("expiryDate", APP_DATE.format(expiry.atStartOfDay()));
        share.addProperty("allowDownload", body.has("allowDownload") && body.get("allowDownload").getAsBoolean());
        int emailType = body.has("emailType") ? body.get("emailType").getAsInt() : 0;
        share.addProperty("emailType", emailType);
        share.addProperty("isHtmlEmail", emailType == 1);
        share.addProperty("agentId", body.has("agentId") ? body.get("agentId").getAsInt() : 0);
        share.addProperty("auditionGuid", auditionGuid);
        share.addProperty("fromAudioSelfTape", !auditionGuid.isEmpty() && videos.size() == 0 && audios.size() > 0);
        share.addProperty("isSent", true);
        share.addProperty("status", 1);
        share.addProperty("senderEmailId", 0);
        share.addProperty("senderEmail", account == null ? "" : account.email);
        share.add("projectName", null);
        share.add("recipients", recipients);
        share.add("resumes", resumes);
        share.add("photos", photos);
        share.add("videos", videos);
        share.add("audios", audios);
        return share;
    }

    /** Copies of the items whose key is among the wanted ids (and of the given kind of media). */
    private static JsonArray pick(JsonArray from, String key, JsonArray wanted, Boolean audio, String what) {
        JsonArray picked = new JsonArray();
        for (JsonElement id : wanted) {
            JsonObject found = null;
            for (JsonElement e : from) {
                JsonObject item = e.getAsJsonObject();
                if (item.get(key).getAsString().equals(id.getAsString())
                        && (audio == null || item.get("isAudio").getAsBoolean() == audio)) {
                    found = item;
                }
            }
            if (found == null) throw new HttpError(400, "There is no " + what + " " + id.getAsString() + " to share.");
            picked.add(found.deepCopy());
        }
        return picked;
    }

    private static JsonArray array(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static LocalDate expiry(String text) {
        try {
            return LocalDate.parse(text.trim(), EXPIRY_INPUT);
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(text.trim(), APP_DATE).toLocalDate();
            } catch (DateTimeParseException e2) {
                throw new HttpError(400, "The expiry date is not valid.");
            }
        }
    }

    /** The share as the detail screen reads it. */
    private static JsonObject detail(JsonObject share) {
        JsonObject o = share.deepCopy();
        o.remove("agentId");
        o.remove("auditionGuid");
        return o;
    }

    private JsonArray summaries(int clientId, String auditionGuid) {
        JsonArray list = new JsonArray();
        List<JsonObject> all = of(clientId);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject share = all.get(i);
            if (auditionGuid != null && !auditionGuid.equalsIgnoreCase(Accounts.str(share, "auditionGuid"))) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[]{"epitchId", "subject", "sentOn", "createdOn", "expiryDate", "auditionGuid",
                    "fromAudioSelfTape", "isSent", "projectName"}) {
                o.add(key, share.get(key));
            }
            int views = 0;
            for (JsonElement r : share.getAsJsonArray("recipients")) views += r.getAsJsonObject().get("viewCount").getAsInt();
            o.addProperty("shareCount", share.getAsJsonArray("recipients").size());
            o.addProperty("viewCount", views);
            JsonArray main = share.getAsJsonArray("videos").size() > 0 ? share.getAsJsonArray("videos") : share.getAsJsonArray("audios");
            o.add("mainMediaInfo", main.size() > 0 ? main.get(0) : null);
            list.add(o);
        }
        return list;
    }
}
