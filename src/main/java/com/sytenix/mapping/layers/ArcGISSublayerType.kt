package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISSublayerType

/**
 * Specialized types of [ArcGISSublayer]
 */
public sealed class ArcGISSublayerType(internal val coreArcGISSublayerType: CoreArcGISSublayerType) {

    /**
     * An image layer obtained from a MapServer.
     */
    public object ArcGISMapImageSublayer : ArcGISSublayerType(CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER)

    /**
     * A tiled service layer obtained from a MapServer.
     */
    public object ArcGISTiledSublayer : ArcGISSublayerType(CoreArcGISSublayerType.ARCGISTILEDSUBLAYER)

    /**
     * A subtype sublayer.
     */
    public object SubtypeSublayer : ArcGISSublayerType(CoreArcGISSublayerType.SUBTYPESUBLAYER)

    /**
     * Unknown sublayer type.
     */
    public object Unknown : ArcGISSublayerType(CoreArcGISSublayerType.UNKNOWN)

    /**
     * Maps each core enum value to its singleton public type.
     */
    internal object Factory {
        fun convertToPublic(coreArcGISSublayerType: CoreArcGISSublayerType): ArcGISSublayerType {
            // This `when` has no else branch, so it must list every core value. Adding a core
            // value breaks compilation until a matching object is added above.
            return when (coreArcGISSublayerType) {
                CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER -> ArcGISMapImageSublayer
                CoreArcGISSublayerType.ARCGISTILEDSUBLAYER -> ArcGISTiledSublayer
                CoreArcGISSublayerType.SUBTYPESUBLAYER -> SubtypeSublayer
                CoreArcGISSublayerType.UNKNOWN -> Unknown
            }
        }
    }
}
