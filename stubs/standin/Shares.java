// Stand-in backend (the app's servers can't be had): e-pitch shares.
// So far only the read that a self-tape project's Shared tab makes: the actor's shares of one
// project (auditionGuid), from the shares seeded in shares.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Shares {
    private final Backend backend;
    /** The actors' sent shares, by client id. */
    private final Map<Integer, JsonArray> shares = new HashMap<>();

    Shares(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, JsonElement> e : Backend.seed("shares.json").getAsJsonObject().entrySet()) {
            shares.put(Integer.parseInt(e.getKey()), e.getValue().getAsJsonArray());
        }
    }

    void register() {
        backend.route("GET", "/pm/Share/(\\d+)/all/(?!sent$)([^/]+)", r -> {
            if (Integer.parseInt(r.param(1)) != r.account.clientId) throw new HttpError(403, "This is another actor's data.");
            JsonArray answer = new JsonArray();
            for (JsonElement s : shares.getOrDefault(r.account.clientId, new JsonArray())) {
                if (r.param(2).equalsIgnoreCase(Accounts.str(s.getAsJsonObject(), "auditionGuid"))) answer.add(s);
            }
            return Response.json(answer);
        });
    }
}
