package com.sytenix.exceptions

/**
 * An exception related to authentication against a server at the network level.
 */
public sealed class NetworkAuthenticationException(message: String?) : Exception(message) {

    /**
     * An exception thrown when the server answers that the request is not authorized (HTTP 401).
     */
    public class UnauthorizedException(message: String?) : NetworkAuthenticationException(message)

    /**
     * An exception thrown when the server refuses the request (HTTP 403).
     */
    public class ForbiddenException(message: String?) : NetworkAuthenticationException(message)
}
