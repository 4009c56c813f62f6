/*
 * Serves a core geodatabase dataset through the GeodatabaseDataset interface, reading name and
 * type from the core object on each access but keeping the geodatabase wrapper once found.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreGeodatabaseDataset

internal class GeodatabaseDatasetImpl(
    internal val coreGeodatabaseDataset: CoreGeodatabaseDataset
) : GeodatabaseDataset {

    /**
     * Stays null until a lookup returns a geodatabase, so a null result is looked up again next
     * time.
     */
    private var _geodatabase: Geodatabase? = null

    override val geodatabase: Geodatabase?
        get() = _geodatabase ?: Geodatabase.Factory.convertToPublic(coreGeodatabaseDataset.geodatabase).also { _geodatabase = it }

    override val name: String
        get() = coreGeodatabaseDataset.name

    override val type: GeodatabaseDatasetType
        get() = GeodatabaseDatasetType.Factory.convertToPublic(coreGeodatabaseDataset.type)
}
