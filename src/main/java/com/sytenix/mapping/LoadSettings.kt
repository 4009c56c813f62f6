package com.sytenix.mapping

import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.data.FeatureRequestMode
import com.sytenix.internal.jni.CoreLoadSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.FeatureRenderingMode
import com.sytenix.mapping.layers.FeatureTilingMode

/**
 * Load settings are used to configure how feature data is requested, tiled and rendered.
 */
public class LoadSettings(internal val coreLoadSettings: CoreLoadSettings) {

    /**
     * Starts from a new core settings object holding the core defaults. Nothing is held on the
     * Kotlin side, so every property reads and writes the core object directly.
     */
    public constructor(): this(CoreLoadSettings())

    /**
     * The feature request mode that determines how to request data from a feature layer.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreLoadSettings.featureRequestMode)
        set(value) {
            // Setters write through at once and getters convert on every read. Reading after a
            // write gives back the mapped core value, which may be a different instance from the
            // one assigned.
            coreLoadSettings.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * Indicates the feature service session type used for a feature table/layer.
     */
    public var featureServiceSessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreLoadSettings.featureServiceSessionType)
        set(value) {
            coreLoadSettings.featureServiceSessionType = value.coreFeatureServiceSessionType
        }

    /**
     * The feature tiling mode that determines the mode of feature query and retrieval.
     */
    public var featureTilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreLoadSettings.featureTilingMode)
        set(value) {
            coreLoadSettings.featureTilingMode = value.coreFeatureTilingMode
        }

    /**
     * The preferred feature rendering mode for point geometries.
     */
    public var preferredPointFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.preferredPointFeatureRenderingMode)
        set(value) {
            coreLoadSettings.preferredPointFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /**
     * The preferred feature rendering mode for polygon geometries.
     */
    public var preferredPolygonFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.preferredPolygonFeatureRenderingMode)
        set(value) {
            coreLoadSettings.preferredPolygonFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /**
     * The preferred feature rendering mode for polyline geometries.
     */
    public var preferredPolylineFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreLoadSettings.preferredPolylineFeatureRenderingMode)
        set(value) {
            coreLoadSettings.preferredPolylineFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /**
     * If true, advanced forms of symbols will be used for rendering.
     */
    public var useAdvancedSymbology: Boolean
        get() = coreLoadSettings.useAdvancedSymbology
        set(value) {
            // Writes straight to the core settings; this class keeps no copy to update.
            coreLoadSettings.useAdvancedSymbology = value
        }

    /**
     * Wraps an existing core settings object, so changes made through either side show up in both.
     */
    public object Factory : WrappingFactory<CoreLoadSettings, LoadSettings>(::LoadSettings)
}
