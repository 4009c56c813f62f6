package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the capabilities of a utility network.
 */
public class UtilityNetworkCapabilities internal constructor(internal val coreUtilityNetworkCapabilities: CoreUtilityNetworkCapabilities) {

    /**
     * Wraps a core capabilities object. The getters below are not cached and read from the core
     * object on every access.
     */
    internal object Factory: WrappingFactory<CoreUtilityNetworkCapabilities, UtilityNetworkCapabilities>(::UtilityNetworkCapabilities)

    /**
     * True if the utility network service associated with this utility network
     * supports queryAssociations; otherwise, false.
     */
    public val supportsQueryAssociations: Boolean
        get() = coreUtilityNetworkCapabilities.supportsQueryAssociations

    /**
     * True if the utility network service associated with this utility network
     * supports trace operations; otherwise, false.
     */
    public val supportsTrace: Boolean
        get() = coreUtilityNetworkCapabilities.supportsTrace
}
