// Stand-in backend (the app's servers can't be had): the self-tape projects, their media and quotas.
// The actor's agents, projects (casting requests with their attachments) and storage quota are seeded
// from projects.json; creating and deleting projects, the tus uploads that add media to a project and
// the media deletes then change them. Projects are listed newest first.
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
    private int nextMediaId = 7000;

    Projects(Backend backend) {
        this.backend = backend;
        JsonObject seed = Backend.seed("projects.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            Actor actor = new Actor();
            actor.quota = o.get("quota").getAsLong();
            actor.agents = o.getAsJsonArray("agents");
            for (JsonElement p : o.getAsJsonArray("projects")) actor.projects.add(p.getAsJsonObject());
            actors.put(Integer.parseInt(e.getKey()), actor);
        }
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
            for (JsonElement m : p.getAsJsonArray("medias")) backend.files.delete(Accounts.str(m.getAsJsonObject(), "videoUrl"));
            actor.projects.remove(p);
            return Response.ok();
        });
        // The quota left for new media; the app asks with audition 1 / type 1 for the whole account.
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
        backend.route("GET", base + "/medias/([^/]+)/([^/]+)", r ->
                Response.json(project(actor(r), r.param(2), r.param(3)).getAsJsonArray("medias")));
        backend.route("DELETE", base + "/medias/([^/]+)/([^/]+)/([^/]+)", r -> {
            JsonArray medias = project(actor(r), r.param(2), r.param(3)).getAsJsonArray("medias");
            for (int i = 0; i < medias.size(); i++) {
                JsonObject m = medias.get(i).getAsJsonObject();
                if (Accounts.str(m, "mediaId").equals(r.param(4))) {
                    backend.files.delete(Accounts.str(m, "videoUrl"));
                    medias.remove(i);
                    return Response.ok();
                }
            }
            throw new HttpError(404, "No such media in this project.");
        });
    }

    /**
     * Adds an uploaded file to the actor's project (audition id and type, as the upload's metadata
     * gives them) and returns its new media id.
     */
    public int addMedia(Accounts.Account account, String auditionId, String auditionType, String title,
                        String url, long fileSize, String length, boolean isAudio) {
        Actor actor = actors.get(account.clientId);
        JsonObject p = actor == null ? null : find(actor, auditionId, auditionType);
        if (p == null) throw new HttpError(404, "No such project.");
        JsonObject m = new JsonObject();
        m.addProperty("mediaId", nextMediaId++);
        m.addProperty("description", title);
        m.addProperty("length", length);
        m.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        m.addProperty("polaroidUrl", "");
        m.addProperty("videoUrl", url);
        m.addProperty("isAudio", isAudio);
        m.addProperty("fileSize", fileSize);
        p.getAsJsonArray("medias").add(m);
        return m.get("mediaId").getAsInt();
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
