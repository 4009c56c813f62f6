package com.sytenix.exceptions

/**
 * An exception thrown from a service. It contains a code and a description.
 *
 * @property code the code of the service that threw the exception.
 * @property message a message that describes this exception.
 * @property cause an optional cause of the exception.
 */
internal class ServiceException(
    val code: Int?,
    message: String,
    cause: Throwable? = null
) : RuntimeException(message, cause)
