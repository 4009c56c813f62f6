/*
 * Reads a CoreElement's value as a client response and returns the public ClientResponse that its
 * Factory builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object ClientResponseToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.ClientResponse.Factory.convertToPublic(element.valueAsClientResponse)
  }
}
