package com.sytenix.data

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.OgcAxisOrder
import com.sytenix.mapping.layers.WfsLayerInfo

import java.util.concurrent.CancellationException

/**
 * Represents a collection of WFS features (geographic features).
 *
 * ### Creating a WfsFeatureTable
 *
 * Create using a URL and table name.
 *
 * ```
 * // create a WFS feature table from the url and table name
 * val featureTable = WfsFeatureTable(url = url, tableName = tableName)
 *
 * ```
 *
 * Create using a [WfsLayerInfo].
 *
 * ```
 * // create a WFS feature table from the WfsLayerInfo
 * val featureTable = WfsFeatureTable(wfsLayerInfo)
 *
 * ```
 *
 * ### Populating from Service
 *
 * Populate the feature table by retrieving features from the service.
 *
 * ```
 * // populate the feature table from the service
 * val populateResult = featureTable.populateFromService(queryParameters, clearCache = false, emptyList())
 *
 * populateResult
 *     .onSuccess { featureQueryResult ->
 *         // use the populated features
 *     }
 *     .onFailure { error ->
 *         // handle any errors returned during population
 *     }
 *
 * ```
 */
public class WfsFeatureTable internal constructor(
    internal val coreWfsFeatureTable: CoreWFSFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreWfsFeatureTable, false) {

    /**
     * Create a [WfsFeatureTable] from a url and table name.
     *
     * @param url The endpoint of the WFS service.
     * @param tableName The name of the dataset/layer.
     */
    public constructor(
        url: String,
        tableName: String
    ) : this(
        CoreWFSFeatureTable(url, tableName),
        true
    )

    /**
     * Creates a [WfsFeatureTable] from a [WfsLayerInfo].
     *
     * @param layerInfo The layer info.
     */
    public constructor(layerInfo: WfsLayerInfo) : this(
        CoreWFSFeatureTable(layerInfo.coreWfsLayerInfo),
        true
    ) {
        // Keeps the caller's instance so that layerInfo returns it rather than a new wrapper
        // around the core value.
        _layerInfo = layerInfo
    }

    /**
     * Both public constructors pass true, so a table a caller creates is registered in the factory
     * cache against its core table. Instances the factory creates follow the flag the factory
     * passes in.
     */
    init {
        // add to cache unless explicitly disabled
        if (addToCache) {
            WfsFeatureTable.Factory.cache(coreWfsFeatureTable, this)
        }
    }

    /**
     * The order for interpreting the coordinate axis.
     */
    public var axisOrder: OgcAxisOrder
        get() = OgcAxisOrder.Factory.convertToPublic(coreWfsFeatureTable.axisOrder)
        set(value) {
            coreWfsFeatureTable.axisOrder = value.coreOgcAxisOrder
        }

    /**
     * Feature request mode for querying the service.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreWfsFeatureTable.featureRequestMode)
        set(value) {
            coreWfsFeatureTable.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * The order for interpreting the coordinate axis used when sending a filter to the service.
     */
    public var filterAxisOrder: OgcAxisOrder
        get() = OgcAxisOrder.Factory.convertToPublic(coreWfsFeatureTable.filterAxisOrder)
        set(value) {
            coreWfsFeatureTable.filterAxisOrder = value.coreOgcAxisOrder
        }

    /**
     * Information about the WFS layer for which data is cached.
     */
    private var _layerInfo: WfsLayerInfo? = null
    /**
     * The first non-null wrapper is kept. A null result is not stored, so each read queries the
     * core table again until it yields a value.
     */
    public val layerInfo: WfsLayerInfo?
        get() = _layerInfo ?: WfsLayerInfo.Factory.convertToPublic(
            coreWfsFeatureTable.layerInfo
        ).also {
            _layerInfo = it
        }

    /**
     * If set, the supplied SpatialReference will be used in the request.
     */
    private var _preferredSpatialReference: SpatialReference? = null
    public var preferredSpatialReference: SpatialReference?
        get() = _preferredSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreWfsFeatureTable.preferredSpatialReference
        ).also {
            _preferredSpatialReference = it
        }
        set(value) {
            // The cache and the core table are updated together so the getter, which prefers the
            // cache, matches the core value. Assigning null clears both.
            _preferredSpatialReference = value
            coreWfsFeatureTable.preferredSpatialReference = value?.coreSpatialReference
        }

    /**
     * URL to WFS service.
     */
    public val url: String
        get() = coreWfsFeatureTable.url

    /**
     * Populates the feature table by requesting features from the WFS service using the specified [parameters].
     * The [outFields] parameter can be used to specify which fields will be returned by the service.
     * The result of this method is a [Result] containing either [FeatureQueryResult] with the populated features or
     * any error that occurred.
     *
     * @param parameters The feature query parameters.
     * @param clearCache Indicates whether the feature attribute cache should be cleared.
     * @param outFields The list of field names to include in the query results.
     * @return A [Result] with [FeatureQueryResult] with the populated features or any error that occurred
     */
    public suspend fun populateFromService(
        parameters: QueryParameters?,
        clearCache:Boolean,
        outFields: Iterable<String>
    ): Result<FeatureQueryResult> {
        // runCatching turns every exception into a failed Result. That includes the ones thrown by
        // the !! checks when the task or result is null. It also catches CancellationException,
        // which has to be rethrown below.
        val result = runCatching {
            // If conversion yields no task, this throws, and the caller receives a failure Result
            // instead of an exception.
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreWfsFeatureTable.populateFromService(
                    parameters?.coreQueryParameters,
                    clearCache,
                    outFields.createCoreVector(CoreElementType.STRING)
                )
            )!!
            // Suspends until the core task completes, then converts its element into a
            // FeatureQueryResult.
            task.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        val error = result.exceptionOrNull()
        // Coroutine cancellation uses this JVM exception class. Rethrowing it stops a cancelled
        // caller from receiving a failure Result and carrying on.
        if (error != null && error is CancellationException) {
            throw error
        }
        return result
    }

    /**
     * This is the same as populateFromService(parameters, clearCache, outFields) except the query
     * is read from [xmlRequest].
     *
     * @param xmlRequest XML describing a query.
     * @param clearCache Indicates whether the feature attribute cache should be cleared.
     * @return A [Result] with [FeatureQueryResult] with the populated features or any error that occurred
     */
    public suspend fun populateFromService(
        xmlRequest: String,
        clearCache: Boolean
    ): Result<FeatureQueryResult> {
        // This follows the same flow as the query-parameters overload. Errors, including a null
        // task or result, become a failed Result, and cancellation is rethrown below.
        val result = runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreWfsFeatureTable.populateFromServiceWithXML(xmlRequest, clearCache)
            )!!
            task.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        val error = result.exceptionOrNull()
        if (error != null && error is CancellationException) {
            throw error
        }
        return result
    }

    /**
     * The factory object for the [WfsFeatureTable] class.
     */
    internal object Factory : WrapperCachingFactory<CoreWFSFeatureTable, WfsFeatureTable>(
        creator = { coreWfsFeatureTable, addToCache -> WfsFeatureTable(coreWfsFeatureTable, addToCache) }
    )
}
