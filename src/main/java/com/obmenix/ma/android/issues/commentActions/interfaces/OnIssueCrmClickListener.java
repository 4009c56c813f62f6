/*
 * Callback invoked through onIssueCrmClick with the Issue that was clicked.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import com.obmenix.ma.android.objects.Issue;

public interface OnIssueCrmClickListener {
    void onIssueCrmClick(Issue target);
}
