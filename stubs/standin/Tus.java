// Stand-in backend (the app's servers can't be had): the tus 1.0 upload endpoints the app's UploadService/UploadService2 speak to.
// Core protocol (HEAD, PATCH; PATCH also as POST with X-HTTP-Method-Override), creation and concatenation: parts are
// created with Upload-Concat: partial and filled chunk by chunk; the final request (Upload-Concat: final;<part URLs>)
// joins them and makes the clip a media item of the actor (Media.add), whose id it answers in the Media-Id header.
// The actor is the one whose WebSessionKey (the header, or the cookie WebSessionKey={key}) the requests carry.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tus {
    private static final String PATH = "/bulkupload/tus.axd";
    private static final String ROUTE = "/bulkupload/tus\\.axd";
    private static final String VERSION = "1.0.0";
    private static final Pattern COOKIE_KEY = Pattern.compile("WebSessionKey=\\{?([^};]+)\\}?");

    private static class Upload {
        Accounts.Account owner;
        long length;
        boolean partial;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        Integer mediaId;
    }

    private final Backend backend;
    private final Map<String, Upload> uploads = new HashMap<>();

    Tus(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.open("POST", ROUTE, r -> {
            Accounts.Account owner = actor(r);
            String concat = r.header("Upload-Concat");
            return concat != null && concat.startsWith("final") ? concatenate(r, owner, concat) : create(r, owner);
        });
        backend.open("POST", ROUTE + "/([^/]+)", r -> {
            // Only PATCH is accepted as an override here, and any other value gets 405, whereas
            // tus 1.0 has the server take whatever method X-HTTP-Method-Override names as the
            // request's method.
            if (!"PATCH".equalsIgnoreCase(r.header("X-HTTP-Method-Override"))) {
                throw new HttpError(405, "Only PATCH may be sent to an upload.");
            }
            return patch(r);
        });
        backend.open("PATCH", ROUTE + "/([^/]+)", this::patch);
        backend.open("HEAD", ROUTE + "/([^/]+)", r -> {
            Upload u = upload(r, r.param(1));
            return tus(Response.empty(200)).header("Upload-Offset", String.valueOf(u.data.size()))
                    .header("Upload-Length", String.valueOf(u.length)).header("Cache-Control", "no-store");
        });
    }

    private Response create(Request r, Accounts.Account owner) {
        long length;
        try {
            length = Long.parseLong(String.valueOf(r.header("Upload-Length")).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Upload-Length is required.");
        }
        if (length < 0) throw new HttpError(400, "Upload-Length is not valid.");
        Upload u = new Upload();
        u.owner = owner;
        u.length = length;
        u.partial = "partial".equalsIgnoreCase(String.valueOf(r.header("Upload-Concat")).trim());
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, u);
        return tus(Response.empty(201)).header("Location", backend.baseUrl + PATH.substring(1) + "/" + id);
    }

    private Response concatenate(Request r, Accounts.Account owner, String concat) {
        ByteArrayOutputStream clip = new ByteArrayOutputStream();
        String list = concat.substring("final".length()).replaceFirst("^;", "").trim();
        if (list.isEmpty()) throw new HttpError(400, "The final upload names no parts.");
        for (String url : list.split("\\s+")) {
            int at = url.indexOf(PATH + "/");
            if (at < 0) throw new HttpError(400, "Not an upload of this server: " + url);
            Upload part = upload(r, url.substring(at + PATH.length() + 1));
            if (!part.partial) throw new HttpError(400, "Only partial uploads can be joined.");
            if (part.data.size() != part.length) throw new HttpError(400, "A part is not complete yet.");
            clip.write(part.data.toByteArray(), 0, part.data.size());
        }
        Upload whole = new Upload();
        whole.owner = owner;
        whole.length = clip.size();
        whole.data.write(clip.toByteArray(), 0, clip.size());
        whole.mediaId = backend.media.add(owner.clientId, metadata(r.header("Upload-Metadata")), clip.toByteArray())
                .get("mediaId").getAsInt();
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, whole);
        return tus(Response.empty(201)).header("Location", backend.baseUrl + PATH.substring(1) + "/" + id)
                .header("Media-Id", String.valueOf(whole.mediaId));
    }

    private Response patch(Request r) {
        Upload u = upload(r, r.param(1));
        if (u.mediaId != null) throw new HttpError(403, "A final upload cannot be changed.");
        if (!"application/offset+octet-stream".equalsIgnoreCase(String.valueOf(r.header("Content-Type")).trim())) {
            throw new HttpError(415, "Content-Type must be application/offset+octet-stream.");
        }
        long offset;
        try {
            offset = Long.parseLong(String.valueOf(r.header("Upload-Offset")).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Upload-Offset is required.");
        }
        if (offset != u.data.size()) throw new HttpError(409, "The upload is at offset " + u.data.size() + ".");
        if (offset + r.body.length > u.length) throw new HttpError(400, "The chunk goes past Upload-Length.");
        u.data.write(r.body, 0, r.body.length);
        return tus(Response.empty(204)).header("Upload-Offset", String.valueOf(u.data.size()));
    }

    /** The upload by id, which must be the requesting actor's. */
    private Upload upload(Request r, String id) {
        Upload u = uploads.get(id);
        if (u == null) throw new HttpError(404, "No such upload.");
        if (u.owner != actor(r)) throw new HttpError(403, "The upload belongs to another session.");
        return u;
    }

    private Accounts.Account actor(Request r) {
        if (!VERSION.equals(r.header("Tus-Resumable"))) throw new HttpError(412, "Tus-Resumable 1.0.0 is required.");
        String key = r.header("WebSessionKey");
        if (key == null && r.header("Cookie") != null) {
            Matcher m = COOKIE_KEY.matcher(r.header("Cookie"));
            if (m.find()) key = m.group(1);
        }
        Accounts.Account a = key == null ? null : backend.accounts.bySessionKey(key.trim());
        if (a == null) throw new HttpError(401, "The session is not valid.");
        return a;
    }

    /** Upload-Metadata: "key base64(value)" pairs separated by commas. */
    private static Map<String, String> metadata(String header) {
        Map<String, String> out = new LinkedHashMap<>();
        if (header == null) return out;
        for (String pair : header.split(",")) {
            String[] kv = pair.trim().split(" ", 2);
            if (kv[0].isEmpty()) continue;
            try {
                out.put(kv[0], kv.length < 2 ? "" : new String(Base64.getDecoder().decode(kv[1].trim()), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new HttpError(400, "Upload-Metadata is not valid base64.");
            }
        }
        return out;
    }

    private static Response tus(Response response) {
        return response.header("Tus-Resumable", VERSION);
    }
}
