// Stand-in backend (the app's servers can't be had): the actor's headshots.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Headshots {
    private final Backend backend;
    /** The actors' headshots by clientId: photoNumber, url, isDefault; seeded from headshots.json. */
    private final Map<Integer, JsonArray> photos = new HashMap<>();

    Headshots(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, JsonElement> e : Backend.seed("headshots.json").getAsJsonObject().entrySet()) {
            JsonArray list = e.getValue().getAsJsonArray();
            for (JsonElement photo : list) {
                JsonObject o = photo.getAsJsonObject();
                o.addProperty("url", backend.baseUrl + Accounts.str(o, "url"));
            }
            photos.put(Integer.valueOf(e.getKey()), list);
        }
    }

    void register() {
        backend.route("GET", "/pm/Photo/(\\d+)", r -> Response.json(photos(r.account.clientId)));
    }

    /** The actor's headshots, in order. */
    public JsonArray photos(int clientId) {
        return photos.computeIfAbsent(clientId, k -> new JsonArray());
    }
}
