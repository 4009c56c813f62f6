package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminal
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an entry or exit point of a device, equipment, or other type of asset.
 */
public class UtilityTerminal internal constructor(
    internal val coreUtilityTerminal: CoreUtilityTerminal,
    addToCache: Boolean) {

    /**
     * This registers with Factory only when addToCache is true. Factory supplies that flag when it
     * builds through the two-argument constructor.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityTerminal, this)
        }
    }

    /**
     * Whether this is an upstream terminal.
     */
    public val isUpstreamTerminal: Boolean
        get() = coreUtilityTerminal.isUpstreamTerminal

    /**
     * The name of the terminal.
     */
    public val name: String
        get() = coreUtilityTerminal.name

    /**
     * The unique ID of the terminal.
     */
    public val terminalId: Int
        get() = coreUtilityTerminal.terminalId

    /**
     * This uses WrapperCachingFactory, unlike the other wrappers here, which use WrappingFactory.
     */
    public object Factory : WrapperCachingFactory<CoreUtilityTerminal, UtilityTerminal>(
        ::UtilityTerminal
    )
}
