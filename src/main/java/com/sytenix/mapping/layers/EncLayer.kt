package com.sytenix.mapping.layers

import com.sytenix.hydrography.EncCell
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The S-57 and S-63 datasets describing marine navigational information, e.g. the ones used in the electronic nautical charts (ENC), come in a form of exchange set, i.e. set of files serving different purposes.
 *
 * An instance of an ENCLayer corresponds to one such ENC cell and represents a way to visualize the cell data with applied display rules.
 *
 * **Limitations:** Only point, line and area features are supported - no soundings or text.
 */
public class EncLayer internal constructor(internal val coreEncLayer: CoreENCLayer, addToCache: Boolean) : Layer(coreEncLayer) {

    /**
     * Creates an ENC layer from its ENC cell.
     *
     * @param encCell an ENC cell (the data source)
     */
    public constructor(encCell: EncCell) : this(CoreENCLayer(encCell.coreEncCell), true) {
        // Runs after primary construction, so the caller's cell is kept and the getter never has
        // to convert the core cell.
        _cell = encCell
    }

    /**
     * Registers this wrapper for its core layer so later conversions of the same core object
     * return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreEncLayer, this)
        }
    }

    /**
     * This null initializer runs during primary construction, before the secondary constructor
     * body, so it cannot overwrite a cell given by the caller.
     */
    private var _cell: EncCell? = null

    /**
     * The ENC cell ([EncCell]) that provides the data for this layer.
     */
    public val cell: EncCell
        get() = _cell ?: EncCell.Factory.convertToPublic(coreEncLayer.cell)!!.also { _cell = it }

    /**
     * Clears selection.
     */
    public fun clearSelection() {
        coreEncLayer.clearSelection()
    }

    /**
     * Selects the given ENC feature.
     *
     * @param encFeature a feature to be added to the selection
     */
    public fun selectFeature(encFeature: EncFeature) {
        coreEncLayer.selectFeature(encFeature.coreEncFeature)
    }

    override fun clone(): EncLayer {
        // The clone is a separate core layer, so conversion gives a new wrapper rather than this
        // one.
        val coreClone = coreEncLayer.clone() as CoreENCLayer
        return Factory.convertToPublic(coreClone)!!
    }

    internal object Factory :
        WrapperCachingFactory<CoreENCLayer, EncLayer>(::EncLayer)
}
