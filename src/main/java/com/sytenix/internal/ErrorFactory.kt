package com.sytenix.internal

import com.sytenix.internal.jni.CoreError

/**
 * JvmStatic makes the method callable as a plain static method from Java or native code.
 */
internal object ErrorFactory {
    /**
     * Returns a [Throwable] constructed from a pointer to a Core Error.
     *
     * The Core Error will be returned as Throwable including message and details
     *
     * @param coreErrorHandle a [Long] representing the pointer to a Core Error
     */
    @JvmStatic
    fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        // Wraps the raw handle in a CoreError first, so the conversion matches errors read from
        // core tasks.
        val coreError = CoreError.createCoreErrorFromHandle(coreErrorHandle)
        return convertToPublic(coreError)
    }
}
