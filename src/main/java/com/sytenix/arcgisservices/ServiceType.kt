/*
 * Maps each native service type constant to one public singleton and carries the native constant
 * back inside it. Because every case is an object, two values for the same service type are the
 * same instance.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceType

/**
 * The type of ArcGIS service.
 */
public sealed class ServiceType(internal val coreServiceType: CoreServiceType) {

    /**
     * Unknown ArcGIS service type.
     */
    public object Unknown : ServiceType(CoreServiceType.UNKNOWN)

    /**
     * ArcGIS Feature Service
     */
    public object FeatureService : ServiceType(CoreServiceType.FEATURESERVICE)

    /**
     * ArcGIS Image Service
     */
    public object ImageService : ServiceType(CoreServiceType.IMAGESERVICE)

    /**
     * ArcGIS Map Service
     */
    public object MapService : ServiceType(CoreServiceType.MAPSERVICE)

    internal object Factory {
        /**
         * The when has no else branch, so it compiles only while it names every core constant.
         */
        fun convertToPublic(coreServiceType: CoreServiceType): ServiceType = when (coreServiceType) {
            CoreServiceType.UNKNOWN -> Unknown
            CoreServiceType.FEATURESERVICE -> FeatureService
            CoreServiceType.IMAGESERVICE -> ImageService
            CoreServiceType.MAPSERVICE -> MapService
        }
    }
}
