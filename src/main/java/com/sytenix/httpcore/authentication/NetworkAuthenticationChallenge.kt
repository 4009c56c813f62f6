package com.sytenix.httpcore.authentication

/**
 * A challenge to authenticate a network connection to a resource.
 *
 */
data class NetworkAuthenticationChallenge(

    /**
     * The hostname for which the challenge is addressed.
     */
    val hostname: String,

    /**
     * The authentication type.
     */
    val networkAuthenticationType: NetworkAuthenticationType,

    /**
     * The cause that triggered a challenge.
     */
    val cause: Throwable
) {
    /**
     * The challenge failure count, 0 indexed, for authenticating a connection to a resource.
     */
    internal var failureCount: Int = 0
}
