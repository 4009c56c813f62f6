/*
 * Sits between UserCommentsView and UserCommentsInteractor. Each load call shows progress and then
 * forwards to the interactor, and each interactor callback hides progress before passing the
 * comments or error message to the view. The view comes from the constructor, not from setView.
 */
package com.obmenix.ma.android.usercomments.presentation;

import com.obmenix.ma.android.base.presentation.BasePresenter;
import com.obmenix.ma.android.objects.CommentV2;
import com.obmenix.ma.android.usercomments.domain.UserCommentsInteractor;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter that handles retrieving and showing the user's comments.
 */
public class UserCommentsPresenter extends BasePresenter<UserCommentsView> implements UserCommentsInteractor.Callback {
	private final UserCommentsView userCommentsView;
	private final UserCommentsInteractor userCommentsInteractor;

	@Inject
	public UserCommentsPresenter(UserCommentsView userCommentsView,
	                             UserCommentsInteractor userCommentsInteractor) {
		this.userCommentsView = userCommentsView;
		this.userCommentsInteractor = userCommentsInteractor;

		// Registering here puts the interactor's callback in place before any load request can be
		// made through this presenter.
		userCommentsInteractor.setCallback(this);
	}

	@Override
	public void setView(UserCommentsView userCommentsView) {}

	@Override
	public void stop() {
		// Called from the fragment's onStop. It destroys the interactor and, through it, the
		// repository.
		userCommentsInteractor.destroy();
	}

	public void loadComments(boolean isPullToRefresh) {
		userCommentsView.showProgress();
		userCommentsInteractor.loadComments(isPullToRefresh);
	}

	public void loadMoreComments(int nextPage) {
		userCommentsView.showProgress();
		userCommentsInteractor.loadMoreComments(nextPage);
	}

	@Override
	public void onCommentsRetrieved(List<CommentV2> comments) {
		userCommentsView.hideProgress();
		userCommentsView.showComments(comments);
	}

	@Override
	public void onCommentsRetrievedFailed(String userMessage) {
		userCommentsView.hideProgress();
		userCommentsView.showError(userMessage);
	}

	@Override
	public void onMoreCommentsRetrieved(List<CommentV2> comments) {
		userCommentsView.hideProgress();
		userCommentsView.showMoreComments(comments);
	}
}
