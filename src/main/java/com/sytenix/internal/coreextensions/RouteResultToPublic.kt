/*
 * Reads a CoreElement's value as a route result and returns the public RouteResult that its
 * Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RouteResultToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.tasks.networkanalysis.RouteResult.Factory.convertToPublic(element.valueAsRouteResult)
  }
}
