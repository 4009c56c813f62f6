package com.sytenix.mapping

import com.sytenix.internal.jni.CoreLocalItemType

/**
 * Item type for a LocalItem.
 */
public sealed class LocalItemType(@get:JvmSynthetic internal val coreLocalItemType: CoreLocalItemType) {

    /**
     * An unknown item type or unsupported type.
     */
    public object Unknown : LocalItemType(CoreLocalItemType.UNKNOWN)

    /**
     * A mobile map item type.
     */
    public object MobileMap : LocalItemType(CoreLocalItemType.MOBILEMAP)

    /**
     * A mobile scene item type.
     */
    public object MobileScene : LocalItemType(CoreLocalItemType.MOBILESCENE)

    /**
     * A mobile map package item type.
     */
    public object MobileMapPackage : LocalItemType(CoreLocalItemType.MOBILEMAPPACKAGE)

    /**
     * A mobile scene package item type.
     */
    public object MobileScenePackage : LocalItemType(CoreLocalItemType.MOBILESCENEPACKAGE)

    /**
     * This is the inverse of coreLocalItemType, and the two mappings must stay in step.
     */
    internal object Factory {
        /**
         * Convert a [CoreLocalItemType] to its public API counterpart.
         */
        @JvmSynthetic
        fun convertToPublic(coreLocalItemType: CoreLocalItemType): LocalItemType =
            when (coreLocalItemType) {
                // This when has no else branch, so a new CoreLocalItemType value will not compile
                // until it is mapped here. Each branch returns a singleton, so identity comparison
                // works.
                CoreLocalItemType.UNKNOWN -> Unknown
                CoreLocalItemType.MOBILEMAP -> MobileMap
                CoreLocalItemType.MOBILESCENE -> MobileScene
                CoreLocalItemType.MOBILEMAPPACKAGE -> MobileMapPackage
                CoreLocalItemType.MOBILESCENEPACKAGE -> MobileScenePackage
            }
    }
}
