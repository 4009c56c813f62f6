/*
 * Presents a CoreLocalFeatureEditsResult as an Iterable of LocalFeatureEdit. Each iterator call
 * takes a new core iterator and converts its items to public wrappers as they are read.
 */
package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLocalFeatureEditsResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the list of changed references and features found.
 */
public class LocalFeatureEditsResult :
    Iterable<LocalFeatureEdit> {
    /**
     * The conversion is applied to each item during iteration, not to the whole result up front.
     */
    override fun iterator(): Iterator<LocalFeatureEdit> =
        coreLocalFeatureEditsResult.iterator().convertToPublic()

    internal val coreLocalFeatureEditsResult: CoreLocalFeatureEditsResult

    internal constructor(coreLocalFeatureEditsResult: CoreLocalFeatureEditsResult) {
        this.coreLocalFeatureEditsResult = coreLocalFeatureEditsResult
    }

    internal object Factory :
        WrappingFactory<CoreLocalFeatureEditsResult, LocalFeatureEditsResult>(::LocalFeatureEditsResult)
}
