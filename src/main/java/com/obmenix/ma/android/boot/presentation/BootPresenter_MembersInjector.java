/*
 * Gives a BootPresenter its interactor by calling the presenter's setter rather than writing a
 * field. injectMembers takes a value from the provider on each call. The static
 * injectSetBootApplicationInteractor passes on a value already in hand, and BootPresenter_Factory
 * calls it right after constructing the presenter.
 */
package com.obmenix.ma.android.boot.presentation;

import com.obmenix.ma.android.boot.domain.BootApplicationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Method injection for BootPresenter: calls its injected setter with the interactor.
 */
public final class BootPresenter_MembersInjector implements MembersInjector<BootPresenter> {
  private final Provider<BootApplicationInteractor> bootApplicationInteractorProvider;

  public BootPresenter_MembersInjector(
      Provider<BootApplicationInteractor> bootApplicationInteractorProvider) {
    this.bootApplicationInteractorProvider = bootApplicationInteractorProvider;
  }

  public static MembersInjector<BootPresenter> create(
      Provider<BootApplicationInteractor> bootApplicationInteractorProvider) {
    return new BootPresenter_MembersInjector(bootApplicationInteractorProvider);
  }

  @Override
  public void injectMembers(BootPresenter instance) {
    injectSetBootApplicationInteractor(instance, bootApplicationInteractorProvider.get());
  }

  public static void injectSetBootApplicationInteractor(BootPresenter instance,
      BootApplicationInteractor bootApplicationInteractor) {
    instance.setBootApplicationInteractor(bootApplicationInteractor);
  }
}
