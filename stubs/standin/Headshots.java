// Stand-in backend (the app's servers can't be had): the actor's headshots.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Headshots {
    private static final int MAX_BYTES = 10 * 1024 * 1024;

    private final Backend backend;
    /** Each actor's headshots by client id; photo number 1 is the default headshot. */
    private final Map<Integer, JsonArray> photos = new HashMap<>();

    Headshots(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "/pm/Photo/(\\d+)", r -> Response.json(of(Profiles.own(r))));
        backend.route("POST", "/pm/Photo/(\\d+)", r -> {
            Accounts.Account a = Profiles.own(r);
            JsonArray list = of(a);
            JsonElement max = a.data.getAsJsonObject("servicesPlan").get("maxHeadshotCount");
            if (max != null && !max.isJsonNull() && list.size() >= max.getAsInt()) {
                JsonObject answer = answer(false, 0, "Your plan allows " + max.getAsInt() + " headshots.");
                answer.addProperty("maxNumberOfPhotosExceed", true);
                return Response.json(answer);
            }
            int number = 1;
            for (JsonElement e : list) number = Math.max(number, e.getAsJsonObject().get("photoNumber").getAsInt() + 1);
            return store(list, r, number);
        });
        backend.route("PUT", "/pm/Photo/(\\d+)/num/(\\d+)", r -> {
            JsonArray list = of(Profiles.own(r));
            int number = Integer.parseInt(r.param(2));
            // Number 1 is the default headshot: a photo put there becomes the default.
            if (find(list, number) == null && number != 1) throw new HttpError(404, "No such headshot.");
            return store(list, r, number);
        });
        backend.route("DELETE", "/pm/Photo/(\\d+)/num/(\\d+)", r -> {
            JsonArray list = of(Profiles.own(r));
            JsonObject photo = find(list, Integer.parseInt(r.param(2)));
            if (photo == null) throw new HttpError(404, "No such headshot.");
            list.remove(photo);
            backend.files.delete(photo.get("url").getAsString());
            return Response.empty(204);
        });
    }

    /** The actor's headshots, as GET pm/Photo answers them. */
    public JsonArray photos(int clientId) {
        return photos.computeIfAbsent(clientId, k -> new JsonArray());
    }

    private JsonArray of(Accounts.Account a) {
        return photos.computeIfAbsent(a.clientId, k -> new JsonArray());
    }

    private static JsonObject find(JsonArray list, int number) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("photoNumber").getAsInt() == number) return e.getAsJsonObject();
        }
        return null;
    }

    /** Keeps the multipart "formFile" image as headshot number n, replacing the one there. */
    private Response store(JsonArray list, Request r, int number) {
        Request.Part file = r.parts().get("formFile");
        if (file == null || file.data.length == 0) throw new HttpError(400, "No file was sent.");
        String type = imageType(file.data);
        if (type == null) {
            JsonObject answer = answer(false, 0, "The file is not a JPEG or PNG image.");
            answer.addProperty("invalidFile", true);
            return Response.json(answer);
        }
        if (file.data.length > MAX_BYTES) {
            JsonObject answer = answer(false, 0, "The image is larger than 10 MB.");
            answer.addProperty("tooLarge", true);
            return Response.json(answer);
        }
        JsonObject photo = find(list, number);
        if (photo == null) {
            photo = new JsonObject();
            photo.addProperty("photoNumber", number);
            List<JsonElement> sorted = new ArrayList<>();
            for (JsonElement e : list) sorted.add(e);
            sorted.add(photo);
            sorted.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("photoNumber").getAsInt()));
            while (list.size() > 0) list.remove(0);
            for (JsonElement e : sorted) list.add(e);
        } else {
            backend.files.delete(photo.get("url").getAsString());
        }
        photo.addProperty("url", backend.files.store(file.fileName, type, file.data));
        photo.addProperty("isDefault", number == 1);
        return Response.json(answer(true, number, "The headshot is saved."));
    }

    private static JsonObject answer(boolean success, int number, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error", !success);
        o.addProperty("photoNumber", number);
        o.addProperty("message", message);
        o.addProperty("tooLarge", false);
        o.addProperty("invalidFile", false);
        o.addProperty("maxNumberOfPhotosExceed", false);
        o.add("errors", new JsonArray());
        return o;
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        return null;
    }
}
