/*
 * Wraps RepositoriesModule.provideApplicationConfigRepository as a Dagger Factory. It holds
 * Providers for SCFService, Retrofit and Context, and get() resolves them and forwards them with
 * the module instance to the static helper.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoriesModule_ProvideApplicationConfigRepositoryFactory implements Factory<ApplicationConfigRepository> {
  private final RepositoriesModule module;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideApplicationConfigRepositoryFactory(RepositoriesModule module,
      Provider<SCFService> scfServiceProvider, Provider<Retrofit> retrofitProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.scfServiceProvider = scfServiceProvider;
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationConfigRepository get() {
    // Each get() still resolves the SCFService, Retrofit and Context Providers, because the module
    // method declares all three as parameters.
    return provideApplicationConfigRepository(module, scfServiceProvider.get(), retrofitProvider.get(), contextProvider.get());
  }

  public static RepositoriesModule_ProvideApplicationConfigRepositoryFactory create(
      RepositoriesModule module, Provider<SCFService> scfServiceProvider,
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideApplicationConfigRepositoryFactory(module, scfServiceProvider, retrofitProvider, contextProvider);
  }

  public static ApplicationConfigRepository provideApplicationConfigRepository(
      RepositoriesModule instance, SCFService service, Retrofit restAdapterV2, Context applicationContext) {
    // Null from the module method is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationConfigRepository(service, restAdapterV2, applicationContext));
  }
}
