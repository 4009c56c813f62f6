@file:JvmName("UtilityTraceResultTypeKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core trace result type of this [UtilityTraceResultType] in a [CoreElement].
 */
internal val UtilityTraceResultType.coreElementForUtilityTraceResultType: CoreElement
    get() = CoreElement.fromUtilityTraceResultType(coreUtilityTraceResultType)
