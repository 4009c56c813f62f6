package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * WFS service.
 *
 * A WFS service is a standardized interface for fetching or modifying geographic
 * information over the web.
 */
public class WfsService internal constructor(
    internal val coreWfsService: CoreWFSService
) : Loadable by LoadableImplWithCore(coreWfsService) {

    /**
     * Creates a WFS service with the given [url].
     */
    public constructor(url: String) : this(CoreWFSService(url))

    /**
     * The map is filled on the first read of customParameters, and later reads return that same
     * map instance.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * The info is kept only once the conversion gives a non-null value. Reads that get null keep
     * querying the core object.
     */
    private var _serviceInfo: WfsServiceInfo? = null

    /**
     * Optional custom parameters to use with requests.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters
            ?: coreWfsService.customParameters.convertToPublic<Any?>().also { _customParameters = it }

    /**
     * Information about the web feature service.
     */
    public val serviceInfo: WfsServiceInfo?
        get() = _serviceInfo ?: WfsServiceInfo.Factory.convertToPublic(coreWfsService.serviceInfo).also {
            // Storing the value here means later reads reuse this wrapper instead of converting
            // again.
            _serviceInfo = it
        }

    /**
     * The URL for the WFS service.
     */
    public val url: String
        get() = coreWfsService.url

    internal object Factory : WrappingFactory<CoreWFSService, WfsService>(
        { WfsService(it) }
        )
}
