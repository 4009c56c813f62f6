package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] for this [ArcGISFeatureTable].
 */
internal val ArcGISFeatureTable.coreElementForArcGISFeatureTable: CoreElement
  get() = CoreElement.fromArcGISFeatureTable(coreArcGISFeatureTable)
