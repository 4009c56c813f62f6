/*
 * Creates the data source Paging uses for notices. Paging calls create() again after every
 * invalidate, and each new NoticeDataSource shares the same service and auth helper but has its
 * own networkState LiveData.
 */
package com.obmenix.ma.android.notices;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.objects.Notice;

public class NoticeDataSourceFactory extends DataSource.Factory<Integer, Notice> {

    private final SCFServiceV2 scfServiceV2;
    private final AuthManagerHelper authManagerHelper;

    public NoticeDataSourceFactory(SCFServiceV2 scfServiceV2, AuthManagerHelper authManagerHelper) {
        this.scfServiceV2 = scfServiceV2;
        this.authManagerHelper = authManagerHelper;
    }

    @NonNull
    @Override
    public DataSource<Integer, Notice> create() {
        // Each new source begins with no recorded load size; loadInitial sets it.
        return new NoticeDataSource(scfServiceV2, authManagerHelper);
    }

}
