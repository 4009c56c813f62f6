/*
 * Turns a CoreElement into a JobMessage by passing its valueAsJobMessage to
 * JobMessage.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.JobMessage

internal object ToPublicJobMessage : (CoreElement) -> JobMessage {
  override fun invoke(element: CoreElement) = JobMessage.Factory.convertToPublic(element.valueAsJobMessage)
}
