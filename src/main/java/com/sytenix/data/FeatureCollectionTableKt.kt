@file:JvmName("FeatureCollectionTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] from a [FeatureCollectionTable].
 */
internal val FeatureCollectionTable.coreElementForFeatureCollectionTable: CoreElement
    get() = CoreElement.fromFeatureCollectionTable(this.coreFeatureCollectionTable)
