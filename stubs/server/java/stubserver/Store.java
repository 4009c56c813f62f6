package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stub server (stand-in for the town's issue API): the data, held in memory. It starts from the
 * seed file (seed.json beside this server) and every call changes it as the real service would:
 * reports, comments, votes, flags, status changes, due dates, assignments, uploads, tokens.
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    static final class Area {
        final double minLat, minLng, maxLat, maxLng;

        Area(JsonObject o) {
            minLat = o.get("min_lat").getAsDouble();
            minLng = o.get("min_lng").getAsDouble();
            maxLat = o.get("max_lat").getAsDouble();
            maxLng = o.get("max_lng").getAsDouble();
        }

        boolean contains(double lat, double lng) {
            return lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng;
        }
    }

    static final class User {
        int id;
        String name, email, password, avatarUrl;
        boolean canAcknowledge;
    }

    static final class Member {
        int id, userId, orgId;
        String role, handle;
        boolean accountAdmin, accessLimited, assignable;
    }

    static final class Org {
        int id;
        String name, defaultLocation;
        double lat, lng;
        Area area;
    }

    static final class Geography {
        int id, orgId;
        String title;
        Area area;
    }

    static final class RequestType {
        int id, orgId;
        String title;
        boolean privateVisibility, permitGuestReporting, permitAnonymousReporting;
        JsonArray questions = new JsonArray();
    }

    static final class Flag {
        Integer userId;
        String message, createdAt;
    }

    static final class Comment {
        int id, issueId;
        Integer userId;
        String text, createdAt;
        boolean internal;
        List<String> images = new ArrayList<>();
        List<Flag> flags = new ArrayList<>();
    }

    static final class Issue {
        int id, orgId, requestTypeId;
        Integer reporterId, assigneeId;
        String status = "Open", summary = "", description = "", address = "";
        String createdAt, updatedAt, closedAt, acknowledgedAt, dueAt, crmCase;
        double lat, lng;
        boolean privateIssue, disguiseReporter, assignmentInternal = true;
        Set<Integer> voters = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
        List<String> photos = new ArrayList<>();
        Map<String, String> answers = new LinkedHashMap<>();
        List<Flag> flags = new ArrayList<>();
    }

    static final class Upload {
        String contentType;
        byte[] bytes;
    }

    final ZoneId zone;
    final JsonObject seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<Integer, Org> orgs = new LinkedHashMap<>();
    final Map<Integer, Geography> geographies = new LinkedHashMap<>();
    final Map<Integer, RequestType> requestTypes = new LinkedHashMap<>();
    final Map<Integer, Issue> issues = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** device id -> {device_token, device_description, user id} */
    final Map<String, String[]> pushEndpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextIssueId = 1, nextCommentId = 1, nextUserId = 1;

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        zone = ZoneId.of(str(seed, "time_zone", "UTC"));
        for (JsonElement e : seed.getAsJsonArray("organizations")) {
            JsonObject o = e.getAsJsonObject();
            Org org = new Org();
            org.id = o.get("id").getAsInt();
            org.name = str(o, "name", "");
            org.defaultLocation = str(o, "default_location", "");
            org.lat = o.get("lat").getAsDouble();
            org.lng = o.get("lng").getAsDouble();
            org.area = new Area(o.getAsJsonObject("area"));
            orgs.put(org.id, org);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.name = str(o, "name", "");
            u.email = str(o, "email", "");
            u.password = str(o, "password", "");
            u.avatarUrl = str(o, "avatar_url", null);
            u.canAcknowledge = o.has("can_acknowledge") && o.get("can_acknowledge").getAsBoolean();
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("memberships")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.id = o.get("id").getAsInt();
            m.userId = o.get("user_id").getAsInt();
            m.orgId = o.get("organization_id").getAsInt();
            m.role = str(o, "role", "staff");
            m.handle = str(o, "handle", "");
            m.accountAdmin = o.has("account_admin") && o.get("account_admin").getAsBoolean();
            m.accessLimited = o.has("access_limited") && o.get("access_limited").getAsBoolean();
            m.assignable = !o.has("is_issue_assignable") || o.get("is_issue_assignable").getAsBoolean();
            members.put(m.id, m);
        }
        for (JsonElement e : seed.getAsJsonArray("geographies")) {
            JsonObject o = e.getAsJsonObject();
            Geography g = new Geography();
            g.id = o.get("id").getAsInt();
            g.orgId = o.get("organization_id").getAsInt();
            g.title = str(o, "title", "");
            g.area = new Area(o.getAsJsonObject("area"));
            geographies.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("request_types")) {
            JsonObject o = e.getAsJsonObject();
            RequestType t = new RequestType();
            t.id = o.get("id").getAsInt();
            t.orgId = o.get("organization_id").getAsInt();
            t.title = str(o, "title", "");
            t.privateVisibility = o.has("private_visibility") && o.get("private_visibility").getAsBoolean();
            t.permitGuestReporting = o.has("permit_guest_reporting") && o.get("permit_guest_reporting").getAsBoolean();
            t.permitAnonymousReporting = o.has("permit_anonymous_reporting") && o.get("permit_anonymous_reporting").getAsBoolean();
            if (o.has("questions")) {
                t.questions = o.getAsJsonArray("questions");
            }
            requestTypes.put(t.id, t);
        }
        for (JsonElement e : seed.getAsJsonArray("issues")) {
            JsonObject o = e.getAsJsonObject();
            Issue i = new Issue();
            i.id = o.get("id").getAsInt();
            i.requestTypeId = o.get("request_type_id").getAsInt();
            i.orgId = requestTypes.get(i.requestTypeId).orgId;
            i.privateIssue = requestTypes.get(i.requestTypeId).privateVisibility;
            i.reporterId = o.has("reporter_id") ? o.get("reporter_id").getAsInt() : null;
            i.status = str(o, "status", "Open");
            i.summary = str(o, "summary", "");
            i.description = str(o, "description", "");
            i.address = str(o, "address", "");
            i.lat = o.get("lat").getAsDouble();
            i.lng = o.get("lng").getAsDouble();
            i.createdAt = str(o, "created_at", now());
            i.updatedAt = str(o, "updated_at", i.createdAt);
            i.closedAt = str(o, "closed_at", null);
            i.acknowledgedAt = str(o, "acknowledged_at", null);
            i.crmCase = str(o, "crm_case", null);
            if (o.has("photo")) {
                i.photos.add(o.get("photo").getAsString());
            }
            if (o.has("answers")) {
                for (Map.Entry<String, JsonElement> a : o.getAsJsonObject("answers").entrySet()) {
                    i.answers.put(a.getKey(), a.getValue().getAsString());
                }
            }
            if (o.has("voter_ids")) {
                for (JsonElement v : o.getAsJsonArray("voter_ids")) {
                    i.voters.add(v.getAsInt());
                }
            }
            issues.put(i.id, i);
            nextIssueId = Math.max(nextIssueId, i.id + 1);
            if (o.has("comments")) {
                for (JsonElement ce : o.getAsJsonArray("comments")) {
                    JsonObject co = ce.getAsJsonObject();
                    Comment c = addComment(i, co.has("user_id") ? co.get("user_id").getAsInt() : null,
                            str(co, "text", ""), co.has("internal") && co.get("internal").getAsBoolean(), List.of());
                    c.createdAt = str(co, "created_at", c.createdAt);
                }
                i.updatedAt = str(o, "updated_at", i.createdAt);
            }
        }
    }

    static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    String now() {
        return OffsetDateTime.now(zone).withNano(0).format(TIME);
    }

    String randomKey() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- users, tokens, memberships ----

    User userForToken(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.trim();
        int space = token.indexOf(' ');
        if (space > 0) {
            token = token.substring(space + 1).trim();
        }
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User checkPassword(String email, String password) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email == null ? "" : email.trim()) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    User findByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    User createUser(String name, String email, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = email.trim();
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = randomKey();
        tokens.put(token, u.id);
        return token;
    }

    List<Member> membershipsOf(User u) {
        List<Member> out = new ArrayList<>();
        if (u != null) {
            for (Member m : members.values()) {
                if (m.userId == u.id) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** The user's membership in the organization, or null when the user is not its staff. */
    Member staffOf(User u, int orgId) {
        for (Member m : membershipsOf(u)) {
            if (m.orgId == orgId) {
                return m;
            }
        }
        return null;
    }

    // ---- issues ----

    Comment addComment(Issue issue, Integer userId, String text, boolean internal, List<String> images) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.issueId = issue.id;
        c.userId = userId;
        c.text = text == null ? "" : text;
        c.internal = internal;
        c.createdAt = now();
        c.images.addAll(images);
        issue.comments.add(c);
        issue.updatedAt = c.createdAt;
        comments.put(c.id, c);
        return c;
    }

    Issue createIssue(User reporter, RequestType type, double lat, double lng, String address, String summary,
                      String description, List<String> photos, Map<String, String> answers, boolean disguise) {
        Issue i = new Issue();
        i.id = nextIssueId++;
        i.requestTypeId = type.id;
        i.orgId = type.orgId;
        i.privateIssue = type.privateVisibility;
        i.reporterId = reporter == null ? null : reporter.id;
        i.disguiseReporter = disguise;
        i.lat = lat;
        i.lng = lng;
        i.address = address == null ? "" : address;
        i.summary = summary == null || summary.isBlank() ? type.title : summary;
        i.description = description == null ? "" : description;
        i.createdAt = now();
        i.updatedAt = i.createdAt;
        i.photos.addAll(photos);
        i.answers.putAll(answers);
        issues.put(i.id, i);
        return i;
    }

    /** Moves the issue to Open, Acknowledged or Closed, with the comment (if any) made public. */
    void transition(Issue issue, User staff, String status, String comment, List<String> images) {
        String t = now();
        issue.status = status;
        issue.updatedAt = t;
        if (status.equals("Closed")) {
            issue.closedAt = t;
        } else if (status.equals("Acknowledged")) {
            issue.acknowledgedAt = t;
        } else {
            issue.closedAt = null;
        }
        if ((comment != null && !comment.isBlank()) || !images.isEmpty()) {
            addComment(issue, staff.id, comment, false, images);
        }
    }

    /** Whether the viewer may see the issue: public ones always, private ones their reporter and staff. */
    boolean visible(Issue i, User viewer) {
        return !i.privateIssue
                || (viewer != null && (viewer.id == (i.reporterId == null ? -1 : i.reporterId)
                || staffOf(viewer, i.orgId) != null));
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Applies the list filters: status (names, comma separated), request_types (category ids),
     * assigned_to (user ids of assignees), zones (geography ids; inside any of them), search
     * (words in summary, description or address), created/closed/due ranges (created_after,
     * created_before, ... ISO 8601 times or dates), then sorts by the sort key
     * (created_at, updated_at, rating or distance, newest or highest first; a leading "-" is
     * accepted and means the same).
     */
    List<Issue> filter(List<Issue> in, Http req, Double lat, Double lng) {
        List<Issue> out = new ArrayList<>();
        Set<String> statuses = csv(req.q("status"));
        Set<String> typeIds = csv(req.q("request_types"));
        Set<String> assignees = csv(req.q("assigned_to"));
        List<Geography> zones = new ArrayList<>();
        for (String id : csv(req.q("zones"))) {
            Geography g = id.matches("\\d+") ? geographies.get(Integer.parseInt(id)) : null;
            if (g != null) zones.add(g);
        }
        String search = req.q("search");
        for (Issue i : in) {
            if (!statuses.isEmpty() && !statuses.contains(i.status.toLowerCase(Locale.ROOT))) continue;
            if (!typeIds.isEmpty() && !typeIds.contains(String.valueOf(i.requestTypeId))) continue;
            Member assignee = i.assigneeId == null ? null : members.get(i.assigneeId);
            if (!assignees.isEmpty() && (assignee == null || !assignees.contains(String.valueOf(assignee.userId)))) continue;
            if (!zones.isEmpty() && zones.stream().noneMatch(g -> g.area.contains(i.lat, i.lng))) continue;
            if (search != null && !search.isBlank()) {
                String hay = (i.summary + " " + i.description + " " + i.address).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : search.toLowerCase(Locale.ROOT).split("\\s+")) {
                    all &= hay.contains(w);
                }
                if (!all) continue;
            }
            if (!inRange(i.createdAt, req.q("created_after"), req.q("created_before"))) continue;
            if (!inRange(i.closedAt, req.q("closed_after"), req.q("closed_before"))) continue;
            if (!inRange(i.dueAt, req.q("due_after"), req.q("due_before"))) continue;
            out.add(i);
        }
        String sort = req.q("sort") == null ? "created_at" : req.q("sort").replace("-", "");
        Comparator<Issue> order;
        switch (sort) {
            case "updated_at": order = Comparator.comparing((Issue i) -> i.updatedAt).reversed(); break;
            case "rating": order = Comparator.comparing((Issue i) -> i.voters.size()).reversed(); break;
            case "distance":
                order = lat == null ? Comparator.comparing((Issue i) -> i.createdAt).reversed()
                        : Comparator.comparing((Issue i) -> distanceKm(lat, lng, i.lat, i.lng));
                break;
            default: order = Comparator.comparing((Issue i) -> i.createdAt).reversed();
        }
        out.sort(order.thenComparing((Issue i) -> -i.id));
        return out;
    }

    private static Set<String> csv(String v) {
        Set<String> out = new LinkedHashSet<>();
        if (v != null) {
            for (String s : v.split(",")) {
                if (!s.isBlank()) out.add(s.trim().toLowerCase(Locale.ROOT));
            }
        }
        return out;
    }

    /**
     * Whether the ISO time lies within the bounds (inclusive): ISO 8601 times with offset are
     * compared as instants, plain dates on the date part. A bound that is absent passes.
     */
    private static boolean inRange(String time, String after, String before) {
        if ((after == null || after.isBlank()) && (before == null || before.isBlank())) return true;
        if (time == null) return false;
        if (after != null && !after.isBlank() && compare(time, after.trim()) < 0) return false;
        return before == null || before.isBlank() || compare(time, before.trim()) <= 0;
    }

    private static int compare(String time, String bound) {
        if (bound.length() <= 10) {
            return time.substring(0, 10).compareTo(bound);
        }
        return OffsetDateTime.parse(time).toInstant().compareTo(OffsetDateTime.parse(bound).toInstant());
    }

    Org orgAt(double lat, double lng) {
        for (Org o : orgs.values()) {
            if (o.area.contains(lat, lng)) {
                return o;
            }
        }
        return null;
    }
}
