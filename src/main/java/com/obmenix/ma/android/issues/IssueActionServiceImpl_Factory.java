/*
 * Creates IssueActionServiceImpl objects under Dagger's Factory interface. get() resolves the
 * service, ApiV2 and Gson providers and passes them to newInstance, which calls the constructor,
 * giving a new instance on each call. create only stores the providers, and newInstance serves
 * callers that already hold the three values.
 */
package com.obmenix.ma.android.issues;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueActionServiceImpl_Factory implements Factory<IssueActionServiceImpl> {
  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<Gson> gsonProvider;

  public IssueActionServiceImpl_Factory(Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider) {
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IssueActionServiceImpl get() {
    // The argument order here must track IssueActionServiceImpl's constructor.
    return newInstance(scfProvider.get(), apiV2Provider.get(), gsonProvider.get());
  }

  public static IssueActionServiceImpl_Factory create(Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider) {
    return new IssueActionServiceImpl_Factory(scfProvider, apiV2Provider, gsonProvider);
  }

  public static IssueActionServiceImpl newInstance(SCFServiceV2 scf, ApiV2 apiV2, Gson gson) {
    return new IssueActionServiceImpl(scf, apiV2, gson);
  }
}
