package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollection
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.Item
import kotlinx.coroutines.flow.StateFlow

/**
 * The [FeatureCollection] class represents a feature collection, which is a collection of
 * feature collection tables.
 */
public class FeatureCollection internal constructor (
    internal val coreFeatureCollection: CoreFeatureCollection
) : JsonSerializable, Loadable {

    /**
     * Constructs a new [FeatureCollection] with no tables.
     */
    public constructor(): this (CoreFeatureCollection())

    /**
     * Constructs a new [FeatureCollection] defined by the specified Portal item.
     *
     * @param item the portal item that describes [FeatureCollection]
     */
    public constructor(item: Item): this (CoreFeatureCollection(item.coreItem)) {
        // Keep the passed wrapper so the getter hands back this same Item instead of wrapping the
        // core item again.
        _item = item
    }

    /**
     * Constructs a new [FeatureCollection] with a list of [FeatureCollectionTable]s.
     *
     * @param featureCollectionTables the tables to construct the feature collection with.
     */
    public constructor(featureCollectionTables: Iterable<FeatureCollectionTable>): this (
        CoreFeatureCollection(createCoreVector(featureCollectionTables, CoreElementType.FEATURECOLLECTIONTABLE))
    )

    private var _item: Item? = null

    /**
     * The item associated with the feature collection.
     */
    public var item: Item?
        get() {
            // Wrap the core item only on the first read. If the core collection has no item, the
            // field stays null and the core is asked again on each read.
            if (_item == null) {
                _item = Item.Factory.convertToPublic(coreFeatureCollection.item)
            }
            return _item
        }
        set(value) {
            // The wrapper and the core item are set together so that the getter and the core stay
            // in agreement. Null clears both.
            _item = value
            coreFeatureCollection.item = value?.coreItem
        }

    /**
     * The list of tables contained in the feature collection.
     */
    public val tables: List<FeatureCollectionTable> by lazy {
        // Converted once, on first access. Later reads return this same list object.
        coreFeatureCollection.tables.convertToPublic()
    }

    internal val unknownJson: Map<String, Any?> by lazy {
        coreFeatureCollection.unknownJSON.convertToPublic()
    }

    internal val unsupportedJson: Map<String, Any?> by lazy {
        coreFeatureCollection.unsupportedJSON.convertToPublic()
    }

    /**
     * Serialization is passed to a delegate that works on the same core collection, so the JSON
     * reflects the core state at the time of the call.
     */
    private val jsonSerializableDelegate = JsonSerializableImpl(coreFeatureCollection)
    override fun toJson(): String {
        return jsonSerializableDelegate.toJson()
    }

    /**
     * Handles loading of the [FeatureCollection].
     */
    private val loadableDelegate = LoadableImplWithCore(coreFeatureCollection)

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    override suspend fun load(): Result<Unit> {
        return loadableDelegate.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableDelegate.retryLoad()
    }


    override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    public companion object {
        /**
         * Creates a [FeatureCollection] from the given JSON string.
         *
         * @param json The JSON string that represents the [FeatureCollection]
         * @return The [FeatureCollection], or null if the JSON could not be deserialized.
         */
        public fun fromJsonOrNull(json: String): FeatureCollection? {
            // Any Throwable from parsing or wrapping becomes null, so a caller never sees the
            // cause.
            return try {
                Factory.convertToPublic(CoreFeatureCollection.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    public object Factory : WrappingFactory<CoreFeatureCollection, FeatureCollection>(
        { coreFeatureCollection -> FeatureCollection(coreFeatureCollection) }
    )
}
