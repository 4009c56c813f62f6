/*
 * Gson fills the comment list and the metadata from one page. When either is absent, its getter
 * returns a new empty list or MetaData on each call, so callers need no null check, but changes
 * made to that fallback are not kept.
 */
package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.objects.CommentV2;
import com.obmenix.ma.android.objects.MetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments: {"comments": [CommentV2], "metadata": {"pagination": {...}}}.
 */
public class CommentsResponse {
    @SerializedName("comments")
    private List<CommentV2> comments;
    @SerializedName("metadata")
    private MetaData metadata;

    public List<CommentV2> getComments() {
        return comments == null ? new ArrayList<>() : comments;
    }

    public MetaData getMetadata() {
        return metadata == null ? new MetaData() : metadata;
    }
}
