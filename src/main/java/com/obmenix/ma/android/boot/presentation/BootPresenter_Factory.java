package com.obmenix.ma.android.boot.presentation;

import com.obmenix.ma.android.boot.domain.BootApplicationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new presenter and then hands it the interactor through its injected
 * setter, the order in which Dagger fills an object.
 */
public final class BootPresenter_Factory implements Factory<BootPresenter> {
  private final Provider<BootApplicationInteractor> bootApplicationInteractorProvider;

  public BootPresenter_Factory(
      Provider<BootApplicationInteractor> bootApplicationInteractorProvider) {
    this.bootApplicationInteractorProvider = bootApplicationInteractorProvider;
  }

  @Override
  public BootPresenter get() {
    BootPresenter instance = newInstance();
    BootPresenter_MembersInjector.injectSetBootApplicationInteractor(instance, bootApplicationInteractorProvider.get());
    return instance;
  }

  public static BootPresenter_Factory create(
      Provider<BootApplicationInteractor> bootApplicationInteractorProvider) {
    return new BootPresenter_Factory(bootApplicationInteractorProvider);
  }

  public static BootPresenter newInstance() {
    return new BootPresenter();
  }
}
