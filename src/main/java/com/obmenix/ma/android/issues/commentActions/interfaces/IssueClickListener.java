/*
 * Callback for a click on an Issue, passing the Issue and its position.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import com.obmenix.ma.android.objects.Issue;

public interface IssueClickListener {
    void onIssueClick(Issue target, int position);
}
