package com.obmenix.ma.android;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ObmenixViewModel. Each get() asks the provider for a store and builds a
 * new view model around it.
 */
public final class ObmenixViewModel_Factory implements Factory<ObmenixViewModel> {
  private final Provider<ReduxStore<ObmenixState, PresenterAction>> storeProvider;

  public ObmenixViewModel_Factory(
      Provider<ReduxStore<ObmenixState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ObmenixViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static ObmenixViewModel_Factory create(
      Provider<ReduxStore<ObmenixState, PresenterAction>> storeProvider) {
    return new ObmenixViewModel_Factory(storeProvider);
  }

  /**
   * Builds a view model directly from a store the caller already holds, without going through the
   * provider.
   */
  public static ObmenixViewModel newInstance(
      ReduxStore<ObmenixState, PresenterAction> store) {
    return new ObmenixViewModel(store);
  }
}
