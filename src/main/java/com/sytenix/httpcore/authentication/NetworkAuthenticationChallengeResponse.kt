package com.sytenix.httpcore.authentication

/**
 * These are the four ways to answer a challenge. Only ContinueWithCredential supplies a
 * credential, and ContinueAndFailWithError carries the error to report.
 */
sealed class NetworkAuthenticationChallengeResponse {
    /**
     * Continue with the specified credential.
     *
     * @property credential The credential to use for authenticating with the remote resource.
     */
    data class ContinueWithCredential(val credential: NetworkCredential) : NetworkAuthenticationChallengeResponse()

    /**
     * Continue without credentials and fail with the given error.
     *
     * @property error The error to fail with.
     */
    data class ContinueAndFailWithError(val error: Throwable) : NetworkAuthenticationChallengeResponse()

    /**
     * Continue without credentials and fail.
     */
    object ContinueAndFail : NetworkAuthenticationChallengeResponse()

    /**
     * Cancel the request.
     */
    object Cancel : NetworkAuthenticationChallengeResponse()
}
