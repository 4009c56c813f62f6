package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapCapabilities
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * OfflineMapCapabilities contains information about the offline map generation capabilities
 * of a map. It also provides offline capabilities on a per-layer and per-table basis.
 */
public class OfflineMapCapabilities internal constructor(internal val coreOfflineMapCapabilities: CoreOfflineMapCapabilities) {

    /**
     * Determines whether the map has errors.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapCapabilities.hasErrors

    /**
     * Capabilities info on a per-layer basis.
     */
    public val layerCapabilities: Map<Layer, OfflineCapability>
        get() = if (this::_layerCapabilities.isInitialized) _layerCapabilities else {
            // Converted once on first read; later reads return the same dictionary instance, so
            // all callers share one map.
            _layerCapabilities = coreOfflineMapCapabilities.layerCapabilities.convertToPublic()
            _layerCapabilities
        }

    /**
     * Capabilities info on a per-feature-table basis.
     */
    public val tableCapabilities: Map<FeatureTable, OfflineCapability>
        get() = if (this::_tableCapabilities.isInitialized) _tableCapabilities else {
            // Same convert-once caching as layerCapabilities, keyed by feature table instead of
            // layer.
            _tableCapabilities = coreOfflineMapCapabilities.tableCapabilities.convertToPublic()
            _tableCapabilities
        }

    /**
     * lateinit rather than nullable so isInitialized can guard the first conversion; only the
     * getters above read or assign these.
     */
    private lateinit var _layerCapabilities: MutableDictionaryImpl<Layer, OfflineCapability>
    private lateinit var _tableCapabilities: MutableDictionaryImpl<FeatureTable, OfflineCapability>

    /**
     * Builds the public wrapper around an existing core object through the internal constructor
     * reference.
     */
    public object Factory :
        WrappingFactory<CoreOfflineMapCapabilities, OfflineMapCapabilities>(::OfflineMapCapabilities)
}

internal val OfflineMapCapabilities.coreElementForOfflineMapCapabilities: CoreElement
    get() = CoreElement.fromOfflineMapCapabilities(coreOfflineMapCapabilities)
