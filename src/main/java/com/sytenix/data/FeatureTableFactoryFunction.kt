package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTable

/**
 * Wraps a plain core feature table in a [FeatureTable], see [FeatureTableFactory].
 */
internal val FeatureTableFactoryFunction: (CoreFeatureTable, Boolean) -> FeatureTable =
    { coreFeatureTable, addToCache -> FeatureTable(coreFeatureTable, addToCache) }
