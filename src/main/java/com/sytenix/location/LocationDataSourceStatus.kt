/*
 * Wraps each core data source status in a public singleton that carries the core value, so the
 * library can pass it back to the core with a field read. Factory maps the other way. Its when has
 * no else branch, so it must cover every core value, and a status converted twice is the same
 * object both times.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceStatus

/**
 * Denotes the status of a location data source.
 */
public sealed class LocationDataSourceStatus(
    internal val coreLocationDataSourceStatus: CoreLocationDataSourceStatus
) {

    /**
     * The [LocationDataSourceStatus] is stopped.
     */
    public object Stopped : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPED)

    /**
     * The [LocationDataSourceStatus] is starting.
     */
    public object Starting : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTING)

    /**
     * The [LocationDataSourceStatus] is started.
     */
    public object Started : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTED)

    /**
     * The [LocationDataSourceStatus] is stopping.
     */
    public object Stopping : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPING)

    /**
     * Failed to start.
     */
    public object FailedToStart : LocationDataSourceStatus(CoreLocationDataSourceStatus.FAILEDTOSTART)

    internal object Factory {
        /**
         * Returns the shared singleton for a core status. For example, STARTED yields Started,
         * whose coreLocationDataSourceStatus is STARTED again, so a round trip loses nothing.
         */
        fun convertToPublic(coreLocationDataSourceStatus: CoreLocationDataSourceStatus): LocationDataSourceStatus {
            return when (coreLocationDataSourceStatus) {
                CoreLocationDataSourceStatus.STOPPED -> Stopped
                CoreLocationDataSourceStatus.STARTING -> Starting
                CoreLocationDataSourceStatus.STARTED -> Started
                CoreLocationDataSourceStatus.STOPPING -> Stopping
                CoreLocationDataSourceStatus.FAILEDTOSTART -> FailedToStart
            }
        }
    }
}
