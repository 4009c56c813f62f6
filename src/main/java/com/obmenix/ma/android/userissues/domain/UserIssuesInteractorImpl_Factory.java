/*
 * Lets Dagger construct UserIssuesInteractorImpl. A Factory holds a provider for the repository
 * and one for the auth helper. create wraps those providers. get pulls one value from each
 * provider and hands them to newInstance, which calls the injected constructor directly.
 */
package com.obmenix.ma.android.userissues.domain;

import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIssuesInteractorImpl_Factory implements Factory<UserIssuesInteractorImpl> {
  private final Provider<UserIssuesRepository> userIssuesRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  public UserIssuesInteractorImpl_Factory(
      Provider<UserIssuesRepository> userIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    this.userIssuesRepositoryProvider = userIssuesRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public UserIssuesInteractorImpl get() {
    // Each call asks both providers again and builds a new interactor, so any sharing of instances
    // depends on how the providers are scoped.
    return newInstance(userIssuesRepositoryProvider.get(), authManagerProvider.get());
  }

  public static UserIssuesInteractorImpl_Factory create(
      Provider<UserIssuesRepository> userIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    return new UserIssuesInteractorImpl_Factory(userIssuesRepositoryProvider, authManagerProvider);
  }

  /**
   * Static entry point that builds the interactor from ready values, without going through any
   * Provider.
   */
  public static UserIssuesInteractorImpl newInstance(UserIssuesRepository userIssuesRepository,
      AuthManagerHelper authManager) {
    return new UserIssuesInteractorImpl(userIssuesRepository, authManager);
  }
}
