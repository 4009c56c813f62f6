@file:JvmName("FeatureKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] from a [Feature].
 */
public val Feature.coreElementForFeature: CoreElement
    get() = CoreElement.fromFeature(this.coreFeature)
