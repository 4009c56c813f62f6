package com.sytenix.httpcore.authentication

/**
 * Handles the network authentication challenges (server trust, username and password, client
 * certificate) raised by requests, typically by asking the user.
 */
public interface NetworkAuthenticationChallengeHandler {

    /**
     * Returns how to continue the request that raised [networkChallenge].
     */
    public suspend fun handleNetworkAuthenticationChallenge(
        networkChallenge: NetworkAuthenticationChallenge
    ): NetworkAuthenticationChallengeResponse
}
