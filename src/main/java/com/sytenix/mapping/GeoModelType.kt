package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModelType

/**
 * The type of a [GeoModel].
 */
public sealed class GeoModelType(internal val coreGeoModelType: CoreGeoModelType) {

    /**
     * A map type of a [GeoModel].
     */
    object Map : GeoModelType(CoreGeoModelType.MAP)

    /**
     * A scene type of a [GeoModel].
     */
    object Scene : GeoModelType(CoreGeoModelType.SCENE)

    internal companion object Factory {

        /**
         * Converts a CoreGeoModelType `coreGeoModelType` to a GeoModelType.
         */
        fun convertToPublic(coreGeoModelType: CoreGeoModelType): GeoModelType {
            // There is no else branch, so the when must cover every CoreGeoModelType value. A new
            // core value fails to compile here until it is mapped.
            return when (coreGeoModelType) {
                CoreGeoModelType.MAP -> Map
                CoreGeoModelType.SCENE -> Scene
            }
        }
    }
}
