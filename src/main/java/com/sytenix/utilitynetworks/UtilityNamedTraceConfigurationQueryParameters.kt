/*
 * Wraps a native query-parameters object and exposes its four filter lists (creators, global IDs,
 * names, tags) as public mutable lists. Each list getter converts its native list on first read
 * and stores the result in a private backing field. Every later read then returns that same list
 * object without converting again.
 */
package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfigurationQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the query parameters for querying named trace configurations.
 */
public class UtilityNamedTraceConfigurationQueryParameters(
    internal val coreUtilityNamedTraceConfigurationQueryParameters: CoreUtilityNamedTraceConfigurationQueryParameters
) {

    /**
     * Builds a fresh native parameters object and wraps it, so callers never handle the core type.
     */
    public constructor() : this(CoreUtilityNamedTraceConfigurationQueryParameters())

    /**
     * The creators of the named trace configurations.
     */
    private var _creators: MutableListImpl<String>? = null
    /**
     * A null backing field marks the first read: convert, cache through also, then return. The
     * other three lists follow the same pattern.
     */
    public val creators: MutableList<String>
        get() = _creators
            ?: coreUtilityNamedTraceConfigurationQueryParameters.creators.convertToPublic<String>()
                .also { _creators = it }

    /**
     * The global IDs of the named trace configurations.
     */
    private var _globalIds: MutableListImpl<Guid>? = null
    public val globalIds: MutableList<Guid>
        get() = _globalIds
            ?: coreUtilityNamedTraceConfigurationQueryParameters.globalIds.convertToPublic<Guid>()
                .also { _globalIds = it }

    /**
     * The names of the named trace configurations.
     */
    private var _names: MutableListImpl<String>? = null
    public val names: MutableList<String>
        get() = _names
            ?: coreUtilityNamedTraceConfigurationQueryParameters.names.convertToPublic<String>()
                .also { _names = it }

    /**
     * The tags of the named trace configurations.
     */
    private var _tags: MutableListImpl<String>? = null
    public val tags: MutableList<String>
        get() = _tags
            ?: coreUtilityNamedTraceConfigurationQueryParameters.tags.convertToPublic<String>()
                .also { _tags = it }

    /**
     * Passes the primary constructor to the wrapping factory, which uses it to wrap an existing
     * native object.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityNamedTraceConfigurationQueryParameters, UtilityNamedTraceConfigurationQueryParameters>(::UtilityNamedTraceConfigurationQueryParameters)
}
