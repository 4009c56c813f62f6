/*
 * Relays load requests from the view to UserIssuesInteractor and routes the interactor's callbacks
 * back to the view. The interactor arrives by method injection, which also registers this
 * presenter as its callback. Each load first shows progress on the view, and each result hides it
 * again. setView must be called before any load, because every method here dereferences view.
 */
package com.obmenix.ma.android.userissues.presentation;

import com.obmenix.ma.android.base.presentation.BasePresenter;
import com.obmenix.ma.android.objects.Issue;
import com.obmenix.ma.android.userissues.domain.UserIssuesInteractor;

import java.util.List;

import javax.inject.Inject;

public class UserIssuesPresenter extends BasePresenter<UserIssuesView> implements UserIssuesInteractor.Callback {

    private UserIssuesInteractor userIssuesInteractor;
    private UserIssuesView view;

    @Inject
    public UserIssuesPresenter() {
    }

    @Override
    public void setView(UserIssuesView view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // stop tears down the interactor's work, while destroy only drops the view reference. They
        // are separate steps.
        userIssuesInteractor.destroy();
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Inject
    public void setUserIssuesInteractor(UserIssuesInteractor userIssuesInteractor) {
        this.userIssuesInteractor = userIssuesInteractor;
        // Without this registration, the interactor's results would have no receiver.
        userIssuesInteractor.setCallback(this);
    }

    public void loadIssues(boolean invalidateCache) {
        view.showProgress();
        userIssuesInteractor.loadIssues(invalidateCache);
    }

    public void loadMoreIssues(int page) {
        view.showProgress();
        userIssuesInteractor.loadMore(page);
    }

    @Override
    public void onIssuesRetrieved(List<Issue> issues) {
        view.showIssues(issues);
        view.hideProgress();
    }

    @Override
    public void onIssuesRetrievedFailed(String err) {
        view.showError(err);
        view.hideProgress();
    }

    @Override
    public void onMoreIssuesRetrieved(List<Issue> moreIssues) {
        // Progress is hidden before the new page is shown. For a first-page result, the order is
        // reversed.
        view.hideProgress();
        view.showMoreIssues(moreIssues);
    }

}
