package com.sytenix.hydrography

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreENCExchangeSet
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The `EncExchangeSet` class is used to open one or more ENC datasets or exchange sets for
 * viewing as a single ENC map from a number of [paths][paths].
 */
public class EncExchangeSet internal constructor(
    internal val coreEncExchangeSet: CoreENCExchangeSet
) : Loadable by LoadableImplWithCore(coreEncExchangeSet) {

    /**
     * Wraps existing core exchange sets through the internal constructor. The public constructor
     * instead builds a new core object from a string array of the given paths. datasets and paths
     * are converted on every read, so each read returns a new list.
     */
    public object Factory : WrappingFactory<CoreENCExchangeSet, EncExchangeSet>(
        creator = ::EncExchangeSet
    )

    /**
     * Constructs an ENC Exchange set with the given [paths].
     *
     * @param paths A list of datasets, exchange catalogs, and directories where the ENC files
     * are located.
     */
    public constructor(paths: Iterable<String>) : this(
        coreEncExchangeSet = CoreENCExchangeSet(createCoreArray(paths, CoreElementType.STRING))
    )

    /**
     * Datasets included in the exchange set.
     */
    public val datasets: List<EncDataset>
        get() = convertToPublic(coreEncExchangeSet.datasets)

    /**
     * The paths of the combined list of datasets, exchange catalogs, and directories specifying the
     * ENC files in the exchange set.
     */
    public val paths: List<String>
        get() = convertToPublic(coreEncExchangeSet.paths)

    /**
     * The readme text of the exchange set.
     */
    public val readme: String?
        get() = coreEncExchangeSet.readme
}
