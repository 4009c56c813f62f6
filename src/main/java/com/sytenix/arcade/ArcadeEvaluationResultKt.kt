@file:JvmName("ArcadeEvaluationResultKt")

package com.sytenix.arcade

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] instance of this [ArcadeEvaluationResult].
 *
 * @suppress
 */
internal val ArcadeEvaluationResult.coreElementForArcadeEvaluationResult : CoreElement
    get() = CoreElement.fromArcadeEvaluationResult(coreArcadeEvaluationResult)
