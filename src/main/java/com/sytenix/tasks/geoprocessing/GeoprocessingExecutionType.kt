package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingExecutionType

/**
 * Specifies how a geoprocessing task is executed by an authoritative server and handled by
 * the client application.
 */
public sealed class GeoprocessingExecutionType(internal val coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType) {

    /**
     * Asynchronous calls where the server processes the request, and the client retrieves
     * the results when the request is complete, rather than concurrently.
     */
    public object AsynchronousSubmit :
        GeoprocessingExecutionType(CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT)

    /**
     * Synchronous calls that complete processing and return the results
     * before returning control to the caller.
     */
    public object SynchronousExecute :
        GeoprocessingExecutionType(CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE)

    /**
     * Factory for creating [GeoprocessingExecutionType] objects.
     */
    public object Factory {
        /**
         * Converts an internal [CoreGeoprocessingExecutionType] to public GeoprocessingExecutionType.
         *
         * @param coreGeoprocessingExecutionType internal type to be converted.
         */
        public fun convertToPublic(coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType): GeoprocessingExecutionType {
            // Exhaustive over the core enum without an else, so a new core value must be handled
            // here before this compiles.
            return when (coreGeoprocessingExecutionType) {
                CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT -> AsynchronousSubmit
                CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE -> SynchronousExecute
                // UNKNOWN has no public counterpart, so it throws IllegalArgumentException instead
                // of returning a value; code passing a core value that may be UNKNOWN must expect
                // the exception.
                CoreGeoprocessingExecutionType.UNKNOWN -> throw IllegalArgumentException("Could not convert internal GeoprocessingExecutionType value to public type.")
            }
        }
    }
}
