package com.sytenix.hydrography

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreENCCell
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an individual electronic navigational chart (ENC) cell dataset that is similar to a map.
 */
public class EncCell internal constructor(internal val coreEncCell: CoreENCCell) : Loadable by LoadableImplWithCore(coreEncCell) {

    /**
     * The [EncDataset] which the cell comes from.
     */
    private var _dataset: EncDataset? = null
    /**
     * Wrapped on first read and then cached. Later reads return the same instance without asking
     * coreEncCell again. Nothing guards the cache, so concurrent first reads may each wrap.
     */
    public val dataset: EncDataset
        get() = _dataset ?: EncDataset.Factory.convertToPublic(coreEncCell.dataset).also { _dataset = it }

    /**
     * The [path] of the cell.
     */
    public val path: String
        get() = coreEncCell.path

    /**
     * Create a [EncCell] from the [encDataSet].
     */
    public constructor(encDataSet: EncDataset) : this(CoreENCCell(encDataSet.coreEncDataset))

    /**
     * Create a [EncCell] with the [path].
     */
    public constructor(path: String) : this(CoreENCCell(path))

    /**
     * The factory for [EncCell].
     */
    public object Factory : WrappingFactory<CoreENCCell, EncCell>(::EncCell)
}
