/*
 * Reads a CoreElement's value as a route and returns the public Route that its Factory builds,
 * typed as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RouteToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.tasks.networkanalysis.Route.Factory.convertToPublic(element.valueAsRoute)
  }
}
