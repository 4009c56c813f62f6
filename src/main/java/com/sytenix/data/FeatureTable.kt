package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import kotlin.coroutines.cancellation.CancellationException

/**
 * Provides base functionality common to all feature tables.
 */
public open class FeatureTable(
    internal val coreFeatureTable: CoreFeatureTable,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreFeatureTable), PopupSource by PopupSourceImpl(coreFeatureTable) {

    /**
     * null means "not fetched yet". If the core extent is null, nothing is cached and every read
     * asks the core again.
     */
    private var _extent: Envelope? = null

    /**
     * The extent of the data source.
     */
    public val extent : Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreFeatureTable.extent).also {
            // Once a non-null value is stored it is returned from then on, so later changes to the
            // core extent are not seen.
            _extent = it
        }

    private var _layer: Layer? = null

    /**
     * The layer this table is part of, or null if it is not part of a layer.
     */
    public val layer: Layer?
        get() = _layer ?: Layer.Factory.convertToPublic(coreFeatureTable.layer).also {
            // The first non-null layer is kept for the life of this object. A null core layer is
            // looked up again on each read.
            _layer = it
        }

    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference for this table's underlying coordinate system, or null.
     */
    public open val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreFeatureTable.spatialReference).also {
            // Caches the first non-null value. Subclasses that override this property do not use
            // this cache.
            _spatialReference = it
        }

    /**
     * The type of table.
     */
    internal val objectType: FeatureTableType
        get() = FeatureTableType.Factory.convertToPublic(coreFeatureTable.objectType)

    /**
     * The name of the table.
     */
    public val tableName: String
        get() = coreFeatureTable.tableName

    /**
     * The display name of the table.
     */
    public var displayName: String
        get() = coreFeatureTable.displayName
        set(value) { coreFeatureTable.displayName = value }

    /**
     * The geometry type of the table.
     */
    public open val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureTable.geometryType)

    /**
     * Indicates whether the table has a geometry field.
     */
    public val hasGeometry: Boolean
        get() = coreFeatureTable.hasGeometry

    /**
     * Indicates whether the table has an M dimension.
     */
    public val hasM: Boolean
        get() = coreFeatureTable.hasM

    /**
     * Indicates whether the table has a Z dimension.
     */
    public val hasZ: Boolean
        get() = coreFeatureTable.hasZ

    /**
     * Indicates whether the table is editable.
     */
    public val isEditable: Boolean
        get() = coreFeatureTable.isEditable

    /**
     * The number of features in the table.
     */
    public val numberOfFeatures: Long
            get() = coreFeatureTable.numberOfFeatures

    /**
     * The collection of fields for the table.
     */
    public open val fields: List<Field>
        get() = coreFeatureTable.fields.convertToPublic()

    /**
     * Runs after the backing fields above are set to null. The table is registered in Factory only
     * when addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureTable, this)
        }
    }

    /**
     * Returns true if user has privileges to create new features into this table.
     */
    public fun canAdd(): Boolean {
        return coreFeatureTable.canAdd()
    }

    /**
     * Check user has privileges to delete features in this table.
     */
    public fun canDelete(feature: Feature): Boolean {
        return coreFeatureTable.canDelete(feature.coreFeature)
    }

    /**
     * Check user privileges to edit shapes of features in this table.
     */
    public fun canEditGeometry(): Boolean {
        return coreFeatureTable.canEditGeometry()
    }

    /**
     * Check user has privileges to modify attributes and geometry properties of this feature.
     */
    public fun canUpdate(feature: Feature): Boolean {
        return coreFeatureTable.canUpdate(feature.coreFeature)
    }

    /**
     * Create a new feature from the schema of the table. The feature will not be part of the table
     * until you call `addFeature` or `addFeatures`.
     */
    public fun createFeature(): Feature {
        // The !! throws NullPointerException if the core returns no feature.
        return Feature.Factory.convertToPublic(coreFeatureTable.createFeature())!!
    }

    /**
     * Create a new feature initialized with a set of attributes and a geometry. The feature will
     * not be part of the table until you call `addFeature` or `addFeatures`.
     *
     * @param attributes The attributes of the new feature.
     * @param geometry The geometry for the feature,
     */
    public fun createFeature(attributes: Map<String, Any> , geometry: Geometry?): Feature {
        // Attributes are passed to the core as a string-to-variant dictionary. A null geometry is
        // passed through as null.
        return Feature.Factory.convertToPublic(
            coreFeatureTable.createFeatureWithAttributes(
                attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
                geometry?.coreGeometry
            )
        )!!
    }

    /**
     * Delete a feature from the table. [Result] will be a success if the operation is successful.
     */
    public suspend fun deleteFeature(feature: Feature): Result<Unit> {
        // runCatching also catches CancellationException, so it is rethrown here to let coroutine
        // cancellation propagate instead of becoming a failed Result. Every suspend method below
        // follows this pattern.
        return runCatching<Unit> {
            // await with no mapper returns no value; only success or failure matters here.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.deleteFeature(feature.coreFeature))!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Delete features from the table. [Result] will be a success if the operation is successful.
     */
    public suspend fun deleteFeatures(features: Iterable<Feature>): Result<Unit> {
        return runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.deleteFeatures(features.createCoreVector(CoreElementType.FEATURE))
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Find and return the number of filtered features in the table.
     */
    public suspend fun queryFeatureCount(queryParameters: QueryParameters): Result<Long> {
        // The count arrives as a UInt64 core element and is read out as a Long.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.queryFeatureCount(queryParameters.coreQueryParameters)
            )!!
                .await{ coreElement -> coreElement.valueAsUInt64 }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Query for features on the table. Returns a feature query result.
     */
    public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.queryFeatures(parameters.coreQueryParameters)
            )!!
                .await { coreElement ->
                    FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
                }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Calculates a set of statistics for a query. Returns `StatisticsQueryResult`.
     */
    public suspend fun queryStatistics(statisticsQueryParameters: StatisticsQueryParameters): Result<StatisticsQueryResult> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.queryStatistics(statisticsQueryParameters.coreStatisticsQueryParameters)
            )!!
                .await { coreElement ->
                    StatisticsQueryResult.Factory.convertToPublic(coreElement.valueAsStatisticsQueryResult)!!
                }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Adds [feature] to the table and invalidates the feature's cached geometry and attributes.
     */
    public suspend fun addFeature(feature: Feature): Result<Unit> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.addFeature(feature.coreFeature))!!.await()
            // Runs only after the add succeeds; if await throws, the feature keeps its cached
            // geometry and attributes, and the failure comes back in the Result.
            feature.invalidateGeometryAndAttributes()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The async operation to add [features] to the table. [Result] will be a success if the operation
     * is successful.
     */
    public suspend fun addFeatures(features: Iterable<Feature>): Result<Unit> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.addFeatures(features.createCoreVector(CoreElementType.FEATURE))
            )!!
                .await()
            // features is iterated twice, once to build the core vector and once here, so it must
            // yield the same features both times. Invalidation happens only after the whole batch
            // succeeds.
            features.forEach { it.invalidateGeometryAndAttributes() }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Updates [feature] in the table and invalidates the feature's cached geometry and attributes.
     */
    public suspend fun updateFeature(feature: Feature): Result<Unit> {
        return runCatching {
            // As with addFeature, the cached values are dropped only when the update succeeds.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.updateFeature(feature.coreFeature))!!.await()
            feature.invalidateGeometryAndAttributes()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The async operation to update [features]. [Result] will be a success if the
     * operation is successful.
     */
    public suspend fun updateFeatures(features: Iterable<Feature>): Result<Unit> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreFeatureTable.updateFeatures(features.createCoreVector(CoreElementType.FEATURE))
            )!!
                .await()
            // Runs only after the whole update succeeds. features is iterated a second time here,
            // so a one-shot Iterable would skip invalidation.
            features.forEach { it.invalidateGeometryAndAttributes() }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Calculates the extent of all of the features in the query. Returns the [Envelope] on success
     * or an error otherwise.
     */
    public suspend fun queryExtent(queryParameters: QueryParameters): Result<Envelope> {
        return runCatching {
            // The cast throws when the result is not an Envelope, including when it is null;
            // runCatching turns that into a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureTable.queryExtent(queryParameters.coreQueryParameters))!!
                .await { coreElement -> Geometry.Factory.convertToPublic(coreElement.valueAsGeometry) as Envelope }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * The field with the given [fieldName] belonging to this table. The table must be loaded.
     *
     * @param fieldName the exact name of the field.
     * @return field If found, otherwise null if not found.
     */
    public fun getField(fieldName: String): Field? {
        // Throws IllegalStateException when the table is not loaded. It sits outside the try, so
        // it is never turned into a null result.
        check(loadStatus.value == LoadStatus.Loaded)
        return try {
            Field.Factory.convertToPublic(coreFeatureTable.getField(fieldName))
        } catch (e: Throwable) {
            // Any Throwable from the lookup or the conversion gives null, so an unknown field name
            // does not throw.
            null
        }
    }

    internal object Factory : FeatureTableFactory()
}
