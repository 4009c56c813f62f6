/*
 * Holds the memberships Gson reads from one response. When the field is absent, the getter returns
 * a new empty list on each call, so callers never see null.
 */
package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.objects.Membership;

import java.util.ArrayList;
import java.util.List;

/**
 * The assignees of an issue: {"memberships": [Membership]}.
 */
public class MembershipResponse {
    @SerializedName("memberships")
    private List<Membership> memberships;

    public List<Membership> getMemberships() {
        return memberships == null ? new ArrayList<>() : memberships;
    }
}
