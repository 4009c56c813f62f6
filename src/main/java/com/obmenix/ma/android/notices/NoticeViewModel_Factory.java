/*
 * Builds NoticeViewModel for Dagger from two providers. get() reads both providers on every call,
 * so each call constructs a new view model, passing the auth helper first and the service second
 * as the constructor expects.
 */
package com.obmenix.ma.android.notices;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.login.AuthManagerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that creates NoticeViewModel from its provided dependencies.
 */

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {

    private final Provider<AuthManagerHelper> authManagerHelperProvider;
    private final Provider<SCFServiceV2> scfServiceV2Provider;

    public NoticeViewModel_Factory(Provider<AuthManagerHelper> authManagerHelperProvider, Provider<SCFServiceV2> scfServiceV2Provider) {
        this.authManagerHelperProvider = authManagerHelperProvider;
        this.scfServiceV2Provider = scfServiceV2Provider;
    }

    @Override
    public NoticeViewModel get() {
        // Providers are read at this point, not when the factory is built, so their current
        // bindings are used.
        return newInstance(authManagerHelperProvider.get(), scfServiceV2Provider.get());
    }

    public static NoticeViewModel_Factory create(
            Provider<AuthManagerHelper> authManagerHelper, Provider<SCFServiceV2> scfServiceV2Provider) {
        return new NoticeViewModel_Factory(authManagerHelper, scfServiceV2Provider);
    }

    /**
     * Builds the view model directly from already resolved dependencies, without going through
     * providers.
     */
    public static NoticeViewModel newInstance(
            AuthManagerHelper authManagerHelper, SCFServiceV2 scfServiceV2) {
        return new NoticeViewModel(authManagerHelper, scfServiceV2);
    }
}
