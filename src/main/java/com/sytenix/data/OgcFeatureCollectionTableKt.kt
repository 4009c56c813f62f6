/*
 * Lets internal code pass an OGC feature collection table wherever a core element is expected.
 */
@file:JvmName("OgcFeatureCollectionTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val OgcFeatureCollectionTable.coreElementForOgcFeatureCollectionTable: CoreElement
  get() = CoreElement.fromOGCFeatureCollectionTable(coreOgcFeatureCollectionTable)
