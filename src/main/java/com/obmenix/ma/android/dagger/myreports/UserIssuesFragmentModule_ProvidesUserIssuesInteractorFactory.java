/*
 * Supplies UserIssuesInteractor to Dagger by holding the module and the providers for its two
 * dependencies, then calling the module's provides method when asked. The constructor and create
 * only store references, so nothing is resolved while the graph is being wired. get pulls a
 * repository and an auth helper from the providers and routes them through the static helper,
 * which delegates to the module and rejects a null result.
 */
package com.obmenix.ma.android.dagger.myreports;

import com.obmenix.ma.android.data.UserIssuesRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.userissues.domain.UserIssuesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserIssuesFragmentModule_ProvidesUserIssuesInteractorFactory implements Factory<UserIssuesInteractor> {
  private final UserIssuesFragmentModule module;

  private final Provider<UserIssuesRepository> userIssuesRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public UserIssuesFragmentModule_ProvidesUserIssuesInteractorFactory(
      UserIssuesFragmentModule module,
      Provider<UserIssuesRepository> userIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.module = module;
    this.userIssuesRepositoryProvider = userIssuesRepositoryProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  /**
   * Resolves both dependencies at call time and caches nothing, so the scoping of the providers
   * decides whether the instances are shared.
   */
  @Override
  public UserIssuesInteractor get() {
    return providesUserIssuesInteractor(module, userIssuesRepositoryProvider.get(), authManagerHelperProvider.get());
  }

  public static UserIssuesFragmentModule_ProvidesUserIssuesInteractorFactory create(
      UserIssuesFragmentModule module,
      Provider<UserIssuesRepository> userIssuesRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new UserIssuesFragmentModule_ProvidesUserIssuesInteractorFactory(module, userIssuesRepositoryProvider, authManagerHelperProvider);
  }

  /**
   * Static entry point for callers that already hold resolved values. checkNotNullFromProvides
   * throws NullPointerException if the module method returns null.
   */
  public static UserIssuesInteractor providesUserIssuesInteractor(
      UserIssuesFragmentModule instance, UserIssuesRepository userIssuesRepository,
      AuthManagerHelper authManagerHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserIssuesInteractor(userIssuesRepository, authManagerHelper));
  }
}
