/*
 * Reads a CoreElement's value as rendering rule info and returns the public RenderingRuleInfo that
 * its Factory builds, typed as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RenderingRuleInfoToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.arcgisservices.RenderingRuleInfo.Factory.convertToPublic(element.valueAsRenderingRuleInfo)
  }
}
