/*
 * Supplies a NoticeMessageRenderer by asking the module to build one over the Application. get()
 * fetches the Application from its provider each time and delegates to the static method, which
 * can also be called directly with an explicit module and application.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.obmenix.ma.android.notices.NoticeMessageRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a notice push renderer over the application on each get().
 */
public final class NetworkModule_ProvideNoticeMessageRendererFactory implements Factory<NoticeMessageRenderer> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideNoticeMessageRendererFactory(
      NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NoticeMessageRenderer get() {
    // The Application is fetched only when get() runs; the constructor just stores the provider.
    return provideNoticeMessageRenderer(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideNoticeMessageRendererFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideNoticeMessageRendererFactory(module, applicationProvider);
  }

  public static NoticeMessageRenderer provideNoticeMessageRenderer(
      NetworkModule instance,
      Application application) {
    // checkNotNullFromProvides turns a null renderer into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideNoticeMessageRenderer(application));
  }
}
