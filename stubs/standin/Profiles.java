// Stand-in backend (the app's servers can't be had): the actor's profile, rosters/representation, skills, contact methods and breakdown-alert settings.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Profiles {
    private final Backend backend;

    Profiles(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "/pm/ActorProfile/(\\d+)", r -> {
            Accounts.Account a = own(r);
            JsonObject profile = new JsonObject();
            profile.addProperty("clientId", a.clientId);
            profile.addProperty("firstName", a.firstName);
            profile.addProperty("middleName", a.middleName);
            profile.addProperty("lastName", a.lastName);
            profile.addProperty("email", a.email);
            profile.addProperty("phone", a.phone);
            profile.add("servicesPlan", a.data.get("servicesPlan"));
            return Response.json(profile);
        });
        backend.route("GET", "/pm/MultipleProfiles/(\\d+)/all", r -> Response.json(rosters(own(r))));
    }

    /** The actor's representations (self and agents), seeded in the account's data. */
    public JsonArray rosters(Accounts.Account a) {
        if (!a.data.has("rosters")) a.data.add("rosters", new JsonArray());
        return a.data.getAsJsonArray("rosters");
    }

    /** The roster of the actor with this id, or null. */
    public JsonObject roster(Accounts.Account a, int rosterId) {
        for (int i = 0; i < rosters(a).size(); i++) {
            JsonObject roster = rosters(a).get(i).getAsJsonObject();
            if (roster.get("rosterId").getAsInt() == rosterId) return roster;
        }
        return null;
    }

    /** The caller's account, when the path's client id is the caller's own. */
    static Accounts.Account own(Request r) {
        if (!String.valueOf(r.account.clientId).equals(r.param(1))) {
            throw new HttpError(403, "This profile belongs to another actor.");
        }
        return r.account;
    }
}
