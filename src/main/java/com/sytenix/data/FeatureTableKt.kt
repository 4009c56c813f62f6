package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** Gets the [CoreElement] corresponding to `this` [FeatureTable]. */
internal val FeatureTable.coreElementForFeatureTable: CoreElement get() = CoreElement.fromFeatureTable(this.coreFeatureTable)
