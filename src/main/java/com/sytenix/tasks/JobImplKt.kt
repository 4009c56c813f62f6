@file:JvmName("JobImplKt")

package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] associated with this [JobImpl].
 */
public val JobImpl<*>.coreElementForJob: CoreElement
    get() = CoreElement.fromJob(coreJob)
