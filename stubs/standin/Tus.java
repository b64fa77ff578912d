// Stand-in backend (the app's servers can't be had): the tus 1.0 upload endpoints the app's UploadService/UploadService2 speak to.
// Minimal version for the self-tape uploads: creation (partial parts), PATCH (also sent as POST with
// X-HTTP-Method-Override), HEAD to resume, and the final concatenation, which stores the joined file
// and adds it to the actor's project; it answers the new media's id in the Media-Id header. Every
// request names the actor by the WebSessionKey header. register() points the app's tus URL setting
// at this server.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tus {
    /** The setting UploadService reads for its tus creation URL. */
    public static final String URL_PROPERTY = "selftape.tus_url";
    private static final String PATH = "/bulkupload/tus.axd";

    private static class Upload {
        Accounts.Account account;
        long length;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        Map<String, String> metadata;
    }

    private final Backend backend;
    private final Map<String, Upload> uploads = new HashMap<>();

    Tus(Backend backend) {
        this.backend = backend;
    }

    void register() {
        System.setProperty(URL_PROPERTY, backend.baseUrl + PATH.substring(1));
        backend.open("POST", PATH, r -> {
            Accounts.Account account = account(r);
            String concat = r.header("Upload-Concat");
            if (concat != null && concat.startsWith("final;")) return concatenate(account, r, concat.substring(6));
            Upload upload = new Upload();
            upload.account = account;
            try {
                upload.length = Long.parseLong(r.header("Upload-Length"));
            } catch (RuntimeException e) {
                throw new HttpError(400, "Upload-Length is required.");
            }
            upload.metadata = metadata(r.header("Upload-Metadata"));
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, upload);
            return tus(201).header("Location", PATH + "/" + id);
        });
        backend.open("HEAD", PATH + "/([0-9a-f]+)", r -> {
            Upload upload = upload(r);
            return tus(200).header("Upload-Offset", String.valueOf(upload.data.size()))
                    .header("Upload-Length", String.valueOf(upload.length));
        });
        backend.open("PATCH", PATH + "/([0-9a-f]+)", this::patch);
        backend.open("POST", PATH + "/([0-9a-f]+)", r -> {
            if (!"PATCH".equalsIgnoreCase(r.header("X-HTTP-Method-Override"))) throw new HttpError(405, "Only PATCH.");
            return patch(r);
        });
    }

    private Response patch(Request r) {
        Upload upload = upload(r);
        if (!String.valueOf(upload.data.size()).equals(r.header("Upload-Offset"))) {
            throw new HttpError(409, "The offset does not match.");
        }
        if (upload.data.size() + r.body.length > upload.length) throw new HttpError(400, "More bytes than Upload-Length.");
        upload.data.write(r.body, 0, r.body.length);
        return tus(204).header("Upload-Offset", String.valueOf(upload.data.size()));
    }

    private Response concatenate(Accounts.Account account, Request r, String urls) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (String url : urls.trim().split("\\s+")) {
            Upload part = uploads.get(url.substring(url.lastIndexOf('/') + 1));
            if (part == null || part.account != account) throw new HttpError(404, "No such upload: " + url);
            if (part.data.size() != part.length) throw new HttpError(400, "The upload " + url + " is not complete.");
            joined.write(part.data.toByteArray(), 0, part.data.size());
        }
        Map<String, String> metadata = metadata(r.header("Upload-Metadata"));
        String fileName = metadata.getOrDefault("filename", "media");
        boolean isAudio = fileName.endsWith(".mp3");
        byte[] bytes = joined.toByteArray();
        String url = backend.files.store(fileName, isAudio ? "audio/mpeg" : "video/mp4", bytes);
        int mediaId = backend.projects.addMedia(account, metadata.get("auid"), metadata.get("autype"),
                metadata.getOrDefault("title", fileName), url, bytes.length, "", isAudio);
        Upload done = new Upload();
        done.account = account;
        done.length = bytes.length;
        done.data = joined;
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, done);
        return tus(201).header("Location", PATH + "/" + id).header("Media-Id", String.valueOf(mediaId));
    }

    private Accounts.Account account(Request r) {
        Accounts.Account a = backend.accounts.bySessionKey(r.header("WebSessionKey"));
        if (a == null) throw new HttpError(401, "The session has ended.");
        return a;
    }

    private Upload upload(Request r) {
        Upload upload = uploads.get(r.param(1));
        if (upload == null || upload.account != account(r)) throw new HttpError(404, "No such upload.");
        return upload;
    }

    private static Response tus(int status) {
        return Response.empty(status).header("Tus-Resumable", "1.0.0");
    }

    /** Upload-Metadata: "key base64(value)" pairs separated by commas. */
    private static Map<String, String> metadata(String header) {
        Map<String, String> out = new HashMap<>();
        if (header == null) return out;
        for (String pair : header.split(",")) {
            String[] kv = pair.trim().split(" ", 2);
            if (kv[0].isEmpty()) continue;
            out.put(kv[0], kv.length < 2 ? "" : new String(Base64.getDecoder().decode(kv[1]), StandardCharsets.UTF_8));
        }
        return out;
    }
}
