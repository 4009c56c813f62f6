package com.sytenix.mapping

import com.sytenix.internal.jni.CoreQueryFormats
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class specifies the feature query formats supported by a layer.
 *
 * The ArcGIS Maps SDK uses PBF format for feature query by default for all the layers supporting it due to its more compressed data format compared to JSON.
 * ArcGIS Maps SDK falls back to JSON format for layers that don't support query using PBF format.
 * ArcGIS Maps SDK doesn't support querying features with AMF.
 * Querying all the three formats may return a limited number of records as specified by FeatureLayer.MaxRecordCount
 * or FeatureTable.MaxRecordCount.
 */
public class QueryFormats(internal val coreQueryFormats: CoreQueryFormats) {

    /**
     * Determines whether the layer supports querying features with AMF.
     * When available returns whether the layer supports querying features with AMF.
     * When unknown returns false as the ArcGIS Maps SDK doesn't support querying features with AMF.
     */
    public val supportsAmf: Boolean
        get() = coreQueryFormats.supportsAMF

    /**
     * Determines whether the layer supports querying features with JSON.
     *  When available returns whether the layer supports querying feature with JSON.
     *  When unknown returns true indicating that the layer supports querying features with JSON by default.
     */
    public val supportsJson: Boolean
        get() = coreQueryFormats.supportsJSON

    /**
     * Determines whether the layer supports querying features with PBF.
     *  When available returns whether the layer supports querying features with PBF.
     *  When unknown returns false indicating that the layer doesn't support querying features with PBF.
     */
    public val supportsPbf: Boolean
        get() = coreQueryFormats.supportsPBF

    /**
     * Nested factory object to convert from core objects to public-facing objects.
     */
    internal object Factory : WrappingFactory<CoreQueryFormats, QueryFormats>(::QueryFormats)
}
