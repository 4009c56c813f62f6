package com.sytenix.internal.location.indoors

import com.sytenix.location.Location
import com.sytenix.location.SystemLocationDataSource
import kotlinx.coroutines.flow.SharedFlow

/**
 * Provides location updates.
 */
internal class LocationProvider {
    /**
     * Both properties are lazy, so no SystemLocationDataSource is created until start, stop or
     * locationChanged is first used.
     */
    private val systemLocationDataSource by lazy { SystemLocationDataSource() }
    val locationChanged: SharedFlow<Location> by lazy { systemLocationDataSource.locationChanged }

    /**
     * Start the location updates.
     *
     * @return the result of starting the location data source
     */
    suspend fun start(): Result<Unit> {
        return systemLocationDataSource.start()
    }

    /**
     * Stop the location updates.
     *
     * @return the result of stopping the location data source
     */
    suspend fun stop(): Result<Unit> {
        return systemLocationDataSource.stop()
    }
}
