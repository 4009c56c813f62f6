package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMapServiceLayerIdInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Map service layer id info contains information about an ArcGIS map layer that is hosted on a map service in a map image layer.
 */
public class MapServiceLayerIdInfo internal constructor(internal val coreMapServiceLayerIdInfo: CoreMapServiceLayerIdInfo) :
    IdInfo(coreMapServiceLayerIdInfo) {

    /**
     * Indicates the default visibility of the layer.
     */
    public val isVisibleByDefault: Boolean
        get() = coreMapServiceLayerIdInfo.defaultVisibility

    /**
     * Indicates the maximum scale (most zoomed in) at which the layer is displayed.
     */
    public val maxScale: Double? get() = if (coreMapServiceLayerIdInfo.maxScale.lte(0.0) || coreMapServiceLayerIdInfo.maxScale.isNaN()) null
    else coreMapServiceLayerIdInfo.maxScale

    /**
     * Indicates the minimum scale (most zoomed out) at which the layer is displayed.
     */
    public val minScale: Double? get() = if (coreMapServiceLayerIdInfo.minScale.lte(0.0) || coreMapServiceLayerIdInfo.minScale.isNaN()) null
    else coreMapServiceLayerIdInfo.minScale

    /**
     * The service type of the layer.
     */
    public val serviceType: ArcGISMapServiceSublayerType
        get() = ArcGISMapServiceSublayerType.Factory.convertToPublic(coreMapServiceLayerIdInfo.serviceType)

    /**
     * The sublayer ids for the layer.
     */
    public val sublayerIds: List<Long>
        get() = coreMapServiceLayerIdInfo.sublayerIds.convertToPublic()

    /**
     * The parent layer id.
     */
    public val parentLayerId: Long? get() = if (coreMapServiceLayerIdInfo.parentLayerId == -1L) null else coreMapServiceLayerIdInfo.parentLayerId

    /**
     * Builds the public wrapper from a core object through the internal constructor. The getters
     * above turn core sentinel values into null. A maxScale or minScale that is NaN or not above
     * 0.0 reads as null, so 0.0 gives null while 5000.0 is returned unchanged. A parentLayerId of
     * -1 also reads as null. serviceType is converted again on every read.
     */
    internal object Factory :
        WrappingFactory<CoreMapServiceLayerIdInfo, MapServiceLayerIdInfo>(::MapServiceLayerIdInfo)
}
