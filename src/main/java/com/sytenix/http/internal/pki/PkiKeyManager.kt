package com.sytenix.http.internal.pki

import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.security.KeyChain

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.SslUtils
import com.sytenix.httpcore.authentication.CertificateCredential
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.getHostName

import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedKeyManager

import kotlinx.coroutines.runBlocking

/**
 * An implementation of the [X509KeyManager] that dispatches the PKI authentication
 * events as [NetworkAuthenticationChallenge] using the [AuthenticationDispatcher].
 */
internal class PkiKeyManager(
    val authenticationDispatcher: AuthenticationDispatcher
) : X509ExtendedKeyManager() {

    /**
     * The default key manager for the server and clients.
     */
    private val defaultKeyManager: X509ExtendedKeyManager by lazy { SslUtils.newKeyManager(null) }

    /**
     * Logic used to choose from a list of authentication challenge client
     * certificate keys.
     *
     * This implementation dispatches a [NetworkAuthenticationChallenge] using the [authenticationDispatcher].
     * If the suspending callback returns
     *      1. A [CertificateCredential] with a non-empty alias, the certificate key alias is returned.
     *      2. Else, delegate the alias choose to the default implementation.
     *
     * @param keyType the list of public-key algorithm types
     * @param issuers list of acceptable CA issuer subject names, or null if it
     * does not matter which issuers are used.
     * @param socket the socket to be used for this SSL connection.
     * @return the alias name for the desired key, or null if there are no matches.
     */
    @Throws(NetworkOnMainThreadException::class)
    override fun chooseClientAlias(
        keyType: Array<String>?,
        issuers: Array<Principal>?,
        socket: Socket?
    ): String? {
        // network calls are not allowed on the main thread
        val looper = Looper.myLooper()
        // A null looper means a plain worker thread, which is allowed to block here.
        if (looper != null && looper == Looper.getMainLooper()) {
            throw NetworkOnMainThreadException()
        }

        // create a network authentication challenge
        val challenge = NetworkAuthenticationChallenge(
            hostname = socket?.getHostName().orEmpty(),
            networkAuthenticationType = NetworkAuthenticationType.ClientCertificate,
            cause = NetworkAuthenticationException.ForbiddenException("Certificate Required")
        )
        // dispatch authentication challenge and block the thread until the result is received
        val result = runBlocking { authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge) }
        // The challenge host is empty when no socket is supplied. The TLS handshake thread stays
        // blocked until the dispatcher returns a result.
        val credential = result.getCredentialOrThrow(challenge)

        // check if the PKI credential is available and return its alias, else delegate to default implementation
        if (credential is CertificateCredential && credential.alias.isNotEmpty()) {
            // The TLS layer passes the returned alias to getCertificateChain and getPrivateKey,
            // which load it from KeyChain.
            return credential.alias
        }

        // Reached for any non-certificate credential or an empty alias.
        return defaultKeyManager.chooseClientAlias(keyType, issuers, socket)
    }

    /**
     * Alias listing and server-side selection are delegated unchanged.
     */
    override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? {
        return defaultKeyManager.getClientAliases(keyType, issuers)
    }

    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? {
        return defaultKeyManager.chooseServerAlias(keyType, issuers, socket)
    }

    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? {
        return defaultKeyManager.getServerAliases(keyType, issuers)
    }

    override fun getCertificateChain(alias: String?): Array<X509Certificate>? {
        // Every non-empty alias, including one picked by the default manager, is resolved through
        // the Android KeyChain. Only null or empty aliases reach the default manager.
        return if (!alias.isNullOrEmpty()) {
            // Throws IllegalStateException when the application context was never set.
            val context = ArcGISEnvironment.applicationContext
                ?: error("ArcGISEnvironment.applicationContext must be initialized")

            KeyChain.getCertificateChain(context, alias)
        } else {
            defaultKeyManager.getCertificateChain(alias)
        }
    }

    override fun getPrivateKey(alias: String?): PrivateKey? {
        return if (!alias.isNullOrEmpty()) {
            val context = ArcGISEnvironment.applicationContext
                ?: error("ArcGISEnvironment.applicationContext must be initialized")
            KeyChain.getPrivateKey(context, alias)
        } else {
            defaultKeyManager.getPrivateKey(alias)
        }
    }

    /**
     * Engine-based selection never dispatches a challenge. Only the socket variant prompts for a
     * certificate.
     */
    override fun chooseEngineClientAlias(
        keyType: Array<String>?,
        issuers: Array<out Principal>?,
        engine: SSLEngine?
    ): String? {
        return defaultKeyManager.chooseEngineClientAlias(keyType, issuers, engine)
    }

    override fun chooseEngineServerAlias(keyType: String?, issuers: Array<out Principal>?, engine: SSLEngine?): String? {
        return defaultKeyManager.chooseEngineServerAlias(keyType, issuers, engine)
    }
}
