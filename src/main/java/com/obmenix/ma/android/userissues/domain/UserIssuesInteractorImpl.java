/*
 * Requests a user's issues from UserIssuesRepository and forwards the repository's results to the
 * registered Callback. The repository reports back through this class's own repository callbacks,
 * which unwrap the issue list or the error message for the caller. Both load methods act only
 * while AuthManagerHelper reports an authenticated user. When the user is not authenticated, they
 * return without contacting the repository or the callback. setCallback has to be called before a
 * load, because each repository result dereferences the callback field.
 */
package com.obmenix.ma.android.userissues.domain;

import com.obmenix.ma.android.api.objects.IssuesResponse;
import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.net.retrofit.RetrofitException;

import javax.inject.Inject;

public class UserIssuesInteractorImpl implements UserIssuesInteractor, UserIssuesRepository.Callback {

    private final UserIssuesRepository repository;
    private Callback callback;
    private final AuthManagerHelper authManager;

    @Inject
    public UserIssuesInteractorImpl(UserIssuesRepository repository, AuthManagerHelper authManagerHelper) {
        this.repository = repository;
        this.authManager = authManagerHelper;
    }

    @Override
    public void loadIssues(boolean invalidateCache) {
         if (authManager.isAuthenticated()) {
             if (invalidateCache) {
                 repository.invalidateCache();
             }
             // A fresh load always starts at page one, sent to the repository as the string "1".
             repository.loadIssues("1", this);
         }
    }

    @Override
    public void loadMore(int page) {
        if (authManager.isAuthenticated()) {
            // The page number goes to the repository as text: for example, page 3 becomes "3".
            repository.loadMoreIssues(String.valueOf(page), this);
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        repository.destroy();
    }

    @Override
    public void onLoadIssuesSuccess(IssuesResponse response) {
        callback.onIssuesRetrieved(response.getIssues());
    }

    @Override
    public void onLoadMoreIssuesSuccess(IssuesResponse response) {
        callback.onMoreIssuesRetrieved(response.getIssues());
    }

    @Override
    public void onError(RetrofitException retrofitException) {
        // Failures from both the first-page load and a load-more end up here and are reported the
        // same way, with the exception's messages as one string.
        callback.onIssuesRetrievedFailed(retrofitException.getErrorMessages());
    }
}
