/*
 * Represents an ArcGIS API error as a RuntimeException that carries an integer error code, an
 * optional message and an optional additional message, filled either directly or from a CoreError.
 * The message getter rebuilds its text from these fields and the cause on every read. The
 * companion create functions build the internal concrete subclass.
 */
package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents an error related to the ArcGIS API.
 */
public sealed class ArcGISException protected constructor(
    /**
     * The error code of the [ArcGISException].
     */
    public val errorCode: Int,
    private val errorMessage: String?,
    /**
     * The additional message of the [ArcGISException].
     */
    public val additionalMessage: String?,
    cause: Throwable?
) : RuntimeException() {

    init {
        // The cause goes through initCause because the superclass constructor is called without
        // one.
        cause?.let { initCause(it) }
    }

    protected constructor(coreError: CoreError) : this(
        coreError.code,
        coreError.message,
        coreError.additionalMessage,
        null
    )

    public override val message: String
        get() {
            val messageBuilder = StringBuilder()
            // Null or empty parts are skipped: message "x", no additional message, code 5 and no
            // cause give "message=x, errorCode=5".
            errorMessage?.takeIf { it.isNotEmpty() }?.also { errorMessage ->
                messageBuilder.append("message=$errorMessage, ")
            }
            additionalMessage?.takeIf { it.isNotEmpty() }?.also { additionalMessage ->
                messageBuilder.append("additionalMessage=$additionalMessage, ")
            }
            messageBuilder.append("errorCode=$errorCode")
            cause?.also {
                messageBuilder.append(", cause=$it")
            }
            return messageBuilder.toString()
        }

    internal companion object {
        fun create(coreError: CoreError): ArcGISException {
            return ArcGISExceptionImpl(coreError)
        }

        fun create(
            errorCode: Int,
            errorMessage: String?,
            additionalMessage: String?,
            cause: Throwable?
        ): ArcGISException {
            return ArcGISExceptionImpl(errorCode, errorMessage, additionalMessage, cause)
        }
    }
}
