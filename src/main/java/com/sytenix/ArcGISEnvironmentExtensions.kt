package com.sytenix

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether [ArcGISEnvironment.initialize] loads and sets up the native core. Turned off only where
 * the core must not be loaded.
 */
internal val initializeCore: AtomicBoolean = AtomicBoolean(true)

/**
 * Returns the application context set on [ArcGISEnvironment].
 *
 * @throws IllegalStateException if [ArcGISEnvironment.applicationContext] has not been set.
 */
internal fun ArcGISEnvironment.checkApplicationContext(): Context =
    checkNotNull(applicationContext) { "ArcGISEnvironment.applicationContext must be set" }
