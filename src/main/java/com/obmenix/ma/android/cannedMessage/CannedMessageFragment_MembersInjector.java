/*
 * Sets the view model factory on a CannedMessageFragment during injection. injectMembers reads the
 * provider once per call, so each injected fragment gets whatever that provider returns at that
 * moment. The static injectViewModelFactory writes a factory that has already been obtained.
 */
package com.obmenix.ma.android.cannedMessage;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects viewModelFactory only, by direct field write, so the field must not be private.
 */
public final class CannedMessageFragment_MembersInjector implements MembersInjector<CannedMessageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CannedMessageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CannedMessageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CannedMessageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CannedMessageFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CannedMessageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The assignment writes the lateinit property's backing field, which also counts as
    // initializing it for later Kotlin reads.
    instance.viewModelFactory = viewModelFactory;
  }
}
