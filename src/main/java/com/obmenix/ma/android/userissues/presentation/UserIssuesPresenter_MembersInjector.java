/*
 * Sets a UserIssuesPresenter's interactor after construction: injectMembers asks the provider on
 * each call and passes the result to the static helper, which the presenter factory also calls, so
 * both paths set the interactor in the same way.
 */
package com.obmenix.ma.android.userissues.presentation;

import com.obmenix.ma.android.userissues.domain.UserIssuesInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Method injection for UserIssuesPresenter: calls its injected setter with the interactor.
 */
public final class UserIssuesPresenter_MembersInjector implements MembersInjector<UserIssuesPresenter> {
  private final Provider<UserIssuesInteractor> userIssuesInteractorProvider;

  public UserIssuesPresenter_MembersInjector(
      Provider<UserIssuesInteractor> userIssuesInteractorProvider) {
    this.userIssuesInteractorProvider = userIssuesInteractorProvider;
  }

  public static MembersInjector<UserIssuesPresenter> create(
      Provider<UserIssuesInteractor> userIssuesInteractorProvider) {
    return new UserIssuesPresenter_MembersInjector(userIssuesInteractorProvider);
  }

  @Override
  public void injectMembers(UserIssuesPresenter instance) {
    // Calling this twice sets the interactor twice, each time with whatever the provider returns.
    injectSetUserIssuesInteractor(instance, userIssuesInteractorProvider.get());
  }

  public static void injectSetUserIssuesInteractor(UserIssuesPresenter instance,
      UserIssuesInteractor userIssuesInteractor) {
    instance.setUserIssuesInteractor(userIssuesInteractor);
  }
}
