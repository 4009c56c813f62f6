/*
 * Wraps a core named trace configuration and exposes its metadata, its starting-location rule and
 * its default trace configuration as public types. Nothing is cached: each property reads the core
 * object and converts the value on every access.
 */
package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A named trace configuration is a stored UtilityTraceConfiguration that can be identified by its name and global ID.
 *
 * @see UtilityTraceConfiguration
 */
public class UtilityNamedTraceConfiguration internal constructor(
    internal val coreUtilityNamedTraceConfiguration: CoreUtilityNamedTraceConfiguration
) {

    public val creator: String
        get() = coreUtilityNamedTraceConfiguration.creator

    public val description: String
        get() = coreUtilityNamedTraceConfiguration.description

    /**
     * The !! throws NullPointerException if the core global ID cannot be converted.
     * defaultTraceConfiguration below follows the same rule.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.globalId)!!

    /**
     * Maps the core enum to the One or Many singleton, so results can be compared by identity.
     */
    public val minimumStartingLocations: UtilityMinimumStartingLocations
        get() = UtilityMinimumStartingLocations.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.minimumStartingLocations)

    public val name: String
        get() = coreUtilityNamedTraceConfiguration.name

    /**
     * resultTypes and tags return a freshly converted list on every read.
     */
    public val resultTypes: List<UtilityTraceResultType>
        get() = coreUtilityNamedTraceConfiguration.resultTypes.convertToPublic()

    public val tags: List<String>
        get() = coreUtilityNamedTraceConfiguration.tags.convertToPublic()

    public val traceType: UtilityTraceType
        get() = UtilityTraceType.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.traceType)

    public val defaultTraceConfiguration: UtilityTraceConfiguration
        get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.defaultTraceConfiguration)!!

    public object Factory : WrappingFactory<CoreUtilityNamedTraceConfiguration, UtilityNamedTraceConfiguration>(::UtilityNamedTraceConfiguration)
}
