// Stand-in backend (the app's servers can't be had): the actor's media library (videos and audio) and its privacy.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Media {
    private final Backend backend;
    /** The actors' media by clientId, as the app's MediaResponse reads them; seeded from media.json. */
    private final Map<Integer, JsonArray> media = new HashMap<>();

    Media(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, JsonElement> e : Backend.seed("media.json").getAsJsonObject().entrySet()) {
            JsonArray list = e.getValue().getAsJsonArray();
            for (JsonElement item : list) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("polaroid", backend.baseUrl + Accounts.str(o, "polaroid"));
                for (JsonElement source : o.getAsJsonArray("sources")) {
                    JsonObject s = source.getAsJsonObject();
                    s.addProperty("url", backend.baseUrl + Accounts.str(s, "url"));
                }
            }
            media.put(Integer.valueOf(e.getKey()), list);
        }
    }

    void register() {
        backend.route("GET", "/pm/Media/(\\d+)", r -> Response.json(media(r.account.clientId)));
    }

    /** The actor's videos and audio, in order. */
    public JsonArray media(int clientId) {
        return media.computeIfAbsent(clientId, k -> new JsonArray());
    }
}
