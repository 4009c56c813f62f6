/*
 * Sets the two injected fields of SCFFirebaseMessagingService. create stores one Provider for each
 * field, and injectMembers fetches one value from each provider and assigns it through the static
 * setters, which can also be called individually.
 */
package com.obmenix.ma.android;

import com.obmenix.ma.android.push.PushMessageInteractor;
import com.obmenix.ma.android.pushNotification.PushTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SCFFirebaseMessagingService_MembersInjector
    implements MembersInjector<SCFFirebaseMessagingService> {
  private final Provider<PushTokenManager> tokenManagerProvider;

  private final Provider<PushMessageInteractor> pushMessageInteractorProvider;

  public SCFFirebaseMessagingService_MembersInjector(
      Provider<PushTokenManager> tokenManagerProvider,
      Provider<PushMessageInteractor> pushMessageInteractorProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.pushMessageInteractorProvider = pushMessageInteractorProvider;
  }

  public static MembersInjector<SCFFirebaseMessagingService> create(
      Provider<PushTokenManager> tokenManagerProvider,
      Provider<PushMessageInteractor> pushMessageInteractorProvider) {
    return new SCFFirebaseMessagingService_MembersInjector(
        tokenManagerProvider, pushMessageInteractorProvider);
  }

  /**
   * The token manager is set before the interactor. Neither setter checks for null, so a provider
   * that returns null leaves that field null until onNewToken or onMessageReceived uses it.
   */
  @Override
  public void injectMembers(SCFFirebaseMessagingService instance) {
    injectTokenManager(instance, tokenManagerProvider.get());
    injectPushMessageInteractor(instance, pushMessageInteractorProvider.get());
  }

  public static void injectTokenManager(
      SCFFirebaseMessagingService instance, PushTokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectPushMessageInteractor(
      SCFFirebaseMessagingService instance, PushMessageInteractor pushMessageInteractor) {
    instance.pushMessageInteractor = pushMessageInteractor;
  }
}
