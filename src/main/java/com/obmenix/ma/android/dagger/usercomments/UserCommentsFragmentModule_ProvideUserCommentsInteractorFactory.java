/*
 * Adapts the fragment module's interactor method to a Provider. get() resolves a
 * UserCommentsRepository and an AuthManagerHelper from their providers and passes both, with the
 * module, to the static provideUserCommentsInteractor. That method forwards them to the module and
 * checks the result for null.
 */
package com.obmenix.ma.android.dagger.usercomments;

import com.obmenix.ma.android.data.UserCommentsRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.usercomments.domain.UserCommentsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new interactor from the repository and auth helper on each get().
 */
public final class UserCommentsFragmentModule_ProvideUserCommentsInteractorFactory implements Factory<UserCommentsInteractor> {
  private final UserCommentsFragmentModule module;

  private final Provider<UserCommentsRepository> userCommentsRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public UserCommentsFragmentModule_ProvideUserCommentsInteractorFactory(
      UserCommentsFragmentModule module,
      Provider<UserCommentsRepository> userCommentsRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.module = module;
    this.userCommentsRepositoryProvider = userCommentsRepositoryProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  @Override
  public UserCommentsInteractor get() {
    // The repository is fetched before the auth helper, and both providers are queried on each
    // call. The one-per-fragment behaviour comes from the scoped provider Dagger wraps around this
    // factory, not from this code.
    return provideUserCommentsInteractor(module, userCommentsRepositoryProvider.get(), authManagerHelperProvider.get());
  }

  public static UserCommentsFragmentModule_ProvideUserCommentsInteractorFactory create(
      UserCommentsFragmentModule module,
      Provider<UserCommentsRepository> userCommentsRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    // The arguments pass through in constructor order.
    return new UserCommentsFragmentModule_ProvideUserCommentsInteractorFactory(module, userCommentsRepositoryProvider, authManagerHelperProvider);
  }

  public static UserCommentsInteractor provideUserCommentsInteractor(
      UserCommentsFragmentModule instance,
      UserCommentsRepository userCommentsRepository,
      AuthManagerHelper authManagerHelper) {
    // The module builds a new UserCommentsInteractorImpl on each call; a null result would raise
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCommentsInteractor(userCommentsRepository, authManagerHelper));
  }
}
