package com.sytenix.httpcore.authentication

/**
 * The types of responses to an ArcGIS Authentication Challenge.
 */
public sealed class ArcGISAuthenticationChallengeResponse {

    /**
     * An ArcGIS Authentication Challenge Response to continue with a credential.
     *
     * @param credential The [ArcGISCredential] used to continue in-flight request.
     */
    public data class ContinueWithCredential(val credential: ArcGISCredential) : ArcGISAuthenticationChallengeResponse()

    /**
     * An ArcGIS Authentication Challenge Response to fail the in-flight request with an error.
     * @param error The error to fail the in-flight request.
     */
    public data class ContinueAndFailWithError(val error: Throwable): ArcGISAuthenticationChallengeResponse()


    /**
     * An ArcGIS Authentication Challenge Response to continue and fail the in-flight request.
     */
    public object ContinueAndFail: ArcGISAuthenticationChallengeResponse()


    /**
     * An ArcGIS Authentication Challenge Response to cancel the in-flight request.
     */
    public object Cancel: ArcGISAuthenticationChallengeResponse()
}
