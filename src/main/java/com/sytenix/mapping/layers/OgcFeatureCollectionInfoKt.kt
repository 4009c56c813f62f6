@file:JvmName("OgcFeatureCollectionInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a core Element for OGC API Features feature collection.
 *
 */
public val OgcFeatureCollectionInfo.coreElementForOgcFeatureCollectionInfo: CoreElement
    get() = CoreElement.fromOGCFeatureCollectionInfo(coreOgcFeatureCollectionInfo)
