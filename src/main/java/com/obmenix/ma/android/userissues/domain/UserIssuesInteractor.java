/*
 * Declares the contract for loading a user's issues page by page, with results and failures
 * reported through a registered Callback.
 */
package com.obmenix.ma.android.userissues.domain;

import com.obmenix.ma.android.base.domain.interactors.Interactor;
import com.obmenix.ma.android.objects.Issue;

import java.util.List;

public interface UserIssuesInteractor extends Interactor<UserIssuesInteractor.Callback> {

    /**
     * In UserIssuesInteractorImpl, passing true clears the repository cache before page one is
     * requested.
     */
    void loadIssues(boolean inv);
    void loadMore(int page);

    interface Callback {
        void onIssuesRetrieved(List<Issue> issues);
        void onMoreIssuesRetrieved(List<Issue> moreIssues);
        void onIssuesRetrievedFailed(String err);
    }
}
