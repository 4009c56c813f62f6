package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.kml.KmlDataset

/** Represents a Keyhole Markup Language (KML) file as a layer.
 */
public class KmlLayer internal constructor(
    internal val coreKmlLayer: CoreKMLLayer,
    addToCache: Boolean
) : Layer(coreKmlLayer), TimeAware by TimeAwareImpl(coreKmlLayer) {

    /** Creates a KmlLayer from a [KmlDataset].
     */
    public constructor(kmlDataset: KmlDataset) : this(CoreKMLLayer(kmlDataset.coreKmlDataset), true)

    /** Creates a KmlLayer with an [Item] from the ArcGIS Portal.
     */
    public constructor(item: Item) : this(CoreKMLLayer(item.coreItem), true) {
        // Presetting the cached item makes the item property return this same instance instead of
        // wrapping the core item again.
        _item = item
    }

    init {
        // Add this KmlLayer to the cache.
        if (addToCache) {
            // Registering lets Factory lookups for this core layer return this instance rather
            // than a new wrapper.
            Factory.cache(coreKmlLayer, this)
        }
    }

    override fun clone(): KmlLayer =
        Factory.convertToPublic(coreKmlLayer.clone() as CoreKMLLayer)!!

    private var _dataset: KmlDataset? = null

    /** The KML dataset held by the layer.
     */
    public val dataset: KmlDataset
        get() = _dataset ?: run {
            // The dataset is wrapped on first read and kept, so later reads return the same
            // KmlDataset instance.
            KmlDataset.Factory.convertToPublic(coreKmlLayer.dataset)!!.also {
                _dataset = it
            }
        }

    internal object Factory :
        WrapperCachingFactory<CoreKMLLayer, KmlLayer>(
            ::KmlLayer
        )
}
