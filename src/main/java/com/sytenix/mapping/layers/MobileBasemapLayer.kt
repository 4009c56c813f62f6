/*
 * Exposes a core mobile basemap layer as a Layer, reading the path and sublayer ids through to it.
 * When addToCache is true, init registers each wrapper in Factory's cache.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileBasemapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class MobileBasemapLayer internal constructor(
    internal val coreMobileBasemapLayer: CoreMobileBasemapLayer,
    addToCache: Boolean
) : Layer(coreMobileBasemapLayer) {
    init {
        if (addToCache) {
            Factory.cache(coreMobileBasemapLayer, this)
        }
    }

    public val path: String
        get() = coreMobileBasemapLayer.path

    public val sublayerIds: List<Long>
        get() = coreMobileBasemapLayer.sublayerIds.convertToPublic()

    /**
     * Clones the core layer, then has Factory wrap the copy; the !! throws if that conversion
     * yields null.
     */
    public override fun clone(): MobileBasemapLayer = Factory.convertToPublic(
        coreMobileBasemapLayer.clone() as CoreMobileBasemapLayer
    )!!

    public object Factory :
        WrapperCachingFactory<CoreMobileBasemapLayer, MobileBasemapLayer>(::MobileBasemapLayer)
}
