/*
 * Concrete subclass that the create functions of the sealed ArcGISException instantiate. The
 * CoreError constructor copies the code and both messages, and passes no cause.
 */
package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

internal class ArcGISExceptionImpl : ArcGISException {
    constructor(
        errorCode: Int,
        errorMessage: String?,
        additionalMessage: String?,
        cause: Throwable?
    ) : super(errorCode, errorMessage, additionalMessage, cause)

    constructor(coreError: CoreError) : this(
        coreError.code,
        coreError.message,
        coreError.additionalMessage,
        null
    )
}
