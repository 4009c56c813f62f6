/*
 * Callback invoked when the share action is clicked for an Issue.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import com.obmenix.ma.android.objects.Issue;

public interface OnIssueShareClickListener {
    void onIssueShareClick(Issue target);
}
