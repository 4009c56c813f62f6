package com.sytenix.mapping

import com.sytenix.internal.jni.CoreMapSourceType

/**
 * Type of the Map source.
 * Either from a webmap or from a mobilemappackage.
 */
public sealed class MapSourceType(@get:JvmSynthetic internal val coreMapSourceType: CoreMapSourceType) {

    /**
     * A webmap
     */
    public object Webmap : MapSourceType(CoreMapSourceType.WEBMAP)

    /**
     * A mobile map package
     */
    public object MobileMapPackage : MapSourceType(CoreMapSourceType.MOBILEMAPPACKAGE)

    internal object Factory {
        /**
         * MapSourceType corresponding to the [CoreMapSourceType] enum.
         */
        @JvmSynthetic
        fun convertToPublic(coreMapSourceType: CoreMapSourceType): MapSourceType =
            when (coreMapSourceType) {
                // This when has no else branch, so every CoreMapSourceType value must be mapped
                // here. It returns singletons, which keeps the mapping consistent with
                // coreMapSourceType.
                CoreMapSourceType.WEBMAP -> Webmap
                CoreMapSourceType.MOBILEMAPPACKAGE -> MobileMapPackage
            }
    }
}
