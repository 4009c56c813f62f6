package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSuggestResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A suggestion result.
 * The result may be used to generate a text
 * suggestion list as the user is typing characters into
 * a search box. Address result can be a collection or
 * the address itself. The [label] of the result can
 * be used to update the search text.
 */
public class SuggestResult internal constructor(
    internal val coreSuggestResult: CoreSuggestResult
) {
    /** Returns true if the result is an address collection. False if the result is an address. */
    public val isCollection: Boolean
        get() = coreSuggestResult.isCollection

    /** The display label for a result. */
    public val label: String
        get() = coreSuggestResult.label

    /**
     * Wraps core suggest results through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreSuggestResult, SuggestResult>(
        ::SuggestResult,
    )

}

/**
 * Each read builds a new element from the current core result. Nothing is stored.
 */
internal val SuggestResult.coreElementForSuggestResult: CoreElement
    get() = CoreElement.fromSuggestResult(coreSuggestResult)
