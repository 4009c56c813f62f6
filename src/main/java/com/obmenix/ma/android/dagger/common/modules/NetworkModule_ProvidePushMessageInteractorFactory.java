/*
 * Turns the PushMessageRenderers binding into a PushMessageInteractor through NetworkModule, so
 * the interactor depends on that renderer set. get() resolves the renderers first and passes them
 * to the static helper, meaning each request for an interactor also goes through the renderers
 * provider.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.push.PushMessageInteractor;
import com.obmenix.ma.android.push.PushMessageRenderers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePushMessageInteractorFactory implements Factory<PushMessageInteractor> {
  private final NetworkModule module;

  private final Provider<PushMessageRenderers> messageRenderersProvider;

  public NetworkModule_ProvidePushMessageInteractorFactory(NetworkModule module,
      Provider<PushMessageRenderers> messageRenderersProvider) {
    this.module = module;
    this.messageRenderersProvider = messageRenderersProvider;
  }

  @Override
  public PushMessageInteractor get() {
    return providePushMessageInteractor(module, messageRenderersProvider.get());
  }

  public static NetworkModule_ProvidePushMessageInteractorFactory create(NetworkModule module,
      Provider<PushMessageRenderers> messageRenderersProvider) {
    return new NetworkModule_ProvidePushMessageInteractorFactory(module, messageRenderersProvider);
  }

  public static PushMessageInteractor providePushMessageInteractor(NetworkModule instance,
      PushMessageRenderers messageRenderers) {
    // The module's result is null-checked; a null interactor raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePushMessageInteractor(messageRenderers));
  }
}
