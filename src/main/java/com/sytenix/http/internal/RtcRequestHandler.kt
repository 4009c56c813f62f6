package com.sytenix.http.internal

import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.Request
import com.sytenix.internal.jni.CoreRequest
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Handles [CoreRequest]s coming from the core library by executing them.
 *
 * @param arcGISHttpClient the HTTP client to use for handling the request.
 */
internal class RtcRequestHandler(private val arcGISHttpClient: ArcGISHttpClient) {

    /**
     * Takes a [coreRequest], translates this into an [Request] and executes the
     * request; the response is passed back to the request, which hands it to the core library.
     *
     * @param coreRequest the [CoreRequest] to handle.
     */
    suspend fun handleRequest(coreRequest: CoreRequest) {
        // use closes the core request once the response or failure has been handed back, even if
        // handling throws.
        coreRequest.use {
            val request = coreRequest.toApiRequest()
            try {
                // coroutineScope waits for its children, so listeningJob is cancelled after
                // delivery to let the scope return.
                coroutineScope {
                    // launch a job to cancel any async work when this coroutine is cancelled
                    val listeningJob = launch(Dispatchers.Unconfined) {
                        coreRequest.cancellationJob(this@coroutineScope)
                    }
                    val response = arcGISHttpClient.execute(request)
                    try {
                        request.handleResponse(response)
                        listeningJob.cancel()
                    } finally {
                        // release the resources held by a successful response
                        (response.getOrNull() as? Closeable)?.close()
                    }
                }
            } catch (t: Throwable) {
                // Every failure is reported as a failed result, including cancellation and
                // anything thrown by handleResponse above.
                request.handleResponse(Result.failure(t))
            }
        }
    }
}
