package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGenerateLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a map or scene layer and query behavior of it for creating mobile geodatabase.
 */
public class GenerateLayerOption internal constructor(internal val coreGenerateLayerOption: CoreGenerateLayerOption) {

    /**
     * Creates a GenerateLayerOption with specified layer ID and related records flag.
     *
     * @param layerId the layer ID to include in the geodatabase
     * @param includeRelated whether to include related records of the layer
     */
    public constructor(layerId: Long, includeRelated: Boolean) : this(
        CoreGenerateLayerOption(
            layerId,
            includeRelated
        )
    )

    /**
     * Creates a GenerateLayerOption with specified layer ID and a where clause.
     *
     * @param layerId the layer ID to include in the geodatabase
     * @param whereClause the where clause to filter features from server
     */
    public constructor(layerId: Long, whereClause: String) : this(
        CoreGenerateLayerOption(
            layerId,
            whereClause
        )
    )

    /**
     * Creates a GenerateLayerOption with the specified layer ID.
     * The default layer ID is 0.
     */
    public constructor(layerId: Long = 0) : this(CoreGenerateLayerOption(layerId))

    /**
     * Returns whether to include related records of the layer in the geodatabase.
     */
    public var includeRelated: Boolean
        get() = coreGenerateLayerOption.includeRelated
        set(value) {
            // Each setter writes straight through to the core object, and no value is kept in this
            // wrapper, so the getters always read back what the core holds.
            coreGenerateLayerOption.includeRelated = value
        }

    /**
     * Returns the layer ID to include in the geodatabase.
     */
    public var layerId: Long
        get() = coreGenerateLayerOption.layerId
        set(value) {
            // The no-argument constructor leaves this at 0.
            coreGenerateLayerOption.layerId = value
        }

    /**
     * Returns a query option that determines how the layer is queried.
     */
    public var queryOption: GenerateLayerQueryOption
        get() = GenerateLayerQueryOption.Factory.convertToPublic(coreGenerateLayerOption.queryOption)
        set(value) {
            // Only the core enum value is stored here. The getter maps it back to the matching
            // singleton, so comparing a read value with GenerateLayerQueryOption.All using ==
            // holds.
            coreGenerateLayerOption.queryOption = value.coreGenerateLayerQueryOption
        }

    /**
     * Returns whether to include geometry when features are added to the geodatabase.
     */
    public var useGeometry: Boolean
        get() = coreGenerateLayerOption.useGeometry
        set(value) {
            coreGenerateLayerOption.useGeometry = value
        }

    /**
     * Returns the where clause to filter features from the server.
     */
    public var whereClause: String
        get() = coreGenerateLayerOption.whereClause
        set(value) {
            coreGenerateLayerOption.whereClause = value
        }

    /**
     * Creates a copy of this GenerateLayerOption.
     */
    public fun clone(): GenerateLayerOption = Factory.convertToPublic(coreGenerateLayerOption.clone())!!

    /**
     * clone() wraps the core copy through this factory and asserts the result is non-null.
     */
    internal object Factory : WrappingFactory<CoreGenerateLayerOption, GenerateLayerOption>({ GenerateLayerOption(it) })
}

/** The CoreElement wrapping this GenerateLayerOption */
internal val GenerateLayerOption.coreElementForGenerateLayerOption: CoreElement
    get() = CoreElement.fromGenerateLayerOption(coreGenerateLayerOption)
