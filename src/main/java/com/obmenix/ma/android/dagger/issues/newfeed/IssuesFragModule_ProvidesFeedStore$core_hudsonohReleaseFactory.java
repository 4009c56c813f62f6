/*
 * Supplies a ReduxStore over FeedState and PresenterAction through a static method on
 * IssuesFragModule, combining a reducer, an AuthManagerHelper and a PlaceProvider. Because the
 * reducer arrives via a provider, its sharing between stores is decided by that provider. This
 * class caches nothing.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.issues.FeedState;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragModule_ProvidesFeedStore$core_hudsonohReleaseFactory implements Factory<ReduxStore<FeedState, PresenterAction>> {
  private final Provider<ReduxMachine<FeedState, PresenterAction>> reducerProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<PlaceProvider> placeProvider;

  public IssuesFragModule_ProvidesFeedStore$core_hudsonohReleaseFactory(
      Provider<ReduxMachine<FeedState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<PlaceProvider> placeProvider) {
    this.reducerProvider = reducerProvider;
    this.authManagerProvider = authManagerProvider;
    this.placeProvider = placeProvider;
  }

  @Override
  public ReduxStore<FeedState, PresenterAction> get() {
    // The reducer is resolved first by left-to-right evaluation, then the auth manager and place
    // provider. A failure in building the reducer stops the call before the other two are fetched.
    return providesFeedStore$core_hudsonohRelease(reducerProvider.get(), authManagerProvider.get(), placeProvider.get());
  }

  public static IssuesFragModule_ProvidesFeedStore$core_hudsonohReleaseFactory create(
      Provider<ReduxMachine<FeedState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider, Provider<PlaceProvider> placeProvider) {
    return new IssuesFragModule_ProvidesFeedStore$core_hudsonohReleaseFactory(reducerProvider, authManagerProvider, placeProvider);
  }

  /**
   * Lets a caller holding all three objects build a store directly. The module's result is
   * null-checked before it is returned.
   */
  public static ReduxStore<FeedState, PresenterAction> providesFeedStore$core_hudsonohRelease(
      ReduxMachine<FeedState, PresenterAction> reducer, AuthManagerHelper authManager,
      PlaceProvider placeProvider) {
    return Preconditions.checkNotNullFromProvides(IssuesFragModule.providesFeedStore$core_hudsonohRelease(reducer, authManager, placeProvider));
  }
}
