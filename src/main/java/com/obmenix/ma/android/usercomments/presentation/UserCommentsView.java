/*
 * Receives the presenter's output: progress toggling, a first page, a further page to append, or
 * an error message.
 */
package com.obmenix.ma.android.usercomments.presentation;

import com.obmenix.ma.android.objects.CommentV2;

import java.util.List;

/**
 * View that shows the user's comments.
 */
public interface UserCommentsView {
	void showProgress();

	void hideProgress();

	void showError(String errorMessage);

	void showComments(List<CommentV2> comments);

	void showMoreComments(List<CommentV2> comments);
}
