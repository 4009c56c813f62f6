package com.sytenix.httpcore.authentication

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOAuthUserConfiguration
import com.sytenix.internal.jni.CoreUserInterfaceStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.Locale

/**
 * The OAuthUserConfiguration type stores contextual information about an OAuth user
 * login: a portal URL, client ID, redirect URL and any other parameters of interest.
 */
public class OAuthUserConfiguration
/**
 * Create an `OAuthUserConfiguration` wrapping the given core configuration.
 */
internal constructor(
    internal val coreOAuthUserConfiguration: CoreOAuthUserConfiguration,
) : JsonSerializable by JsonSerializableImpl(coreOAuthUserConfiguration) {

    /**
     * A specific client ID for the ArcGIS Online or Enterprise app.
     */
    public val clientId: String
        get() = coreOAuthUserConfiguration.clientId

    /**
     * The URL of the portal, this needs to be a valid absolute URL.
     */
    public val portalUrl: String
        get() = coreOAuthUserConfiguration.portalURL

    /**
     * If `true`, ArcGIS SDK will prefer private web browser sessions, to disable credential caching.
     */
    public val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserConfiguration.preferPrivateWebBrowserSession

    /**
     * The redirect URL for the OAuth login.
     */
    public val redirectUrl: String
        get() = coreOAuthUserConfiguration.redirectURL

    /**
     * If `true`, ArcGIS SDK will show a cancel button when performing OAuth login dialog presentations.
     */
    public val showCancelButton: Boolean
        get() = coreOAuthUserConfiguration.showCancelButton

    /**
     * The user interface style to be used for OAuth login dialogs. [UserInterfaceStyle.Unspecified]
     * indicates that the interface style should match the system interface style; [UserInterfaceStyle.Light]
     * or [UserInterfaceStyle.Dark] override the user interface style used by the system.
     */
    public val userInterfaceStyle: UserInterfaceStyle
        get() =
            UserInterfaceStyle.Factory.convertToPublic(coreOAuthUserConfiguration.userInterfaceStyle)

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * Additional JSON of this configuration, converted lazily from the core dictionary and cached.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // The map is converted from the core dictionary only on the first read; later reads
            // return the same cached map.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreOAuthUserConfiguration.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * Unsupported JSON of this configuration, converted lazily from the core dictionary and cached.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // This is converted once on first read and cached, the same way as unknownJson.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreOAuthUserConfiguration.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    /**
     * The culture for the authorization page in the native app, not the web page shown in the
     * `WebView`.
     */
    public val culture: Locale
        get() {
            // The core culture is a language tag, so "en-US" gives Locale("en", "US") and a
            // language-only tag such as "en" gives Locale("en"); script and variant parts are kept.
            return Locale.forLanguageTag(coreOAuthUserConfiguration.culture)
        }

    /**
     * The expiration time for the refresh token. This determines how often the user is
     * required to log in.
     */
    public val refreshTokenExpirationInterval: RefreshTokenExpirationInterval
        get() =
            when (val refreshTokenExpirationIntervalValue =
                coreOAuthUserConfiguration.refreshTokenExpirationInterval) {
                -1 -> RefreshTokenExpirationInterval.Maximum
                // The core stores this interval as an Int. -1 means Maximum, 0 means Default, and
                // any other value is minutes, so 90 becomes Minutes(90).
                0 -> RefreshTokenExpirationInterval.Default
                else -> RefreshTokenExpirationInterval.Minutes(
                    refreshTokenExpirationIntervalValue
                )
            }

    /**
     * An interval used to automatically exchange the refresh token for new access tokens. The
     * value should be less than the refresh token expiration interval
     * [refreshTokenExpirationInterval].
     */
    public val refreshTokenExchangeInterval: RefreshTokenExchangeInterval
        get() =
            when (val refreshTokenExchangeIntervalValue =
                coreOAuthUserConfiguration.refreshTokenExchangeInterval) {
                // 0 is the core's value for Never; any other value, such as 30, becomes
                // Minutes(30).
                0 -> RefreshTokenExchangeInterval.Never
                else -> RefreshTokenExchangeInterval.Minutes(refreshTokenExchangeIntervalValue)
            }

    /**
     * The token expiration interval in minutes to enterprise federated ArcGIS backend services.
     * If null, then the default value of the backend server will be used.
     */
    public val federatedTokenExpirationInterval: Int?
        get() = when (val federatedTokenExpirationInterval =
            coreOAuthUserConfiguration.federatedTokenExpirationInterval) {
            // The constructor stores a null interval as 0, so 0 maps back to null here. An
            // explicit 0 passed to the constructor therefore also reads back as null.
            0 -> null
            else -> federatedTokenExpirationInterval
        }

    /**
     * Indicates if the configuration can be used to sign in to the given URL.
     *
     * @param url request url
     */
    public fun canBeUsedForUrl(url: String): Boolean =
        coreOAuthUserConfiguration.canBeUsedForURL(url)

    // Equality follows the wrapped core object rather than wrapper identity, so two wrappers
    // around equal core configurations are equal.
    override fun equals(other: Any?): Boolean =
        other is OAuthUserConfiguration && coreOAuthUserConfiguration == other.coreOAuthUserConfiguration

    // This hashes the same core object that equals compares, keeping equal configurations on the
    // same hash code.
    override fun hashCode(): Int = coreOAuthUserConfiguration.hash().toInt()

    // This wraps a core configuration in the public type; fromJsonOrNull uses it on the result of
    // core JSON parsing.
    public object Factory : WrappingFactory<CoreOAuthUserConfiguration, OAuthUserConfiguration>(
        creator = ::OAuthUserConfiguration
    )

    // fromJsonOrNull catches any exception from parsing or wrapping and returns null, so malformed
    // JSON never throws to the caller.
    public companion object {
        /**
         * Attempts to create an [OAuthUserConfiguration] from the given [json] string.
         *
         * Returns null if the [json] cannot be deserialized to an [OAuthUserConfiguration].
         */
        public fun fromJsonOrNull(json: String): OAuthUserConfiguration? =
            runCatching { Factory.convertToPublic(CoreOAuthUserConfiguration.fromJSON(json)) }.getOrNull()
    }

    /**
     * Create an [OAuthUserConfiguration] with the specified configuration.
     *
     * @param portalUrl the URL of the portal.
     * @param clientId a client ID for an ArcGIS Online or Enterprise application.
     * @param redirectUrl the redirect URL that must be specified on your OAuth 2.0 client ID to
     * designate where the authentication service will redirect after the
     * user has authenticated
     * @param culture causes the authorization page presented in the user's web browser to be in the
     * target culture. Defaults to the device's default locale.
     * @param refreshTokenExpirationInterval the expiration time for the refresh token. This determines
     * how often the user is required to log in.
     * @param refreshTokenExchangeInterval an interval used to automatically exchange the refresh token
     * for new access tokens. The value should be less than the refresh token expiration interval
     * [refreshTokenExpirationInterval].
     *
     * Default is [RefreshTokenExchangeInterval.Never], meaning never to exchange refresh token.
     * @param federatedTokenExpirationInterval the token expiration interval in minutes to enterprise federated ArcGIS backend services.
     * If null, then the default value of the backend server will be used.
     * @param showCancelButton whether to show a cancel button when displaying dialogs for sign-in.
     * @param userInterfaceStyle the user interface style to be used for authentication user interfaces.
     * Defaults to [UserInterfaceStyle.Unspecified] which indicates that the interface style should
     * match the system interface style.
     * @param preferPrivateWebBrowserSession if preferPrivateWebBrowserSession is `true`,
     * the SDK will prefer private web browser sessions, to disable credential caching.
     */
    public constructor(
        portalUrl: String,
        clientId: String,
        redirectUrl: String,
        culture: Locale = Locale.getDefault(),
        refreshTokenExpirationInterval: RefreshTokenExpirationInterval = RefreshTokenExpirationInterval.Default,
        refreshTokenExchangeInterval: RefreshTokenExchangeInterval = RefreshTokenExchangeInterval.Never,
        federatedTokenExpirationInterval: Int? = null,
        showCancelButton: Boolean = true,
        userInterfaceStyle: UserInterfaceStyle = UserInterfaceStyle.Unspecified,
        preferPrivateWebBrowserSession: Boolean = false,
    ) : this(
        CoreOAuthUserConfiguration(
            portalUrl,
            clientId,
            redirectUrl,
            culture.determineCultureWithNewIso(),
            refreshTokenExpirationInterval.minutes,
            refreshTokenExchangeInterval.minutes,
            federatedTokenExpirationInterval ?: 0,
            showCancelButton,
            userInterfaceStyle.coreUserInterfaceStyle,
            preferPrivateWebBrowserSession
        )
    )

    /**
     * A style of the User Interface as related to the overall theme.
     */
    public sealed class UserInterfaceStyle private constructor(
        internal val coreUserInterfaceStyle: CoreUserInterfaceStyle
    ) {

        /**
         * The style is unspecified. The interface style uses the default system setting. This
         * is the default value.
         */
        public object Unspecified : UserInterfaceStyle(
                coreUserInterfaceStyle = CoreUserInterfaceStyle.UNSPECIFIED
            )

        /**
         * The style is set to use light mode (i.e. light background and dark fonts) regardless
         * of system setting.
         */
        public object Light : UserInterfaceStyle(
            coreUserInterfaceStyle = CoreUserInterfaceStyle.LIGHT
        )

        /**
         * The style is set to use dark mode (i.e. dark background and light fonts) regardless of
         * system setting.
         */
        public object Dark : UserInterfaceStyle(
            coreUserInterfaceStyle = CoreUserInterfaceStyle.DARK
        )

        public object Factory {

            /**
             * Converts a [CoreUserInterfaceStyle] to a public [UserInterfaceStyle].
             */
            public fun convertToPublic(coreUserInterfaceStyle: CoreUserInterfaceStyle): UserInterfaceStyle {
                // The when has no else branch, so it must list every CoreUserInterfaceStyle. A new
                // core style needs its own public object and case here.
                return when (coreUserInterfaceStyle) {
                    CoreUserInterfaceStyle.LIGHT -> Light
                    CoreUserInterfaceStyle.DARK -> Dark
                    CoreUserInterfaceStyle.UNSPECIFIED -> Unspecified
                }
            }
        }
    }
}
