package com.sytenix.httpcore.authentication

/**
 * Handles the ArcGIS authentication challenges (token, OAuth) raised by requests to ArcGIS
 * services, typically by signing the user in.
 */
public interface ArcGISAuthenticationChallengeHandler {

    /**
     * Returns how to continue the request that raised [challenge].
     */
    public suspend fun handleArcGISAuthenticationChallenge(
        challenge: ArcGISAuthenticationChallenge
    ): ArcGISAuthenticationChallengeResponse
}
