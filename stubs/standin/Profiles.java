// Stand-in backend (the app's servers can't be had): the actor's profile, rosters/representation, skills, contact methods and breakdown-alert settings.
// Each actor's profile, rosters (each with what its representation permits), rated special skills and
// alert settings are seeded from profiles.json (or its default profile), then changed by the requests; the
// agencies and agents the searches filter are seeded there too. Codes are checked against reference.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Profiles {
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final Backend backend;
    private final JsonObject seed;
    private final JsonObject options;
    private final JsonArray agencies;
    /** Per actor: the profile fields plus "rosters", "specialSkills" and "notification". */
    private final Map<Integer, JsonObject> states = new HashMap<>();
    private int nextId = 20000;

    Profiles(Backend backend) {
        this.backend = backend;
        seed = Backend.seed("profiles.json").getAsJsonObject();
        options = Backend.seed("reference.json").getAsJsonObject().getAsJsonObject("allOptions");
        agencies = seed.getAsJsonArray("agencies").deepCopy();
    }

    void register() {
        backend.route("GET", "/pm/ActorProfile/(\\d+)", r -> Response.json(profile(own(r))));
        backend.route("PATCH", "/pm/ActorProfile/(\\d+)", r -> {
            Accounts.Account a = own(r);
            update(state(a), r.jsonObject());
            return Response.json(profile(a));
        });
        backend.route("GET", "/pm/ActorProfile/(\\d+)/all", r -> {
            Accounts.Account a = own(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : state(a).getAsJsonArray("rosters")) {
                JsonObject roster = e.getAsJsonObject();
                boolean self = roster.get("isSelfRepresent").getAsBoolean();
                JsonObject o = new JsonObject();
                o.addProperty("rosterId", roster.get("rosterId").getAsInt());
                o.addProperty("agentId", self ? 0 : roster.get("agentId").getAsInt());
                o.addProperty("isSelfRepresent", self);
                o.add("defaultPhotoNumber", state(a).get("defaultPhotoNumber"));
                JsonObject agent = agent(a, roster);
                JsonObject shortAgent = new JsonObject();
                shortAgent.add("firstName", agent.get("firstName"));
                shortAgent.add("lastName", agent.get("lastName"));
                o.add("agent", shortAgent);
                if (self) {
                    o.add("agency", JsonNull.INSTANCE);
                } else {
                    JsonObject agency = new JsonObject();
                    agency.add("agencyName", agency(roster.get("agencyId").getAsInt()).get("name"));
                    agency.add("phone", agency(roster.get("agencyId").getAsInt()).get("phone"));
                    o.add("agency", agency);
                }
                out.add(o);
            }
            return Response.json(out);
        });
        backend.route("GET", "/pm/MultipleProfiles/(\\d+)/all", r -> Response.json(rosters(own(r).clientId)));
        backend.route("GET", "/pm/ActorProfile/(\\d+)/contactMethods", r -> {
            own(r);
            // Described in the language the request asks for; English when there is none.
            JsonObject methods = seed.getAsJsonObject("contactMethods");
            String lang = r.header("Accept-Language");
            return Response.json(methods.get(lang != null && methods.has(lang) ? lang : "en"));
        });
        backend.route("GET", "/pm/ActorProfile/(\\d+)/specialskills", r -> Response.json(specialSkills(own(r))));
        backend.route("POST", "/pm/ActorProfile/(\\d+)/specialskills", r -> {
            Accounts.Account a = own(r);
            JsonElement body = r.json();
            if (!body.isJsonArray()) throw new HttpError(400, "A list of skills is required.");
            Set<String> known = skillIds();
            JsonArray rated = state(a).getAsJsonArray("specialSkills");
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String skillId = Accounts.str(item, "skillId");
                if (!known.contains(skillId)) throw new HttpError(400, "No such skill: " + skillId);
                int rating = number(item, "rating");
                if (rating != -1 && rating != 0 && rating != 50 && rating != 100) {
                    throw new HttpError(400, "The rating must be 0, 50 or 100.");
                }
                for (int i = rated.size() - 1; i >= 0; i--) {
                    if (rated.get(i).getAsJsonObject().get("skillId").getAsString().equals(skillId)) rated.remove(i);
                }
                if (rating != -1) {
                    JsonObject skill = new JsonObject();
                    skill.addProperty("skillId", skillId);
                    skill.addProperty("rating", rating);
                    skill.addProperty("hasGear", item.has("hasGear") ? number(item, "hasGear") : 0);
                    rated.add(skill);
                }
            }
            return Response.json(specialSkills(a));
        });
        backend.route("GET", "/pm/ActorProfile/(\\d+)/notification", r -> Response.json(notification(own(r))));
        backend.route("PUT", "/pm/ActorProfile/(\\d+)/notification", r -> {
            Accounts.Account a = own(r);
            JsonObject body = r.jsonObject();
            String email = Accounts.str(body, "recipientAddress");
            if (!email.matches(EMAIL)) throw new HttpError(400, "The e-mail address is not valid.");
            int from = number(body, "ageFrom");
            int to = number(body, "ageTo");
            if (from < 0 || to > 100 || from > to) throw new HttpError(400, "The age range is not valid.");
            JsonArray languages = codes(body, "languageIds", Set.of(0, 1));
            JsonArray cities = codes(body, "cityIds", ids(options.getAsJsonArray("cities"), "id"));
            JsonObject n = state(a).getAsJsonObject("notification");
            n.addProperty("recipientAddress", email);
            n.addProperty("ageFrom", from);
            n.addProperty("ageTo", to);
            for (String flag : new String[]{"maleSelection", "femaleSelection", "unionSelection", "nonUnionSelection"}) {
                n.addProperty(flag, body.has(flag) && body.get(flag).getAsBoolean());
            }
            n.add("languageIds", languages);
            n.add("cityIds", cities);
            return Response.json(notification(a));
        });
        backend.route("GET", "/pm/AgencyAgent/search", r -> {
            String name = r.q("name", "").trim().toLowerCase(Locale.ROOT);
            JsonArray records = new JsonArray();
            for (JsonElement e : agencies) {
                JsonObject agency = e.getAsJsonObject();
                if (!agency.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
                JsonObject record = new JsonObject();
                record.add("agencyId", agency.get("agencyId"));
                record.add("name", agency.get("name"));
                records.add(record);
            }
            JsonObject answer = new JsonObject();
            answer.add("records", records);
            return Response.json(answer);
        });
        backend.route("GET", "/pm/AgencyAgent/(\\d+)", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : agency(Integer.parseInt(r.param(1))).getAsJsonArray("agents")) {
                JsonObject agent = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("agentId", agent.get("agentId"));
                o.add("firstName", agent.get("firstName"));
                o.add("lastName", agent.get("lastName"));
                out.add(o);
            }
            return Response.json(out);
        });
        backend.route("POST", "/pm/ClientAgent/(\\d+)", r -> {
            Accounts.Account a = own(r);
            JsonObject body = r.jsonObject();
            JsonObject agency;
            if (body.has("agencyId")) {
                agency = agency(number(body, "agencyId"));
            } else {
                String name = Accounts.str(body, "agencyName").trim();
                if (name.isEmpty()) throw new HttpError(400, "The agency name is required.");
                agency = new JsonObject();
                agency.addProperty("agencyId", nextId++);
                agency.addProperty("name", name);
                agency.addProperty("phone", "");
                agency.add("agents", new JsonArray());
                agencies.add(agency);
            }
            JsonObject agent = null;
            if (body.has("agentId")) {
                for (JsonElement e : agency.getAsJsonArray("agents")) {
                    if (e.getAsJsonObject().get("agentId").getAsInt() == number(body, "agentId")) agent = e.getAsJsonObject();
                }
                if (agent == null) throw new HttpError(404, "This agent is not with " + agency.get("name").getAsString() + ".");
            } else {
                String first = Accounts.str(body, "agentFirstName").trim();
                String last = Accounts.str(body, "agentLastName").trim();
                String phone = Accounts.str(body, "phone").trim();
                String email = Accounts.str(body, "email").trim();
                if (first.isEmpty() || last.isEmpty() || phone.isEmpty()) {
                    throw new HttpError(400, "The agent's name and phone number are required.");
                }
                if (!email.matches(EMAIL)) throw new HttpError(400, "The agent's e-mail address is not valid.");
                agent = new JsonObject();
                agent.addProperty("agentId", nextId++);
                agent.addProperty("firstName", first);
                agent.addProperty("lastName", last);
                agent.addProperty("phone", phone);
                agent.addProperty("email", email);
                agency.getAsJsonArray("agents").add(agent);
            }
            JsonArray rosters = state(a).getAsJsonArray("rosters");
            for (JsonElement e : rosters) {
                JsonObject roster = e.getAsJsonObject();
                if (!roster.get("isSelfRepresent").getAsBoolean() && roster.get("agentId").getAsInt() == agent.get("agentId").getAsInt()) {
                    throw new HttpError(409, "This agent already represents you.");
                }
            }
            JsonObject roster = new JsonObject();
            roster.addProperty("rosterId", nextId++);
            roster.addProperty("isSelfRepresent", false);
            roster.add("agencyId", agency.get("agencyId"));
            roster.add("agentId", agent.get("agentId"));
            rosters.add(roster);
            return Response.json(roster);
        });
        backend.route("DELETE", "/pm/AgentProfile/(\\d+)/roster/(\\d+)", r -> {
            Accounts.Account a = own(r);
            JsonArray rosters = state(a).getAsJsonArray("rosters");
            for (int i = 0; i < rosters.size(); i++) {
                if (rosters.get(i).getAsJsonObject().get("rosterId").getAsString().equals(r.param(2))) {
                    rosters.remove(i);
                    return Response.ok();
                }
            }
            throw new HttpError(404, "No such representation.");
        });
    }

    /** The actor's representations as pm/MultipleProfiles answers them. */
    public JsonArray rosters(int clientId) {
        Accounts.Account a = backend.accounts.byClientId(clientId);
        JsonArray out = new JsonArray();
        for (JsonElement e : state(a).getAsJsonArray("rosters")) {
            JsonObject roster = e.getAsJsonObject();
            boolean self = roster.get("isSelfRepresent").getAsBoolean();
            JsonObject o = new JsonObject();
            o.add("rosterId", roster.get("rosterId"));
            o.addProperty("clientId", clientId);
            o.addProperty("isSelfRepresent", self);
            o.addProperty("agentId", self ? 0 : roster.get("agentId").getAsInt());
            o.addProperty("agencyId", self ? 0 : roster.get("agencyId").getAsInt());
            o.add("agent", agent(a, roster));
            if (self) {
                o.add("agency", JsonNull.INSTANCE);
            } else {
                JsonObject agency = agency(roster.get("agencyId").getAsInt()).deepCopy();
                agency.add("agencyName", agency.remove("name"));
                agency.remove("agents");
                agency.remove("agencyId");
                agency.addProperty("status", 1);
                o.add("agency", agency);
            }
            o.add("defaultPhotoNumber", state(a).get("defaultPhotoNumber"));
            o.add("defaultResumeRosterId", roster.get("rosterId"));
            o.addProperty("isGhostProfile", false);
            // What the representation permits: as seeded for it, else what one permits unless its agency restricts it.
            for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("defaultPermissions").entrySet()) {
                o.add(p.getKey(), roster.has(p.getKey()) ? roster.get(p.getKey()) : p.getValue());
            }
            out.add(o);
        }
        return out;
    }

    /** The profile as GET pm/ActorProfile answers it: the account's identity, the kept fields, the plan. */
    public JsonObject profile(Accounts.Account a) {
        JsonObject state = state(a);
        JsonObject p = new JsonObject();
        p.addProperty("clientId", a.clientId);
        p.addProperty("firstName", a.firstName);
        p.addProperty("lastName", a.lastName);
        p.addProperty("email", a.email);
        p.addProperty("phone", a.phone);
        p.addProperty("legalName", a.firstName + " " + a.lastName);
        for (Map.Entry<String, JsonElement> e : state.entrySet()) {
            if (!e.getKey().equals("rosters") && !e.getKey().equals("specialSkills") && !e.getKey().equals("notification")) {
                p.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        JsonArray defaults = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("rosters")) {
            JsonObject roster = e.getAsJsonObject();
            boolean self = roster.get("isSelfRepresent").getAsBoolean();
            JsonObject d = new JsonObject();
            d.addProperty("agentId", self ? 0 : roster.get("agentId").getAsInt());
            d.addProperty("agencyId", self ? 0 : roster.get("agencyId").getAsInt());
            d.addProperty("profileType", self ? "Self" : "Agency");
            d.add("description", self ? new JsonPrimitive("Self Represented") : agency(roster.get("agencyId").getAsInt()).get("name"));
            d.addProperty("visible", true);
            defaults.add(d);
        }
        p.add("profileDefaults", defaults);
        p.add("servicesPlan", a.data.has("servicesPlan") ? a.data.get("servicesPlan").deepCopy() : JsonNull.INSTANCE);
        return p;
    }

    private JsonObject state(Accounts.Account a) {
        return states.computeIfAbsent(a.clientId, id -> {
            JsonObject profiles = seed.getAsJsonObject("profiles");
            JsonObject s = (profiles.has(String.valueOf(id)) ? profiles.get(String.valueOf(id)) : seed.get("defaultProfile"))
                    .getAsJsonObject().deepCopy();
            for (JsonElement e : s.getAsJsonArray("rosters")) {
                if (e.getAsJsonObject().get("rosterId").getAsInt() == 0) e.getAsJsonObject().addProperty("rosterId", nextId++);
            }
            JsonObject n = s.getAsJsonObject("notification");
            if (!n.has("recipientAddress")) n.addProperty("recipientAddress", a.email);
            return s;
        });
    }

    /** The roster of the actor with this id, as pm/MultipleProfiles answers it, or null. */
    public JsonObject roster(Accounts.Account a, int rosterId) {
        for (JsonElement e : rosters(a.clientId)) {
            if (e.getAsJsonObject().get("rosterId").getAsInt() == rosterId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account of the token, which must be the one the path names. */
    static Accounts.Account own(Request r) {
        if (!r.param(1).equals(String.valueOf(r.account.clientId))) {
            throw new HttpError(403, "This profile belongs to another actor.");
        }
        return r.account;
    }

    /** Applies the sent fields after checking each against the reference options. */
    private void update(JsonObject state, JsonObject body) {
        JsonObject next = state.deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            switch (key) {
                case "gender":
                    next.addProperty(key, code(body, key, ids(options.getAsJsonArray("genders"), "code")));
                    break;
                case "hair":
                    next.addProperty(key, code(body, key, ids(options.getAsJsonArray("hairs"), "code")));
                    break;
                case "eyes":
                    next.addProperty(key, code(body, key, ids(options.getAsJsonArray("eyes"), "code")));
                    break;
                case "country":
                    next.addProperty(key, code(body, key, ids(options.getAsJsonArray("countries"), "code")));
                    break;
                case "province":
                    next.addProperty(key, code(body, key, ids(options.getAsJsonArray("provinces"), "id")));
                    break;
                case "residence":
                    next.addProperty(key, code(body, key, ids(options.getAsJsonArray("cities"), "id")));
                    break;
                case "contactMethod":
                    next.addProperty(key, code(body, key, ids(seed.getAsJsonObject("contactMethods").getAsJsonArray("en"), "code")));
                    break;
                case "unionIds":
                    next.add(key, codes(body, key, ids(options.getAsJsonArray("unions"), "code")));
                    break;
                case "voiceSkills": {
                    Set<Integer> known = new HashSet<>();
                    for (JsonElement g : options.getAsJsonArray("voiceSkills")) {
                        known.addAll(ids(g.getAsJsonObject().getAsJsonArray("skills"), "code"));
                    }
                    next.add(key, codes(body, key, known));
                    break;
                }
                case "ethnicityIds": {
                    Set<Integer> known = ids(options.getAsJsonArray("ethnicities"), "ethnicityId");
                    for (JsonElement g : options.getAsJsonArray("ethnicities")) {
                        JsonObject group = g.getAsJsonObject();
                        if (group.has("sub_ethnicities")) known.addAll(ids(group.getAsJsonArray("sub_ethnicities"), "ethnicityId"));
                    }
                    next.add(key, codes(body, key, known));
                    break;
                }
                case "heightFeet":
                    next.addProperty(key, range(body, key, 0, 8));
                    break;
                case "heightInches":
                    next.addProperty(key, range(body, key, 0, 11.99));
                    break;
                case "weight":
                    next.addProperty(key, range(body, key, 0, 700));
                    break;
                case "birthDay":
                    next.addProperty(key, birthDay(Accounts.str(body, key)));
                    break;
                case "clientAddress": {
                    JsonObject address = next.getAsJsonObject(key);
                    for (Map.Entry<String, JsonElement> part : e.getValue().getAsJsonObject().entrySet()) {
                        if (!address.has(part.getKey()) || part.getKey().equals("addressId")) {
                            throw new HttpError(400, "Unknown address field: " + part.getKey());
                        }
                        address.addProperty(part.getKey(), part.getValue().getAsString());
                    }
                    break;
                }
                default:
                    throw new HttpError(400, "The profile has no field " + key + ".");
            }
        }
        for (Map.Entry<String, JsonElement> e : next.entrySet()) state.add(e.getKey(), e.getValue());
    }

    private static String birthDay(String text) {
        LocalDate date;
        try {
            date = text.length() > 10 ? LocalDateTime.parse(text).toLocalDate() : LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw new HttpError(400, "The birthday is not a valid date: " + text);
        }
        if (date.isAfter(LocalDate.now())) throw new HttpError(400, "The birthday is in the future.");
        return date + "T00:00:00";
    }

    private JsonArray specialSkills(Accounts.Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state(a).getAsJsonArray("specialSkills")) {
            JsonObject o = new JsonObject();
            o.add("skillId", e.getAsJsonObject().get("skillId"));
            o.add("rating", e.getAsJsonObject().get("rating"));
            out.add(o);
        }
        return out;
    }

    private JsonObject notification(Accounts.Account a) {
        JsonObject n = state(a).getAsJsonObject("notification").deepCopy();
        n.addProperty("clientId", a.clientId);
        n.addProperty("emailId", a.clientId);
        n.addProperty("verified", true);
        return n;
    }

    private JsonObject agent(Accounts.Account a, JsonObject roster) {
        if (roster.get("isSelfRepresent").getAsBoolean()) {
            JsonObject self = new JsonObject();
            self.addProperty("firstName", a.firstName);
            self.addProperty("lastName", a.lastName);
            self.addProperty("phone", a.phone);
            self.addProperty("status", 1);
            return self;
        }
        for (JsonElement e : agency(roster.get("agencyId").getAsInt()).getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("agentId").getAsInt() == roster.get("agentId").getAsInt()) {
                JsonObject agent = e.getAsJsonObject().deepCopy();
                agent.remove("agentId");
                agent.addProperty("status", 1);
                return agent;
            }
        }
        throw new IllegalStateException("roster without its agent: " + roster);
    }

    private JsonObject agency(int agencyId) {
        for (JsonElement e : agencies) {
            if (e.getAsJsonObject().get("agencyId").getAsInt() == agencyId) return e.getAsJsonObject();
        }
        throw new HttpError(404, "No such agency.");
    }

    private Set<String> skillIds() {
        Set<String> out = new HashSet<>();
        for (JsonElement group : options.getAsJsonArray("specialSkills")) {
            for (JsonElement skill : group.getAsJsonObject().getAsJsonArray("skills")) {
                out.add(skill.getAsJsonObject().get("id").getAsString());
                for (JsonElement sub : skill.getAsJsonObject().getAsJsonArray("subSkills")) {
                    out.add(sub.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return out;
    }

    private static Set<Integer> ids(JsonArray list, String key) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : list) out.add(e.getAsJsonObject().get(key).getAsInt());
        return out;
    }

    /** A number sent as a JSON number or as its text. */
    private static int number(JsonObject body, String key) {
        return (int) decimal(body, key);
    }

    private static double decimal(JsonObject body, String key) {
        try {
            return Double.parseDouble(body.get(key).getAsString().trim());
        } catch (RuntimeException e) {
            throw new HttpError(400, key + " must be a number.");
        }
    }

    private static Number range(JsonObject body, String key, double min, double max) {
        double value = decimal(body, key);
        if (value < min || value > max) throw new HttpError(400, key + " is out of range.");
        return value == Math.rint(value) ? (Number) (int) value : (Number) value;
    }

    private static int code(JsonObject body, String key, Set<Integer> known) {
        int code = number(body, key);
        if (!known.contains(code)) throw new HttpError(400, "Unknown " + key + ": " + code);
        return code;
    }

    private static JsonArray codes(JsonObject body, String key, Set<Integer> known) {
        if (!body.has(key) || !body.get(key).isJsonArray()) throw new HttpError(400, key + " must be a list.");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray(key)) {
            JsonObject holder = new JsonObject();
            holder.add(key, e);
            int code = code(holder, key, known);
            if (!out.contains(new JsonPrimitive(code))) out.add(code);
        }
        return out;
    }
}
