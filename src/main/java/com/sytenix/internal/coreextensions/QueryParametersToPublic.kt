/*
 * Reads a CoreElement's value as query parameters and returns the public QueryParameters that its
 * Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object QueryParametersToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.data.QueryParameters.Factory.convertToPublic(element.valueAsQueryParameters)
  }
}
