/*
 * Gives FeatureLayer a concrete class: the two-argument constructor wraps an existing core layer
 * for the caching factory, while the table and item constructors build a new core layer, pass true
 * for caching and keep their source object.
 */
package com.sytenix.mapping.layers

import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.mapping.Item

/**
 * Concrete [FeatureLayer] used when a plain feature layer is instantiated.
 */
internal class FeatureLayerImpl : FeatureLayer {

    constructor(coreFeatureLayer: CoreFeatureLayer, addToCache: Boolean) : super(
        coreFeatureLayer,
        addToCache
    )

    constructor(featureTable: FeatureTable) : this (
        CoreFeatureLayer(featureTable.coreFeatureTable),
        true
    ) {
        _featureTable = featureTable
    }

    constructor(item: Item) : this (
        CoreFeatureLayer(item.coreItem),
        true
    ) {
        _item = item
    }

    /**
     * Differs from the item constructor only in passing layerId to the core layer.
     */
    constructor(item: Item, layerId: Long) : this (
        CoreFeatureLayer(item.coreItem, layerId),
        true
    ) {
        _item = item
    }
}
