/*
 * Wraps a core distance-composite scene symbol as a public Symbol whose distance ranges are
 * exposed as a mutable list built from the core ranges. Wrappers made by the no-argument
 * constructor, or with addToCache set, are registered through Factory.cache. clone copies the core
 * object and turns the copy back into a public wrapper through Factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDistanceCompositeSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class DistanceCompositeSceneSymbol(
    internal val coreDistanceCompositeSceneSymbol: CoreDistanceCompositeSceneSymbol,
    addToCache: Boolean
) : Symbol(coreDistanceCompositeSceneSymbol,) {

    public constructor() : this(CoreDistanceCompositeSceneSymbol(), true)

    init {
        if (addToCache) {
            Factory.cache(coreDistanceCompositeSceneSymbol, this)
        }
    }

    private lateinit var _ranges: MutableListImpl<DistanceSymbolRange>

    public val ranges: MutableList<DistanceSymbolRange>
        get() {
            // Wrap the core ranges once and reuse the same list afterwards
            if (!::_ranges.isInitialized) {
                _ranges = coreDistanceCompositeSceneSymbol.ranges.convertToPublic()
            }
            return _ranges
        }

    override fun clone(): DistanceCompositeSceneSymbol {
        // The !! means a null result from the factory for the cloned core object throws
        // NullPointerException instead of returning null.
        return Factory.convertToPublic(coreDistanceCompositeSceneSymbol.clone() as CoreDistanceCompositeSceneSymbol)!!
    }

    public object Factory : WrapperCachingFactory<CoreDistanceCompositeSceneSymbol, DistanceCompositeSceneSymbol>(::DistanceCompositeSceneSymbol)
}
