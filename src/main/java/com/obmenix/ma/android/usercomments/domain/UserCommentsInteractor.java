/*
 * Declares how the user's comments are loaded. loadComments asks for the first page and takes a
 * pull-to-refresh flag, loadMoreComments asks for a given page, and results return through the
 * nested Callback.
 */
package com.obmenix.ma.android.usercomments.domain;

import com.obmenix.ma.android.base.domain.interactors.Interactor;
import com.obmenix.ma.android.objects.CommentV2;

import java.util.List;

/**
 * Interactor that handles retrieving the user's comments.
 */
public interface UserCommentsInteractor extends Interactor<UserCommentsInteractor.Callback> {
	void loadComments(boolean isPullToRefresh);

	void loadMoreComments(int nextPage);

	interface Callback {
		void onCommentsRetrieved(List<CommentV2> comments);

		void onCommentsRetrievedFailed(String userMessage);

		void onMoreCommentsRetrieved(List<CommentV2> comments);
	}
}
