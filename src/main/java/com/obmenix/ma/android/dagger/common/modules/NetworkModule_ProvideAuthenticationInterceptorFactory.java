/*
 * Produces the authentication OkHttp Interceptor by resolving the Application, an
 * AuthManagerHelper and an AppBuild, and passing them to
 * NetworkModule.provideAuthenticationInterceptor. Construction only stores providers. Every get()
 * resolves all three again and calls the module method, so any reuse of one interceptor depends on
 * the module method, not on this class.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.service.AppBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideAuthenticationInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The auth helper is obtained lazily through its provider, so it is resolved only when an
   * interceptor is requested.
   */
  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<AppBuild> appBuildProvider;

  public NetworkModule_ProvideAuthenticationInterceptorFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<AppBuild> appBuildProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authManagerProvider = authManagerProvider;
    this.appBuildProvider = appBuildProvider;
  }

  @Override
  public Interceptor get() {
    // The providers are queried left to right: Application, auth helper, then AppBuild. A failure
    // in an earlier one prevents the later lookups.
    return provideAuthenticationInterceptor(
        module, applicationProvider.get(), authManagerProvider.get(), appBuildProvider.get());
  }

  public static NetworkModule_ProvideAuthenticationInterceptorFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<AppBuild> appBuildProvider) {
    // The arguments are forwarded positionally, so their order must stay in step with the
    // constructor.
    return new NetworkModule_ProvideAuthenticationInterceptorFactory(
        module, applicationProvider, authManagerProvider, appBuildProvider);
  }

  public static Interceptor provideAuthenticationInterceptor(
      NetworkModule instance,
      Application application,
      AuthManagerHelper authManager,
      AppBuild appBuild) {
    // If the module method returns null, a NullPointerException is thrown instead of adding a null
    // interceptor.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthenticationInterceptor(application, authManager, appBuild));
  }
}
