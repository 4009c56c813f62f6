/*
 * Adapts the module's presenter method to Dagger's Factory, so the graph can ask for a presenter
 * only when it needs one. get() pulls a fresh interactor from the injected provider and hands it
 * to the module. The static methods let generated code build the factory or call the module
 * directly.
 */
package com.obmenix.ma.android.dagger.usercomments;

import com.obmenix.ma.android.usercomments.domain.UserCommentsInteractor;
import com.obmenix.ma.android.usercomments.presentation.UserCommentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new presenter for the module's view on each get(). The presenter registers itself
 * as the interactor's callback, so one interactor should back one presenter.
 */
public final class UserCommentsFragmentModule_ProvideUserCommentsPresenterFactory implements Factory<UserCommentsPresenter> {
  private final UserCommentsFragmentModule module;

  private final Provider<UserCommentsInteractor> userCommentsInteractorProvider;

  public UserCommentsFragmentModule_ProvideUserCommentsPresenterFactory(
      UserCommentsFragmentModule module,
      Provider<UserCommentsInteractor> userCommentsInteractorProvider) {
    this.module = module;
    this.userCommentsInteractorProvider = userCommentsInteractorProvider;
  }

  @Override
  public UserCommentsPresenter get() {
    // The interactor provider is asked on every call, so whether two presenters share an
    // interactor depends on that provider's scope.
    return provideUserCommentsPresenter(module, userCommentsInteractorProvider.get());
  }

  public static UserCommentsFragmentModule_ProvideUserCommentsPresenterFactory create(
      UserCommentsFragmentModule module,
      Provider<UserCommentsInteractor> userCommentsInteractorProvider) {
    return new UserCommentsFragmentModule_ProvideUserCommentsPresenterFactory(module, userCommentsInteractorProvider);
  }

  public static UserCommentsPresenter provideUserCommentsPresenter(
      UserCommentsFragmentModule instance,
      UserCommentsInteractor userCommentsInteractor) {
    // If the module method returns null, this throws NullPointerException here instead of letting
    // the null reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCommentsPresenter(userCommentsInteractor));
  }
}
