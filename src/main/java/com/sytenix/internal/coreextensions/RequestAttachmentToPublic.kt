/*
 * Reads a CoreElement's value as a request attachment and returns the public RequestAttachment
 * that its Factory builds, typed as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RequestAttachmentToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.RequestAttachment.Factory.convertToPublic(element.valueAsRequestAttachment)
  }
}
