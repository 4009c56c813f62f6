/*
 * Converts a request into the HTTP client's request form, and turns a network challenge response
 * into either a credential or a thrown error, so callers can use the result as plain straight-line
 * code.
 */
package com.sytenix.httpcore.internal

import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.internal.UserAgent

/**
 * Copies each request field into the builder and stamps the current user agent string on every
 * request.
 */
internal fun Request.toHttpClientRequest() = HttpClientRequest.Builder(url)
    .parameters(parameters)
    .httpOperation(httpOperation)
    .contentType(contentType)
    .rawData(rawData)
    .fileParts(fileParts)
    .headers(headers)
    .userAgent(UserAgent.toString())
    .build()

/**
 * A convenience method for cleanly retrieving a response from an authentication challenge handler.
 *
 * @throws OperationCancelledException if the network challenge was cancelled.
 */
internal fun NetworkAuthenticationChallengeResponse.getCredentialOrThrow(
    authenticationChallenge: NetworkAuthenticationChallenge
): NetworkCredential {
    return when (this) {
        is NetworkAuthenticationChallengeResponse.ContinueWithCredential -> credential
        is NetworkAuthenticationChallengeResponse.Cancel -> {
            // Cancel becomes an OperationCancelledException whose cause is the challenge's own
            // cause.
            throw OperationCancelledException("User cancelled authentication challenge")
                .initCause(authenticationChallenge.cause)
        }

        is NetworkAuthenticationChallengeResponse.ContinueAndFail -> {
            // ContinueAndFail rethrows the challenge's cause, while ContinueAndFailWithError
            // throws the handler's own error instead.
            throw authenticationChallenge.cause
        }

        is NetworkAuthenticationChallengeResponse.ContinueAndFailWithError -> {
            throw error
        }
    }
}
