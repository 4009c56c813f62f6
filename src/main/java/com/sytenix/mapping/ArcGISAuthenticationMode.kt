package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISAuthenticationMode

/**
 * Indicates how ArcGIS applications intend to use authentication.
 */
public sealed class ArcGISAuthenticationMode private constructor(
    internal val coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode
) {
    
    /**
     * Authentication credentials will not be used unless a request for authentication is received.
     */
    public object Allowed : ArcGISAuthenticationMode(
        coreArcGISAuthenticationMode = CoreArcGISAuthenticationMode.ALLOWED
    )

    /**
     * Authentication credentials will be used for all requests.
     */
    public object Required : ArcGISAuthenticationMode(
        coreArcGISAuthenticationMode = CoreArcGISAuthenticationMode.REQUIRED
    )

    /**
     * Authentication credentials will not be used, even if a request for authentication is received.
     */
    public object Forbidden : ArcGISAuthenticationMode(
        coreArcGISAuthenticationMode = CoreArcGISAuthenticationMode.FORBIDDEN
    )
    
    internal object Factory {
        
        /**
         * Each core value maps to one singleton object, so repeated conversions return the same
         * instance and modes can be compared by identity.
         */
        fun convertToPublic(coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode): ArcGISAuthenticationMode {
            // This when has no else branch, so a new core enum value will not compile until it
            // gets a mapping here.
            return when(coreArcGISAuthenticationMode) {
                CoreArcGISAuthenticationMode.ALLOWED -> ArcGISAuthenticationMode.Allowed
                CoreArcGISAuthenticationMode.REQUIRED -> ArcGISAuthenticationMode.Required
                CoreArcGISAuthenticationMode.FORBIDDEN -> ArcGISAuthenticationMode.Forbidden
            }
        }
    }
}
