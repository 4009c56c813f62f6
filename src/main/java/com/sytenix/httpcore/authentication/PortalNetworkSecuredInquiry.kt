package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CorePortalNetworkSecuredInquiry
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The prompt for a portal inquiry.
 *
 * @property portalUrl the portal URL being queried.
 */
public class PortalNetworkSecuredInquiry internal constructor(
    internal val corePortalNetworkSecuredInquiry: CorePortalNetworkSecuredInquiry
) {

    /**
     * Internal, so code outside the module cannot read the portal URL.
     */
    internal val portalUrl: String
        get() = corePortalNetworkSecuredInquiry.portalURL

    /**
     * Fulfills the prompt with the user specified result.
     *
     * @param isPortalNetworkSecured True if the portal network is secured.
     */
    public fun respond(isPortalNetworkSecured: Boolean) {
        // The answer goes straight to the core inquiry; this wrapper keeps no record of it.
        corePortalNetworkSecuredInquiry.respond(isPortalNetworkSecured)
    }

    internal object Factory :
        WrappingFactory<CorePortalNetworkSecuredInquiry, PortalNetworkSecuredInquiry>(::PortalNetworkSecuredInquiry)
}
