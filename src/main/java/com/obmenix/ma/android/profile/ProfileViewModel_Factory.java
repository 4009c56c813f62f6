/*
 * Dagger factory for ProfileViewModel. It holds providers for AuthManagerHelper and
 * UserProfileRepository, and each get() pulls both and builds a new view model through
 * newInstance.
 */
package com.obmenix.ma.android.profile;

import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.login.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public ProfileViewModel_Factory(
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Nothing is cached here: every call constructs a separate ProfileViewModel, and each provider
    // is asked again.
    return newInstance(authManagerHelperProvider.get(), userProfileRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new ProfileViewModel_Factory(authManagerHelperProvider, userProfileRepositoryProvider);
  }

  /**
   * This is the one place the constructor is called. It serves both get() and callers that already
   * hold both dependencies.
   */
  public static ProfileViewModel newInstance(AuthManagerHelper authManagerHelper,
      UserProfileRepository userProfileRepository) {
    return new ProfileViewModel(authManagerHelper, userProfileRepository);
  }
}
