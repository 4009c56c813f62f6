/*
 * Exposes the paged notices list, its loading state and the user's authentication state to the UI.
 * The constructor wires a NoticeDataSourceFactory into LivePagedListBuilder, using 50 items both
 * for the first load and for later pages. Because every refresh creates a new data source with its
 * own networkState, getNetworkState follows whichever source backs the current PagedList.
 */
package com.obmenix.ma.android.notices;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.objects.Notice;
import com.obmenix.ma.android.objects.apiv2.NetworkState;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class NoticeViewModel extends ViewModel {

    /**
     * Used both as the initial load hint and as the page size, so the data source asks for 50
     * notices per server page.
     */
    private static final int PAGE_SIZE = 50;
    private final AuthManagerHelper authManagerHelper;
    private final LiveData<NetworkState> networkState;
    private final LiveData<PagedList<Notice>> notices;

    @Inject
    public NoticeViewModel(AuthManagerHelper authManagerHelper, SCFServiceV2 scfServiceV2) {

        this.authManagerHelper = authManagerHelper;

        NoticeDataSourceFactory noticeDataSourceFactory =
                new NoticeDataSourceFactory(scfServiceV2,  authManagerHelper);

        PagedList.Config config =
                new PagedList.Config.Builder()
                        .setInitialLoadSizeHint(PAGE_SIZE)
                        .setPageSize(PAGE_SIZE)
                        .build();

        // Emits a new PagedList each time the current data source is invalidated.
        notices = new LivePagedListBuilder<>(noticeDataSourceFactory, config).build();

        // switchMap drops the old source's state and observes the new one whenever a new PagedList
        // arrives. The cast relies on the factory producing NoticeDataSource.
        networkState = Transformations.switchMap(notices,
                (Function1<PagedList<Notice>, LiveData<NetworkState>>) (pl)-> {
                    return ((NoticeDataSource) pl.getDataSource()).getNetworkState();
                });

    }

    public LiveData<PagedList<Notice>> getNotices() {
        return notices;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public LiveData<Boolean> isUserAuthenticated(){
        return authManagerHelper.getisAuthenticatedState();
    }

    /**
     * Invalidating makes Paging create a fresh source that reloads from page 1. Before the first
     * list exists, the call does nothing.
     */
    public void refresh() {
        if(notices.getValue() != null){
            notices.getValue().getDataSource().invalidate();
        }
    }

}
