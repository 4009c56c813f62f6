/*
 * Dagger factory for the feed's ReduxStore over FeedState and PresenterAction. Each get call
 * resolves a ReduxMachine, an AuthManagerHelper and a PlaceProvider from their providers. It
 * passes them, in that order, to IssuesFragmentModule's providesFeedStore$core_hudsonohRelease
 * through the static helper, which rejects a null result.
 */
package com.obmenix.ma.android.issues.dagger;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragmentModule_ProvidesFeedStore$core_hudsonohReleaseFactory implements Factory<ReduxStore<com.obmenix.ma.android.issues.FeedState, PresenterAction>> {
  private final IssuesFragmentModule module;

  /**
   * Holds a provider of the machine rather than a machine, so each get may receive a different
   * reducer unless its binding is scoped.
   */
  private final Provider<ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction>> reducerProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<PlaceProvider> placeProvider;

  public IssuesFragmentModule_ProvidesFeedStore$core_hudsonohReleaseFactory(
      IssuesFragmentModule module,
      Provider<ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<PlaceProvider> placeProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
    this.authManagerProvider = authManagerProvider;
    this.placeProvider = placeProvider;
  }

  @Override
  public ReduxStore<com.obmenix.ma.android.issues.FeedState, PresenterAction> get() {
    // Java evaluates arguments left to right, so the reducer, with all of its own dependencies, is
    // resolved before the auth manager and place provider.
    return providesFeedStore$core_hudsonohRelease(module, reducerProvider.get(), authManagerProvider.get(), placeProvider.get());
  }

  public static IssuesFragmentModule_ProvidesFeedStore$core_hudsonohReleaseFactory create(
      IssuesFragmentModule module,
      Provider<ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<PlaceProvider> placeProvider) {
    return new IssuesFragmentModule_ProvidesFeedStore$core_hudsonohReleaseFactory(module, reducerProvider, authManagerProvider, placeProvider);
  }

  public static ReduxStore<com.obmenix.ma.android.issues.FeedState, PresenterAction> providesFeedStore$core_hudsonohRelease(
      IssuesFragmentModule instance,
      ReduxMachine<com.obmenix.ma.android.issues.FeedState, PresenterAction> reducer,
      AuthManagerHelper authManager, PlaceProvider placeProvider) {
    // Throws a NullPointerException if the module returns null, so get never returns a null store.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedStore$core_hudsonohRelease(reducer, authManager, placeProvider));
  }
}
