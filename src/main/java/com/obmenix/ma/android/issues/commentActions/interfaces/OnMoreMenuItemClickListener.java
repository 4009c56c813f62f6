/*
 * Callback for a chosen more-menu MenuItem, passed together with the Issue it applies to.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import android.view.MenuItem;

import com.obmenix.ma.android.objects.Issue;

public interface OnMoreMenuItemClickListener {
    void onMoreMenuItemClick(MenuItem menuItem, Issue target);
}
