/*
 * Wraps a CoreGeoElement and converts its attributes and geometry to public types on first read,
 * caching each for later reads. The two invalidate methods reset those caches.
 */
package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoElement

/**
 * Default implementation of [GeoElement] backed by a [CoreGeoElement].
 */
internal class GeoElementImpl(internal val coreGeoElement: CoreGeoElement) : GeoElement {

    private var _attributes: MutableDictionaryImpl<String, Any>? = null
    override val attributes: MutableMap<String, Any>
        get() {
            return _attributes ?: coreGeoElement.attributes.convertToPublic<String, Any>().also {
                _attributes = it
            }
        }

    private var _geometry: Geometry? = null
    override val geometry: Geometry?
        get() {
            // A null geometry is not cached, so each read repeats the conversion until a non-null
            // result is stored.
            return _geometry ?: run {
                Geometry.Factory.convertToPublic(coreGeoElement.geometry).also {
                    _geometry = it
                }
            }
        }

    fun invalidateGeometryAndAttributes() {
        _geometry = null
        invalidateAttributes()
    }

    /**
     * Keeps the same map instance and calls clearCache on it. Before the first attributes read
     * there is nothing to clear.
     */
    fun invalidateAttributes() {
        _attributes?.clearCache()
    }
}
