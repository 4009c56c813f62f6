package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfoType

/**
 * The type of id info, specifies the type and hence the level depth in the hierarchy
 * of id info objects. For instance:
 * - [IdInfoType.IdInfo] - top level object
 * - [IdInfoType.MapServiceLayerIdInfo] - items in a map service, TOC layer.
 * - [IdInfoType.FeatureServiceLayerIdInfo] - items in a map service/feature service, table/subtype group.
 *
 */
internal sealed class IdInfoType(
    internal val coreIdInfoType: CoreIdInfoType
) {

    /**
     * Top level objectType within the hierarchy of id info objects.
     */
    object IdInfo: IdInfoType(CoreIdInfoType.IDINFO)

    /**
     * ObjectType of the property objectType within the hierarchy of id info objects.
     */
    object MapServiceLayerIdInfo: IdInfoType(CoreIdInfoType.MAPSERVICELAYERIDINFO)

    /**
     * ObjectType of the geodatabase id info objects.
     */
    object FeatureServiceLayerIdInfo: IdInfoType(CoreIdInfoType.FEATURESERVICELAYERIDINFO)

    /**
     * ObjectType is not well-defined or not supported by the ArcGIS Maps SDK.
     */
    internal object Unknown: IdInfoType(CoreIdInfoType.UNKNOWN)

    /**
     * These are IdInfoType objects, not the IdInfo classes that share their names. UNKNOWN maps to
     * Unknown and does not fail. Because the when has no else branch, a new CoreIdInfoType
     * constant stops this from compiling until it is mapped.
     */
    internal object Factory {
        fun convertToPublic(coreIdInfoType: CoreIdInfoType) = when (coreIdInfoType) {
            CoreIdInfoType.IDINFO -> IdInfo
            CoreIdInfoType.MAPSERVICELAYERIDINFO -> MapServiceLayerIdInfo
            CoreIdInfoType.FEATURESERVICELAYERIDINFO -> FeatureServiceLayerIdInfo
            CoreIdInfoType.UNKNOWN -> Unknown
        }
    }
}
