/*
 * Supplies the issue detail ReduxStore by passing a ReduxMachine reducer and an AuthManagerHelper,
 * both taken from providers, to the module companion's providesIssueDetailStore method. Each get()
 * resolves the reducer again, so stores share a reducer only if that provider caches.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.issues.newDetail.IssueDetailState;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueDetailActivityModule_Companion_ProvidesIssueDetailStore$core_hudsonohReleaseFactory implements Factory<ReduxStore<IssueDetailState, PresenterAction>> {
  /**
   * Reducer that drives the store; it is resolved only inside get(), so creating this factory does
   * not build the reducer.
   */
  private final Provider<ReduxMachine<IssueDetailState, PresenterAction>> reducerProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  public IssueDetailActivityModule_Companion_ProvidesIssueDetailStore$core_hudsonohReleaseFactory(
      Provider<ReduxMachine<IssueDetailState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    this.reducerProvider = reducerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ReduxStore<IssueDetailState, PresenterAction> get() {
    return providesIssueDetailStore$core_hudsonohRelease(reducerProvider.get(), authManagerProvider.get());
  }

  public static IssueDetailActivityModule_Companion_ProvidesIssueDetailStore$core_hudsonohReleaseFactory create(
      Provider<ReduxMachine<IssueDetailState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    return new IssueDetailActivityModule_Companion_ProvidesIssueDetailStore$core_hudsonohReleaseFactory(reducerProvider, authManagerProvider);
  }

  public static ReduxStore<IssueDetailState, PresenterAction> providesIssueDetailStore$core_hudsonohRelease(
      ReduxMachine<IssueDetailState, PresenterAction> reducer, AuthManagerHelper authManager) {
    // Throws NullPointerException if the companion method returns null instead of a store.
    return Preconditions.checkNotNullFromProvides(IssueDetailActivityModule.Companion.providesIssueDetailStore$core_hudsonohRelease(reducer, authManager));
  }
}
