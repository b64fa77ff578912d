// Stand-in backend (the app's servers can't be had): the actor's resumes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Resumes {
    private final Backend backend;
    /** The actors' resumes by clientId, as the app's ResumeResponse reads them; seeded from resumes.json. */
    private final Map<Integer, JsonArray> resumes = new HashMap<>();

    Resumes(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, JsonElement> e : Backend.seed("resumes.json").getAsJsonObject().entrySet()) {
            JsonArray list = e.getValue().getAsJsonArray();
            for (JsonElement resume : list) {
                JsonObject o = resume.getAsJsonObject();
                o.addProperty("pdfUrl", backend.baseUrl + Accounts.str(o, "pdfUrl"));
            }
            resumes.put(Integer.valueOf(e.getKey()), list);
        }
    }

    void register() {
        backend.route("GET", "/pm/Resume/(\\d+)", r -> Response.json(resumes(r.account.clientId)));
    }

    /** The actor's resumes, in order. */
    public JsonArray resumes(int clientId) {
        return resumes.computeIfAbsent(clientId, k -> new JsonArray());
    }
}
