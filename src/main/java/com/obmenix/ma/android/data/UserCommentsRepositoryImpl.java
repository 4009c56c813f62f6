/*
 * Loads comment pages through PagedCalls, whose results arrive on the main thread and stop after
 * destroy(). Page "1" is answered from memory when kept, and kept when fetched. loadMoreComments
 * always goes to the server and leaves the kept page alone.
 */
package com.obmenix.ma.android.data;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.net.retrofit.api.SCFServiceUtils;
import com.obmenix.ma.android.objects.CommentV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Reads GET /api/v2/profile/comments?page=N&per_page=25. The first page is kept until
 * invalidateCache().
 */
public class UserCommentsRepositoryImpl implements UserCommentsRepository {
    private final SCFServiceV2 service;
    private final PagedCalls calls;
    private List<CommentV2> firstPage;

    public UserCommentsRepositoryImpl(SCFServiceV2 service, Retrofit retrofit) {
        this.service = service;
        this.calls = new PagedCalls(retrofit);
    }

    @Override
    public void loadComments(String page, Callback callback) {
        // A kept page is answered synchronously, before this method returns, while fetched pages
        // arrive later.
        if (firstPage != null && "1".equals(page)) {
            callback.onLoadCommentsSuccess(firstPage);
            return;
        }
        calls.enqueue(service.commentsByUser(params(page)), response -> {
            // Only page "1" refills the cache, as on first load or after invalidateCache().
            if ("1".equals(page)) {
                firstPage = response.getComments();
            }
            // Only the comment list is kept and passed on; the rest of the response is dropped.
            callback.onLoadCommentsSuccess(response.getComments());
        }, callback::onError);
    }

    @Override
    public void loadMoreComments(String page, Callback callback) {
        calls.enqueue(service.commentsByUser(params(page)),
                response -> callback.onLoadMoreCommentsSuccess(response.getComments()), callback::onError);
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
        // Page size reuses the issues constant, so comments and issues page alike.
        params.put("per_page", SCFServiceUtils.ISSUES_PER_PAGE);
        return params;
    }
}
