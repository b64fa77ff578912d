// Stand-in backend (the app's servers can't be had): the actor's media library (videos and audio) and its privacy.
// Items are seeded from media.json (their clips rendered once with Debian's ffmpeg) and added by finished tus
// uploads (Tus); the media server's part of reading a clip's kind and length is done with ffprobe, and its
// thumbnail of a video (the polaroid) is a frame of the clip taken with ffmpeg.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Media {
    private static final Map<String, byte[]> RENDERED = new HashMap<>();
    /** The thumbnails taken, by the SHA-256 of their clip. */
    private static final Map<String, byte[]> FRAMES = new HashMap<>();

    private final Backend backend;
    /** The items of each actor, by client id, newest first. */
    private final Map<Integer, List<JsonObject>> items = new HashMap<>();
    private int nextId = 1;

    Media(Backend backend) {
        this.backend = backend;
        JsonObject seed = Backend.seed("media.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> actor : seed.entrySet()) {
            List<JsonObject> list = of(Integer.parseInt(actor.getKey()));
            for (JsonElement e : actor.getValue().getAsJsonArray()) {
                JsonObject o = seeded(e.getAsJsonObject().deepCopy());
                nextId = Math.max(nextId, o.get("mediaId").getAsInt() + 1);
                list.add(o);
            }
        }
    }

    void register() {
        backend.route("GET", "/pm/Media/(\\d+)", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : of(own(r))) out.add(o);
            return Response.json(out);
        });
        backend.route("GET", "/pm/Media/(\\d+)/media/(\\d+)/audio/(true|false)", r -> Response.json(item(r)));
        backend.route("PATCH", "/pm/Media/(\\d+)/media/(\\d+)/audio/(true|false)", r -> {
            JsonObject o = item(r);
            JsonObject body = r.jsonObject();
            boolean isPrivate = body.has("isPrivate") && body.get("isPrivate").getAsBoolean();
            boolean isPublic = body.has("isPublic") && body.get("isPublic").getAsBoolean();
            if (isPrivate && isPublic) throw new HttpError(400, "Media cannot be both private and public.");
            o.addProperty("isPrivate", isPrivate);
            o.addProperty("isPublic", isPublic);
            // A library item (not a requested self-tape nor a just-me clip) is a demo: private or public.
            if (!o.get("isRequestedVideos").getAsBoolean() && !o.get("isJustMe").getAsBoolean()) {
                o.addProperty("isPrivateDemoOnly", isPrivate);
            }
            String title = Accounts.str(body, "title").trim();
            if (!title.isEmpty()) {
                o.addProperty("description", title);
                o.addProperty("title", title);
            }
            return Response.ok();
        });
        backend.route("DELETE", "/pm/Media/(\\d+)/media/(\\d+)/audio/(true|false)", r -> {
            JsonObject o = item(r);
            delete(r.account.clientId, o.get("mediaId").getAsInt());
            return Response.ok();
        });
    }

    /**
     * A seeded item as the media server holds it: a clip of its "seconds" stored and served, with a video's
     * thumbnail, and its length and flags filled.
     */
    public JsonObject seeded(JsonObject o) {
        boolean audio = o.get("isAudio").getAsBoolean();
        double seconds = o.remove("seconds").getAsDouble();
        store(o, "media" + o.get("mediaId").getAsInt() + (audio ? ".m4a" : ".mp4"), audio, render(audio, seconds));
        setLength(o, seconds);
        return complete(o);
    }

    /** Every media item of the actor, newest first. */
    public List<JsonObject> list(int clientId) {
        return new ArrayList<>(of(clientId));
    }

    /** The actor's media, as GET pm/Media answers them. */
    public JsonArray media(int clientId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : of(clientId)) out.add(o);
        return out;
    }

    /** The actor's media uploaded for one self-tape project (the auditionguid its upload carried). */
    public List<JsonObject> forAudition(int clientId, String auditionGuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : of(clientId)) {
            if (auditionGuid != null && auditionGuid.equalsIgnoreCase(Accounts.str(o, "auditionguid"))) out.add(o);
        }
        return out;
    }

    /** One media item of the actor, or null. */
    public JsonObject find(int clientId, int mediaId) {
        for (JsonObject o : of(clientId)) if (o.get("mediaId").getAsInt() == mediaId) return o;
        return null;
    }

    /** Removes a media item and its stored clip; false when the actor has no such item. */
    public boolean delete(int clientId, int mediaId) {
        JsonObject o = find(clientId, mediaId);
        if (o == null) return false;
        of(clientId).remove(o);
        for (JsonElement s : o.getAsJsonArray("sources")) backend.files.delete(Accounts.str(s.getAsJsonObject(), "url"));
        backend.files.delete(Accounts.str(o, "polaroid"));
        return true;
    }

    /**
     * Makes a finished upload a media item of the actor. metadata holds what the upload carried: title,
     * filename, and either auditionguid/auid/autype (a self-tape of a project: a requested video) or
     * isPrivate/isPublic (a library clip: a private or public demo). Audio or video is read from the clip.
     */
    public JsonObject add(int clientId, Map<String, String> metadata, byte[] clip) {
        String fileName = metadata.getOrDefault("filename", "");
        double[] probe = probe(clip);
        boolean audio = probe == null ? fileName.toLowerCase(Locale.ROOT).matches(".*\\.(mp3|m4a|aac|wav|aif)(\\.\\d+)?$")
                : probe[1] == 0;
        JsonObject o = new JsonObject();
        o.addProperty("mediaId", nextId++);
        String title = metadata.getOrDefault("title", "");
        o.addProperty("description", title.isEmpty() ? fileName : title);
        o.addProperty("isAudio", audio);
        String guid = metadata.getOrDefault("auditionguid", "");
        if (!guid.isEmpty()) {
            o.addProperty("isRequestedVideos", true);
            o.addProperty("auditionguid", guid);
            o.addProperty("auid", metadata.getOrDefault("auid", ""));
            o.addProperty("autype", metadata.getOrDefault("autype", ""));
        } else {
            boolean isPrivate = !"false".equalsIgnoreCase(metadata.getOrDefault("isPrivate", "true"));
            o.addProperty("isPrivate", isPrivate);
            o.addProperty("isPublic", !isPrivate && "true".equalsIgnoreCase(metadata.get("isPublic")));
            o.addProperty("isPrivateDemoOnly", isPrivate);
        }
        o.addProperty("createdOn", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).format(new Date()));
        store(o, fileName.isEmpty() ? "media" + o.get("mediaId").getAsInt() : fileName, audio, clip);
        setLength(o, probe == null ? 0 : probe[0]);
        JsonObject item = complete(o);
        of(clientId).add(0, item);
        return item;
    }

    private List<JsonObject> of(int clientId) {
        return items.computeIfAbsent(clientId, k -> new ArrayList<>());
    }

    private static int own(Request r) {
        int clientId = Integer.parseInt(r.param(1));
        if (clientId != r.account.clientId) throw new HttpError(403, "This media library belongs to another actor.");
        return clientId;
    }

    /** The item the path names, which must be of the kind the path's audio flag says. */
    private JsonObject item(Request r) {
        JsonObject o = find(own(r), Integer.parseInt(r.param(2)));
        if (o == null || o.get("isAudio").getAsBoolean() != Boolean.parseBoolean(r.param(3))) {
            throw new HttpError(404, "The media was not found.");
        }
        return o;
    }

    /** Keeps the clip as the item's source and, for a video, a frame of it as its thumbnail (polaroid). */
    private void store(JsonObject o, String name, boolean audio, byte[] clip) {
        o.add("sources", sources(backend.files.store(name, audio ? "audio/mp4" : "video/mp4", clip)));
        byte[] frame = audio ? null : frame(clip);
        if (frame != null) {
            o.addProperty("polaroid", backend.files.store(name.replaceFirst("(\\.\\w+)?$", ".jpg"), "image/jpeg", frame));
        }
    }

    private static JsonArray sources(String url) {
        JsonArray sources = new JsonArray();
        JsonObject source = new JsonObject();
        source.addProperty("label", "Original");
        source.addProperty("url", url);
        sources.add(source);
        return sources;
    }

    /** length is in minutes, lengthFriendly "mm:ss". */
    private static void setLength(JsonObject o, double seconds) {
        o.addProperty("length", seconds / 60.0);
        int s = (int) Math.round(seconds);
        o.addProperty("lengthFriendly", String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60));
    }

    /** Fills the flags and detail fields an item leaves out. */
    private static JsonObject complete(JsonObject o) {
        for (String flag : new String[]{"isAudio", "isPrivate", "isPublic", "isJustMe", "isPrivateDemoOnly",
                "isRequestedVideos", "initiatedByAgent", "isCasting", "isEncoding", "failedToEncode", "hasRole",
                "hasBreakdown", "isRequestSubmitted"}) {
            if (!o.has(flag)) o.addProperty(flag, false);
        }
        if (!o.has("title")) o.addProperty("title", o.get("description").getAsString());
        if (!o.has("polaroid")) o.add("polaroid", null);
        if (!o.has("agents")) o.add("agents", new JsonArray());
        return o;
    }

    /** [duration in seconds, 1 if it has a video stream else 0], or null when ffprobe cannot read it. */
    private static double[] probe(byte[] clip) {
        File f = null;
        try {
            f = File.createTempFile("standin-media", ".bin");
            java.nio.file.Files.write(f.toPath(), clip);
            String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                    "-of", "default=noprint_wrappers=1", f.getPath());
            if (out == null || !out.contains("duration=")) return null;
            double duration = 0;
            for (String line : out.split("\n")) {
                if (line.startsWith("duration=")) {
                    try {
                        duration = Double.parseDouble(line.substring(9).trim());
                    } catch (NumberFormatException ignored) {
                        // "N/A": no length known
                    }
                }
            }
            return new double[]{duration, out.contains("codec_type=video") ? 1 : 0};
        } catch (IOException e) {
            return null;
        } finally {
            if (f != null) f.delete();
        }
    }

    /** A JPEG of a telling frame of the video (ffmpeg's thumbnail filter), once per clip; null when there is none. */
    private static synchronized byte[] frame(byte[] clip) {
        String key;
        try {
            key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(clip));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (FRAMES.containsKey(key)) return FRAMES.get(key);
        File in = null;
        File out = null;
        try {
            in = File.createTempFile("standin-clip", ".bin");
            out = File.createTempFile("standin-frame", ".jpg");
            java.nio.file.Files.write(in.toPath(), clip);
            byte[] frame = run("ffmpeg", "-y", "-v", "error", "-i", in.getPath(), "-vf", "thumbnail", "-frames:v", "1",
                    "-f", "image2", "-c:v", "mjpeg", out.getPath()) == null || out.length() == 0
                    ? null : java.nio.file.Files.readAllBytes(out.toPath());
            FRAMES.put(key, frame);
            return frame;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) in.delete();
            if (out != null) out.delete();
        }
    }

    /** A clip of the given length made by ffmpeg (a test picture or a tone), once per kind and length. */
    private static synchronized byte[] render(boolean audio, double seconds) {
        String key = audio + "/" + seconds;
        byte[] clip = RENDERED.get(key);
        if (clip != null) return clip;
        File f = null;
        try {
            f = File.createTempFile("standin-seed", audio ? ".m4a" : ".mp4");
            String t = String.valueOf(seconds);
            String out = audio
                    ? run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100", "-t", t,
                    "-c:a", "aac", "-f", "mp4", f.getPath())
                    : run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", t,
                    "-c:v", "mpeg4", "-pix_fmt", "yuv420p", "-f", "mp4", f.getPath());
            if (out == null || f.length() == 0) throw new IllegalStateException("ffmpeg could not render a seed clip");
            clip = java.nio.file.Files.readAllBytes(f.toPath());
            RENDERED.put(key, clip);
            return clip;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (f != null) f.delete();
        }
    }

    /** Runs a program; its output, or null when it fails. */
    private static String run(String... command) throws IOException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        try {
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) return null;
        } catch (InterruptedException e) {
            p.destroy();
            return null;
        }
        return new String(out);
    }
}
