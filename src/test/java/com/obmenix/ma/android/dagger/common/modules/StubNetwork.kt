package com.obmenix.ma.android.dagger.common.modules

import android.app.Application
import android.content.Context
import android.net.Uri
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obmenix.ma.android.api.AuthenticationInterceptor
import com.obmenix.ma.android.api.SCFOrgServiceV2
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.SCFServiceV3
import com.obmenix.ma.android.board.BulletinBoard
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarderImpl
import com.obmenix.ma.android.login.AuthManagerImpl
import com.obmenix.ma.android.login.TokenRepositoryImpl
import com.obmenix.ma.android.login.UserProfileController
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.repository.ApiV2Impl
import com.obmenix.ma.android.repository.ScfDiscoveryRepoImpl
import com.obmenix.ma.android.service.AppBuild
import com.obmenix.ma.android.service.OAuthStateService
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import moe.banana.jsonapi2.JsonApiConverterFactory
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubserver.StubServer

/**
 * The app's network parts built as NetworkModule builds them (the module itself is not in the build
 * yet: it provides the SDK's Portal), pointed at the stub server. The device parameters interceptor
 * is left out (it asks Firebase for an installation id).
 */
class StubNetwork(val server: StubServer) {
    val application: Application = RuntimeEnvironment.getApplication()
    val baseUrl = server.baseUrl()
    val buildInfo = BuildInfo(false, "us.oh.hudson.obmenix", "release", "hudsonoh", 1, "1.0", "app", "Engage Hudson")
    private val appBuild = AppBuild(buildInfo, application, application.getSharedPreferences("app", Context.MODE_PRIVATE))
    val profilePreferences = application.getSharedPreferences("profile", Context.MODE_PRIVATE)
    val authManager = AuthManagerImpl(
        OAuthStateService(application, buildInfo, appBuild, baseUrl, "test-client", "prod-client", "int-client",
            OAuthStateServiceForwarderImpl()),
        UserProfileController(profilePreferences), TokenRepositoryImpl(application), BehaviorSubject.create(), baseUrl, buildInfo)
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        .create()
    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthenticationInterceptor(application, authManager, appBuild))
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        .cache(Cache(application.cacheDir, 10L * 1024 * 1024))
        .build()
    val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(baseUrl)
        .client(client)
        .build()
    private val jsonRetrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(JsonApiConverterFactory.create(
            Moshi.Builder().add(ResourceAdapterFactory.builder().add(BulletinBoard::class.java).build()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .baseUrl(baseUrl)
        .client(client)
        .build()
    val serviceV2: SCFServiceV2 = retrofit.create(SCFServiceV2::class.java)
    val apiV2 = ApiV2Impl(ScfDiscoveryRepoImpl(retrofit.create(SCFService::class.java)).getApiV2Discovery(), authManager,
        serviceV2, jsonRetrofit.create(SCFServiceV3::class.java), retrofit.create(SCFOrgServiceV2::class.java),
        gson, PlaceProvider(application, null))

    /** Signs in on the OAuth page as a browser would, and hands the redirect to the app. */
    fun signIn(email: String, password: String) {
        val page = authManager.buildUri("login")
        val form = FormBody.Builder().add("email", email).add("password", password).build()
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).post(form).build()).execute()
            .use { Uri.parse(it.header("Location")) }
        check(authManager.validateOAuthUriSingle(redirect).blockingGet()) { "sign-in refused: $redirect" }
    }
}
