/*
 * Reads a CoreElement's value as a class break and returns the public ClassBreak that its Factory
 * builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object ClassBreakToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.symbology.ClassBreak.Factory.convertToPublic(element.valueAsClassBreak)
  }
}
