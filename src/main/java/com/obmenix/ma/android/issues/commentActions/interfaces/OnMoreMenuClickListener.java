/*
 * Callback for a more-menu click, receiving the anchor View and the target Issue.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import android.view.View;

import com.obmenix.ma.android.objects.Issue;

public interface OnMoreMenuClickListener {
    void onMoreMenuClick(View anchor, Issue target);
}
