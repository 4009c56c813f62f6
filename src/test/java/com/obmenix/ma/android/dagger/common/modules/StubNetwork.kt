/*
 * Builds the app's network objects from NetworkModule's provider methods, wired to each other as
 * the app's component wires them, with every base URL set to the given stub server. Properties are
 * initialised top to bottom, and each step uses the ones before it: build info and preferences,
 * then the auth manager, then the HTTP client, Retrofit and the API services tests use. signIn
 * posts the login form straight to the stub server. It hands the resulting redirect to the same
 * authManager that the client's authentication interceptor was built with.
 */
package com.obmenix.ma.android.dagger.common.modules

import android.app.Application
import android.content.Context
import android.net.Uri
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarderImpl
import com.obmenix.ma.android.login.AuthManagerImpl
import com.obmenix.ma.android.login.TokenRepositoryImpl
import com.obmenix.ma.android.login.UserProfileController
import com.obmenix.ma.android.providers.FirebaseProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.service.AppBuild
import com.obmenix.ma.android.service.OAuthStateService
import io.reactivex.subjects.BehaviorSubject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubserver.StubServer

/**
 * The app's network parts built by NetworkModule, as its Dagger component does, pointed at the stub
 * server.
 */
class StubNetwork(val server: StubServer) {
    val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Used for the OAuth service, the auth manager and both Retrofit instances, so every request,
     * including sign-in, goes to this stub server.
     */
    val baseUrl = server.baseUrl()
    /**
     * One fixed build description shared by AppBuild, OAuthStateService, AuthManagerImpl and the
     * logging interceptor.
     */
    val buildInfo = BuildInfo(false, "us.oh.hudson.obmenix", "release", "hudsonoh", 1, "1.0", "app", "Engage Hudson")
    private val appBuild = AppBuild(buildInfo, application, application.getSharedPreferences("app", Context.MODE_PRIVATE))
    val profilePreferences = application.getSharedPreferences("profile", Context.MODE_PRIVATE)
    /**
     * The one auth manager that both signIn and the client's authentication interceptor use.
     */
    val authManager = AuthManagerImpl(
        OAuthStateService(application, buildInfo, appBuild, baseUrl, "test-client", "prod-client", "int-client",
            OAuthStateServiceForwarderImpl()),
        UserProfileController(profilePreferences), TokenRepositoryImpl(application), BehaviorSubject.create(), baseUrl, buildInfo)
    /**
     * Must be declared before client: firebase() reads module while client is being initialised,
     * and a later declaration would leave it unset at that point.
     */
    private val module = NetworkModule()
    val gson: Gson = module.provideGson()
    /**
     * All requests from retrofit and the JSON Retrofit go through this single client and its
     * interceptors.
     */
    private val client = module.provideOkHttpClient(module.provideOkHttpCache(application),
        module.provideAuthenticationInterceptor(application, authManager, appBuild),
        module.provideDeviceParamsIntercepter(module.provideDeviceParams(), firebase()),
        module.provideLoggingInterceptor(buildInfo))
    val retrofit: Retrofit = module.provideRetrofit(gson, client, baseUrl)
    val serviceV2: SCFServiceV2 = module.provideSCFServiceV2(retrofit)
    val apiV2 = module.provideApiV2(module.provideDiscoveryService(module.provideSCFService(retrofit)), authManager,
        serviceV2, module.provideSCFServiceV3(module.provideJsonRetrofit(client, baseUrl)),
        module.provideSCFOrgServiceV2(retrofit), gson, PlaceProvider(application, null))

    /**
     * Runs during client initialisation, after application and module are set.
     */
    private fun firebase(): FirebaseProvider {
        // The default FirebaseApp is set up on the Robolectric application before the module is
        // asked for its Firebase provider.
        FirebaseApp.initializeApp(application)
        return module.providerFirebaseProvider()
    }

    /** Signs in on the OAuth page as a browser would, and hands the redirect to the app. */
    fun signIn(email: String, password: String) {
        // The login page comes from the auth manager, so it is on baseUrl and carries the OAuth
        // parameters the manager builds.
        val page = authManager.buildUri("login")
        val form = FormBody.Builder().add("email", email).add("password", password).build()
        // A separate plain client with redirects off: the response is the redirect itself, so its
        // Location header can be read. It also skips the app client's interceptors, as a browser
        // would.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).post(form).build()).execute()
            .use { Uri.parse(it.header("Location")) }
        // check throws IllegalStateException with the redirect in the message when the auth
        // manager does not accept it.
        check(authManager.validateOAuthUriSingle(redirect).blockingGet()) { "sign-in refused: $redirect" }
    }
}
