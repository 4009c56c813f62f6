/*
 * Creates FeedViewModel objects from a single ReduxStore typed to FeedState and PresenterAction.
 * get() resolves the store Provider and calls newInstance, so each get() builds a new view model.
 * Whether the store itself is shared depends on that provider.
 */
package com.obmenix.ma.android.issues;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<ReduxStore<FeedState, PresenterAction>> storeProvider;

  public FeedViewModel_Factory(Provider<ReduxStore<FeedState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FeedViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static FeedViewModel_Factory create(
      Provider<ReduxStore<FeedState, PresenterAction>> storeProvider) {
    return new FeedViewModel_Factory(storeProvider);
  }

  public static FeedViewModel newInstance(ReduxStore<FeedState, PresenterAction> store) {
    return new FeedViewModel(store);
  }
}
