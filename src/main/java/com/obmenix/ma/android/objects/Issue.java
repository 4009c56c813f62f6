/*
 * Models one issue as Gson reads it from JSON, with getters that turn absent values into defaults:
 * empty strings, empty collections, a fresh ServiceRequest, User or TransitionOptions, and false
 * for flags. Timestamps stay as raw strings and are parsed into the device's zone only when a
 * getter is called. Equality, hashing and parcelling all go through the same Gson serialization,
 * so two issues are equal exactly when their JSON text matches. A parcelled issue comes back as a
 * parse of that JSON. DIFF_CALLBACK relies on that equality so a list adapter can tell moved items
 * from changed ones.
 */
package com.obmenix.ma.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.api.objects.Question;
import com.obmenix.ma.android.api.objects.RemoteIntegration;
import com.obmenix.ma.android.api.objects.TransitionOptions;
import com.obmenix.ma.android.util.StringRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import java9.util.Optional;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * An issue as the API sends it (the list, detail, org and duplicate endpoints all use this shape):
 * {"id", "url" (this representation), "org_issue_url" (the organization's fuller view, if the
 * viewer may see it), "status" ("Open" | "Acknowledged" | "Closed" | "Archived"), "summary",
 * "description", "address", "lat", "lng", "rating", "private", "created_at", "updated_at",
 * "closed_at", "acknowledged_at", "sla_expires_at", "due_at" (ISO 8601 strings),
 * "reporter": User, "assignee": User, "request_type": ServiceRequestType,
 * "service_request": {"due_at_url", "due_at_writable"}, "assignee_writable",
 * "comment_url", "vote_url", "revoke_vote_url", "crm_issue_url", and for staff "internal_comment_url",
 * "assignment_url", "assignees_url",
 * "media": {"image_full", "image_square_100x100", "representative_image_url"},
 * "user_relationships": {"voted": bool, ...}, "transition_options": TransitionOptions,
 * "remote_integrations": [RemoteIntegration], "questions": [{"question", "answer"}],
 * "comments": [CommentV2], "internal_comments": [CommentV2]}.
 * It is parcelled as that JSON.
 */
public class Issue implements Parcelable {

    /**
     * PUBLIC: the public view. ORG_PARTIAL: a public view whose organization view exists.
     * ORG_FULL: the organization view itself.
     */
    public enum IssueType {
        /**
         * getIssueType picks the value by comparing orgIssueUrl with url.
         */
        PUBLIC, ORG_PARTIAL, ORG_FULL
    }

    public enum CommentType {
        PUBLIC, INTERNAL
    }

    /**
     * Read only through getServiceRequest, which substitutes an empty instance when the key is
     * absent; then getDueAtUrl gives "" and isDueAtWritable gives false.
     */
    public static class ServiceRequest {
        @SerializedName("due_at_url")
        private String dueAtUrl;
        @SerializedName("due_at_writable")
        private boolean dueAtWritable;

        public String getDueAtUrl() {
            return dueAtUrl == null ? "" : dueAtUrl;
        }

        public boolean isDueAtWritable() {
            return dueAtWritable;
        }
    }

    /**
     * There are no getters here: getPhotoLargeUrl, getPhotoSmallUrl and getCategoryIcon read these
     * fields directly. They return null both when the whole object is missing and when a single
     * key is missing.
     */
    public static class Media {
        @SerializedName("image_full")
        private String imageFull;
        @SerializedName("image_square_100x100")
        private String imageSquare;
        @SerializedName("representative_image_url")
        private String representativeImageUrl;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;
    @SerializedName("org_issue_url")
    private String orgIssueUrl;
    @SerializedName("status")
    private String status;
    @SerializedName("summary")
    private String summary;
    @SerializedName("description")
    private String description;
    @SerializedName("address")
    private String address;
    /**
     * lat and lng are primitives, so absent keys leave 0.0 and latLng() returns 0,0 rather than
     * failing.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("rating")
    private int rating;
    /**
     * Boxed so that a missing key stays null; getPrivateIssue folds null into false.
     */
    @SerializedName("private")
    private Boolean privateIssue;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("closed_at")
    private String closedAt;
    @SerializedName("acknowledged_at")
    private String acknowledgedAt;
    @SerializedName("sla_expires_at")
    private String slaExpiresAt;
    @SerializedName("due_at")
    private String dueAt;
    @SerializedName("reporter")
    private User reporter;
    @SerializedName("assignee")
    private User assignee;
    @SerializedName("request_type")
    private ServiceRequestType requestCategory;
    @SerializedName("service_request")
    private ServiceRequest serviceRequest;
    @SerializedName("assignee_writable")
    private boolean assigneeWritable;
    @SerializedName("comment_url")
    private String commentUrl;
    @SerializedName("internal_comment_url")
    private String internalCommentUrl;
    @SerializedName("assignment_url")
    private String assignmentUrl;
    @SerializedName("assignees_url")
    private String assigneesUrl;
    @SerializedName("vote_url")
    private String voteUrl;
    @SerializedName("revoke_vote_url")
    private String revokeVoteUrl;
    @SerializedName("crm_issue_url")
    private String crmIssueUrl;
    @SerializedName("media")
    private Media media;
    /**
     * Only the "voted" key is read here, in isVotedBefore; other keys are passed through
     * getUserRelationships unchanged.
     */
    @SerializedName("user_relationships")
    private Map<String, Boolean> userRelationships;
    @SerializedName("transition_options")
    private TransitionOptions transitionOptions;
    @SerializedName("remote_integrations")
    private List<RemoteIntegration> remoteIntegrations;
    @SerializedName("questions")
    private List<Question> questions;
    @SerializedName("comments")
    private List<CommentV2> comments;
    @SerializedName("internal_comments")
    private List<CommentV2> internalComments;

    /**
     * Gson uses this constructor and then sets fields from the JSON. Keys absent from the JSON
     * keep their Java defaults: 0, false or null.
     */
    public Issue() {
    }

    public int getId() {
        return id;
    }

    public String getOrgIssueUrl() {
        return orgIssueUrl == null ? "" : orgIssueUrl;
    }

    /**
     * A null or empty orgIssueUrl gives PUBLIC. If orgIssueUrl equals url, e.g. both "/a", this
     * already is the organization view, so ORG_FULL. A different non-empty value, e.g. "/a"
     * against "/b", gives ORG_PARTIAL.
     */
    public IssueType getIssueType() {
        if (orgIssueUrl == null || orgIssueUrl.isEmpty()) {
            return IssueType.PUBLIC;
        }
        return orgIssueUrl.equals(url) ? IssueType.ORG_FULL : IssueType.ORG_PARTIAL;
    }

    /**
     * Unlike the other string getters, this one returns null when the key is absent.
     */
    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LatLng latLng() {
        return new LatLng(lat, lng);
    }

    public int getRating() {
        return rating;
    }

    /**
     * The return type is boxed, but the value is never null.
     */
    public Boolean getPrivateIssue() {
        return privateIssue != null && privateIssue;
    }

    /**
     * Each time getter returns null for a missing or blank timestamp, so callers must check before
     * formatting.
     */
    public ZonedDateTime localCreatedAt() {
        return local(createdAt);
    }

    public ZonedDateTime localUpdatedAt() {
        return local(updatedAt);
    }

    public ZonedDateTime getClosedAt() {
        return local(closedAt);
    }

    public ZonedDateTime getAcknowledgedAt() {
        return local(acknowledgedAt);
    }

    public ZonedDateTime getSlaExpiresAt() {
        return local(slaExpiresAt);
    }

    public ZonedDateTime getDueAt() {
        return local(dueAt);
    }

    /**
     * A missing reporter yields a new default User on every call. getAssignee, by contrast, can
     * return null.
     */
    public User getReporter() {
        return reporter == null ? new User() : reporter;
    }

    public User getAssignee() {
        return assignee;
    }

    public ServiceRequestType getRequestCategory() {
        return requestCategory;
    }

    public ServiceRequest getServiceRequest() {
        return serviceRequest == null ? new ServiceRequest() : serviceRequest;
    }

    public boolean isAssigneeWritable() {
        return assigneeWritable;
    }

    public String getCommentUrl() {
        return commentUrl == null ? "" : commentUrl;
    }

    public String getInternalCommentUrl() {
        return internalCommentUrl == null ? "" : internalCommentUrl;
    }

    public String getAssignmentUrl() {
        return assignmentUrl == null ? "" : assignmentUrl;
    }

    public String getAssigneesUrl() {
        return assigneesUrl == null ? "" : assigneesUrl;
    }

    /**
     * Present only while the user may vote.
     */
    public Optional<String> getVoteUrl() {
        // Null and "" are both treated as absent.
        return Optional.ofNullable(voteUrl).filter(s -> !s.isEmpty());
    }

    /**
     * Present only while the user may take back a vote.
     */
    public Optional<String> getRevokeVoteUrl() {
        return Optional.ofNullable(revokeVoteUrl).filter(s -> !s.isEmpty());
    }

    public String getCrmIssueUrl() {
        return crmIssueUrl == null ? "" : crmIssueUrl;
    }

    public String getPhotoLargeUrl() {
        return media == null ? null : media.imageFull;
    }

    public String getPhotoSmallUrl() {
        return media == null ? null : media.imageSquare;
    }

    public String getCategoryIcon() {
        return media == null ? null : media.representativeImageUrl;
    }

    public Map<String, Boolean> getUserRelationships() {
        // Collections.emptyMap() cannot be modified, so callers must not write into the result
        // when the key was absent.
        return userRelationships == null ? Collections.emptyMap() : userRelationships;
    }

    public boolean isVotedBefore() {
        // A missing entry and a null value both count as not voted.
        Boolean voted = getUserRelationships().get("voted");
        return voted != null && voted;
    }

    public TransitionOptions getTransitionOptions() {
        return transitionOptions == null ? new TransitionOptions() : transitionOptions;
    }

    /**
     * The statuses this issue may be moved to.
     */
    public List<String> getTransitions() {
        // When transition_options is absent, this asks a default TransitionOptions for its codes.
        return getTransitionOptions().codes();
    }

    public List<RemoteIntegration> getRemoteIntegrations() {
        return remoteIntegrations == null ? Collections.emptyList() : remoteIntegrations;
    }

    /**
     * The first remote integration, which names the issue in the other system; null without one.
     */
    public RemoteIntegration getIntegrationDescription() {
        // getRemoteIntegrations returns the same list object on both calls, so the emptiness check
        // and get(0) see the same contents.
        return getRemoteIntegrations().isEmpty() ? null : getRemoteIntegrations().get(0);
    }

    /**
     * The id shown for the issue: its id in the integrated system if there is one, else its own.
     */
    public StringRef getPrimaryIssue() {
        RemoteIntegration integration = getIntegrationDescription();
        // Without an integration, the text comes from the dtl_issue_id string resource with the
        // numeric id as its argument; id 42 passes "42".
        return integration != null ? integration.getIntegrationText() : new StringRef(R.string.dtl_issue_id, String.valueOf(id));
    }

    public List<Question> getQuestions() {
        return questions == null ? Collections.emptyList() : questions;
    }

    public List<CommentV2> getComments() {
        // When the key is absent, this and getInternalComments return a new mutable list, so
        // additions to it are not kept in the issue. When the key is present, the field's own list
        // is returned.
        return comments == null ? new ArrayList<>() : comments;
    }

    public List<CommentV2> getInternalComments() {
        return internalComments == null ? new ArrayList<>() : internalComments;
    }

    private static ZonedDateTime local(String iso8601) {
        // Blank means null or whitespace only. Any other text must carry a zone or offset, or
        // ZonedDateTime.parse throws DateTimeParseException.
        if (iso8601 == null || iso8601.trim().isEmpty()) {
            return null;
        }
        // The instant stays the same; only the zone used for display changes.
        return ZonedDateTime.parse(iso8601).withZoneSameInstant(ZoneId.systemDefault());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so an instance of a subclass never equals a
        // plain Issue.
        if (o == null || getClass() != o.getClass()) return false;
        // Every serialized field counts, nested users and comment lists included. Each call
        // serializes both objects, and DIFF_CALLBACK runs this for every pair it compares.
        return GSON.toJson(this).equals(GSON.toJson(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON that equals compares, so equal issues always have equal hashes.
        return GSON.toJson(this).hashCode();
    }

    /**
     * Static fields initialize in declaration order, so this is ready before DIFF_CALLBACK and
     * CREATOR below; all Gson work in the class shares this instance.
     */
    private static final Gson GSON = new Gson();

    /**
     * Same id means the same issue; equal content means nothing to redraw.
     */
    public static final DiffUtil.ItemCallback<Issue> DIFF_CALLBACK = new DiffUtil.ItemCallback<Issue>() {
        @Override
        public boolean areItemsTheSame(Issue oldItem, Issue newItem) {
            // Matching by id alone means a changed issue with the same id is treated as an update,
            // not as a removal plus an insertion.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(Issue oldItem, Issue newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole issue is written as a single JSON string. CREATOR must read back exactly this
        // one string with the same Gson.
        dest.writeString(GSON.toJson(this));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel. Gson returns null if that string
            // is null.
            return GSON.fromJson(in.readString(), Issue.class);
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };
}
