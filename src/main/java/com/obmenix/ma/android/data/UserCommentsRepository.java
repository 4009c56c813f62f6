package com.obmenix.ma.android.data;

import com.obmenix.ma.android.net.retrofit.RetrofitException;
import com.obmenix.ma.android.objects.CommentV2;

import java.util.List;

/**
 * The signed-in user's own comments, a page at a time. Pages are numbered from "1".
 */
public interface UserCommentsRepository {
    void loadComments(String page, Callback callback);

    void loadMoreComments(String page, Callback callback);

    /**
     * Forgets the kept first page, so the next load asks the server again.
     */
    void invalidateCache();

    /**
     * Cancels the requests still running; their callbacks are not called.
     */
    void destroy();

    interface Callback {
        void onLoadCommentsSuccess(List<CommentV2> comments);

        void onLoadMoreCommentsSuccess(List<CommentV2> comments);

        void onError(RetrofitException error);
    }
}
