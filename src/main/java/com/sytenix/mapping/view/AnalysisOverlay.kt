package com.sytenix.mapping.view

import com.sytenix.analysis.Analysis
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAnalysis
import com.sytenix.internal.jni.CoreAnalysisOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An overlay displaying the results of analysis.
 */
public class AnalysisOverlay {

    /**
     * Creates an analysis overlay with list of [analyses].
     */
    public constructor(analyses: Iterable<Analysis> = emptyList()) : this(
        coreAnalysisOverlay = CoreAnalysisOverlay(),
        addToCache = true
    ) {
        // The delegated constructor has already set coreAnalysisOverlay and cached this wrapper.
        // Because this line always reads analyses, even for an empty iterable, the list is created
        // here for overlays built this way.
        this.analyses.addAll(analyses)
    }

    /**
     * Wraps [coreAnalysisOverlay], caching this wrapper in [Factory] when [addToCache] is true.
     */
    internal constructor(
        coreAnalysisOverlay: CoreAnalysisOverlay,
        addToCache: Boolean
    ) {
        this.coreAnalysisOverlay = coreAnalysisOverlay
        if (addToCache) {
            // Registers this wrapper against its core overlay in Factory. Wrappers built with
            // addToCache false are not registered.
            Factory.cache(coreAnalysisOverlay, this)
        }
    }

    /**
     * The [CoreAnalysisOverlay] that this [AnalysisOverlay] wraps.
     */
    internal val coreAnalysisOverlay: CoreAnalysisOverlay

    /**
     * Creates an [AnalysisOverlay] using a
     * wrapper factory that manages the cache of wrapper objects.
     */
    public object Factory : WrapperCachingFactory<CoreAnalysisOverlay, AnalysisOverlay>(::AnalysisOverlay)

    /**
     * Stays unset until analyses is first read. Wrappers created through Factory read it lazily;
     * the public constructor reads it at once.
     */
    private lateinit var _analyses: MutableListImpl<Analysis>

    /**
     * A mutable list of analyses in this overlay.
     */
    public val analyses: MutableList<Analysis>
        get() {
            // Converted from the core vector on first access only
            if (!::_analyses.isInitialized) {
                _analyses = coreAnalysisOverlay.analyses.convertToPublic<Analysis>()
            }
            /**
             * The same list instance is returned on every later read, so changes made through it
             * are kept.
             */
            return _analyses
        }

    /**
     * If the analysis overlay is visible or not.
     */
    public var isVisible: Boolean
        get() = coreAnalysisOverlay.isVisible
        set(value) {
            coreAnalysisOverlay.isVisible = value
        }
}
