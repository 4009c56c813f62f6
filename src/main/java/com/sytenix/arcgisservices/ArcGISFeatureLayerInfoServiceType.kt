package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISFeatureLayerInfoServiceType

/**
 * Specifies the service type that a layer belongs to.
 */
public sealed class ArcGISFeatureLayerInfoServiceType(
    internal val coreArcGISFeatureLayerInfoServiceType: CoreArcGISFeatureLayerInfoServiceType
) {
    /** The service type is a layer. */
    public object Layer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.LAYER)

    /** The service type is a table. */
    public object Table : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.TABLE)

    /** The service type is a group layer. */
    public object GroupLayer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.GROUPLAYER)

    /** The service type is an annotation layer. */
    public object AnnotationLayer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.ANNOTATIONLAYER)

    /** The service type is a dimension layer. */
    public object DimensionLayer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.DIMENSIONLAYER)

    /** The service type is unknown. */
    public object Unknown : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.UNKNOWN)

    /**
     * Converts a core service type to its public singleton. The results are objects, so identity
     * checks against `Layer`, `Table` and the rest hold.
     */
    public object Factory {
        public fun convertToPublic(
            coreArcGISFeatureLayerInfoServiceType: CoreArcGISFeatureLayerInfoServiceType
        ): ArcGISFeatureLayerInfoServiceType {
            // The `when` is exhaustive over the core enum without `else`. Adding a core constant
            // breaks compilation until it is mapped here.
            return when (coreArcGISFeatureLayerInfoServiceType) {
                CoreArcGISFeatureLayerInfoServiceType.LAYER -> Layer
                CoreArcGISFeatureLayerInfoServiceType.TABLE -> Table
                CoreArcGISFeatureLayerInfoServiceType.GROUPLAYER -> GroupLayer
                CoreArcGISFeatureLayerInfoServiceType.ANNOTATIONLAYER -> AnnotationLayer
                CoreArcGISFeatureLayerInfoServiceType.DIMENSIONLAYER -> DimensionLayer
                // A core UNKNOWN maps to `Unknown` rather than throwing, so callers must handle
                // `Unknown` as a normal result.
                CoreArcGISFeatureLayerInfoServiceType.UNKNOWN -> Unknown
            }
        }
    }
}
