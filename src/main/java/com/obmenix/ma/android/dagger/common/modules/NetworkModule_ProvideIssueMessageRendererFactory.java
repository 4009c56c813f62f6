/*
 * Supplies an IssueMessageRenderer to the Dagger graph by asking NetworkModule to build one from
 * the Application. The instance method get() resolves the Application from its provider at call
 * time and hands both to the static helper, which callers holding an Application can also use
 * directly.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.obmenix.ma.android.issues.IssueMessageRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideIssueMessageRendererFactory implements Factory<IssueMessageRenderer> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideIssueMessageRendererFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IssueMessageRenderer get() {
    return provideIssueMessageRenderer(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideIssueMessageRendererFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideIssueMessageRendererFactory(module, applicationProvider);
  }

  public static IssueMessageRenderer provideIssueMessageRenderer(NetworkModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here rather than where it is later used.
    return Preconditions.checkNotNullFromProvides(instance.provideIssueMessageRenderer(application));
  }
}
