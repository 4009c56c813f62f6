package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** Gets the [CoreElement] corresponding to `this` [FeatureType]. */
internal val FeatureType.coreElementForFeatureType: CoreElement get() = CoreElement.fromFeatureType(this.coreFeatureType)
