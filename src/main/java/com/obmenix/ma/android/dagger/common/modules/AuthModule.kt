/*
 * Binds the login layer for the application scope: a profile controller backed by the named
 * application preferences, a token repository, the OAuth state service, and an auth manager built
 * from those three. Dagger works out the order itself, creating the OAuth state service, profile
 * controller and token repository before the auth manager that takes them. Every binding is
 * @PerApplication, so each is built once per component and the same instance goes to every place
 * that injects it.
 */
package com.obmenix.ma.android.dagger.common.modules

import android.content.Context
import android.content.SharedPreferences
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.dagger.common.scopes.PerApplication
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarder
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.login.AuthManagerImpl
import com.obmenix.ma.android.login.ProfileController
import com.obmenix.ma.android.login.TokenRepository
import com.obmenix.ma.android.login.TokenRepositoryImpl
import com.obmenix.ma.android.login.UserProfileController
import com.obmenix.ma.android.service.AppBuild
import com.obmenix.ma.android.service.OAuthStateService
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Named

@Module
class AuthModule {

    @PerApplication
    @Provides
    internal fun provideProfileController(@Named("application_preference") sharedPreferences: SharedPreferences): ProfileController {
        // The preferences must come from a binding with the same @Named string, or the Dagger
        // graph will not compile.
        return UserProfileController(sharedPreferences)
    }

    @PerApplication
    @Provides
    internal fun provideTokenRepository(context: Context): TokenRepository {
        return TokenRepositoryImpl(context)
    }

    @PerApplication
    @Provides
    internal fun provideAuthManagerHelper(
        context: Context,
        service: OAuthStateService,
        profileController: ProfileController,
        tokenReppository: TokenRepository,
        @Named("baseUrl") baseUrl: String,
        buildInfo: BuildInfo,
        appBuild: AppBuild
    ): AuthManagerHelper {
        // The BehaviorSubject and PublishSubject are created here rather than taken from the
        // graph; because of the @PerApplication scope, this happens once per component.
        return AuthManagerImpl(
            service,
            profileController,
            tokenReppository,
            BehaviorSubject.create(),
            baseUrl,
            buildInfo,
            PublishSubject.create()
        )
    }

    @PerApplication
    @Provides
    internal fun provideOAuthStateService(
        context: Context,
        buildInfo: BuildInfo,
        appBuild: AppBuild,
        @Named("baseUrl") baseUrl: String,
        @Named("testClientId") testClientId: String,
        @Named("prodClientId") prodClientId: String,
        @Named("intClientId") intClientId: String,
        oAuthStateServiceForwarder: OAuthStateServiceForwarder
    ): OAuthStateService {
        // All three client IDs are passed through unchanged; this module does not pick one of
        // them.
        return OAuthStateService(
            context,
            buildInfo,
            appBuild,
            baseUrl,
            testClientId,
            prodClientId,
            intClientId,
            oAuthStateServiceForwarder
        )
    }
}
