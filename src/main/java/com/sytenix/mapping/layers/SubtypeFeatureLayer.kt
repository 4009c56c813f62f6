package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * Provides access to the sublayers of subtypes of features in a layer.
 *
 */
public class SubtypeFeatureLayer internal constructor(
    internal val coreSubtypeFeatureLayer: CoreSubtypeFeatureLayer,
    addToCache: Boolean
) : FeatureLayer(coreSubtypeFeatureLayer as CoreFeatureLayer, false) {

    /**
     * Filled on the first read of subtypeSublayers. Later reads return this same wrapped list and
     * do not convert the core list again.
     */
    private lateinit var _subtypeSublayers: MutableListImpl<SubtypeSublayer>

    /**
     * The list of subtype sublayers within the subtype feature layer, identified by subtype names or codes.
     *
     */
    public val subtypeSublayers: List<SubtypeSublayer>
        get() {
            // wrap the core list lazily on first access
            if (!::_subtypeSublayers.isInitialized) {
                _subtypeSublayers = coreSubtypeFeatureLayer.subtypeSublayers.convertToPublic()
            }
            return _subtypeSublayers
        }

    /**
     * Both public constructors pass true, so the new wrapper is registered with the subtype
     * factory against its core object. The superclass call receives false instead.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSubtypeFeatureLayer, this)
        }
    }

    /**
     * Creates a subtype feature layer that references the provided feature table.
     *
     * @param featureTable the feature table to create the subtype feature layer from
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreSubtypeFeatureLayer(
            featureTable.coreArcGISFeatureTable
        ), true
    )

    /**
     * Creates a subtype feature layer from an item with an ArcGIS service item and specified layer id.
     *
     * @param item the Item to create the subtype feature layer from
     * @param layerId the layer ID
     */
    public constructor(item: Item, layerId: Long) : this(
        // create a core feature layer with the given item and layer id
        CoreSubtypeFeatureLayer(item.coreItem, layerId),
        true
    ) {
        // initialize the item property
        item.also {
            // Runs after the primary constructor and init block, so the wrapper is already cached
            // when _item is set.
            this._item = it
        }
    }

    /**
     * Gets the subtype sublayer with the given subtype code.
     *
     * @param code the subtype code
     */
    public fun getSublayerWithSubtypeCode(code: Any): SubtypeSublayer? =
        coreSubtypeFeatureLayer.getSublayerWithSubtypeCode(code.coreElement)
            ?.let { SubtypeSublayer.Factory.convertToPublic(it) }

    /**
     * Gets the subtype sublayer with the given subtype name.
     *
     * @param name the subtype name
     */
    public fun getSublayerWithSubtypeName(name: String): SubtypeSublayer? =
        coreSubtypeFeatureLayer.getSublayerWithSubtypeName(name)
            ?.let { SubtypeSublayer.Factory.convertToPublic(it) }

    /**
     * Return a copy of this SubtypeFeatureLayer.
     */
    public override fun clone(): SubtypeFeatureLayer {
        // The !! asserts that converting the cloned core layer always gives a SubtypeFeatureLayer.
        return Factory.convertToPublic(coreSubtypeFeatureLayer.clone() as CoreSubtypeFeatureLayer)!!
    }

    internal object Factory : WrapperCachingFactory<CoreSubtypeFeatureLayer, SubtypeFeatureLayer>(
        ::SubtypeFeatureLayer
    )
}
