package com.obmenix.ma.android.userissues.presentation;

import com.obmenix.ma.android.userissues.domain.UserIssuesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new presenter and then hands it the interactor through its injected
 * setter, which also registers the presenter as the interactor's callback.
 */
public final class UserIssuesPresenter_Factory implements Factory<UserIssuesPresenter> {
  private final Provider<UserIssuesInteractor> userIssuesInteractorProvider;

  public UserIssuesPresenter_Factory(Provider<UserIssuesInteractor> userIssuesInteractorProvider) {
    this.userIssuesInteractorProvider = userIssuesInteractorProvider;
  }

  @Override
  public UserIssuesPresenter get() {
    UserIssuesPresenter instance = newInstance();
    UserIssuesPresenter_MembersInjector.injectSetUserIssuesInteractor(instance, userIssuesInteractorProvider.get());
    return instance;
  }

  public static UserIssuesPresenter_Factory create(
      Provider<UserIssuesInteractor> userIssuesInteractorProvider) {
    return new UserIssuesPresenter_Factory(userIssuesInteractorProvider);
  }

  public static UserIssuesPresenter newInstance() {
    return new UserIssuesPresenter();
  }
}
