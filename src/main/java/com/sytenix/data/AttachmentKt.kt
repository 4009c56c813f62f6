package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] for this [Attachment].
 */
internal val Attachment.coreElementForAttachment: CoreElement
  get() = CoreElement.fromAttachment(coreAttachment)
