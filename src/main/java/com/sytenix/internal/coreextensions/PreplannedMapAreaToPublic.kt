/*
 * Reads a CoreElement's value as a preplanned map area and returns the public PreplannedMapArea
 * that its Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object PreplannedMapAreaToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.tasks.offlinemaptask.PreplannedMapArea.Factory.convertToPublic(element.valueAsPreplannedMapArea)
  }
}
