package com.obmenix.ma.android.data;

import com.obmenix.ma.android.api.objects.IssuesResponse;
import com.obmenix.ma.android.net.retrofit.RetrofitException;

/**
 * The signed-in user's own reports, a page at a time. Pages are numbered from "1".
 */
public interface UserIssuesRepository {
    void loadIssues(String page, Callback callback);

    void loadMoreIssues(String page, Callback callback);

    /**
     * Forgets the kept first page, so the next load asks the server again.
     */
    void invalidateCache();

    /**
     * Cancels the requests still running; their callbacks are not called.
     */
    void destroy();

    interface Callback {
        void onLoadIssuesSuccess(IssuesResponse response);

        void onLoadMoreIssuesSuccess(IssuesResponse response);

        void onError(RetrofitException retrofitException);
    }
}
