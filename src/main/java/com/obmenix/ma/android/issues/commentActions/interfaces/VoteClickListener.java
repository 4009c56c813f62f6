/*
 * Callback for a vote click, carrying the Issue and its position.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import com.obmenix.ma.android.objects.Issue;

public interface VoteClickListener {
    void onVoteClick(Issue target, int position);
}
