package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** Gets the [CoreElement] corresponding to `this` [FeatureTemplate]. */
internal val FeatureTemplate.coreElementForFeatureTemplate: CoreElement get() = CoreElement.fromFeatureTemplate(this.coreFeatureTemplate)
