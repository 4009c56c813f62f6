package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents information about a WMTS service.
 *
 * @see WmtsService
 */
public class WmtsServiceInfo internal constructor(internal val coreWmtsServiceInfo: CoreWMTSServiceInfo) {
    /**
     * A short human-readable description of the WMTS service.
     */
    public val description: String
        get() = coreWmtsServiceInfo.description

    /**
     * An array of keywords for the WMTS service.
     */
    public val keywords: MutableList<String>
        get() = coreWmtsServiceInfo.keywords.convertToPublic()

    /**
     * An array of layers in the WMTS service.
     */
    public val layerInfos: MutableList<WmtsLayerInfo>
        get() = coreWmtsServiceInfo.layerInfos.convertToPublic()

    /**
     * An array of WmtsTileMatrixSet objects.
     */
    public val tileMatrixSets: MutableList<WmtsTileMatrixSet>
        get() = coreWmtsServiceInfo.tileMatrixSets.convertToPublic()

    /**
     * A short human-readable description (title) of the WMTS service.
     */
    public val title: String
        get() = coreWmtsServiceInfo.title

    /**
     * The WMTS version implemented by this service.
     */
    public val version: String
        get() = coreWmtsServiceInfo.version

    /**
     * WmtsService.serviceInfo wraps its core value through this factory. The list getters above
     * hold no cache, so each read converts the core list into a fresh list.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSServiceInfo, WmtsServiceInfo>(::WmtsServiceInfo)
}
