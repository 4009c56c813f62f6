package com.sytenix.http.internal

import com.sytenix.http.internal.pki.PkiKeyManager
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import java.net.CookieManager
import javax.net.ssl.SSLContext
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import okhttp3.Headers
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

/**
 * The NTLM authentication scheme.
 */
internal const val NTLM = "NTLM"

/**
 * The header that specifies the challenge response in authentication
 */
internal const val WWW_AUTHENTICATE_HEADER = "WWW-Authenticate"

/**
 * A tls secure communication protocol.
 */
internal const val TLS = "TLS"

/**
 * The keystore used to access the system certificates on the Android platform.
 */
internal const val ANDROID_CA_STORE = "AndroidCAStore"

/**
 * Configures the SSL socket factory with both Trust and Key managers and returns this builder
 * @param authenticationDispatcher the authentication dispatcher to handle the server and client
 * authentication
 * @return [OkHttpClient.Builder]
 */
internal fun OkHttpClient.Builder.configureSslSocketFactory(
    authenticationDispatcher: AuthenticationDispatcher
): OkHttpClient.Builder {
    // The PkiKeyManager handles PKI client authentication
    val pkiKeyManager: X509ExtendedKeyManager by lazy {
        // The lazy value is forced at once when the key manager array is built for
        // sslContext.init.
        PkiKeyManager(authenticationDispatcher)
    }

    // Initialize the SSLContext to work with our key managers/trust managers
    val sslContext = SSLContext.getInstance(TLS)
    // The ServerTrustManager handles server authentication
    val pkiServerTrustManager: X509TrustManager = SslUtils.ServerTrustManager(authenticationDispatcher)
    // A null SecureRandom makes the context use its default randomness source.
    sslContext.init(arrayOf(pkiKeyManager), arrayOf(pkiServerTrustManager), null)

    // Finally, set the factory to the client
    sslSocketFactory(sslContext.socketFactory, pkiServerTrustManager)
    // Returns the same builder so calls can be chained.
    return this
}

/**
 * Configures the OkHttpClient with a cookie store.
 * @param cookieManager the [CookieManager] containing the cookie store
 * @return [OkHttpClient.Builder] the same builder instance
 */
internal fun OkHttpClient.Builder.configureCookieStore(cookieManager: CookieManager): OkHttpClient.Builder {
    // Bridges OkHttp to the CookieManager. Cookies from responses go into its store, and stored
    // cookies are sent on later requests.
    cookieJar(JavaNetCookieJar(cookieManager))
    return this
}

/**
 * Return true if the [WWW_AUTHENTICATE_HEADER] header value is set to [NTLM] header.
 */
internal val Headers.hasNtlmHeader: Boolean
    get() = values(WWW_AUTHENTICATE_HEADER).any { it.equals(NTLM, true) }

/**
 * Plain-function form of [OkHttpClient.Builder.configureSslSocketFactory].
 */
@JvmName("configureSslSocketFactoryOf")
internal fun configureSslSocketFactory(
    builder: OkHttpClient.Builder,
    authenticationDispatcher: AuthenticationDispatcher
): OkHttpClient.Builder = builder.configureSslSocketFactory(authenticationDispatcher)

/**
 * Plain-function form of [OkHttpClient.Builder.configureCookieStore].
 */
@JvmName("configureCookieStoreOf")
internal fun configureCookieStore(builder: OkHttpClient.Builder, cookieManager: CookieManager): OkHttpClient.Builder =
    builder.configureCookieStore(cookieManager)
