package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreMapServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Map service capabilities are the capabilities supported by an ArcGIS MapServer.
 */
public class MapServiceCapabilities internal constructor(
    internal val coreMapServiceCapabilities: CoreMapServiceCapabilities
) {

    /**
     * True if the data can be exported as well as the capabilities of a service that
     * supports the map being used to provide the basic structure of a map on the client.
     */
    public val supportsData: Boolean get() = coreMapServiceCapabilities.supportsData

    /**
     * True if the map being used to provide the basic structure of a map on the client.
     */
    public val supportsMap: Boolean get() = coreMapServiceCapabilities.supportsMap

    /**
     * True if the query operation supports query of data.
     */
    public val supportsQuery: Boolean get() = coreMapServiceCapabilities.supportsQuery

    /**
     * True if the cache is supported.
     */
    public val supportsTilemap: Boolean get() = coreMapServiceCapabilities.supportsTilemap

    /**
     * True if the map service only supports querying cached tiles.
     */
    public val supportsTilesOnly: Boolean get() = coreMapServiceCapabilities.supportsTilesOnly


    /**
     * Builds the public wrapper from a core object through the internal constructor. Every support
     * flag is read from the core object on each access and never stored in the wrapper, so
     * repeated reads always reflect the core object.
     */
    internal object Factory :
        WrappingFactory<CoreMapServiceCapabilities, MapServiceCapabilities>(::MapServiceCapabilities)
}
