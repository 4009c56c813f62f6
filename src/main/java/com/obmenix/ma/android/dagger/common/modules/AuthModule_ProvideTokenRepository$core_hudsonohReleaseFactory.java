/*
 * Exposes AuthModule's TokenRepository provider as a Factory. Each get() resolves a Context,
 * passes it to the module and null-checks the result before returning it.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.login.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideTokenRepository$core_hudsonohReleaseFactory implements Factory<TokenRepository> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public AuthModule_ProvideTokenRepository$core_hudsonohReleaseFactory(
      AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRepository get() {
    // The Context is fetched from the provider on each call rather than stored.
    return provideTokenRepository$core_hudsonohRelease(module, contextProvider.get());
  }

  public static AuthModule_ProvideTokenRepository$core_hudsonohReleaseFactory create(
      AuthModule module, Provider<Context> contextProvider) {
    return new AuthModule_ProvideTokenRepository$core_hudsonohReleaseFactory(module, contextProvider);
  }

  public static TokenRepository provideTokenRepository$core_hudsonohRelease(
      AuthModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so a missing repository fails here
    // and not at a later use.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRepository$core_hudsonohRelease(context));
  }
}
