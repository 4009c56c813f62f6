/*
 * Converts a CoreElement's job value through the JobImpl factory and returns the result typed only
 * as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.JobImpl

internal object JobToPublic : (CoreElement) -> Any? {
    override fun invoke(element: CoreElement): Any? {
      return JobImpl.Factory.convertToPublic(element.valueAsJob)
    }
}
