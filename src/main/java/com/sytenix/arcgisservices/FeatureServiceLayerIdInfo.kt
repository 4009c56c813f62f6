package com.sytenix.arcgisservices

import com.sytenix.geometry.GeometryType
import com.sytenix.internal.jni.CoreFeatureServiceLayerIdInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Identify information for an individual feature service layer within an map service or feature service
 * of ArcGIS Server.
 */
public class FeatureServiceLayerIdInfo(
    internal val coreFeatureServiceLayerIdInfo: CoreFeatureServiceLayerIdInfo
) : IdInfo(coreFeatureServiceLayerIdInfo) {
    /**
     * Whether the feature layer is visible by default or not.
     */
    public val isVisibleByDefault: Boolean
        get() = coreFeatureServiceLayerIdInfo.defaultVisibility

    /**
     * Maximum scale at which the feature layer can be viewed. Returns null for layers with no maximum scale
     * (the default).
     */
    public val maxScale: Double?
        get() = coreFeatureServiceLayerIdInfo.maxScale.let { if (!it.lte(0.0) && !it.isNaN()) it else null }

    /**
     * Minimum scale at which the feature layer can be viewed. Returns null for layers with no
     * minimum scale (the default).
     */
    public val minScale: Double?
        get() = coreFeatureServiceLayerIdInfo.minScale.let { if (!it.lte(0.0) && !it.isNaN()) it else null }

    /**
     * The type of ArcGIS Feature Service from which the feature layer pulls data.
     */
    public val serviceType: ArcGISFeatureLayerInfoServiceType
        get() = ArcGISFeatureLayerInfoServiceType.Factory.convertToPublic(coreFeatureServiceLayerIdInfo.serviceType)

    /**
     * The type of geometry of features from the feature layer.
     */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureServiceLayerIdInfo.geometryType)

    /**
     * Wraps the core object through the primary constructor, which also hands that core object to
     * IdInfo, so name and id come from it too. maxScale and minScale give null when the raw value
     * is NaN or when lte(0.0) holds for it. Any other value is returned unchanged.
     */
    internal object Factory : WrappingFactory<CoreFeatureServiceLayerIdInfo,
        FeatureServiceLayerIdInfo>(::FeatureServiceLayerIdInfo)
}
