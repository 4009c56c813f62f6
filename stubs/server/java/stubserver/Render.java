package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stub server (stand-in for the town's issue API): turns the in-memory data into the JSON the app
 * reads (snake_case names, absolute links back to this server). Absent values are left out
 * rather than sent as null, so the app's defaults apply.
 */
final class Render {

    private final Store store;
    private final String base;
    private final Store.User viewer;

    Render(Store store, String base, Store.User viewer) {
        this.store = store;
        this.base = base;
        this.viewer = viewer;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, value.toString());
    }

    static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("type", "Point");
        JsonArray c = new JsonArray();
        c.add(lng);
        c.add(lat);
        p.add("coordinates", c);
        return p;
    }

    static JsonObject pagination(int entries, int page, int perPage, String nextPageUrl) {
        int pages = Math.max(1, (entries + perPage - 1) / perPage);
        JsonObject p = new JsonObject();
        p.addProperty("entries", entries);
        p.addProperty("pages", pages);
        p.addProperty("previous_page", page > 1 ? page - 1 : 0);
        if (page < pages) {
            p.addProperty("next_page", page + 1);
            put(p, "next_page_url", nextPageUrl);
        }
        JsonObject meta = new JsonObject();
        meta.add("pagination", p);
        return meta;
    }

    JsonObject org(Store.Org o) {
        JsonObject j = new JsonObject();
        put(j, "id", o.id);
        put(j, "name", o.name);
        put(j, "default_location", o.defaultLocation);
        put(j, "default_location_point", point(o.lat, o.lng));
        put(j, "location_point", point(o.lat, o.lng));
        String orgUrl = base + "/api/v2/organizations/" + o.id;
        put(j, "url", orgUrl);
        put(j, "issues_url", orgUrl + "/issues");
        put(j, "memberships_url", orgUrl + "/memberships");
        put(j, "geographies_url", orgUrl + "/geographies");
        put(j, "canned_messages_url", orgUrl + "/canned_messages");
        return j;
    }

    /** A user as others see it: id, name and avatar. */
    JsonObject person(Store.User u) {
        JsonObject j = new JsonObject();
        put(j, "id", u.id);
        put(j, "name", u.name);
        put(j, "avatar_square_image_url", u.avatarUrl);
        return j;
    }

    JsonObject membership(Store.Member m) {
        Store.User u = store.users.get(m.userId);
        Store.Org o = store.orgs.get(m.orgId);
        String url = base + "/api/v2/organizations/" + o.id + "/memberships/" + m.id;
        JsonObject j = new JsonObject();
        put(j, "id", m.id);
        put(j, "access_limited", m.accessLimited);
        put(j, "account_admin", m.accountAdmin);
        put(j, "handle", m.handle);
        put(j, "is_issue_assignable", m.assignable);
        put(j, "is_work_order_assignable", false);
        put(j, "organization_url", base + "/api/v2/organizations/" + o.id);
        put(j, "role", m.role);
        put(j, "status", "active");
        put(j, "url", url);
        put(j, "user", person(u));
        put(j, "organization", org(o));
        return j;
    }

    /** The signed-in user's own profile, with memberships and account links. */
    JsonObject profile(Store.User u) {
        JsonObject j = person(u);
        put(j, "email", u.email);
        boolean staff = !store.membershipsOf(u).isEmpty();
        put(j, "can_acknowledge", u.canAcknowledge || staff);
        JsonArray ms = new JsonArray();
        for (Store.Member m : store.membershipsOf(u)) {
            ms.add(membership(m));
        }
        put(j, "memberships", ms);
        put(j, "manage_account_url", base + "/account");
        JsonObject links = new JsonObject();
        put(links, "edit_profile_url", base + "/account");
        put(j, "user_links", links);
        return j;
    }

    JsonObject comment(Store.Comment c) {
        JsonObject j = new JsonObject();
        put(j, "id", c.id);
        put(j, c.internal ? "body" : "comment", c.text);
        put(j, "internal", c.internal);
        put(j, "created_at", c.createdAt);
        Store.User u = c.userId == null ? null : store.users.get(c.userId);
        if (u != null) {
            put(j, "commenter", person(u));
        }
        if (!c.images.isEmpty()) {
            put(j, "image_full_url", c.images.get(0));
            put(j, "image_square_url", c.images.get(0));
        }
        put(j, "flag_url", base + "/api/v2/comments/" + c.id + "/flag");
        put(j, "issue_url", base + "/api/v2/issues/" + c.issueId);
        return j;
    }

    JsonArray comments(List<Store.Comment> list) {
        JsonArray a = new JsonArray();
        for (Store.Comment c : list) {
            a.add(comment(c));
        }
        return a;
    }

    /** A category as listed (ServiceRequestType: its id is a string). */
    JsonObject requestType(Store.RequestType t) {
        JsonObject j = new JsonObject();
        put(j, "id", String.valueOf(t.id));
        put(j, "title", t.title);
        put(j, "organization", store.orgs.get(t.orgId).name);
        put(j, "private_visibility", t.privateVisibility);
        put(j, "url", base + "/api/v2/request_types/" + t.id);
        return j;
    }

    /**
     * A category with whether guests and anonymous reporters may use it, its questions
     * ({primary_key, question, question_type, response_required, answers: [{key, name}]}) and the
     * link to its potential duplicates.
     */
    JsonObject detailedRequestType(Store.RequestType t) {
        JsonObject j = requestType(t);
        put(j, "permit_anonymous_reporting", t.permitAnonymousReporting);
        put(j, "permit_guest_reporting", t.permitGuestReporting);
        put(j, "questions", t.questions.deepCopy());
        put(j, "potential_duplicates_url", base + "/api/v2/request_types/" + t.id + "/potential_duplicates");
        return j;
    }

    /**
     * An issue as the viewer may see it. For staff of the issue's organization it names the
     * organization's view (org_issue_url); with org scope (staff asking through the organization)
     * it is that view (its url is org_issue_url) and also carries internal comments and the staff
     * links: status transitions, due date, assignment.
     */
    JsonObject issue(Store.Issue i, boolean orgScope) {
        Store.Member staff = store.staffOf(viewer, i.orgId);
        orgScope = orgScope && staff != null;
        String publicUrl = base + "/api/v2/issues/" + i.id;
        String orgIssueUrl = base + "/api/v2/organizations/" + i.orgId + "/issues/" + i.id;
        String url = orgScope ? orgIssueUrl : publicUrl;
        JsonObject j = new JsonObject();
        put(j, "id", i.id);
        put(j, "status", i.status);
        put(j, "summary", i.summary);
        put(j, "description", i.description);
        put(j, "address", i.address);
        put(j, "lat", i.lat);
        put(j, "lng", i.lng);
        put(j, "rating", i.voters.size());
        put(j, "created_at", i.createdAt);
        put(j, "updated_at", i.updatedAt);
        put(j, "closed_at", i.closedAt);
        put(j, "acknowledged_at", i.acknowledgedAt);
        put(j, "due_at", i.dueAt);
        put(j, "private", i.privateIssue);
        put(j, "url", url);
        Store.RequestType t = store.requestTypes.get(i.requestTypeId);
        put(j, "request_type", requestType(t));
        Store.User reporter = i.reporterId == null ? null : store.users.get(i.reporterId);
        if (reporter != null && (!i.disguiseReporter || orgScope)) {
            put(j, "reporter", person(reporter));
        }
        Store.Member assignee = i.assigneeId == null ? null : store.members.get(i.assigneeId);
        if (assignee != null && (orgScope || !i.assignmentInternal)) {
            put(j, "assignee", person(store.users.get(assignee.userId)));
        }
        if (!i.photos.isEmpty()) {
            JsonObject media = new JsonObject();
            String photo = i.photos.get(0).contains("://") ? i.photos.get(0) : base + "/" + i.photos.get(0);
            put(media, "image_full", photo);
            put(media, "image_square_100x100", photo);
            put(j, "media", media);
        }
        boolean voted = viewer != null && i.voters.contains(viewer.id);
        if (voted) {
            put(j, "revoke_vote_url", publicUrl + "/vote");
        } else {
            put(j, "vote_url", publicUrl + "/vote");
        }
        JsonObject rel = new JsonObject();
        put(rel, "voted", voted);
        put(rel, "reported", viewer != null && i.reporterId != null && viewer.id == i.reporterId);
        put(j, "user_relationships", rel);
        put(j, "comment_url", publicUrl + "/comments");
        put(j, "flag_url", publicUrl + "/flag");
        put(j, "crm_issue_url", i.crmCase == null ? null : base + "/crm/cases/" + i.crmCase);
        List<Store.Comment> pub = new java.util.ArrayList<>();
        List<Store.Comment> internal = new java.util.ArrayList<>();
        for (Store.Comment c : i.comments) {
            (c.internal ? internal : pub).add(c);
        }
        put(j, "comment_count", pub.size());
        put(j, "comments", comments(pub));
        // The answers given other than summary and description (shown as such), as
        // {question, answer}; a choice is named by its name.
        JsonArray questions = new JsonArray();
        for (JsonElement q : t.questions) {
            JsonObject qo = q.getAsJsonObject();
            String key = Store.str(qo, "primary_key", "");
            if (i.answers.containsKey(key) && !key.equals("summary") && !key.equals("description")) {
                JsonObject answered = new JsonObject();
                put(answered, "question", Store.str(qo, "question", key));
                put(answered, "answer", answerText(qo, i.answers.get(key)));
                questions.add(answered);
            }
        }
        put(j, "questions", questions);
        put(j, "remote_integrations", new JsonArray());
        if (staff != null) {
            put(j, "org_issue_url", orgIssueUrl);
        }
        if (orgScope) {
            put(j, "internal_comments", comments(internal));
            put(j, "internal_comment_url", orgIssueUrl + "/internal_comments");
            JsonObject transitions = new JsonObject();
            if (!i.status.equals("Open")) {
                put(transitions, "open_url", publicUrl + "/open");
            }
            if (i.status.equals("Open")) {
                put(transitions, "acknowledge_url", publicUrl + "/acknowledge");
            }
            if (!i.status.equals("Closed")) {
                put(transitions, "close_url", publicUrl + "/close");
            }
            put(j, "transition_options", transitions);
            JsonObject sr = new JsonObject();
            put(sr, "due_at_writable", !staff.accessLimited);
            put(sr, "due_at_url", orgIssueUrl + "/due_at");
            put(j, "service_request", sr);
            put(j, "assignee_writable", !staff.accessLimited);
            put(j, "assignment_url", orgIssueUrl + "/assignment");
            put(j, "assignees_url", orgIssueUrl + "/assignees");
            put(j, "assignment_internal", i.assignmentInternal);
        }
        return j;
    }

    /** The answer as shown: the names of the chosen answers of a choice question, else the value. */
    private static String answerText(JsonObject question, String value) {
        if (!question.has("answers")) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        for (String key : value.split(",")) {
            String name = key.trim();
            for (JsonElement a : question.getAsJsonArray("answers")) {
                if (Store.str(a.getAsJsonObject(), "key", "").equals(key.trim())) {
                    name = Store.str(a.getAsJsonObject(), "name", name);
                }
            }
            sb.append(sb.length() == 0 ? "" : ", ").append(name);
        }
        return sb.toString();
    }
}
