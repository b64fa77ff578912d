// Stand-in backend (the app's servers can't be had): open jobs, search, job details, bookmarks, drafts and submissions.
// The jobs, their roles and directors are seeded from jobs.json (dates relative to today, sides from
// sides.pdf); each actor's bookmarks, drafts and submissions are kept here by client id.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Jobs {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter WINDOW = DateTimeFormatter.ofPattern("MM-dd-yyyy");

    private final Backend backend;
    private final List<JsonObject> jobs = new ArrayList<>();
    private final Map<Integer, JsonObject> directors = new HashMap<>();
    private final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();
    /** Each actor's drafts and submissions, by "jobId/roleId". */
    private final Map<Integer, Map<String, JsonObject>> entries = new HashMap<>();
    private final Map<Integer, String> names = new HashMap<>();
    private int nextAuditionId = 60001;

    Jobs(Backend backend) {
        this.backend = backend;
        JsonObject reference = Backend.seed("reference.json").getAsJsonObject();
        for (JsonElement e : reference.getAsJsonObject("allOptions").getAsJsonArray("unions")) {
            names.put(e.getAsJsonObject().get("code").getAsInt(), e.getAsJsonObject().get("description").getAsString());
        }
        JsonObject seed = Backend.seed("jobs.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("directors")) {
            directors.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        String sideUrl = backend.files.store(seed.get("sides").getAsString(), "application/pdf", read(seed.get("sides").getAsString()));
        JsonObject allOptions = reference.getAsJsonObject("allOptions");
        JsonObject refOptions = reference.getAsJsonObject("refOptions");
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject job = new JsonObject();
            int jobId = s.get("jobId").getAsInt();
            job.addProperty("jobId", jobId);
            job.addProperty("title", s.get("title").getAsString());
            job.addProperty("jobSubTypeId", s.get("jobSubTypeId").getAsInt());
            String subType = seed.getAsJsonObject("jobSubTypes").get(s.get("jobSubTypeId").getAsString()).getAsString();
            job.addProperty("jobSubTypeName", subType);
            job.addProperty("jobSubType", subType);
            job.addProperty("isPaid", s.get("isPaid").getAsBoolean());
            int unionId = s.get("unionId").getAsInt();
            job.addProperty("unionId", unionId);
            job.addProperty("unionName", unionId == 0 ? "Non-Union" : names.get(unionId));
            JsonArray cities = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("cityIds")) {
                JsonObject city = byId(allOptions.getAsJsonArray("cities"), "id", id.getAsInt()).deepCopy();
                city.addProperty("description", city.get("name").getAsString());
                cities.add(city);
            }
            job.add("cities", cities);
            job.add("mediaType", byId(refOptions.getAsJsonArray("MediaTypes"), "id", s.get("mediaTypeId").getAsInt()));
            job.addProperty("modifyDate", LocalDateTime.now().minusDays(s.get("postedDaysAgo").getAsInt()).withNano(0).format(DATE));
            job.addProperty("deadlineDate", LocalDate.now().plusDays(s.get("deadlineInDays").getAsInt()).atTime(17, 0).format(DATE));
            job.addProperty("jobDescription", s.get("description").getAsString());
            job.addProperty("submissionFormat", s.get("submissionFormat").getAsInt());
            job.addProperty("agentType", 0);
            job.addProperty("openCall", 0);
            job.addProperty("readMore", false);
            job.addProperty("isOpen", true);
            JsonObject d = directors.get(s.get("directorId").getAsInt());
            JsonObject info = new JsonObject();
            info.addProperty("id", d.get("id").getAsInt());
            info.addProperty("fullName", d.get("firstName").getAsString() + " " + d.get("lastName").getAsString());
            for (String key : new String[]{"firstName", "lastName", "company", "city", "province"}) info.add(key, d.get(key));
            info.add("isVerified", d.get("isVerified"));
            info.addProperty("hasLogo", false);
            job.add("directorInfo", info);
            job.addProperty("castingDirector", info.get("fullName").getAsString());
            job.add("productionCompany", d.get("company"));
            job.addProperty("auditionDate", "");
            if (s.has("auditionLocation")) job.add("auditionLocation", s.get("auditionLocation"));
            if (s.get("fullScript").getAsBoolean()) {
                JsonObject showSide = new JsonObject();
                showSide.addProperty("id", jobId);
                showSide.addProperty("sideUrl", sideUrl);
                job.add("showSide", showSide);
            }
            if (s.has("spots")) {
                JsonArray spots = new JsonArray();
                for (JsonElement spot : s.getAsJsonArray("spots")) {
                    JsonObject o = spot.getAsJsonObject().deepCopy();
                    o.addProperty("jobId", jobId);
                    o.addProperty("directorId", d.get("id").getAsInt());
                    o.addProperty("spotDisplayOrder", spots.size() + 1);
                    o.add("roles", roles(o.getAsJsonArray("roles"), o.get("spotId").getAsInt(), sideUrl, allOptions, refOptions));
                    spots.add(o);
                }
                job.add("spots", spots);
            } else {
                job.add("roles", roles(s.getAsJsonArray("roles"), 0, sideUrl, allOptions, refOptions));
                job.add("spots", new JsonArray());
            }
            jobs.add(job);
        }
    }

    private static JsonArray roles(JsonArray seeded, int spotId, String sideUrl, JsonObject allOptions, JsonObject refOptions) {
        JsonArray roles = new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject s = e.getAsJsonObject();
            JsonObject role = new JsonObject();
            for (String key : new String[]{"id", "name", "roleDescription", "fromAge", "toAge"}) role.add(key, s.get(key));
            role.add("roleType", byId(refOptions.getAsJsonArray("RoleTypes"), "id", s.get("roleTypeId").getAsInt()));
            JsonObject gender = byId(allOptions.getAsJsonArray("genders"), "code", s.get("genderId").getAsInt());
            if (gender != null) {
                JsonObject g = new JsonObject();
                g.add("id", gender.get("code"));
                g.add("name", gender.get("description"));
                role.add("gender", g);
            }
            role.addProperty("hasSide", s.get("side").getAsBoolean());
            if (s.get("side").getAsBoolean()) {
                JsonObject side = new JsonObject();
                side.add("id", s.get("id"));
                side.addProperty("sideUrl", sideUrl);
                role.add("side", side);
            }
            if (spotId != 0) role.addProperty("spotId", spotId);
            roles.add(role);
        }
        return roles;
    }

    void register() {
        backend.route("GET", "/actorjobs/api/jobs/open", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject job : jobs) if (matches(job, r)) found.add(job);
            Comparator<JsonObject> order = "DeadlineDate".equalsIgnoreCase(r.q("sortBy", ""))
                    ? Comparator.comparing(j -> j.get("deadlineDate").getAsString())
                    : Comparator.comparing((JsonObject j) -> j.get("modifyDate").getAsString()).reversed();
            found.sort(order);
            JsonArray page = new JsonArray();
            for (JsonObject job : page(found, r)) page.add(summary(job, r.account, page.size() + 1));
            JsonObject answer = new JsonObject();
            answer.addProperty("totalCount", found.size());
            answer.add("openJobs", page);
            return Response.json(answer);
        });
        backend.route("GET", "/actorjobs/api/bookmarks/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject job : jobs) {
                if (bookmarks(r.account).contains(job.get("jobId").getAsInt())) list.add(summary(job, r.account, list.size() + 1));
            }
            return Response.json(list);
        });
        backend.route("POST", "/ActorJobs/api/bookmarks/update", r -> {
            JsonObject job = job(intParam(r, "jobId"), intParam(r, "jobSubTypeId"));
            if (Boolean.parseBoolean(r.q("setState", "false"))) {
                bookmarks(r.account).add(job.get("jobId").getAsInt());
            } else {
                bookmarks(r.account).remove(job.get("jobId").getAsInt());
            }
            return Response.ok();
        });
        backend.route("GET", "/ActorJobs/api/jobs/search", r -> {
            String text = r.q("searchText", "").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            JsonArray people = new JsonArray();
            JsonArray companies = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject job : text.isEmpty() ? new ArrayList<JsonObject>() : jobs) {
                if (expired(job)) continue;
                JsonObject info = job.getAsJsonObject("directorInfo");
                if (job.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    JsonObject item = item(job.get("title").getAsString(), "Job", job.get("jobId").getAsInt(), job.get("jobSubTypeId").getAsInt());
                    item.addProperty("isDraft", has(r.account, job, "draft"));
                    item.addProperty("isSubmitted", has(r.account, job, "submitted"));
                    found.add(item);
                }
                String name = info.get("fullName").getAsString();
                if (name.toLowerCase(Locale.ROOT).contains(text) && seen.add("d" + name)) {
                    people.add(item(name, "Director", info.get("id").getAsInt(), 0));
                }
                String company = info.get("company").getAsString();
                if (company.toLowerCase(Locale.ROOT).contains(text) && seen.add("c" + company)) {
                    companies.add(item(company, "Company", info.get("id").getAsInt(), 0));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("companies", companies);
            answer.add("directors", people);
            answer.add("jobs", found);
            return Response.json(answer);
        });
        backend.route("GET", "/actorjobs/api/jobs/details", r -> {
            JsonObject job = job(intParam(r, "jobId"), intParam(r, "jobSubTypeId"));
            JsonObject details = summary(job, r.account, 1);
            for (Map.Entry<String, JsonElement> e : job.entrySet()) {
                if (!details.has(e.getKey())) details.add(e.getKey(), e.getValue().deepCopy());
            }
            for (JsonObject role : roles(details)) {
                JsonObject entry = entry(r.account, job, role.get("id").getAsInt());
                if (entry == null) continue;
                role.addProperty(entry.get("state").getAsString().equals("draft") ? "isDraft" : "isSubmitted", true);
                role.add("statusDate", entry.get("submissionDate"));
                role.add("headShotId", entry.get("headShotId"));
                role.add("resumeIds", entry.get("resumeIds"));
                role.add("videoIds", entry.get("videoIds"));
                role.add("notes", entry.get("comments"));
                role.add("rosterId", entry.get("rosterId"));
                if (entry.has("auditionGuid")) {
                    role.add("auditionGuid", entry.get("auditionGuid"));
                    role.add("auditionId", entry.get("auditionId"));
                    role.add("auditionTypeId", entry.get("auditionTypeId"));
                }
            }
            return Response.json(details);
        });
        backend.route("POST", "/ActorJobs/api/jobs/savedraft", r -> Response.json(save(r, "draft")));
        backend.route("POST", "/ActorJobs/api/jobs/submitjob", r -> Response.json(save(r, "submitted")));
        backend.route("GET", "/actorjobs/api/jobs/drafts", r -> Response.json(myJobs(r, "draft")));
        backend.route("GET", "/actorjobs/api/jobs/submitted", r -> Response.json(myJobs(r, "submitted")));
    }

    /** Stores a draft or a submission of the request's role; a submission replaces the draft. */
    private JsonObject save(Request r, String state) {
        JsonObject body = r.jsonObject();
        JsonObject job = job(number(body, "jobId"), number(body, "jobSubTypeId"));
        int roleId = number(body, "roleId");
        JsonObject role = null;
        for (JsonObject each : roles(job)) if (each.get("id").getAsInt() == roleId) role = each;
        if (role == null) throw new HttpError(404, "This job has no such role.");
        if (expired(job)) throw new HttpError(400, "This job no longer takes submissions.");
        int rosterId = number(body, "rosterId");
        if (rosterId <= 0) throw new HttpError(400, "Please choose who represents you for this submission.");
        JsonObject entry = entry(r.account, job, roleId);
        if (entry != null && entry.get("state").getAsString().equals("submitted")) {
            throw new HttpError(409, "You have already submitted to this role.");
        }
        JsonArray videos = body.has("videoIds") && body.get("videoIds").isJsonArray() ? body.getAsJsonArray("videoIds") : new JsonArray();
        if (state.equals("submitted") && job.get("submissionFormat").getAsInt() == 1 && videos.size() == 0) {
            throw new HttpError(400, "Please attach a self-tape to submit to this role.");
        }
        if (entry == null) entry = new JsonObject();
        entry.addProperty("state", state);
        entry.addProperty("jobId", job.get("jobId").getAsInt());
        entry.addProperty("roleId", roleId);
        entry.addProperty("rosterId", rosterId);
        entry.add("headShotId", body.has("headshotId") && !body.get("headshotId").isJsonNull() ? body.get("headshotId") : null);
        entry.add("resumeIds", body.has("resumeIds") && body.get("resumeIds").isJsonArray() ? body.get("resumeIds") : new JsonArray());
        entry.add("videoIds", videos);
        entry.addProperty("comments", Accounts.str(body, "comments"));
        entry.addProperty("submissionDate", LocalDateTime.now().withNano(0).format(DATE));
        if (job.get("submissionFormat").getAsInt() == 1) {
            // A self-tape submission runs through an audition: the first save opens it.
            String guid = Accounts.str(body, "auditionGuid");
            if (guid.isEmpty() && !entry.has("auditionGuid")) {
                entry.addProperty("auditionGuid", UUID.randomUUID().toString());
                entry.addProperty("auditionId", nextAuditionId++);
                entry.addProperty("auditionTypeId", 1);
            }
        }
        entries.computeIfAbsent(r.account.clientId, k -> new LinkedHashMap<>()).put(key(job, roleId), entry);
        JsonObject answer = myJob(job, role, entry);
        answer.addProperty("isDraft", state.equals("draft"));
        answer.addProperty("isSubmitted", state.equals("submitted"));
        answer.addProperty("isExpired", false);
        JsonArray resumes = entry.getAsJsonArray("resumeIds");
        answer.addProperty("resumeId", resumes.size() > 0 ? resumes.get(0).getAsInt() : 0);
        return answer;
    }

    private JsonObject myJobs(Request r, String state) {
        List<JsonObject> found = new ArrayList<>();
        LocalDate from = window(r.q("startDate", null), LocalDate.MIN);
        LocalDate to = window(r.q("endDate", null), LocalDate.MAX);
        for (JsonObject entry : entries.getOrDefault(r.account.clientId, new HashMap<>()).values()) {
            LocalDate day = LocalDateTime.parse(entry.get("submissionDate").getAsString(), DATE).toLocalDate();
            if (entry.get("state").getAsString().equals(state) && !day.isBefore(from) && !day.isAfter(to)) found.add(entry);
        }
        found.sort(Comparator.comparing((JsonObject e) -> e.get("submissionDate").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject entry : page(found, r)) {
            JsonObject job = job(entry.get("jobId").getAsInt(), null);
            JsonObject role = null;
            for (JsonObject each : roles(job)) if (each.get("id").getAsInt() == entry.get("roleId").getAsInt()) role = each;
            JsonObject item = myJob(job, role, entry);
            // The app reads these flags as set whenever they are present.
            item.addProperty(state.equals("draft") ? "isDraft" : "isSubmitted", true);
            if (expired(job)) item.addProperty("isExpired", true);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", found.size());
        answer.add("submittedJobs", list);
        return answer;
    }

    /** A draft or submission as the my-jobs lists and the save answers give it. */
    private JsonObject myJob(JsonObject job, JsonObject role, JsonObject entry) {
        JsonObject o = new JsonObject();
        o.add("jobId", job.get("jobId"));
        o.add("jobTitle", job.get("title"));
        o.add("jobSubTypeId", job.get("jobSubTypeId"));
        o.add("jobSubTypeName", job.get("jobSubTypeName"));
        o.add("jobSubType", job.get("jobSubType"));
        o.add("jobPostedDate", job.get("modifyDate"));
        o.add("deadlineDate", job.get("deadlineDate"));
        o.add("submissionFormat", job.get("submissionFormat"));
        o.add("isVerifiedDirector", job.getAsJsonObject("directorInfo").get("isVerified"));
        o.add("roleId", role.get("id"));
        o.add("roleName", role.get("name"));
        o.add("hasSide", role.get("hasSide"));
        if (role.has("side")) o.add("side", role.get("side"));
        JsonObject r = role.deepCopy();
        r.add("rosterId", entry.get("rosterId"));
        r.add("headShotId", entry.get("headShotId"));
        r.add("resumeIds", entry.get("resumeIds"));
        r.add("videoIds", entry.get("videoIds"));
        r.add("notes", entry.get("comments"));
        r.add("statusDate", entry.get("submissionDate"));
        if (entry.get("state").getAsString().equals("submitted")) r.addProperty("isSubmitted", true);
        o.add("role", r);
        for (String key : new String[]{"rosterId", "headShotId", "resumeIds", "comments", "submissionDate",
                "auditionGuid", "auditionId", "auditionTypeId"}) {
            if (entry.has(key)) o.add(key, entry.get(key));
        }
        return o;
    }

    /** A job as the open list and the bookmarks give it, with the caller's own state. */
    private JsonObject summary(JsonObject job, Accounts.Account account, int row) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"jobId", "title", "agentType", "isPaid", "cities", "mediaType", "modifyDate", "deadlineDate",
                "openCall", "jobDescription", "readMore", "jobSubTypeId", "jobSubTypeName", "unionId", "unionName", "isOpen", "directorInfo"}) {
            o.add(key, job.get(key).deepCopy());
        }
        o.addProperty("rowNumber", row);
        o.addProperty("rolesCount", roles(job).size());
        o.addProperty("filteredRoleCount", roles(job).size());
        // The app reads these flags as set whenever they are present.
        if (has(account, job, "submitted")) {
            o.addProperty("hasSubmittedRole", true);
            String last = "";
            for (JsonObject entry : entries.get(account.clientId).values()) {
                if (entry.get("jobId").equals(job.get("jobId")) && entry.get("state").getAsString().equals("submitted")) {
                    String date = entry.get("submissionDate").getAsString();
                    if (date.compareTo(last) > 0) last = date;
                }
            }
            o.addProperty("submissionDate", last);
        }
        if (has(account, job, "draft")) o.addProperty("hasDraftRole", true);
        return o;
    }

    private boolean matches(JsonObject job, Request r) {
        List<String> subTypes = r.qAll("jobSubTypeIds");
        if (!subTypes.isEmpty() && !subTypes.contains(job.get("jobSubTypeId").getAsString())) return false;
        LocalDate posted = LocalDateTime.parse(job.get("modifyDate").getAsString(), DATE).toLocalDate();
        if (posted.isBefore(window(r.q("startDate", null), LocalDate.MIN))) return false;
        if (posted.isAfter(window(r.q("endDate", null), LocalDate.MAX))) return false;
        List<String> cities = r.qAll("cityIds");
        if (!cities.isEmpty()) {
            boolean in = false;
            for (JsonElement city : job.getAsJsonArray("cities")) in |= cities.contains(city.getAsJsonObject().get("id").getAsString());
            if (!in) return false;
        }
        if (Boolean.parseBoolean(r.q("onlyShowJobsByProfessional", "false"))
                && !job.getAsJsonObject("directorInfo").get("isVerified").getAsBoolean()) return false;
        if (Boolean.parseBoolean(r.q("hideUnpaidJobs", "false")) && !job.get("isPaid").getAsBoolean()) return false;
        String union = r.q("unionOrNonUnion", "");
        if (union.equals("1") && job.get("unionId").getAsInt() == 0) return false;
        if (union.equals("2") && job.get("unionId").getAsInt() != 0) return false;
        // The role filters hold when one role fits them all.
        List<String> roleTypes = r.qAll("roleTypeIds");
        String gender = r.q("genderType", "");
        int startAge = Integer.parseInt(r.q("startAge", "0"));
        int endAge = Integer.parseInt(r.q("endAge", "999"));
        for (JsonObject role : roles(job)) {
            if (!roleTypes.isEmpty() && !roleTypes.contains(role.getAsJsonObject("roleType").get("id").getAsString())) continue;
            if (!gender.isEmpty() && role.has("gender") && !role.getAsJsonObject("gender").get("id").getAsString().equals(gender)) continue;
            if (role.get("toAge").getAsInt() < startAge || role.get("fromAge").getAsInt() > endAge) continue;
            return true;
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int offset = Math.max(0, Integer.parseInt(r.q("offset", "0")));
        int count = Integer.parseInt(r.q("recordCount", String.valueOf(all.size())));
        return all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + Math.max(0, count)));
    }

    private JsonObject job(int jobId, Integer jobSubTypeId) {
        for (JsonObject job : jobs) {
            if (job.get("jobId").getAsInt() == jobId
                    && (jobSubTypeId == null || job.get("jobSubTypeId").getAsInt() == jobSubTypeId)) return job;
        }
        throw new HttpError(404, "No such job.");
    }

    /** The job's roles, flat or across its spots. */
    private static List<JsonObject> roles(JsonObject job) {
        List<JsonObject> out = new ArrayList<>();
        if (job.has("roles")) {
            // A job of roles lists no spots; a commercial lists its roles under its spots.
            for (JsonElement e : job.getAsJsonArray("roles")) out.add(e.getAsJsonObject());
        } else {
            for (JsonElement spot : job.getAsJsonArray("spots")) {
                for (JsonElement e : spot.getAsJsonObject().getAsJsonArray("roles")) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private Set<Integer> bookmarks(Accounts.Account a) {
        return bookmarks.computeIfAbsent(a.clientId, k -> new LinkedHashSet<>());
    }

    private JsonObject entry(Accounts.Account a, JsonObject job, int roleId) {
        return entries.getOrDefault(a.clientId, new HashMap<>()).get(key(job, roleId));
    }

    private boolean has(Accounts.Account a, JsonObject job, String state) {
        for (JsonObject entry : entries.getOrDefault(a.clientId, new HashMap<>()).values()) {
            if (entry.get("jobId").equals(job.get("jobId")) && entry.get("state").getAsString().equals(state)) return true;
        }
        return false;
    }

    private static String key(JsonObject job, int roleId) {
        return job.get("jobId").getAsInt() + "/" + roleId;
    }

    private static boolean expired(JsonObject job) {
        return LocalDateTime.parse(job.get("deadlineDate").getAsString(), DATE).isBefore(LocalDateTime.now());
    }

    private static JsonObject item(String name, String type, int id, int jobSubTypeId) {
        JsonObject o = new JsonObject();
        o.addProperty("fullName", name);
        o.addProperty("resultType", type);
        o.addProperty("type", type);
        o.addProperty("typeId", id);
        o.addProperty("jobSubTypeId", jobSubTypeId);
        return o;
    }

    private static LocalDate window(String date, LocalDate otherwise) {
        if (date == null || date.isEmpty()) return otherwise;
        try {
            return LocalDate.parse(date, WINDOW);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "The date " + date + " is not valid.");
        }
    }

    private static int intParam(Request r, String name) {
        try {
            return Integer.parseInt(r.q(name, ""));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "The " + name + " is required.");
        }
    }

    private static int number(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) throw new HttpError(400, "The " + key + " is required.");
        return e.getAsInt();
    }

    private static JsonObject byId(JsonArray list, String key, int id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static byte[] read(String name) {
        try (InputStream in = Jobs.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing seed file " + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
