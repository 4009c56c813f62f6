package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

// Ignores the element and always yields null.
internal object NullToPublic : (CoreElement) -> Any? {
    /**
     * Matches the (CoreElement) -> Any? shape of the other converters without reading anything.
     */
    override fun invoke(element: CoreElement): Any? {
      return null
    }
}
