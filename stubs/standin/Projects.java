// Stand-in backend (the app's servers can't be had): the self-tape projects, their media and quotas.
// The actor's agents, projects (casting requests with their attachments) and storage quota are seeded
// from projects.json with the takes uploaded before (their clips made as Media makes its seeded ones, the
// attachments PDFs of their text, all served); the takes the app uploads since are the actor's media
// items that carry the project's auditionGuid (Media, through Tus). Creating and deleting projects and the
// media deletes change them. Projects are listed newest first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Projects {
    /** One actor's self-tape data. */
    private static class Actor {
        long quota;
        JsonArray agents = new JsonArray();
        /** Newest first; each as the listing answers it, its media under "medias" (left out of the listing). */
        List<JsonObject> projects = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<Integer, Actor> actors = new HashMap<>();
    private int nextAuditionId = 9000;

    Projects(Backend backend) {
        this.backend = backend;
        JsonObject seed = Backend.seed("projects.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            Actor actor = new Actor();
            actor.quota = o.get("quota").getAsLong();
            actor.agents = o.getAsJsonArray("agents");
            for (JsonElement p : o.getAsJsonArray("projects")) actor.projects.add(seeded(p.getAsJsonObject()));
            actors.put(Integer.parseInt(e.getKey()), actor);
        }
    }

    /** A seeded project with its files stored: each attachment a PDF of its text, each take as Media seeds it. */
    private JsonObject seeded(JsonObject p) {
        for (JsonElement e : p.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("attName", backend.files.store(a.remove("file").getAsString(), "application/pdf",
                    Files.pdf(a.remove("text").getAsString())));
        }
        JsonArray takes = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("medias")) {
            JsonObject take = take(backend.media.seeded(e.getAsJsonObject()));
            take.add("fileSize", e.getAsJsonObject().get("fileSize"));
            takes.add(take);
        }
        p.add("medias", takes);
        return p;
    }

    void register() {
        String base = "/CWBApi/actorselftape/projects/(\\d+)";
        backend.route("GET", "/CWBApi/actorresources/agents/(\\d+)/agents", r -> Response.json(actor(r).agents));
        backend.route("GET", base + "/(\\d+)/(\\d+)", r -> {
            Actor actor = actor(r);
            int page = Integer.parseInt(r.param(2));
            int size = Integer.parseInt(r.param(3));
            if (page < 1 || size < 1) throw new HttpError(400, "The page and its size must be positive.");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(actor.projects.size(), page * size); i++) {
                JsonObject p = actor.projects.get(i).deepCopy();
                p.addProperty("mediaCount", String.valueOf(p.remove("medias").getAsJsonArray().size()));
                list.add(p);
            }
            JsonObject answer = new JsonObject();
            answer.add("projects", list);
            answer.addProperty("totalItemCount", String.valueOf(actor.projects.size()));
            return Response.json(answer);
        });
        backend.route("POST", base + "/new", r -> {
            Actor actor = actor(r);
            JsonObject body = r.jsonObject();
            String title = Accounts.str(body, "title").trim();
            String role = Accounts.str(body, "role").trim();
            String mediaType = Accounts.str(body, "mediaType");
            if (title.isEmpty() || role.isEmpty()) throw new HttpError(400, "The title and the role are required.");
            if (!mediaType.equals("video") && !mediaType.equals("audio")) {
                throw new HttpError(400, "The media type must be audio or video.");
            }
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            JsonArray agentIds = body.has("agentIds") ? body.getAsJsonArray("agentIds") : new JsonArray();
            for (JsonElement id : agentIds) {
                if (id.getAsInt() == 0) continue; // 0: the actor represents themself
                JsonObject agent = agent(actor, id.getAsInt());
                if (agent == null) throw new HttpError(400, "The agent " + id + " does not represent this actor.");
                ids.add(id.getAsString());
                names.add(Accounts.str(agent, "firstName") + " " + Accounts.str(agent, "lastName"));
            }
            JsonObject p = new JsonObject();
            p.addProperty("auditionId", String.valueOf(nextAuditionId++));
            p.addProperty("auditionGuid", UUID.randomUUID().toString());
            // audition types 1-3 are video, others audio; 1 and 2 are casting requests
            p.addProperty("auditionType", mediaType.equals("video") ? "3" : "4");
            p.addProperty("title", title);
            p.addProperty("roleName", role);
            p.addProperty("agentIds", ids.isEmpty() ? "0" : String.join(",", ids));
            p.addProperty("agentNames", String.join(", ", names));
            p.addProperty("submittedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
            p.add("attachments", new JsonArray());
            p.add("medias", new JsonArray());
            actor.projects.add(0, p);
            JsonObject answer = new JsonObject();
            answer.addProperty("auditionId", p.get("auditionId").getAsString());
            return Response.json(answer);
        });
        backend.route("DELETE", base + "/project/([^/]+)/([^/]+)", r -> {
            Actor actor = actor(r);
            JsonObject p = project(actor, r.param(2), r.param(3));
            for (JsonElement m : p.getAsJsonArray("medias")) deleteFiles(m.getAsJsonObject());
            for (JsonObject m : backend.media.forAudition(r.account.clientId, Accounts.str(p, "auditionGuid"))) {
                backend.media.delete(r.account.clientId, m.get("mediaId").getAsInt());
            }
            actor.projects.remove(p);
            return Response.ok();
        });
        // The quota left for new media (less the takes uploaded before); the app asks with audition 1 / type 1.
        backend.route("GET", base + "/maxfilesize/([^/]+)/([^/]+)", r -> {
            Actor actor = actor(r);
            long used = 0;
            for (JsonObject p : actor.projects) {
                for (JsonElement m : p.getAsJsonArray("medias")) used += m.getAsJsonObject().get("fileSize").getAsLong();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("maxFilesize", Math.max(0, actor.quota - used));
            return Response.json(answer);
        });
        backend.route("GET", base + "/medias/([^/]+)/([^/]+)", r -> {
            JsonObject p = project(actor(r), r.param(2), r.param(3));
            JsonArray answer = p.getAsJsonArray("medias").deepCopy();
            for (JsonObject m : backend.media.forAudition(r.account.clientId, Accounts.str(p, "auditionGuid"))) {
                answer.add(take(m));
            }
            return Response.json(answer);
        });
        backend.route("DELETE", base + "/medias/([^/]+)/([^/]+)/(\\d+)", r -> {
            JsonObject p = project(actor(r), r.param(2), r.param(3));
            JsonArray medias = p.getAsJsonArray("medias");
            for (int i = 0; i < medias.size(); i++) {
                JsonObject m = medias.get(i).getAsJsonObject();
                if (Accounts.str(m, "mediaId").equals(r.param(4))) {
                    deleteFiles(m);
                    medias.remove(i);
                    return Response.ok();
                }
            }
            for (JsonObject m : backend.media.forAudition(r.account.clientId, Accounts.str(p, "auditionGuid"))) {
                if (Accounts.str(m, "mediaId").equals(r.param(4))) {
                    backend.media.delete(r.account.clientId, m.get("mediaId").getAsInt());
                    return Response.ok();
                }
            }
            throw new HttpError(404, "No such media in this project.");
        });
    }

    /** A media item as a project's media list answers it. */
    private static JsonObject take(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("mediaId", m.get("mediaId"));
        o.add("description", m.get("description"));
        o.add("length", m.get("lengthFriendly"));
        o.addProperty("date", Accounts.str(m, "createdOn").split("T")[0]);
        o.addProperty("polaroidUrl", Accounts.str(m, "polaroid"));
        o.add("videoUrl", m.getAsJsonArray("sources").get(0).getAsJsonObject().get("url"));
        o.add("isAudio", m.get("isAudio"));
        return o;
    }

    private void deleteFiles(JsonObject take) {
        backend.files.delete(Accounts.str(take, "videoUrl"));
        backend.files.delete(Accounts.str(take, "polaroidUrl"));
    }

    private Actor actor(Request r) {
        if (Integer.parseInt(r.param(1)) != r.account.clientId) throw new HttpError(403, "This is another actor's data.");
        return actors.computeIfAbsent(r.account.clientId, id -> new Actor());
    }

    private static JsonObject agent(Actor actor, int id) {
        for (JsonElement a : actor.agents) if (a.getAsJsonObject().get("id").getAsInt() == id) return a.getAsJsonObject();
        return null;
    }

    private static JsonObject find(Actor actor, String auditionId, String auditionType) {
        for (JsonObject p : actor.projects) {
            if (Accounts.str(p, "auditionId").equals(auditionId) && Accounts.str(p, "auditionType").equals(auditionType)) return p;
        }
        return null;
    }

    private static JsonObject project(Actor actor, String auditionId, String auditionType) {
        JsonObject p = find(actor, auditionId, auditionType);
        if (p == null) throw new HttpError(404, "No such project.");
        return p;
    }
}
