// Stand-in backend (the app's servers can't be had): the actor's profile, rosters/representation, skills, contact methods and breakdown-alert settings.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Profiles {
    private final Backend backend;
    /** The actors' profiles, rosters and special skills by clientId, seeded from profiles.json. */
    private final JsonObject profiles;

    Profiles(Backend backend) {
        this.backend = backend;
        profiles = Backend.seed("profiles.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : profiles.entrySet()) {
            JsonObject profile = e.getValue().getAsJsonObject().getAsJsonObject("profile");
            profile.addProperty("defaultPhotoUrl", backend.baseUrl + Accounts.str(profile, "defaultPhotoUrl"));
        }
    }

    void register() {
        backend.route("GET", "/pm/ActorProfile/(\\d+)", r -> {
            Accounts.Account a = r.account;
            JsonObject profile = of(a).getAsJsonObject("profile").deepCopy();
            profile.addProperty("clientId", a.clientId);
            profile.addProperty("firstName", a.firstName);
            profile.addProperty("lastName", a.lastName);
            profile.addProperty("email", a.email);
            profile.addProperty("phone", a.phone);
            // The plan is the one the Plans module keeps on the account.
            profile.add("servicesPlan", a.data.get("servicesPlan"));
            return Response.json(profile);
        });
        backend.route("GET", "/pm/ActorProfile/(\\d+)/all", r -> Response.json(of(r.account).getAsJsonArray("roster")));
        backend.route("GET", "/pm/ActorProfile/(\\d+)/specialskills", r -> Response.json(of(r.account).getAsJsonArray("specialSkills")));
    }

    private JsonObject of(Accounts.Account a) {
        JsonElement e = profiles.get(String.valueOf(a.clientId));
        if (e == null) {
            JsonObject empty = new JsonObject();
            empty.add("profile", new JsonObject());
            empty.add("roster", new JsonArray());
            empty.add("specialSkills", new JsonArray());
            profiles.add(String.valueOf(a.clientId), empty);
            return empty;
        }
        return e.getAsJsonObject();
    }
}
