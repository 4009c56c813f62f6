/*
 * Dagger factory for the membership ReduxStore. It takes a ReduxMachine from the reducer provider
 * and an AuthManagerHelper, then asks MembershipActivityModule to assemble the store from them.
 * Building a store therefore first builds a machine with all of that machine's dependencies. A
 * null result is rejected. No store is kept here, so whether one store lasts for the activity
 * scope depends on how the component wraps this factory.
 */
package com.obmenix.ma.android.membership.dagger;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.membership.MembershipState;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MembershipActivityModule_ProvidesMembershipStore$core_hudsonohReleaseFactory implements Factory<ReduxStore<MembershipState, PresenterAction>> {
  private final MembershipActivityModule module;

  /**
   * Supplies the machine that the store dispatches actions through. The reducer factory in this
   * package provides this type.
   */
  private final Provider<ReduxMachine<MembershipState, PresenterAction>> reducerProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  public MembershipActivityModule_ProvidesMembershipStore$core_hudsonohReleaseFactory(
      MembershipActivityModule module,
      Provider<ReduxMachine<MembershipState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ReduxStore<MembershipState, PresenterAction> get() {
    // The machine is resolved before the auth helper, and both are fresh provider calls on each
    // get.
    return providesMembershipStore$core_hudsonohRelease(module, reducerProvider.get(), authManagerProvider.get());
  }

  public static MembershipActivityModule_ProvidesMembershipStore$core_hudsonohReleaseFactory create(
      MembershipActivityModule module,
      Provider<ReduxMachine<MembershipState, PresenterAction>> reducerProvider,
      Provider<AuthManagerHelper> authManagerProvider) {
    return new MembershipActivityModule_ProvidesMembershipStore$core_hudsonohReleaseFactory(module, reducerProvider, authManagerProvider);
  }

  public static ReduxStore<MembershipState, PresenterAction> providesMembershipStore$core_hudsonohRelease(
      MembershipActivityModule instance, ReduxMachine<MembershipState, PresenterAction> machine,
      AuthManagerHelper authManagerHelper) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMembershipStore$core_hudsonohRelease(machine, authManagerHelper));
  }
}
