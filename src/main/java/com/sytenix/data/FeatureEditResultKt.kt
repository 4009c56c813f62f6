@file:JvmName("FeatureEditResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] from a [FeatureEditResult].
 */
internal val FeatureEditResult.coreElementForFeatureEditResult: CoreElement
    get() = CoreElement.fromFeatureEditResult(this.coreFeatureEditResult)
