package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to vote, revoke, flag, comment and status changes: {"id"} of the issue or comment acted on.
 */
public class IssueActionResponse {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
