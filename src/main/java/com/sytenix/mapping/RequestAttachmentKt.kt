@file:JvmName("RequestAttachmentKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the core element associated with the request attachment.
 * */
internal val RequestAttachment.coreElementForRequestAttachment: CoreElement
    get() = CoreElement.fromRequestAttachment(coreRequestAttachment)
