package com.sytenix.httpcore.internal

/**
 * An HTTP client that keeps network authentication state, such as NTLM or client certificate
 * sessions, which can be reset.
 */
internal interface NetworkAuthenticationResettable {

    /**
     * Forgets the network authentication state, so that the next requests authenticate again.
     */
    fun resetNetworkAuthentication()
}
