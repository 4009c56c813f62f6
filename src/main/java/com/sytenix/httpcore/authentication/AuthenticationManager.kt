package com.sytenix.httpcore.authentication

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.Url
import com.sytenix.httpcore.isNetworkSecured
import com.sytenix.internal.jni.CoreAuthenticationManager
import com.sytenix.internal.jni.CoreIssuedChallengeCallbackListener
import com.sytenix.internal.jni.CoreOAuthUserLoginCallbackListener
import com.sytenix.internal.jni.CorePortalNetworkSecuredInquiryCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The authentication manager handles the ArcGIS and network authentication challenges, portal network secured
 * inquiries and OAuth user login prompts issued by the core authentication manager.
 */
public class AuthenticationManager internal constructor(
    internal val coreAuthenticationManager: CoreAuthenticationManager
) {

    /**
     * Each instance built this way owns a new core authentication manager.
     */
    public constructor() : this(CoreAuthenticationManager())

    /**
     * The authentication dispatcher which is used to handle
     * ArcGIS Authentication Challenges.
     */
    private val arcGISAuthenticationChallengeHandlerReceiver =
        ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher

    /**
     * The authentication dispatcher which is used to handle
     * Network Authentication Challenges.
     */
    private val networkAuthenticationChallengeHandlerReceiver =
        ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher

    /**
     * The authentication dispatcher which is used to handle
     * Network Credentials.
     */
    private val networkCredentialStoreReceiver =
        ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher

    /**
     * Returns maximum number of times that a request can be retried.
     */
    internal val maxRequestRetryCount: Short
        get() = CoreAuthenticationManager.getRequestRetryCount()


    /**
     * Gets the current credential store.
     *
     * The store can be retrieved and a new one can also be set.
     * Setting a new store also passes it to the core authentication manager.
     */
    public var arcGISCredentialStore: ArcGISCredentialStore =
        ArcGISCredentialStore.Factory.convertToPublic(coreAuthenticationManager.arcGISCredentialStore)!!
        set(value) {
            // The field is updated before the core is told, and the getter returns this field, not
            // a fresh read from the core.
            field = value
            coreAuthenticationManager.setArcGISCredentialStore(value.coreArcGISCredentialStore)
        }

    /**
     * Current [ArcGISAuthenticationChallengeHandler] of the authentication manager.
     *
     * User can provide the [ArcGISAuthenticationChallengeHandler] to handle ArcGIS Authentication Challenges.
     *
     */

    public var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
        get() = arcGISAuthenticationChallengeHandlerReceiver.arcGISAuthenticationChallengeHandler
        set(value) {
            // The handler lives on the authentication dispatcher read when this manager was
            // constructed, not on the manager itself.
            arcGISAuthenticationChallengeHandlerReceiver.arcGISAuthenticationChallengeHandler = value
        }

    /**
     * Current [NetworkAuthenticationChallengeHandler] of the authentication manager.
     *
     * User can provide the [NetworkAuthenticationChallengeHandler] to handle Network Authentication Challenges.
     *
     */
    public var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
        get() = networkAuthenticationChallengeHandlerReceiver.networkAuthenticationChallengeHandler
        set(value) {
            // Stored on the dispatcher captured at construction, like the ArcGIS handler.
            networkAuthenticationChallengeHandlerReceiver.networkAuthenticationChallengeHandler = value
        }

    /**
     * Current [NetworkCredentialStore] of the authentication manager.
     *
     * User can provide the [NetworkCredentialStore] to handle Network credentials.
     *
     */
    public var networkCredentialStore: NetworkCredentialStore
        get() = networkCredentialStoreReceiver.networkCredentialStore
        set(value) {
            // Stored on the dispatcher captured at construction; the getter reads it back from
            // there.
            networkCredentialStoreReceiver.networkCredentialStore = value
        }

    // SharedFlow object that collects the ArcGIS Authentication challenges issued by the core.
    private val _arcGISAuthenticationChallengeIssued = MutableSharedFlow<ArcGISAuthenticationChallenge>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * No replay is kept and the extra buffer is effectively unbounded, so tryEmit from the core
     * callback never suspends or fails. A value emitted while no collector is subscribed is
     * discarded, not queued for a later collector.
     */
    private val arcGISAuthenticationChallengeIssued = _arcGISAuthenticationChallengeIssued.asSharedFlow()

    // Listener for the authentication challenge callbacks from the core
    private val arcGISAuthenticationChallengeIssuedCallbackListener =
        CoreIssuedChallengeCallbackListener { challenge ->
            // emit the challenge to the shared flow
            _arcGISAuthenticationChallengeIssued.tryEmit(ArcGISAuthenticationChallenge.Factory.convertToPublic(challenge)!!)
        }

    // SharedFlow object that collects the portal network secured inquiries from core
    private val _portalNetworkSecuredInquiry = MutableSharedFlow<PortalNetworkSecuredInquiry>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Unlike the other two flows, this one is exposed internally so other code can also observe
     * inquiries.
     */
    internal val portalNetworkSecuredInquiry: SharedFlow<PortalNetworkSecuredInquiry> =
        _portalNetworkSecuredInquiry.asSharedFlow()

    // Listener for the network secured inquiry callback from the core
    private val portalNetworkSecuredInquiryCallbackListener =
        CorePortalNetworkSecuredInquiryCallbackListener { inquiry ->
            // emit the inquiry to the shared flow
            _portalNetworkSecuredInquiry.tryEmit(PortalNetworkSecuredInquiry.Factory.convertToPublic(inquiry)!!)
        }

    // SharedFlow object that collects the OAuth user login prompts from the core
    private val _oAuthUserLogin = MutableSharedFlow<OAuthUserLoginPrompt>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val oAuthUserLogin = _oAuthUserLogin.asSharedFlow()

    // Listener for the OAuth user login prompt callback from the core
    private val oAuthUserLoginCallbackListener = CoreOAuthUserLoginCallbackListener { prompt ->
        // emit the OAuth user login prompt to the shared flow
        _oAuthUserLogin.tryEmit(OAuthUserLoginPrompt.Factory.convertToPublic(prompt)!!)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the three listener properties; moved above them, it would register null listeners
     * with the core.
     */
    init {
        // register the above listeners to the core authentication manager
        coreAuthenticationManager.setArcGISAuthenticationChallengeIssuedCallback(
            arcGISAuthenticationChallengeIssuedCallbackListener
        )
        coreAuthenticationManager.setPortalNetworkSecuredInquiryCallback(
            portalNetworkSecuredInquiryCallbackListener
        )
        coreAuthenticationManager.setOAuthUserLoginCallback(oAuthUserLoginCallbackListener)

        // Collect the challenges from the shared flow, and call handleArcGISChallengeAsync() on the authentication
        // dispatcher of the current ArcGIS HTTP client for each collected challenge
        ArcGISEnvironment.scope.launch {
            // The dispatcher is read from ArcGISEnvironment for every challenge, so challenges go
            // to the current client's dispatcher rather than the one captured when this manager
            // was built. Challenges are taken one at a time in emission order.
            arcGISAuthenticationChallengeIssued.collect { challenge ->
                ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.handleArcGISChallengeAsync(challenge)
            }
        }

        // Listen for network secured portal inquiries and call `PortalNetworkSecuredInquiry.respond` to respond.
        ArcGISEnvironment.scope.launch {
            // Each inquiry is answered with whether its portal URL counts as network secured.
            portalNetworkSecuredInquiry.collect { inquiry ->
                inquiry.respond(Url(inquiry.portalUrl).isNetworkSecured())
            }
        }

        // Listen for OAuth user login prompts and call the `OAuthUserSignIn.Bundle.startSignIn` method to respond.
        ArcGISEnvironment.scope.launch {
            oAuthUserLogin.collect { oAuthUserLoginPrompt ->
                val bundle = oAuthUserLoginPrompt.context as OAuthUserSignIn.Bundle
                bundle.startSignIn(
                    OAuthUserSignIn(oAuthUserLoginPrompt.authorizeUrl, bundle.oAuthUserConfiguration, oAuthUserLoginPrompt)
                )
            }
        }
    }

}
