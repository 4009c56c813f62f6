/*
 * Gson fills the issue list and the metadata from one page. The list and metadata getters fall
 * back to a new empty value on each call, while getPagination returns null, so an absent metadata
 * block shows there as null rather than as an empty MetaData.
 */
package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.objects.Issue;
import com.obmenix.ma.android.objects.MetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of issues: {"issues": [Issue], "metadata": {"pagination": {...}}}.
 */
public class IssuesResponse {
    @SerializedName("issues")
    private List<Issue> issues;
    @SerializedName("metadata")
    private MetaData metadata;

    public List<Issue> getIssues() {
        return issues == null ? new ArrayList<>() : issues;
    }

    public MetaData getMetadata() {
        return metadata == null ? new MetaData() : metadata;
    }

    /**
     * Null when the response carries no metadata.
     */
    public Pagination getPagination() {
        return metadata == null ? null : metadata.getPagination();
    }
}
