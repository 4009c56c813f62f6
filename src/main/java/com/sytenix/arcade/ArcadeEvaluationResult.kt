package com.sytenix.arcade

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of an Arcade expression. A result can also be an ArcGIS element (including [com.sytenix.mapping.Feature]s).
 */
public class ArcadeEvaluationResult internal constructor(internal val coreArcadeEvaluationResult: CoreArcadeEvaluationResult) {

    /**
     * The factory for creating an [ArcadeEvaluationResult].
     */
    public object Factory : WrappingFactory<CoreArcadeEvaluationResult, ArcadeEvaluationResult>(::ArcadeEvaluationResult) {}

    // Cached converted result; recomputed while it is still null.
    private var _result: Any? = null

    /**
     * Gets the result of the Arcade expression. Could be `null`.
     */
    public val result: Any?
        get() = _result ?: run {
            // A null core result skips conversion. Because only a non-null conversion is stored,
            // null results are fetched from the core object again on each read.
            coreArcadeEvaluationResult.result?.convertToPublic<Any?>().also { _result = it }
        }

    /**
     * Gets the result as a `toType`. If the conversion for the [result] is not possible, null will be returned.
     *
     * @param toType the [ArcadeExpressionReturnType] that the [result] should be cast to.
     */
    public fun castTo(toType: ArcadeExpressionReturnType): Any? = coreArcadeEvaluationResult.castTo(toType.coreArcadeExpressionReturnType)?.convertToPublic()
}
