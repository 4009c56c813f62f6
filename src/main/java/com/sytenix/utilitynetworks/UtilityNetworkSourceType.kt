/*
 * Pairs each native network source type with one of two singleton public objects, each keeping the
 * native value it wraps; the factory maps native values to those singletons, so equal types share
 * one instance.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceType

/**
 * Defines the types for network sources.
 *
 * @see UtilityNetworkSource.sourceType
 */
public sealed class UtilityNetworkSourceType(
    internal val coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType
) {
    internal object Factory {
        fun convertToPublic(coreType: CoreUtilityNetworkSourceType): UtilityNetworkSourceType {
            // With no else branch, this when compiles only while it names every native source
            // type.
            return when (coreType) {
                CoreUtilityNetworkSourceType.JUNCTION -> Junction
                CoreUtilityNetworkSourceType.EDGE -> Edge
            }
        }
    }

    /**
     * Junction type
     */
    public object Junction: UtilityNetworkSourceType(CoreUtilityNetworkSourceType.JUNCTION)

    /**
     * Edge type
     */
    public object Edge: UtilityNetworkSourceType(CoreUtilityNetworkSourceType.EDGE)
}
