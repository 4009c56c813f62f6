/*
 * Exposes ApplicationModule.provideResolver as a Factory. Each get() fetches a Context, asks the
 * module for a StringRef.Resolver built on it, and null-checks the result before returning it.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.util.StringRef;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResolverFactory implements Factory<StringRef.Resolver> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResolverFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringRef.Resolver get() {
    // The Context comes from the provider at call time, so it reflects whatever Context binding
    // the component wired in.
    return provideResolver(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideResolverFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResolverFactory(module, contextProvider);
  }

  public static StringRef.Resolver provideResolver(ApplicationModule instance, Context context) {
    // Throws if the module returns null, because the binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideResolver(context));
  }
}
