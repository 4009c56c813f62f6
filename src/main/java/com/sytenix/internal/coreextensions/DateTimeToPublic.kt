/*
 * Turns a CoreElement's date-time value into its instant, which is typed only as Any?.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object DateTimeToPublic : (CoreElement) -> Any? {
    override fun invoke(element: CoreElement): Any? {
      return element.valueAsDateTime.instant
    }
}
