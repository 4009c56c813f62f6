/*
 * Forwards comment requests to UserCommentsRepository, passing itself as the repository's
 * callback, and relays each repository result to the one Callback set through setCallback.
 * Requests are dropped when the user is not authenticated. First-page and later-page successes go
 * to separate callback methods, while every repository error ends in onCommentsRetrievedFailed.
 */
package com.obmenix.ma.android.usercomments.domain;

import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.net.retrofit.RetrofitException;
import com.obmenix.ma.android.objects.CommentV2;
import com.obmenix.ma.android.util.StringUtils;

import java.util.List;

/**
 * Interactor. Calls {@link UserCommentsRepository} and posts result to the {@link Callback} set via
 * {@link #setCallback(Callback)}.
 */
public class UserCommentsInteractorImpl implements UserCommentsInteractor, UserCommentsRepository.Callback {

	private final UserCommentsRepository userCommentsRepository;
	private final AuthManagerHelper authManager;
	/**
	 * Set by the presenter's constructor. The repository callbacks below call it without a null
	 * check, so it must be set before any load.
	 */
	private Callback callback;

	public UserCommentsInteractorImpl(UserCommentsRepository userCommentsRepository, AuthManagerHelper authManager) {
		this.userCommentsRepository = userCommentsRepository;
		this.authManager = authManager;
	}

	@Override
	public void loadComments(boolean isPullToRefresh) {
		// When not authenticated, the request is skipped and no callback follows.
		if (authManager.isAuthenticated()) {
			if (isPullToRefresh) {
				userCommentsRepository.invalidateCache();
			}
			userCommentsRepository.loadComments("1", this);
		}
	}

	@Override
	public void loadMoreComments(int nextPage) {
		if (authManager.isAuthenticated()) {
			userCommentsRepository.loadMoreComments(String.valueOf(nextPage), this);
		}
	}

	@Override
	public void destroy() {
		userCommentsRepository.destroy();
	}

	@Override
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadCommentsSuccess(List<CommentV2> comments) {
		callback.onCommentsRetrieved(comments);
	}

	@Override
	public void onLoadMoreCommentsSuccess(List<CommentV2> comments) {
		callback.onMoreCommentsRetrieved(comments);
	}

	@Override
	public void onError(RetrofitException error) {
		if (error.getError() == null) {
			callback.onCommentsRetrievedFailed(error.getMessage());
		} else {
			// Several server errors become one message, one per line: errors A and B yield A, a
			// newline, then B.
			callback.onCommentsRetrievedFailed(StringUtils.join(error.getError().errorList(), "\n"));
		}
	}
}
