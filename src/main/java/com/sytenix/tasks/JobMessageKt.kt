@file:JvmName("JobMessageKt")

package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] associated with this [JobMessage].
 */
public val JobMessage.coreElementForJobMessage: CoreElement
    get() = CoreElement.fromJobMessage(coreJobMessage)
