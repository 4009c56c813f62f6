@file:JvmName("ArcGISMapKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps this map in a core element.
 */
internal fun ArcGISMap.getCoreElementForArcGISMap(): CoreElement = CoreElement.fromMap(coreMap)
