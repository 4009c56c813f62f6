/*
 * Builds the application-scoped networking graph: one OkHttpClient with a disk cache and auth,
 * logging and device-parameter interceptors, then Retrofit instances on the shared base URL and
 * the API interfaces created from them. Two Retrofit bindings coexist. The unqualified one
 * converts with scalars and Gson, and the one named "jsonapi" reads JSON:API documents through
 * Moshi for the registered resource types. ApiV2, the discovery repo, remote strings and
 * push-message rendering are assembled from those services. The class and several providers are
 * open, so a subclass can replace bindings such as the idling resource, push token manager or
 * discovery repo.
 */
package com.obmenix.ma.android.dagger.common.modules

import android.app.Application
import android.os.Build
import androidx.test.espresso.IdlingResource
import com.sytenix.portal.Portal
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.espresso.OkHttp3IdlingResource
import com.obmenix.ma.android.api.AuthenticationInterceptor
import com.obmenix.ma.android.api.DeviceParamInterceptor
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFOrgServiceV2
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.SCFServiceV3
import com.obmenix.ma.android.arcgis.ArcGisService
import com.obmenix.ma.android.board.BulletinBoard
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.dagger.common.scopes.PerApplication
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository
import com.obmenix.ma.android.issues.IssueMessageRenderer
import com.obmenix.ma.android.issues.IssuesMessage
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.notices.NoticeMessage
import com.obmenix.ma.android.notices.NoticeMessageRenderer
import com.obmenix.ma.android.providers.FirebaseProvider
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.push.DefaultPushMessageInteractor
import com.obmenix.ma.android.push.InvalidMessage
import com.obmenix.ma.android.push.InvalidMessageRenderer
import com.obmenix.ma.android.push.PushMessageInteractor
import com.obmenix.ma.android.push.PushMessageRenderers
import com.obmenix.ma.android.pushNotification.PushTokenManager
import com.obmenix.ma.android.pushNotification.SCFServicePushTokenManager
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.repository.ApiV2Impl
import com.obmenix.ma.android.repository.RemoteStringsRepo
import com.obmenix.ma.android.repository.ScfDiscoveryRepo
import com.obmenix.ma.android.repository.ScfDiscoveryRepoImpl
import com.obmenix.ma.android.service.AppBuild
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Named
import moe.banana.jsonapi2.JsonApiConverterFactory
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
open class NetworkModule {

    @PerApplication
    @Provides
    @Named("jsonapi")
    fun provideJsonRetrofit(okHttpClient: OkHttpClient, @Named("baseUrl") baseUrl : String): Retrofit {
        // Resource types have to be registered with this factory for the JSON:API converter to map
        // them to classes; only BulletinBoard is registered here.
        val resourceAdapterFactory = ResourceAdapterFactory.builder()
                .add(BulletinBoard::class.java)
                .build()

        val moshi = Moshi.Builder()
                .add(resourceAdapterFactory)
                .build()

        // Unlike the plain Retrofit below, this call adapter subscribes on the IO scheduler by
        // default, so services built from it need no explicit subscribeOn.
        return Retrofit.Builder()
                .addConverterFactory(JsonApiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build()
    }

    @PerApplication
    @Provides
    fun providePortal(): Portal {
        // Create an anonymous connection to access ArcGIS Online
        val portal = Portal("https://www.arcgis.com", Portal.Connection.Anonymous)
        return portal
    }

    @PerApplication
    @Provides
    fun providerFirebaseProvider(): FirebaseProvider {
        return FirebaseProvider()
    }

    @PerApplication
    @Provides
    fun provideSCFServiceV3(@Named("jsonapi") retrofit : Retrofit ) : SCFServiceV3 {
        // Built from the "jsonapi" Retrofit, so SCFServiceV3 responses go through the Moshi
        // JSON:API converter and are subscribed on the IO scheduler.
        return retrofit.create(SCFServiceV3::class.java)
    }

    @PerApplication
    @Provides
    fun provideOptionsProvider(applicationConfigRepository: ApplicationConfigRepository): OptionsProvider {
        return OptionsProvider(applicationConfigRepository)
    }

    @PerApplication
    @Provides
    fun provideNoticeMessageRenderer(application: Application): NoticeMessageRenderer {
        return NoticeMessageRenderer(application)
    }

    @PerApplication
    @Provides
    fun provideIssueMessageRenderer(application: Application): IssueMessageRenderer {
        return IssueMessageRenderer(application)
    }

    @PerApplication
    @Provides
    fun provideInvalidMessageRenderer(): InvalidMessageRenderer {
        return InvalidMessageRenderer()
    }

    @PerApplication
    @Provides
    fun provideMessageRenderers(invalidMessageRenderer: InvalidMessageRenderer, noticeMessageRenderer: NoticeMessageRenderer, issueMessageRenderer: IssueMessageRenderer): PushMessageRenderers {
        // Each message class is keyed to its renderer; a message class with no entry here has no
        // renderer in the map passed on to the interactor.
        val messageRenderers = PushMessageRenderers()
        messageRenderers.addRenderer(InvalidMessage::class.java, invalidMessageRenderer)
        messageRenderers.addRenderer(NoticeMessage::class.java, noticeMessageRenderer)
        messageRenderers.addRenderer(IssuesMessage::class.java, issueMessageRenderer)
        return messageRenderers
    }

    @PerApplication
    @Provides
    fun providePushMessageInteractor(messageRenderers: PushMessageRenderers): PushMessageInteractor {
        return DefaultPushMessageInteractor(messageRenderers.renderers)
    }

    @PerApplication
    @Provides
    open fun provideIdlingResource(client : OkHttpClient) : IdlingResource {
        // Espresso treats this resource as idle only when the shared client has no calls running,
        // so UI tests wait for network traffic; the provider is open so a test module can swap it.
        return OkHttp3IdlingResource.create("OkHttp", client)
    }

    @PerApplication
    @Provides
    fun provideOkHttpCache(application: Application): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) of HTTP cache in the app's cache directory,
        // computed as Int and widened to Long for Cache.
        val cacheSize = 10 * 1024 * 1024
        return Cache(application.cacheDir, cacheSize.toLong())
    }

    @PerApplication
    @Provides
    open fun providePushTokenManager(scfService: SCFService): PushTokenManager {
        return SCFServicePushTokenManager(scfService)
    }

    @PerApplication
    @Provides
    fun provideGson(): Gson {
        // Field names map between camelCase and snake_case, so a property deviceName matches the
        // JSON key device_name. Dates are read and written as year-month-day, a literal T, time to
        // the second and a numeric zone offset.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .create()
    }

    @PerApplication
    @Provides
    fun provideSCFService(retrofit: Retrofit): SCFService {
        // SCFService, SCFServiceV2, SCFOrgServiceV2 and OAuthService all come from the unqualified
        // Retrofit, so they get scalar/Gson conversion and no default scheduler.
        return retrofit.create(SCFService::class.java)
    }

    @PerApplication
    @Provides
    fun provideSCFServiceV2(retrofit: Retrofit) : SCFServiceV2 {
        return retrofit.create(SCFServiceV2::class.java)
    }

    @PerApplication
    @Provides
    fun provideSCFOrgServiceV2(retrofit : Retrofit) : SCFOrgServiceV2 {
        return retrofit.create(SCFOrgServiceV2::class.java)
    }

    @PerApplication
    @Provides
    fun provideOAuthService(retrofit: Retrofit): OAuthService {
        return retrofit.create(OAuthService::class.java)
    }


    @PerApplication
    @Provides
    fun provideLoggingInterceptor(buildInfo: BuildInfo): HttpLoggingInterceptor {
        // Debug builds log full request and response bodies; other builds log only the request and
        // response lines.
        return HttpLoggingInterceptor().setLevel(if (buildInfo.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC)
    }

    /**
     * The "authentication" and "device_params" qualifiers are what let the client tell these two
     * bindings apart, since both have the same Interceptor type.
     */
    @PerApplication
    @Provides
    @Named("authentication")
    fun provideAuthenticationInterceptor(application: Application, authManager: AuthManagerHelper, appBuild: AppBuild): Interceptor {
        return AuthenticationInterceptor(application, authManager, appBuild)
    }

    @PerApplication
    @Provides
    @Named("device_params")
    fun provideDeviceParamsIntercepter(@Named("device_params") device_params: MutableMap<String, String>, firebaseProvider: FirebaseProvider): Interceptor {
        // The map is the @Named("device_params") binding further down; because that provider is
        // @PerApplication, every injector receives the same map instance.
        return DeviceParamInterceptor(device_params, firebaseProvider)
    }

    @PerApplication
    @Provides
    fun provideApiV2(discovery : ScfDiscoveryRepo, authManager: AuthManagerHelper,
                     serviceV2: SCFServiceV2,
                     scfServiceV3: SCFServiceV3,
                     scfOrgServiceV2: SCFOrgServiceV2, gson: Gson,
                     placeProvider: PlaceProvider): ApiV2 {
        // getApiV2Discovery() is called once, when this @PerApplication provider first runs, and
        // its result is handed to ApiV2Impl.
        return ApiV2Impl(discovery.getApiV2Discovery(),
                         authManager,
                         serviceV2,scfServiceV3,
                         scfOrgServiceV2,
                         gson,  placeProvider)
    }

    @PerApplication
    @Provides
    open fun provideDiscoveryService(scf : SCFService): ScfDiscoveryRepo {
        // Open so a test module can supply its own discovery repo; the default wraps the
        // unqualified SCFService.
        return ScfDiscoveryRepoImpl(scf)
    }

    @PerApplication
    @Provides
    fun provideRemoteStringService(repoScf : ScfDiscoveryRepo): RemoteStringsRepo {
        // The RemoteStringsRepo is obtained from the discovery repo, not constructed here, and
        // getMobileStrings() runs once per component.
        return repoScf.getMobileStrings()
    }
    @PerApplication
    @Provides
    fun provideOkHttpClient(cache: Cache, @Named("authentication") authInterceptor: Interceptor, @Named("device_params") deviceParamsInterceptor: Interceptor, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Application interceptors run in the order they are added: authentication first, then
        // logging, then device params. As a result, the log shows requests after the auth
        // interceptor has changed them but before device parameters are applied. The read timeout
        // is READ_TIMEOUT seconds (35).
        return OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(deviceParamsInterceptor)
                .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .cache(cache)
                .build()
    }


    @PerApplication
    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient, @Named("baseUrl") baseUrl : String): Retrofit {
        // Scalars is added before Gson because Gson's factory accepts every type; in this order,
        // String and primitive bodies are handled as plain text and everything else falls through
        // to Gson. The call adapter makes synchronous observables with no default scheduler, so
        // callers choose their own.
        return Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build()
    }

    /**
     * The converter order and call adapter match provideRetrofit, so ArcGisService bodies are
     * parsed the same way as the other Gson-based services.
     */
    @PerApplication
    @Provides
    fun provideArcGisService(gson: Gson, okHttpClient: OkHttpClient, @Named("baseUrl") baseUrl : String): ArcGisService {

        // Separate Retrofit on the base URL setting that reuses the shared client, so the auth,
        // logging and device-param interceptors also run on geocode calls.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
            .create(ArcGisService::class.java)
    }

    @PerApplication
    @Provides
    @Named("device_params")
    fun provideDeviceParams(): MutableMap<String, String>{
        // A mutable HashMap is returned, holding only the OS name and Build.MODEL, the device's
        // model string.
        val params = HashMap<String, String>()
        params["device_os"] = "android"
        params["device_name"] = Build.MODEL
        return params
    }

    companion object {
        /**
         * In seconds, widened to Long for readTimeout; it limits each read on a connection, not
         * the whole call.
         */
        private const val READ_TIMEOUT = 35
    }
}
