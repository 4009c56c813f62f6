package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreLocationDataSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Location data source whose locations and headings come from a [LocationProvider].
 */
class CustomLocationDataSource(
    private val createLocationProvider: suspend () -> LocationProvider
) : LocationDataSource(CoreLocationDataSource()) {
    var currentProvider: LocationProvider? = null
        private set
    private var locationCollection: Job? = null
    private var headingCollection: Job? = null

    override suspend fun onStart(): Result<Unit> {
        // The provider is created first, so both collectors read the same provider.
        currentProvider = createLocationProvider()

        // Collection runs in ArcGISEnvironment.scope, not the caller's coroutine. It continues
        // after onStart returns, until onStop cancels it.
        locationCollection = ArcGISEnvironment.scope.launch {
            currentProvider!!.locations.collect { incomingLocation ->
                updateLocation(incomingLocation)
            }
        }

        headingCollection = ArcGISEnvironment.scope.launch {
            currentProvider!!.headings.collect { incomingHeading ->
                updateHeading(incomingHeading)
            }
        }

        // Always returns success. An exception from createLocationProvider propagates instead of
        // becoming a failed Result.
        return Result.success(Unit)
    }

    override suspend fun onStop() {
        // Both jobs are cancelled and the provider is dropped, so the next start creates a fresh
        // provider.
        locationCollection?.cancel()
        headingCollection?.cancel()
        currentProvider = null
    }

    /**
     * The [LocationProvider] interface which must be implemented to provide locations using the [CustomLocationDataSource].
     */
    interface LocationProvider {
        /**
         * Flow of Location updates.
         */
        val locations: Flow<Location>

        /**
         * Flow of heading updates.
         */
        val headings: Flow<Double>
    }
}
