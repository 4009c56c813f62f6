package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkDirectionsSupport

/**
 * Describes whether turn by turn direction generation is supported.
 */
public sealed class NetworkDirectionsSupport(internal val coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport) {

    /**
     * The support for network directions is unknown.
     */
    public object Unknown: NetworkDirectionsSupport(CoreNetworkDirectionsSupport.UNKNOWN)

    /**
     * Network directions are not supported.
     */
    public object Unsupported: NetworkDirectionsSupport(CoreNetworkDirectionsSupport.UNSUPPORTED)

    /**
     * Network directions are supported.
     */
    public object Supported: NetworkDirectionsSupport(CoreNetworkDirectionsSupport.SUPPORTED)


    /**
     * Maps core values to the singleton objects, so equal support values are the same instance.
     */
    internal object Factory {
        fun convertToPublic(coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport): NetworkDirectionsSupport {
            // This when has no else branch, so a new core value stops compiling until it gets its
            // own mapping.
            return when(coreNetworkDirectionsSupport) {
                CoreNetworkDirectionsSupport.UNKNOWN -> Unknown
                CoreNetworkDirectionsSupport.UNSUPPORTED -> Unsupported
                CoreNetworkDirectionsSupport.SUPPORTED -> Supported
            }
        }
    }

}
