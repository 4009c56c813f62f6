package com.sytenix.hydrography

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreENCDataset
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an ENC dataset.
 *
 * The [name] is the name of the data set.
 */
public class EncDataset internal constructor(internal val coreEncDataset: CoreENCDataset) {

    /**
     * The [authorized] of the dataset.
     */
    public val authorized: Boolean
        get() = coreEncDataset.authorized

    /**
     * The [description] of the dataset.
     */
    public val description: String
        get() = coreEncDataset.description

    /**
     * The [extent] of the dataset.
     */
    private var _extent: Envelope? = null
    /**
     * Only extent is cached after its first conversion. The other properties read through to
     * coreEncDataset on every access. Concurrent first reads may each convert.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreEncDataset.extent).also { _extent = it }

    /**
     * The [name] of the dataset.
     */
    public val name: String
        get() = coreEncDataset.name

    /**
     * The [volumeName] of the dataset.
     */
    public val volumeName: String
        get() = coreEncDataset.volumeName

    /**
     * Create an empty [EncDataset].
     */
    public constructor() : this(CoreENCDataset())

    /**
     * The factory for [EncDataset].
     */
    public object Factory : WrappingFactory<CoreENCDataset, EncDataset>(::EncDataset)
}
