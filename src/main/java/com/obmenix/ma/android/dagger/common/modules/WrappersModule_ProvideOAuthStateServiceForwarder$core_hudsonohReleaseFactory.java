/*
 * Supplies an OAuthStateServiceForwarder to Dagger by delegating to WrappersModule. get passes the
 * held module to the static provision method, which calls the module and rejects a null result. No
 * instance is cached here, so each get asks the module again.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WrappersModule_ProvideOAuthStateServiceForwarder$core_hudsonohReleaseFactory
    implements Factory<OAuthStateServiceForwarder> {
  private final WrappersModule module;

  public WrappersModule_ProvideOAuthStateServiceForwarder$core_hudsonohReleaseFactory(
      WrappersModule module) {
    this.module = module;
  }

  @Override
  public OAuthStateServiceForwarder get() {
    return provideOAuthStateServiceForwarder$core_hudsonohRelease(module);
  }

  public static WrappersModule_ProvideOAuthStateServiceForwarder$core_hudsonohReleaseFactory create(
      WrappersModule module) {
    return new WrappersModule_ProvideOAuthStateServiceForwarder$core_hudsonohReleaseFactory(module);
  }

  public static OAuthStateServiceForwarder provideOAuthStateServiceForwarder$core_hudsonohRelease(
      WrappersModule instance) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideOAuthStateServiceForwarder$core_hudsonohRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
