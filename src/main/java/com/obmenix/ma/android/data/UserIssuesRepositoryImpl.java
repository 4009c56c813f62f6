/*
 * Loads report pages through PagedCalls, whose results arrive on the main thread and stop after
 * destroy(). Page "1" is served from the kept response when present and stored when fetched.
 * loadMoreIssues always asks the server.
 */
package com.obmenix.ma.android.data;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.api.objects.IssuesResponse;
import com.obmenix.ma.android.net.retrofit.api.SCFServiceUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Reads GET /api/v2/profile/issues?details=true&page=N&per_page=25. The first page is kept until
 * invalidateCache().
 */
public class UserIssuesRepositoryImpl implements UserIssuesRepository {
    private final SCFServiceV2 service;
    private final PagedCalls calls;
    private IssuesResponse firstPage;

    public UserIssuesRepositoryImpl(SCFServiceV2 service, Retrofit retrofit) {
        this.service = service;
        this.calls = new PagedCalls(retrofit);
    }

    @Override
    public void loadIssues(String page, Callback callback) {
        // A kept page is answered synchronously, before this method returns, while fetched pages
        // arrive later.
        if (firstPage != null && "1".equals(page)) {
            callback.onLoadIssuesSuccess(firstPage);
            return;
        }
        calls.enqueue(service.issuesByUser(params(page)), response -> {
            if ("1".equals(page)) {
                // The whole response is kept, not just its list, so a cached answer has the same
                // shape as a fetched one.
                firstPage = response;
            }
            callback.onLoadIssuesSuccess(response);
        }, callback::onError);
    }

    @Override
    public void loadMoreIssues(String page, Callback callback) {
        calls.enqueue(service.issuesByUser(params(page)), callback::onLoadMoreIssuesSuccess, callback::onError);
    }

    @Override
    public void invalidateCache() {
        firstPage = null;
    }

    @Override
    public void destroy() {
        calls.cancelAll();
    }

    private static Map<String, String> params(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Shares its page size constant with the comments list.
        params.put("per_page", SCFServiceUtils.ISSUES_PER_PAGE);
        return params;
    }
}
