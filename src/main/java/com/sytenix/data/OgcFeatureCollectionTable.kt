package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import java.util.concurrent.CancellationException

/**
 * The Factory builds instances through this constructor with its own addToCache value, while the
 * public constructors below always pass true.
 */
public class OgcFeatureCollectionTable internal constructor(
    internal val coreOgcFeatureCollectionTable: CoreOGCFeatureCollectionTable,
    addToCache: Boolean
) : FeatureTable(coreOgcFeatureCollectionTable, false) {

    init {
        // Registers this wrapper against its core table so that converting the same core table
        // back to a public object can yield this instance.
        if (addToCache) Factory.cache(coreOgcFeatureCollectionTable, this)
    }

    /**
     * Creates an [OgcFeatureCollectionTable] using an [OgcFeatureCollectionInfo].
     */
    public constructor(featureCollectionInfo: OgcFeatureCollectionInfo): this(
        coreOgcFeatureCollectionTable = CoreOGCFeatureCollectionTable(featureCollectionInfo.coreOgcFeatureCollectionInfo),
        addToCache = true
    ) {
        // Keeps the caller's own info object, so the getter returns it rather than converting the
        // core table's copy.
        _featureCollectionInfo = featureCollectionInfo
    }

    /**
     * Creates an [OgcFeatureCollectionTable] using [url] and [collectionId].
     *
     * @param url The service URL for OGC API - Features.
     * @param collectionId The unique collection ID for OGC API - Features.
     */
    public constructor(url: String, collectionId: String): this(
        coreOgcFeatureCollectionTable = CoreOGCFeatureCollectionTable(url, collectionId),
        addToCache = true
    )

    /**
     * Null until set by the info constructor or by the first read of featureCollectionInfo.
     */
    private var _featureCollectionInfo: OgcFeatureCollectionInfo? = null

    /**
     * The [OgcFeatureCollectionInfo] used to create the feature collection table.
     */
    public val featureCollectionInfo: OgcFeatureCollectionInfo
        get() = _featureCollectionInfo
            ?: OgcFeatureCollectionInfo.Factory.convertToPublic(coreOgcFeatureCollectionTable.featureCollectionInfo).also {
                // Stores the converted value so later reads return the same object.
                _featureCollectionInfo = it
        }

    /**
     * The mode in which features are requested from the service.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreOgcFeatureCollectionTable.featureRequestMode)
        set(value) { coreOgcFeatureCollectionTable.featureRequestMode = value.coreFeatureRequestMode }

    /**
     * The URL to the OGC API - Features service.
     */
    public val url: String
        get() = coreOgcFeatureCollectionTable.url

    /**
     * Populates the feature collection table from the service using a [QueryParameters].
     *
     * @param parameters The description of the query to execute.
     * @param clearCache Clears all loaded features before adding the result when `true`.
     * @param outFields The case-sensitive names of the fields returned in the result set. For example, to include
     * only the 'STATE_NAME' and 'STATE_SUB' fields in your query results, pass `listOf("STATE_NAME", "STATE_SUB")`.
     *
     * @return a [Result] object indicating the success or failure of the query. In case of an error during
     * request or processing, a `Result.failure` is returned with an exception. On success,
     * [`Result.success`] of [FeatureQueryResult] returns features populated from the service.
     */
    public suspend fun populateFromService(
        parameters: QueryParameters?,
        clearCache: Boolean,
        outFields: Iterable<String> = emptyList()
    ): Result<FeatureQueryResult> {
        // runCatching also catches CancellationException, which is why it is rethrown after this
        // block.
        val result = runCatching {
            // Both non-null assertions throw NullPointerException on a null task or result, and
            // runCatching turns that into a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOgcFeatureCollectionTable.populateFromService(
                    parameters?.coreQueryParameters,
                    clearCache,
                    outFields.createCoreVector(CoreElementType.STRING)
                )
            )!!.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
        // Cancellation is propagated instead of being reported as a failed result
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Reached on success or on any failure other than cancellation.
        return result
    }

    /**
     * Builds wrappers through the primary constructor, which keeps the given core table rather
     * than a copy.
     */
    internal object Factory : WrapperCachingFactory<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable>(
        ::OgcFeatureCollectionTable
    )
}
