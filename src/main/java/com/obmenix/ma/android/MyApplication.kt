/*
 * Builds the app's dependency graph and runs the startup work. onCreate wraps everything in start
 * metrics, deletes one cached file once, initialises ThreeTen and then calls setup, which injects
 * this object before it reads any injected field. Both Dagger components are lazy and open, and
 * the network one is built on top of the application one.
 */
package com.obmenix.ma.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.multidex.MultiDex
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.obmenix.ma.android.config.mappings.BuildInfo
import com.obmenix.ma.android.config.mappings.LocaleManager
import com.obmenix.ma.android.dagger.common.components.ApplicationComponent
import com.obmenix.ma.android.dagger.common.components.DaggerApplicationComponent
import com.obmenix.ma.android.dagger.common.components.DaggerNetworkComponent
import com.obmenix.ma.android.dagger.common.components.NetworkComponent
import com.obmenix.ma.android.dagger.common.modules.AnalyticsModule
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule
import com.obmenix.ma.android.dagger.common.modules.AuthModule
import com.obmenix.ma.android.dagger.common.modules.LocationModule
import com.obmenix.ma.android.rating.RatingHandler
import com.obmenix.ma.android.rating.rules.BootRule
import com.obmenix.ma.android.rating.rules.DontBotherMeRule
import com.obmenix.ma.android.rating.rules.OncePerDayRule
import com.obmenix.ma.android.rating.rules.ReportsRule
import com.obmenix.ma.android.rating.rules.Rule
import com.obmenix.ma.android.service.AppBuild
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.performance.AppStartMetrics
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlin.system.exitProcess

open class MyApplication : Application() {

    open val applicationComponent: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .locationModule(LocationModule())
                .analyticsModule(AnalyticsModule(this))
                .build()
    }

    @Inject lateinit var appBuild:AppBuild

    /**
     * Built on first use, and reading it also forces applicationComponent to be built, because the
     * network graph depends on it.
     */
    open val networkComponent: NetworkComponent by lazy {
        DaggerNetworkComponent.builder()
                .applicationComponent(applicationComponent)
                .authModule(AuthModule())
                .build()
    }

    @Inject @field:[Named("application_preference")] lateinit var applicationPreference: SharedPreferences
    @Inject lateinit var buildInfo: BuildInfo
    @Inject lateinit var obmeNixRatingHandler: RatingHandler

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.onConfigurationChange(newConfig)
    }

    lateinit var instance: MyApplication

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        // Deletes ZoomTables.data once; the "fixed" flag keeps it from running again
        val googlePrefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
        if (!googlePrefs.contains("fixed")) {
            val file = File(filesDir, "ZoomTables.data")
            // The result of delete is ignored, so the flag is set even when the file was already
            // absent.
            file.delete()
            googlePrefs.edit().putBoolean("fixed",true).apply()
        }

        initThreeTen()
        setup()
        // instance is assigned only after setup returns, and reading it earlier throws
        // UninitializedPropertyAccessException.
        instance = this

        AppStartMetrics.onApplicationPostCreate(this)
    }

    open fun initThreeTen() {
        AndroidThreeTen.init(this)
    }

    protected open fun setup() {
        FirebaseApp.initializeApp(this)
        // This fills the @Inject fields, and the later steps in setup read applicationPreference,
        // obmeNixRatingHandler and buildInfo, so it must come first.
        applicationComponent.inject(this)
        // App events are activated only if the Facebook SDK is already initialised, since nothing
        // in this class initialises it.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(this)
        }
        LocaleManager.updateLocale(this, applicationPreference)
        initSCFRatingHandling()
        initCrashReport()
    }

    private fun initSCFRatingHandling() {
        val list = ArrayList<Rule>()

        list.add(OncePerDayRule())
        list.add(BootRule())
        list.add(ReportsRule())
        list.add(DontBotherMeRule())

        obmeNixRatingHandler.setRules(list)

        // Once the rules are registered, the boot rule is applied by its name string on each
        // process start.
        obmeNixRatingHandler.applyRule("BootRule")
    }

    private fun initCrashReport() {
        // Only debug builds replace the default handler, so an uncaught exception on any thread is
        // logged through SentryLogcatAdapter and the process then exits with status 2.
        if (buildInfo.debug) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                SentryLogcatAdapter.wtf("Alert", e.message, e)
                exitProcess(2)
            }
        }
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * by the time onCreate starts.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
