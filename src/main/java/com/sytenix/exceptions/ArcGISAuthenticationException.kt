package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * A class to represent an error that occurred that is related to authentication
 * against a server.
 */
public sealed class ArcGISAuthenticationException(coreError: CoreError) : ArcGISException(coreError) {
    /**
     * Internal, so code outside this module cannot use these factories. The public subclass
     * constructors stay public.
     */
    internal companion object {
        fun create(coreError: CoreError): ArcGISAuthenticationException {
            // The error code plays no part in the choice of type. Every call builds an
            // ArcGISAuthenticationExceptionImpl, so no exception made here is one of the named
            // subclasses such as TokenExpiredException.
            return ArcGISAuthenticationExceptionImpl(coreError)
        }
    }
    /**
     * An exception thrown when a credential is used that is restricted to a certain
     * domain URI, such as a Portal user.
     */
    public class CredentialCannotBeSharedException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when the user does not have permission to access
     * the REST resource.
     */
    public class ForbiddenException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when an invalid ApiKey credential is used for request.
     */
    public class InvalidApiKeyException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when the username/password or OAuth2 token credentials are
     * rejected by the server.
     */
    public class InvalidCredentialException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when an invalid access token or access token nonce (NTLM only)
     * is used for a request.
     */
    public class InvalidTokenException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when an issue was encountered during the OAuth2 authentication
     * flow.
     */
    public class OAuthException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when HTTPS is required.
     */
    public class SslRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when a token has expired for the request.
     */
    public class TokenExpiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when a token is required for the request.
     */
    public class TokenRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
    /**
     * An exception thrown when unable to determine token URL from API Key during generate
     * token request.
     */
    public class UnableToDetermineTokenUrlException(coreError: CoreError) : ArcGISAuthenticationException(coreError)
}
