package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

import kotlinx.coroutines.flow.StateFlow

/**
 * An [ImageAdjustmentLayer] that displays images drawn by a web map service (WMS).
 */
public class WmsLayer
/**
 * Creates a WMS layer with the given [CoreWMSLayer] instance. If [addToCache] is true,
 * it is added to the factory's cache.
 */
internal constructor(
    internal val coreWmsLayer: CoreWMSLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreWmsLayer, null), Refreshable by RefreshableImpl(coreWmsLayer),
    TimeAware by TimeAwareImpl(coreWmsLayer) {

    // All public constructors pass true, so a layer built here is cached under its core layer.
    // Factory-created wrappers follow the flag they are given.
    init {
        if (addToCache)
            Factory.cache(coreWmsLayer, this)
    }

    /**
     * Creates a WMS layer from the given [item].
     */
    public constructor(item: Item) : this(CoreWMSLayer(item.coreItem), true) {
        // set the item on the layer.
        _item = item
    }

    /**
     * Creates a WMS layer from a list of [layerInfos].
     */
    public constructor(layerInfos: Iterable<WmsLayerInfo>) : this(
        CoreWMSLayer(layerInfos.createCoreVector(CoreElementType.WMSLAYERINFO)),
        true
    )

    /**
     * Creates a WMS layer with the specified [url] and [layerNames].
     */
    public constructor(url: String, layerNames: Iterable<String>) : this(
        CoreWMSLayer(
            url,
            layerNames.createCoreVector(CoreElementType.STRING)
        ),
        true
    )

    // The map is filled on first read. Later reads return this same instance, whatever the core
    // holds by then.
    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * Optional custom parameters to use with requests.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters
            ?: coreWmsLayer.customParameters.convertToPublic<Any?>().also { _customParameters = it }

    // The list is converted once and then reused, so repeated reads share one list instance.
    private var _layerInfos: MutableListImpl<WmsLayerInfo>? = null

    /**
     * The WMS layer info of each layer name in the WmsLayer.
     */
    public val layerInfos: List<WmsLayerInfo>
        get() = _layerInfos
            ?: coreWmsLayer.layerInfos.convertToPublic<WmsLayerInfo>().also { _layerInfos = it }

    // The names are converted once on first read and then reused for the layer's lifetime.
    private var _layerNames: MutableListImpl<String>? = null

    /**
     * A list of layer names specified in the layer's constructor.
     */
    public val layerNames: List<String>
        get() = _layerNames
            ?: coreWmsLayer.layerNames.convertToPublic<String>().also { _layerNames = it }

    /**
     * The preferred image format to request from the server.
     */
    public var preferredImageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(
            coreWmsLayer.preferredImageFormat
        )
        set(value) {
            // Only the core value is written. The getter converts on every read, so no local copy
            // can go stale.
            coreWmsLayer.preferredImageFormat = value.coreMapServiceImageFormat
        }

    // One flow is created lazily per layer, so every collector observes the same wrapped core
    // list.
    private var _sublayers: StateFlow<List<LayerContent>>? = null

    /**
     * The sub-layer contents of a WMS layer.
     */
    public val sublayers: StateFlow<List<LayerContent>>
        get() = _sublayers
            ?: coreWmsLayer.sublayers.run { ObservableListFlow<LayerContent>(this) }.also { _sublayers = it }

    /**
     * The URL for the WMS service.
     */
    public val url: String?
        get() = coreWmsLayer.url

    /**
     * The WMS version for the layer.
     */
    public val version: WmsVersion
        get() = WmsVersion.Factory.convertToPublic(coreWmsLayer.version)

    /**
     * Creates a clone of this layer.
     */
    public override fun clone(): WmsLayer {
        // The clone goes through the factory, not a constructor. The cast assumes cloning a
        // CoreWMSLayer gives a CoreWMSLayer, and a null conversion throws.
        return WmsLayer.Factory.convertToPublic(coreWmsLayer.clone() as CoreWMSLayer)!!
    }

    // The factory forwards addToCache to the constructor, whose init block registers the wrapper.
    internal object Factory : WrapperCachingFactory<CoreWMSLayer, WmsLayer>(
        { coreObject, addToCache -> WmsLayer(coreObject, addToCache) }
    )
}
