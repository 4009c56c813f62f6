package com.sytenix.mapping

import com.sytenix.httpcore.Request
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClientRequestSender
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * The class exposes methods to send arbitrary HTTP REST requests.
 */
public class ClientRequestSender internal constructor(
    internal val coreClientRequestSender: CoreClientRequestSender
) {

    /**
     * Companion functions, so requests can be sent without a ClientRequestSender instance.
     */
    public companion object {
        /**
         * Sends a [Request] to the url and returns the [ClientResponse] to the given
         * [request].
         *
         * @param requestUrl The url of the request.
         * @param request The request to send.
         * @param authenticationMode used in authenticating details vs challenges, as a [ArcGISAuthenticationMode],
         * which defaults to [ArcGISAuthenticationMode.Allowed].
         */
        public suspend fun sendRequest(
            requestUrl: String,
            request: Request,
            authenticationMode: ArcGISAuthenticationMode = ArcGISAuthenticationMode.Allowed
        ): Result<ClientResponse> = runCatching {
            val coreValueTask = CoreClientRequestSender.sendRequestAsync(
                requestUrl,
                authenticationMode.coreArcGISAuthenticationMode,
                request
            )
            // A null from either conversion throws NullPointerException, which runCatching turns
            // into a failed Result rather than a crash.
            CoreTaskWrapper.Factory.convertToPublic(coreValueTask)!!.await { coreElement ->
                ClientResponse.Factory.convertToPublic(coreElement.valueAsClientResponse)!!
            }
        }.also { result ->
            // Cancellation is rethrown instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            // runCatching also catches CancellationException; rethrowing it lets coroutine
            // cancellation reach the caller's scope instead of looking like an ordinary request
            // error.
            if (exception is CancellationException) throw exception
        }

        /**
         * Sends a file request.
         *
         * @param requestUrl the url of the request.
         * @param filePath the file path to download the file to.
         * @param request the request to send.
         */
        public suspend fun sendFileRequest(
            requestUrl: String,
            filePath: String,
            request: Request
        ): Result<Unit> = runCatching {
            val coreVoidTask = CoreClientRequestSender.sendFileRequestAsync(
                requestUrl,
                filePath,
                request
            )
            CoreTaskWrapper.Factory.convertToPublic(coreVoidTask)!!.await()
            // Explicit Unit so the block yields Result<Unit> whatever await returns.
            Unit
        }.also { result ->
            // Cancellation is rethrown instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            // Same as sendRequest: without this, a cancelled download would be reported as a
            // failed Result and the caller's coroutine would keep running.
            if (exception is CancellationException) throw exception
        }
    }

    internal object Factory :
        WrappingFactory<CoreClientRequestSender, ClientRequestSender>({ ClientRequestSender(it) })
}
