/*
 * Reads a CoreElement's value as route parameters and returns the public RouteParameters that its
 * Factory builds, typed as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RouteParametersToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.tasks.networkanalysis.RouteParameters.Factory.convertToPublic(element.valueAsRouteParameters)
  }
}
