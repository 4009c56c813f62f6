package com.sytenix.data

import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeodatabase
import com.sytenix.internal.jni.CoreTransactionStatusChangedCallbackListener
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.geodatabase.SyncModel
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A Geodatabase that stores tables, feature datasets, and Geodatabase feature classes,
 * which are synched with a service geodatabase.
 *
 * @property geometryUsedInGeneration The unioned envelopes of all features that have changed
 * since the Geodatabase was geodatabase when it was last taken offline, but were not deleted at
 * that time. If no changes/deletions have been done, then this Geometry is null.
 * @property isInTransaction True when we are currently in a transaction.
 * @property isSyncEnabled True if the geodatabase is geodatabase for synchronization.
 * @property minServerGeneration The oldest server generation for any feature table in the
 * Geodatabase. When the minServerGeneration value changes, the data in the geodatabase is dirty.
 * @property path The file path of the geodatabase.
 * @property serviceUrl The service URL of the feature service.
 * @property syncId The GUID that uniquely identifies a sync-enabled geodatabase.
 * @property syncModel The model for synchronizing data with a server.
 * @property annotationTables List of annotation feature tables in the geodatabase.
 * @property dimensionTables List of dimension feature tables in the geodatabase.
 * @property domains List of domains in the geodatabase.
 * @property featureTables List of feature tables in the geodatabase.
 * @property loadStatus The current load status of the Geodatabase.
 * @property utilityNetworks List of utility networks in the geodatabase.
 */
public class Geodatabase internal constructor(
  internal val coreGeodatabase: CoreGeodatabase,
  addToCache: Boolean
) :
  Loadable by LoadableImplWithCore(coreGeodatabase) {

  /**
   * A Geodatabase that stores tables, feature datasets, and Geodatabase feature classes,
   * which are synched with a service geodatabase.
   *
   * @param path The file path of the geodatabase.
   */
  public constructor(path: String) : this(CoreGeodatabase(path), true)

  /**
   * Used to store the domains of the Geodatabase.
   */
  private var _domains: StateFlow<List<Domain>>? = null
  /**
   * The first access builds the flow and keeps it, so later accesses return the same instance and
   * collectors share one source.
   */
  public val domains: StateFlow<List<Domain>> get(){
    return _domains ?: ObservableListFlow<Domain>(coreGeodatabase.domains).apply { _domains = this }
  }

  /**
   * List of annotation feature tables in the geodatabase.
   */
  public val annotationTables: List<GeodatabaseFeatureTable>
    get() = coreGeodatabase.geodatabaseAnnotationTables
      .convertToPublic()

  /**
   * List of dimension feature tables in the geodatabase.
   */
  public val dimensionTables: List<GeodatabaseFeatureTable>
    get() = coreGeodatabase.geodatabaseDimensionTables
      .convertToPublic()


  /**
   * List of feature tables in the geodatabase.
   */
  public val featureTables: List<GeodatabaseFeatureTable>
    get() = coreGeodatabase.geodatabaseFeatureTables
      .convertToPublic()

  private var _geometryUsedInGeneration: Geometry? = null

  /**
   * The unioned envelopes of all features that have changed since the Geodatabase was
   * geodatabase when it was last taken offline, but were not deleted at that time.
   * If no changes/deletions have been done, then this Geometry is null.
   */
  public val geometryUsedInGeneration: Geometry?
    get() {
      // Only a non-null result is kept. While the core reports no geometry, each access converts
      // again. Once a geometry is stored, later accesses return it without reading the core again.
      return _geometryUsedInGeneration
        ?: Geometry.Factory.convertToPublic(coreGeodatabase.generateGeodatabaseGeometry).apply {
          // The cached value is whatever this access converted, and it is reused from then on.
          _geometryUsedInGeneration = this
        }
    }

  /**
   * True if the geodatabase is geodatabase for synchronization.
   */
  public val isSyncEnabled: Boolean
    get() = coreGeodatabase.isSyncEnabled

  /**
   * The oldest server generation for any feature table in the Geodatabase.
   * When the [minServerGeneration] value changes, the data in the geodatabase is dirty.
   */
  public val minServerGeneration: Long
    get() = coreGeodatabase.minServerGeneration

  /**
   * The file path of the geodatabase.
   */
  public val path: String
    get() = coreGeodatabase.path

  /**
   * The service URL of the feature service.
   */
  public val serviceUrl: String?
    get() = coreGeodatabase.serviceURL

  /**
   * The GUID that uniquely identifies a sync-enabled geodatabase.
   */
  public val syncId: Guid
    get() = Guid.Factory.convertToPublic(coreGeodatabase.syncId)

  /**
   * The model for synchronizing data with a server.
   */
  public val syncModel: SyncModel
    get() = SyncModel.Factory.convertToPublic(coreGeodatabase.syncModel)

  /**
   * True when we are currently in a transaction.
   */
  private val _isInTransaction = MutableStateFlow(coreGeodatabase.inTransaction)
  /**
   * The starting value is read once, at construction. After that it changes only when the core
   * transaction callback fires, so it tracks transactions started through any wrapper of the same
   * core object.
   */
  public val isInTransaction: StateFlow<Boolean> = _isInTransaction.asStateFlow()

  /**
   * List of utility networks in the geodatabase.
   */
  public val utilityNetworks: List<UtilityNetwork>
    get() = coreGeodatabase.utilityNetworks
      .convertToPublic()

  /**
   * Creates a domain. Returns the Domain if it can be created. It can be cancelled by cancelling
   * the coroutine in which the function is being executed.
   *
   * @param domainDescription Encapsulates information required to describe a domain.
   */
  public suspend fun createDomain(domainDescription: DomainDescription): Result<Domain> {
    // runCatching also catches CancellationException, which is why the result is checked below.
    // The `!!` turns a null task wrapper or a null converted element into a NullPointerException,
    // which is returned as a failed Result.
    val result = runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeodatabase.createDomainAsync(domainDescription.coreDomainDescription)
      )!!
        .await { coreElement: CoreElement ->
          Domain.Factory.convertToPublic(coreElement.valueAsDomain)!!
        }
    }
    // Cancellation is propagated instead of being returned as a failure.
    val exception = result.exceptionOrNull()
    if (exception is CancellationException) throw exception
    return result
  }

  /**
   * Creates a table. Returns the Table if it can be created. It can be cancelled by cancelling
   * the coroutine in which the function is being executed.
   *
   * @param tableDescription that defines the new table to be added to the Geodatabase.
   */
  public suspend fun createTable(tableDescription: TableDescription):
    Result<GeodatabaseFeatureTable> {
    // The same pattern as createDomain: a null wrapper or table becomes a failed Result, and
    // cancellation is rethrown below.
    val result = runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeodatabase.createTableAsync(tableDescription.coreTableDescription)
      )!!
        .await { coreElement: CoreElement ->
          GeodatabaseFeatureTable.Factory.convertToPublic(coreElement.valueAsGeodatabaseFeatureTable)!!
        }
    }
    // Cancellation is propagated instead of being returned as a failure.
    val exception = result.exceptionOrNull()
    if (exception is CancellationException) throw exception
    return result
  }

  /**
   * Deletes a domain with the given [domainName] from the Geodatabase. It can be cancelled by
   * cancelling the coroutine in which the function is being executed.
   *
   * @param domainName The name of the domain to be deleted.
   */
  public suspend fun deleteDomain(domainName: String): Result<Unit> {
    val result = runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteDomainAsync(domainName))!!
        .await()
      // This makes the block's value Unit regardless of what await returns, matching Result<Unit>.
      Unit
    }
    // Cancellation is propagated instead of being returned as a failure.
    val exception = result.exceptionOrNull()
    if (exception is CancellationException) throw exception
    return result
  }

  /**
   * Deletes a table with the given [tableName] from the Geodatabase. It can be cancelled by
   * cancelling the coroutine in which the function is being executed.
   *
   * @param tableName The name of the table to be deleted.
   */
  public suspend fun deleteTable(tableName: String): Result<Unit> {
    val result = runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteTableAsync(tableName))!!
        .await()
      // This makes the block's value Unit regardless of what await returns, matching Result<Unit>.
      Unit
    }
    // Cancellation is propagated instead of being returned as a failure.
    val exception = result.exceptionOrNull()
    if (exception is CancellationException) throw exception
    return result
  }

  /**
   * Starts a transaction on the geodatabase. Any changes made to the database
   * must be committed or rolled back before starting a new transaction.
   */
  public fun beginTransaction(): Result<Unit> {
    // This does not set isInTransaction directly. The flow updates when the core reports the
    // status change through the registered callback.
    return runCatching { coreGeodatabase.beginTransaction() }.throwIfNotIn(GeodatabaseException::class)
  }

  /**
   * Commits a transaction on the geodatabase. This updates the file where the geodatabase was
   * geodatabase, and any changes made should be visible to other geodatabase connections.
   */
  public fun commitTransaction(): Result<Unit> {
    // As with beginTransaction, isInTransaction changes through the callback, not here.
    return runCatching { coreGeodatabase.commitTransaction() }.throwIfNotIn(GeodatabaseException::class)
  }

  /**
   * Rolls back a transaction on the geodatabase. Any changes made are undone.
   */
  public fun rollbackTransaction(): Result<Unit> {
    // As with beginTransaction, isInTransaction changes through the callback, not here.
    return runCatching { coreGeodatabase.rollbackTransaction() }.throwIfNotIn(GeodatabaseException::class)
  }

  /**
   * Closes the file where the geodatabase is geodatabase. This equates to unloading the Geodatabase.
   */
  public fun close() {
    // The cached domains flow and generation geometry held by this wrapper are not cleared here.
    coreGeodatabase.close()
  }

  /**
   * Returns the annotation feature table with given [serviceLayerId].
   *
   * @return the requested [GeodatabaseFeatureTable] object or `null` if the specified table does not
   * exist or is not an annotation feature class; otherwise an error is thrown.
   */
  public fun getAnnotationTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
    // A null from the core lookup gives null here, matching the nullable return type.
    return GeodatabaseFeatureTable.Factory.convertToPublic(
      coreGeodatabase.getGeodatabaseAnnotationTableByServiceLayerId(serviceLayerId)
    )
  }

  /**
   * Returns the annotation feature table with given [tableName].
   *
   * @return the requested [GeodatabaseFeatureTable] object or `null` if the specified table does not
   * exist or is not a geodatabase feature class; otherwise an error is thrown.
   */
  public fun getAnnotationTable(tableName: String): GeodatabaseFeatureTable? {
    return GeodatabaseFeatureTable.Factory.convertToPublic(
      coreGeodatabase.getGeodatabaseAnnotationTable(tableName)
    )
  }

  /**
   * Returns the dimension feature table with given [serviceLayerId].
   *
   * @return the requested [GeodatabaseFeatureTable] object or `null` if the specified table does not
   * exist or is not a dimension feature class; otherwise an error is thrown.
   */
  public fun getDimensionTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
    return GeodatabaseFeatureTable.Factory.convertToPublic(
      coreGeodatabase.getGeodatabaseDimensionTableByServiceLayerId(serviceLayerId)
    )
  }

  /**
   * Returns the dimension feature table with given [tableName].
   *
   * @return the requested [GeodatabaseFeatureTable] object or `null` if the specified table does not
   * exist or is not a geodatabase feature class; otherwise an error is thrown.
   */
  public fun getDimensionTable(tableName: String): GeodatabaseFeatureTable? {
    return GeodatabaseFeatureTable.Factory.convertToPublic(
      coreGeodatabase.getGeodatabaseDimensionTable(tableName)
    )
  }

  /**
   * Returns the feature table with given [serviceLayerId].
   *
   * @return the requested [GeodatabaseFeatureTable] object or `null` if the specified table does not
   * exist; otherwise an error is thrown.
   */
  public fun getFeatureTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
    // A null from the core lookup gives null here, matching the nullable return type.
    return GeodatabaseFeatureTable.Factory.convertToPublic(
      coreGeodatabase.getGeodatabaseFeatureTableByServiceLayerId(serviceLayerId)
    )
  }

  /**
   * Returns the feature table with given [tableName].
   *
   * @return the requested [GeodatabaseFeatureTable] object or `null` if the specified table does not
   * exist; otherwise an error is thrown.
   */
  public fun getFeatureTable(tableName: String): GeodatabaseFeatureTable? {
    return GeodatabaseFeatureTable.Factory.convertToPublic(
      coreGeodatabase.getGeodatabaseFeatureTable(tableName)
    )
  }

  /**
   * Retrieves a utility network from the geodatabase with the specified name.
   *
   * @return the requested [UtilityNetwork] object or `null` if the specified name is not part of
   * the geodatabase.
   */
  public fun getUtilityNetwork(utilityNetworkName: String): UtilityNetwork? {
    // A null from the core lookup gives null here, matching the nullable return type.
    return UtilityNetwork.Factory.convertToPublic(
      coreGeodatabase.getUtilityNetwork(utilityNetworkName)
    )
  }

  /**
   * True if there are local changes that have not been synchronized back to the server.
   */
  public fun hasLocalEdits(): Boolean = coreGeodatabase.hasLocalEdits()

  /**
   * A listener to be notified when a transaction is started or ended.
   */
  private val transactionStatusChangedCallbackListener =
    CoreTransactionStatusChangedCallbackListener {
      // StateFlow conflates equal values, so repeated reports of the same status do not re-emit to
      // collectors.
      _isInTransaction.value = it
    }

  /**
   * Caches and creates [Geodatabase] wrappers for [CoreGeodatabase] instances.
   * @suppress
   */
  internal object Factory : WrapperCachingFactory<CoreGeodatabase, Geodatabase>(::Geodatabase)

  public companion object {
    /**
     * Loads a geodatabase from the specified geodatabase path. It can be cancelled by
     * cancelling the coroutine in which the function is being executed.
     *
     * @param path the geodatabase path.
     */
    public suspend fun create(path: String): Result<Geodatabase> {
      val result = runCatching {
        // The result goes through Geodatabase.Factory, so a core object that already has a cached
        // wrapper yields that wrapper.
        CoreTaskWrapper.Factory.convertToPublic(CoreGeodatabase.createAsync(path))!!
          .await { coreElement: CoreElement ->
            Geodatabase.Factory.convertToPublic(coreElement.valueAsGeodatabase)!!
          }
      }
      // Cancellation is propagated instead of being returned as a failure.
      val exception = result.exceptionOrNull()
      if (exception is CancellationException) throw exception
      return result
    }
  }

  /**
   * This block must stay after the property initializers. Kotlin runs initializers and init blocks
   * in textual order, so `transactionStatusChangedCallbackListener` and `_isInTransaction` are
   * already set when the listener is registered. If the block moved above them, a null listener
   * would be registered and the state flow would not yet exist.
   */
  init {
    if (addToCache) {
      // The public path constructor passes true, so later Factory lookups for this same core
      // object return this wrapper instead of building a second one with its own flows and
      // listener.
      Factory.cache(
      coreGeodatabase,
      this
      )
    }
    // Registers the listener that keeps isInTransaction up to date.
    coreGeodatabase.setTransactionStatusChangedCallback(
      transactionStatusChangedCallbackListener
    )
  }
}
