package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWMSFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * Represents a WMS feature which is a collection of attributes (fields)
 * with a geometry.
 */
public class WmsFeature internal constructor(
    internal val coreWmsFeature: CoreWMSFeature
) : GeoElement by GeoElementImpl(coreWmsFeature) {

    /**
     * The factory builds a new wrapper around the given core feature.
     */
    internal object Factory : WrappingFactory<CoreWMSFeature, WmsFeature>(
        { WmsFeature(it) }
    )

    /**
     * Returns the value of the attribute with the given name.
     *
     * @param attributeName The name of the attribute
     *
     */
    internal fun getAttributeValue(attributeName: String): CoreElement? {
        // The core element is returned unconverted. Public callers go through GeoElement
        // attributes instead.
        return coreWmsFeature.getAttributeValue(attributeName)
    }
}
