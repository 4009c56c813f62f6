package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Web Map Tile Service (WMTS) Service contains a description of the service and a list of available
 * layer info (WmtsLayerInfo) describing the layers in the service's catalog.
 */
public class WmtsService internal constructor(internal val coreWmtsService: CoreWMTSService) :
    Loadable by LoadableImplWithCore(coreWmtsService) {

    /**
     * Create a WmtsService by WMTS SERVICE URL. A WmtsService needs to be loaded before it can be used.
     */
    public constructor(url: String) : this(CoreWMTSService(url))

    /**
     * Null until customParameters is first read. After that, reads return this map without asking
     * the core service again.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * Filled on the first read of serviceInfo. From then on the same wrapper is returned and
     * coreWmtsService.serviceInfo is not read again.
     */
    private var _serviceInfo: WmtsServiceInfo? = null

    /**
     * The custom parameters of the service, if any.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters ?: coreWmtsService.customParameters.convertToPublic<Any?>().also {
            _customParameters = it
        }

    /**
     * The WMTS service information.
     */
    public val serviceInfo: WmtsServiceInfo
        get() = _serviceInfo ?: WmtsServiceInfo.Factory.convertToPublic(coreWmtsService.serviceInfo)
            .also {
                _serviceInfo = it
            }

    /**
     * The URL of this WmtsService.
     */
    public val url: String
        get() = coreWmtsService.url

    /**
     * Wraps a core service into a WmtsService through the internal constructor. That constructor
     * does not create a new core object.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSService, WmtsService>(::WmtsService)
}
