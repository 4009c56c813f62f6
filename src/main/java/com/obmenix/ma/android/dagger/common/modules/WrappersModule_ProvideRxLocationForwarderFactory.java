/*
 * Builds an RxLocationForwarder from WrappersModule and a Context. On each get the Context is
 * fetched from its provider afresh. It is then handed to the module through the static provision
 * method, which refuses a null result.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.wrappers.RxLocationForwarder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WrappersModule_ProvideRxLocationForwarderFactory
    implements Factory<RxLocationForwarder> {
  private final WrappersModule module;

  private final Provider<Context> contextProvider;

  public WrappersModule_ProvideRxLocationForwarderFactory(
      WrappersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocationForwarder get() {
    // The Context provider is read before the module call, so if the provider throws, the module
    // method never runs.
    return provideRxLocationForwarder(module, contextProvider.get());
  }

  public static WrappersModule_ProvideRxLocationForwarderFactory create(
      WrappersModule module, Provider<Context> contextProvider) {
    return new WrappersModule_ProvideRxLocationForwarderFactory(module, contextProvider);
  }

  public static RxLocationForwarder provideRxLocationForwarder(
      WrappersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRxLocationForwarder(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
