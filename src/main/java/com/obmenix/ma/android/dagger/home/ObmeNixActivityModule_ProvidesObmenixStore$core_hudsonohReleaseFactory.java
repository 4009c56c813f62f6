/*
 * Wraps a ReduxMachine for ObmenixState and PresenterAction into a ReduxStore through
 * ObmeNixActivityModule. get first obtains a machine from the reducer provider. It then hands the
 * machine to the static provision method, which asks the module for the store and rejects null.
 * The reducer is always resolved before the module's store method runs, and the provider's type
 * matches the machine type the reducer factory produces.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.ObmenixState;
import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObmeNixActivityModule_ProvidesObmenixStore$core_hudsonohReleaseFactory
    implements Factory<ReduxStore<ObmenixState, PresenterAction>> {
  private final ObmeNixActivityModule module;

  private final Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider;

  public ObmeNixActivityModule_ProvidesObmenixStore$core_hudsonohReleaseFactory(
      ObmeNixActivityModule module,
      Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public ReduxStore<ObmenixState, PresenterAction> get() {
    // Each get asks the reducer provider again; whether that yields a shared or a new machine
    // depends on how that provider is built, not on this class.
    return providesObmenixStore$core_hudsonohRelease(module, reducerProvider.get());
  }

  public static ObmeNixActivityModule_ProvidesObmenixStore$core_hudsonohReleaseFactory
      create(
          ObmeNixActivityModule module,
          Provider<ReduxMachine<ObmenixState, PresenterAction>> reducerProvider) {
    return new ObmeNixActivityModule_ProvidesObmenixStore$core_hudsonohReleaseFactory(
        module, reducerProvider);
  }

  public static ReduxStore<ObmenixState, PresenterAction>
      providesObmenixStore$core_hudsonohRelease(
          ObmeNixActivityModule instance,
          ReduxMachine<ObmenixState, PresenterAction> reducer) {
    return Preconditions.checkNotNull(
        instance.providesObmenixStore$core_hudsonohRelease(reducer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
