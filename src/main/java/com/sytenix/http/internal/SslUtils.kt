package com.sytenix.http.internal

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.ServerTrust
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking

/**
 * Helpers for creating key stores, trust managers and key managers.
 */
internal object SslUtils {

    /**
     * Create a new key store of type [keyStoreType]
     * The default type is used if [keyStoreType] is null
     */
    internal fun newKeyStore(keyStoreType: String?): KeyStore {
        val type = keyStoreType ?: KeyStore.getDefaultType()
        val keyStore = KeyStore.getInstance(type)
        // A key store must be loaded before use; a null stream loads nothing from a stream, while
        // "AndroidCAStore" reads the device's installed CAs.
        keyStore.load(null, null)
        return keyStore
    }

    /**
     * Create a new [X509TrustManager] backed by [keyStore]
     */
    internal fun newTrustManager(keyStore: KeyStore): X509TrustManager {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless the factory yields exactly one X509TrustManager.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected trust managers: ${trustManagers.contentToString()}"
        }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Create a new [X509ExtendedKeyManager] backed by [keyStore],
     * unlocked with [keyStorePassword] if given
     */
    internal fun newKeyManager(keyStore: KeyStore?, keyStorePassword: String? = null): X509ExtendedKeyManager {
        val keyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // A null password is passed as null, not as an empty array.
        keyManagerFactory.init(keyStore, keyStorePassword?.toCharArray())
        val keyManagers = keyManagerFactory.keyManagers
        // Throws IllegalStateException unless the factory yields exactly one
        // X509ExtendedKeyManager.
        check(keyManagers.size == 1 && keyManagers[0] is X509ExtendedKeyManager) {
            "Unexpected key managers:${keyManagers.contentToString()}"
        }
        return keyManagers[0] as X509ExtendedKeyManager
    }

    /**
     * An [X509TrustManager] that uses the default trust check and, when it fails with a
     * [CertificateException], dispatches a server trust challenge so the failure can be
     * accepted or rejected.
     *
     * @param authenticationDispatcher - the [AuthenticationDispatcher] to dispatch the authentication challenge to
     */
    internal class ServerTrustManager(val authenticationDispatcher: AuthenticationDispatcher) : X509TrustManager {

        /**
         * Trust anchors come from the device CA store, which on Android includes user-installed
         * certificates.
         */
        private val androidCAStore: KeyStore = newKeyStore("AndroidCAStore")
        private val defaultTrustManager = newTrustManager(androidCAStore)

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
            // Client checks are delegated unchanged and never raise a challenge.
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            try {
                // Check the default trust first.
                defaultTrustManager.checkServerTrusted(chain, authType)
                // Check the validity of the first cert.
                chain?.get(0)?.checkValidity()
            } catch (throwable: Throwable) {
                // Only certificate failures are handed to the challenge handler
                if (throwable !is CertificateException) {
                    // Errors other than CertificateException propagate without a challenge.
                    throw throwable
                }
                // Handling the challenge blocks, so it must not happen on the main thread.
                val looper = Looper.myLooper()
                // myLooper() is null on threads without a looper, so only the main thread fails
                // here instead of blocking.
                if (looper != null && looper == Looper.getMainLooper()) {
                    throw NetworkOnMainThreadException()
                }
                // with(SslUtils) brings the getServerURL extension into scope; the URL is empty
                // when chain is null.
                val serverUrl: String = with(SslUtils) {
                    chain?.get(0)?.getServerURL().orEmpty()
                }
                val networkAuthenticationChallenge = NetworkAuthenticationChallenge(
                    serverUrl,
                    NetworkAuthenticationType.ServerTrust,
                    throwable
                )
                // Blocks the handshake thread until the challenge is answered.
                val networkAuthenticationChallengeResponse = runBlocking {
                    authenticationDispatcher.handleNetworkAuthenticationChallenge(networkAuthenticationChallenge)
                }
                // See if this result lets us carry on with the trust; if it does, don't rethrow.
                if (networkAuthenticationChallengeResponse.getCredentialOrThrow(networkAuthenticationChallenge) is ServerTrust) {
                    // Returning normally accepts the chain despite the failed check.
                    return
                }
                // Otherwise rethrow the original trust failure.
                throw throwable
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }

    /**
     * The server url is taken from the subject's common name, so this is a best effort.
     */
    fun X509Certificate.getServerURL(): String {
        // "CN=example.com,O=Org" gives "example.com"; without "CN=" the whole name up to the first
        // comma is returned, so "O=Org,C=US" gives "O=Org".
        return subjectX500Principal.name.substringAfter("CN=").substringBefore(",")
    }
}
