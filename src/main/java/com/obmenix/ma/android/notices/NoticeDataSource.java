/*
 * Loads notices page by page for the Paging library, keyed by a 1-based page number from the
 * server. loadInitial fetches page 1 with the requested size and remembers that size, and each
 * loadAfter reuses it with the nextPage key returned by the previous response. loadBefore does
 * nothing because the initial load reports no previous key. Every load goes through getPage, which
 * runs the request synchronously and posts NOT_AUTHENTICATED, LOADING, EMPTY, SUCCESS or FAILED to
 * networkState for the UI.
 */
package com.obmenix.ma.android.notices;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.api.objects.NoticesResponse;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.objects.Notice;
import com.obmenix.ma.android.objects.apiv2.NetworkState;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.List;

import java9.util.function.BiConsumer;

public class NoticeDataSource extends PageKeyedDataSource<Integer, Notice> {

    private final SCFServiceV2 scfServiceV2;
    private final AuthManagerHelper authManagerHelper;
    /**
     * Recorded in loadInitial so that later pages request the same count as the first page rather
     * than the page size in the load params.
     */
    private int initialLoadSize;
    /**
     * Updated with postValue because Paging calls the load methods off the main thread.
     */
    MutableLiveData<NetworkState> networkState = new MutableLiveData<NetworkState>();

    public NoticeDataSource(SCFServiceV2 scfServiceV2, AuthManagerHelper authManagerHelper) {
        this.scfServiceV2 = scfServiceV2;
        this.authManagerHelper = authManagerHelper;
    }

    public MutableLiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Notice> callback) {

        initialLoadSize = params.requestedLoadSize;
        getPage(1, initialLoadSize, (List<Notice> notices, Integer nextPage)-> {
            // A null previous key tells Paging that nothing precedes page 1. A null nextPage from
            // the server tells it that no later page exists.
            callback.onResult(notices, null, nextPage);
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Notice> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Notice> callback) {

        getPage(params.key, initialLoadSize, callback::onResult);
    }

    private void getPage(Integer key, int count, BiConsumer<List<Notice>, Integer> consumer){
        // Without authentication, no request is made and no page is delivered to the consumer;
        // only the state changes.
        if(!authManagerHelper.isAuthenticated()){
            networkState.postValue(NetworkState.NOT_AUTHENTICATED);
            return;
        }
        networkState.postValue(NetworkState.LOADING);

        try {
            // execute() blocks on the calling thread. body() is null for a non-successful
            // response, which then surfaces as the NullPointerException caught below.
            NoticesResponse body = scfServiceV2.myNotices(key, count)
                    .execute()
                    .body();

            // A null metadata or pagination block also throws a NullPointerException and is
            // reported as FAILED.
            Integer nextPage = body.getMetadata().getPagination().getNextPage();

            consumer.accept(body.getNotices(), nextPage);
            // The page is handed to Paging before the state is posted, so an empty first page
            // still completes the load and then shows EMPTY.
            if (body.getNotices().isEmpty()){
                networkState.postValue(NetworkState.EMPTY);
            } else {
                networkState.postValue(NetworkState.SUCCESS);
            }
        } catch (NullPointerException | IOException e) {
            // On failure nothing is passed to the consumer; the error is logged and FAILED is
            // posted.
            SentryLogcatAdapter.e("SCF", "Failed to get notices", e);
            networkState.postValue(NetworkState.FAILED);
        }
    }
}
