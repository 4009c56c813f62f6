package com.sytenix.data

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

import java.util.concurrent.CancellationException

/**
 * A service feature table that helps access a feature service and includes a local cache of features,
 * which is populated by queries on the service.
 *
 * @param coreServiceFeatureTable CoreServiceFeatureTable
 */
class ServiceFeatureTable(
  internal val coreServiceFeatureTable: CoreServiceFeatureTable,
  addToCache: Boolean
) : ArcGISFeatureTable(coreServiceFeatureTable),
  ApiKeyResource by ApiKeyResourceImpl(coreServiceFeatureTable) {

  /**
   * Every public constructor passes addToCache = true, so tables created by callers are always
   * registered in Factory.
   */
  constructor(portalItem: PortalItem) : this(
    CoreServiceFeatureTable(portalItem.coreItem),
    addToCache = true
  )

  constructor(portalItem: PortalItem, layerId: Long) : this(
    CoreServiceFeatureTable(portalItem.coreItem, layerId),
    addToCache = true,
  )

  constructor(table: ServiceFeatureTable, relationshipInfo: RelationshipInfo) : this(
    CoreServiceFeatureTable(table.coreServiceFeatureTable, relationshipInfo.coreRelationshipInfo),
    addToCache = true,
  )

  constructor(uri: String) : this(
    CoreServiceFeatureTable(uri),
    addToCache = true,
  )

  object Factory : WrapperCachingFactory<CoreServiceFeatureTable, ServiceFeatureTable>(::ServiceFeatureTable)

  init {
    if (addToCache) {
      // Only wrappers built with addToCache = true are registered, so a later conversion of the
      // same core table through Factory yields this instance; with false the cache is left
      // untouched.
      Factory.cache(coreServiceFeatureTable, this)
    }
  }

  /**
   * Gets or sets the geodatabase version where features are read from, or saved to.
   */
  var geodatabaseVersion: String
    get() = coreServiceFeatureTable.geodatabaseVersion
    set(value) {
      coreServiceFeatureTable.geodatabaseVersion = value
    }

  /**
   * Specifies the [FeatureRequestMode] for the table.
   */
  var featureRequestMode: FeatureRequestMode
    get() = FeatureRequestMode.Factory.convertToPublic(coreServiceFeatureTable.featureRequestMode)
    set(value) {
      coreServiceFeatureTable.featureRequestMode = value.coreFeatureRequestMode
    }

  /**
   * The PortalItem of the ServiceFeatureTable, or null if the table's item is not a portal item.
   * The wrapper is created on first access and cached.
   */
  var portalItem: PortalItem? = null
    get() {
      // Only a non-null wrapper is stored, so while the item is absent or not a CorePortalItem
      // each read asks the core table again, and a portal item that appears later is still picked
      // up.
      return field ?: PortalItem.Factory.convertToPublic(coreServiceFeatureTable.item as? CorePortalItem)?.also {
        field = it
      }
    }
    private set

  /**
   * The ServiceGeodatabase that created the table (read only).
   */
  var serviceGeodatabase: ServiceGeodatabase? = null
    get() {
      // As with portalItem, a null result is not stored, so the core table is asked again on every
      // read until it reports a service geodatabase.
      return field ?: ServiceGeodatabase.Factory.convertToPublic(coreServiceFeatureTable.serviceGeodatabase)?.also {
        field = it
      }
    }
    private set

  /**
   * Gets the URI for the service (read only).
   */
  val uri: String?
    get() = coreServiceFeatureTable.uri

  /**
   * The buffer factor to use when querying the service.
   */
  var bufferFactor: Double
    get() = coreServiceFeatureTable.bufferFactor
    set(value) {
      coreServiceFeatureTable.bufferFactor = value
    }

  /**
   * The definition expression to add to the 'where' clause of queries sent to the
   * service.
   */
  var definitionExpression: String
    get() = coreServiceFeatureTable.definitionExpression
    set(value) {
      coreServiceFeatureTable.definitionExpression = value
    }

  /**
   * Applies local edits to the service.
   *
   * Cancellation of the calling coroutine is rethrown instead of being returned as a failure.
   *
   * @return a [Result] object that, upon successful completion, contains a list of [FeatureEditResult] objects.
   */
  suspend fun applyEdits(): Result<List<FeatureEditResult>> {
    // runCatching would also capture coroutine cancellation; rethrowing CancellationException from
    // onFailure lets cancellation propagate instead of returning it as an ordinary failure.
    return runCatching {
      // If the task wrapper conversion yields null, the !! throws inside runCatching and the
      // caller gets a failed Result rather than an exception.
      val result: List<FeatureEditResult> = CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.applyEdits())!!
        .await { value ->
          value.valueAsArray.convertToPublic()
        }
      result
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Clears any cached attribute values from the service table.
   *
   * @param keepLocalEdits whether local edits are kept in the cache
   */
  fun clearCache(keepLocalEdits: Boolean) {
    coreServiceFeatureTable.clearCache(keepLocalEdits)
  }

  /**
   * Queries the service and caches the results using an arbitrary query.
   *
   * Depending on the feature request mode, the features themselves may not be downloaded from the
   * server until later. The feature request mode can be set using the [featureRequestMode] property.
   * To clear the cache, use [clearCache].
   *
   * @param parameters the [QueryParameters] to use for the query
   * @param clearCache whether the cache is cleared before it is populated
   * @param outFields the fields to return in the results
   *
   * @return a [FeatureQueryResult] object that contains the features.
   */
  suspend fun populateFromService(
    parameters: QueryParameters,
    clearCache: Boolean,
    outFields: Iterable<String>
  ): Result<FeatureQueryResult> {
    return runCatching {
      val result = CoreTaskWrapper.Factory.convertToPublic(
        coreServiceFeatureTable.populateFromService(
          parameters.coreQueryParameters,
          clearCache,
          outFields.createCoreVector(CoreElementType.STRING)
        )
      )!!
        .await { value ->
          FeatureQueryResult.Factory.convertToPublic(value.valueAsFeatureQueryResult)!!
        }
      result
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Queries the table for features matching the given parameters.
   *
   * @param parameters the QueryParameters object to use for the query
   * @param queryFeatureFields refine the query to match specific types of features
   * @return a FeatureQueryResult object that can be used to access the results of the query
   */
  suspend fun queryFeatures(
    parameters: QueryParameters,
    queryFeatureFields: QueryFeatureFields
  ): Result<FeatureQueryResult> {
    return runCatching {
      val result = CoreTaskWrapper.Factory.convertToPublic(
        coreServiceFeatureTable.queryFeaturesWithFieldOptions(
          parameters.coreQueryParameters,
          queryFeatureFields.coreQueryFeatureFields
        )
      )!!
        .await { value ->
          FeatureQueryResult.Factory.convertToPublic(value.valueAsFeatureQueryResult)!!
        }
      result
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Returns the results of querying the features related to the given feature.
   *
   * @param feature the feature whose related features are queried
   * @param parameters the [RelatedQueryParameters] to use for the query
   * @param queryFeatureFields refine the query to match specific types of features
   */
  suspend fun queryRelatedFeatures(
    feature: ArcGISFeature,
    parameters: RelatedQueryParameters,
    queryFeatureFields: QueryFeatureFields
  ): Result<List<RelatedFeatureQueryResult>> {
    return runCatching {
      val result: List<RelatedFeatureQueryResult> = CoreTaskWrapper.Factory.convertToPublic(
        coreServiceFeatureTable.queryRelatedFeaturesWithFieldOptions(
          feature.coreArcGISFeature,
          parameters.coreRelatedQueryParameters,
          queryFeatureFields.coreQueryFeatureFields
        )
      )!!
        .await { value -> value.valueAsArray.convertToPublic() }
      result
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Sets a user name to be used for authentication when accessing the service.
   */
  internal fun setUsername(username: String) {
    coreServiceFeatureTable.setUsername(username)
  }

  /**
   * Removes all local edits for the features in the table.
   *
   * @return a [Result] object that indicates whether or not the request was successful.
   */
  suspend fun undoLocalEdits(): Result<Unit> {
    // The explicit Unit type argument makes the block's value Unit whatever await() returns, so
    // the declared Result<Unit> type holds.
    return runCatching<Unit> {
      val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreServiceFeatureTable.undoLocalEdits())!!
      coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Loads or refreshes specified features.
   * Once the request completes, the geometry and attributes of the given features are invalidated
   * so that they are read again.
   *
   * @param features the Feature objects to load or refresh
   */
  suspend fun loadOrRefreshFeatures(features: Iterable<Feature>): Result<Unit> = runCatching<Unit> {
    // The features are passed to the core call as a vector of FEATURE elements.
    val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
      coreServiceFeatureTable.loadOrRefreshFeatures(
        features.createCoreVector(CoreElementType.FEATURE)
      )
    )!!
    coreTaskWrapper.await()
    // Invalidation runs only after await() completes normally; if the request fails or is
    // cancelled, the features keep their current geometry and attributes.
    features.forEach { feature ->
      feature.invalidateGeometryAndAttributes()
    }
  }.onFailure { if (it is CancellationException) throw it }
}
