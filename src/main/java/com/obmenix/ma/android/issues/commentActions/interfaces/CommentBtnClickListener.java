/*
 * Callback fired with the Issue whose comment button was clicked.
 */
package com.obmenix.ma.android.issues.commentActions.interfaces;

import com.obmenix.ma.android.objects.Issue;

public interface CommentBtnClickListener {
    void onCommentClick(Issue target);
}
