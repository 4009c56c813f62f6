/*
 * Wraps a user-facing Message as a UI action. The Message can come from literal text, from a
 * string resource with optional plural quantity and format args, or from a thrown error. For
 * errors, messageFromException sends network and IO failures to a disconnect message and looks up
 * HTTP status codes in a map supplied by the caller.
 */
package com.obmenix.ma.android.actions

import com.obmenix.ma.android.R
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

data class ErrorDetails(val message: Message) : UIAction() {

    constructor(text: String) : this(Message(text = text))
    constructor(textId: Int, vararg args: Any) : this(Message(textId = textId, args = args.toList()))
    constructor(textId: Int, quantity: Int? = null, vararg args: Any) : this(Message(textId = textId, quantity = quantity, args = args.toList()))
    constructor(error: Throwable, codeMap: Map<Int, Int> = mapOf()) : this(messageFromException(error,codeMap))

    companion object {
        fun retryImages() = ErrorDetails(Message(actionId = R.string.err_retry_btn_text,
                                                 action = RetryImages,
                                                 textId = R.string.retry_images_message))

        fun messageFromException(error: Throwable, codeMap: Map<Int, Int> = mapOf()): Message {
            return when {
                error is SocketTimeoutException -> Message(textId = R.string.err_disconnected_warning)
                // TimeoutException is not an IOException, so it gets its own timeout text; the
                // other network failures all share the disconnect message.
                error is TimeoutException -> Message(textId = R.string.err_timeout)
                error is UnknownHostException -> Message(textId = R.string.err_disconnected_warning)
                error is ConnectException -> Message(textId = R.string.err_disconnected_warning)
                error is SocketException-> Message(textId = R.string.err_disconnected_warning)
                error is IOException -> Message(textId = R.string.err_disconnected_warning)
                // A status code missing from codeMap falls back to the generic unknown error; for
                // example, 404 with the default empty map gives err_unknown.
                error is HttpException -> Message(textId = codeMap[error.code()] ?: R.string.err_unknown)
                else -> Message(text = error.localizedMessage)
            }
        }
    }
}
