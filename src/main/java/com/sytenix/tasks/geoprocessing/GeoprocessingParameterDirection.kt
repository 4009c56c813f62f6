package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingParameterDirection

/**
 * Specifies whether a geoprocessing parameter is used for input to a geoprocessing service
 * or an output from a geoprocessing service.
 */
public sealed class GeoprocessingParameterDirection(internal val coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection) {

    /**
     * The parameter is used for input to geoprocessing operations.
     */
    public object Input :
        GeoprocessingParameterDirection(CoreGeoprocessingParameterDirection.INPUT)

    /**
     * The parameter is used for output from geoprocessing operations.
     */
    public object Output :
        GeoprocessingParameterDirection(CoreGeoprocessingParameterDirection.OUTPUT)

    /**
     * Factory for creating [GeoprocessingParameterDirection] objects.
     */
    public object Factory {
        /**
         * Converts an internal [CoreGeoprocessingParameterDirection] to public GeoprocessingParameterDirection.
         *
         * @param coreGeoprocessingParameterDirection internal [CoreGeoprocessingParameterDirection] to be converted.
         */
        public fun convertToPublic(coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection): GeoprocessingParameterDirection {
            // Both core directions map to the shared Input or Output object, and with no else
            // branch a new core direction stops this from compiling until it gets a case here.
            return when (coreGeoprocessingParameterDirection) {
                CoreGeoprocessingParameterDirection.INPUT -> Input
                CoreGeoprocessingParameterDirection.OUTPUT -> Output
            }
        }
    }
}
