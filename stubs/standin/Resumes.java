// Stand-in backend (the app's servers can't be had): the actor's resumes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Resumes {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");

    private final Backend backend;
    /** Each actor's resumes by client id. "visible" (sent also as "visibility") marks a private resume. */
    private final Map<Integer, JsonArray> resumes = new HashMap<>();
    private int nextResumeId = 9001;

    Resumes(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "/pm/Resume/(\\d+)", r -> Response.json(of(Profiles.own(r))));
        backend.route("POST", "/pm/Resume/(\\d+)/roster/(\\d+)", r -> {
            Accounts.Account a = Profiles.own(r);
            JsonObject roster = backend.profiles.roster(a, Integer.parseInt(r.param(2)));
            if (roster == null) throw new HttpError(404, "No such representation.");
            if (roster.get("resumePermission").getAsInt() != 2) {
                throw new HttpError(403, "This representation does not allow resume uploads.");
            }
            JsonElement max = a.data.getAsJsonObject("servicesPlan").get("maxResumeCount");
            if (max != null && !max.isJsonNull() && of(a).size() >= max.getAsInt()) {
                throw new HttpError(400, "Your plan allows " + max.getAsInt() + " resumes.");
            }
            Map<String, Request.Part> parts = r.parts();
            Request.Part file = parts.get("formFile");
            if (file == null || !new String(file.data, 0, Math.min(5, file.data.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                throw new HttpError(400, "The resume must be a PDF file.");
            }
            String title = parts.containsKey("title") ? parts.get("title").text().trim() : "";
            if (title.isEmpty()) throw new HttpError(400, "The resume needs a title.");
            JsonObject resume = new JsonObject();
            resume.addProperty("resumeId", nextResumeId++);
            resume.addProperty("rosterId", roster.get("rosterId").getAsInt());
            boolean selfRepresent = roster.get("isSelfRepresent").getAsBoolean();
            resume.addProperty("hasAgent", !selfRepresent);
            resume.addProperty("agentId", roster.get("agentId").getAsInt());
            JsonObject agent = roster.get("agent").isJsonObject() ? roster.getAsJsonObject("agent") : new JsonObject();
            resume.add("agentFirstName", selfRepresent ? null : agent.get("firstName"));
            resume.add("agentLastName", selfRepresent ? null : agent.get("lastName"));
            resume.addProperty("name", title);
            boolean hidden = parts.containsKey("visibility") && Boolean.parseBoolean(parts.get("visibility").text().trim());
            resume.addProperty("visible", hidden);
            resume.addProperty("visibility", hidden);
            resume.addProperty("displayOrder", of(a).size() + 1);
            resume.addProperty("type", "pdf");
            resume.addProperty("pdfPageCount", pages(file.data));
            resume.addProperty("pdfUrl", backend.files.store(file.fileName, "application/pdf", file.data));
            resume.add("polaroid", null);
            resume.addProperty("lastModified", now());
            of(a).add(resume);
            return Response.json(resume);
        });
        backend.route("PATCH", "/pm/Resume/(\\d+)/roster/(\\d+)/resume/(\\d+)/info", r -> {
            JsonObject resume = find(r);
            JsonObject body = r.jsonObject();
            if (body.has("title")) {
                String title = body.get("title").getAsString().trim();
                if (title.isEmpty()) throw new HttpError(400, "The resume needs a title.");
                resume.addProperty("name", title);
            }
            // The app sends the flag as "visibility", and on renames also as "visible".
            JsonElement hidden = body.has("visibility") ? body.get("visibility") : body.get("visible");
            if (hidden != null) {
                resume.addProperty("visible", hidden.getAsBoolean());
                resume.addProperty("visibility", hidden.getAsBoolean());
            }
            if (body.has("displayOrder")) resume.addProperty("displayOrder", body.get("displayOrder").getAsInt());
            resume.addProperty("lastModified", now());
            return Response.json(resume);
        });
        backend.route("DELETE", "/pm/Resume/(\\d+)/roster/(\\d+)/resume/(\\d+)", r -> {
            JsonObject resume = find(r);
            of(r.account).remove(resume);
            backend.files.delete(resume.get("pdfUrl").getAsString());
            return Response.empty(204);
        });
    }

    /** The actor's resumes, as GET pm/Resume answers them. */
    public JsonArray resumes(int clientId) {
        return resumes.computeIfAbsent(clientId, k -> new JsonArray());
    }

    private JsonArray of(Accounts.Account a) {
        return resumes.computeIfAbsent(a.clientId, k -> new JsonArray());
    }

    /** The resume of the path's roster and resume ids, among the caller's own. */
    private JsonObject find(Request r) {
        int rosterId = Integer.parseInt(r.param(2));
        int resumeId = Integer.parseInt(r.param(3));
        for (JsonElement e : of(Profiles.own(r))) {
            JsonObject resume = e.getAsJsonObject();
            if (resume.get("resumeId").getAsInt() == resumeId && resume.get("rosterId").getAsInt() == rosterId) return resume;
        }
        throw new HttpError(404, "No such resume.");
    }

    /** The number of page objects in the PDF. */
    private static int pages(byte[] pdf) {
        Matcher m = PAGE.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) count++;
        return count;
    }

    /** The time in the form the app parses (Info.DateFormat). */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }
}
