package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.arcgisservices.ServiceVersionParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceGeodatabase
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * A geodatabase for local edits synced to a feature service.
 */
public class ServiceGeodatabase internal constructor(
    internal val coreServiceGeodatabase: CoreServiceGeodatabase,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreServiceGeodatabase) {

    /**
     * Only instances built with addToCache register in Factory, so converting this core object to
     * its public type later returns this same instance rather than a second wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreServiceGeodatabase, this)
        }
    }

    private lateinit var _connectedTables: StateFlow<List<ServiceFeatureTable>>

    /**
     * A collection of the tables contained in the service geodatabase.
     */
    public val connectedTables: StateFlow<List<ServiceFeatureTable>>
        get() {
            // Built on first read and reused, so every caller gets the same flow over the core
            // table list.
            if (!::_connectedTables.isInitialized) {
                _connectedTables = ObservableListFlow<ServiceFeatureTable>(coreServiceGeodatabase.connectedTables)
            }
            return _connectedTables
        }

    /**
     * The name of the default version.
     */
    public val defaultVersionName: String
        get() = coreServiceGeodatabase.defaultVersionName

    private var _portalItem: PortalItem? = null

    /**
     * The portal item that references the feature service. Will be null if the
     * service geodatabase was not created from a feature service portal item.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: run {
            // Only a non-null conversion is kept; while the core has no portal item, each read
            // queries the core again.
            PortalItem.Factory.convertToPublic(coreServiceGeodatabase.portalItem).also { _portalItem = it }
        }

    private var _serviceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * The service info for the feature service.
     */
    public val serviceInfo: ArcGISFeatureServiceInfo?
        get() = _serviceInfo ?: run {
            // As with portalItem, a null service info is not cached and is looked up again on the
            // next read.
            ArcGISFeatureServiceInfo.Factory.convertToPublic(coreServiceGeodatabase.serviceInfo)
                .also { _serviceInfo = it }
        }

    /**
     * Session type of the feature service.
     */
    public var sessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreServiceGeodatabase.sessionType)
        set(value) {
            // No local copy is held; the getter always reads the session type back from the core
            // object.
            coreServiceGeodatabase.sessionType = value.coreFeatureServiceSessionType
        }

    /**
     * Indicates whether or not the datastore supports branch versioning.
     */
    public val supportsBranchVersioning: Boolean
        get() = coreServiceGeodatabase.supportsBranchVersioning

    /**
     * The URL to the feature service endpoint.
     */
    public val url: String?
        get() = coreServiceGeodatabase.getURL()

    /**
     * The version name.
     */
    public val versionName: String
        get() = coreServiceGeodatabase.versionName

    /**
     * Creates a [ServiceGeodatabase] from a portal item and an optional version name and session type.
     */
    public constructor(
        portalItem: PortalItem,
        versionName: String = "",
        sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient
    ) : this(
        if (versionName.isEmpty())
            CoreServiceGeodatabase(portalItem.corePortalItem, sessionType.coreFeatureServiceSessionType)
        else
            CoreServiceGeodatabase(
                portalItem.corePortalItem,
                versionName,
                sessionType.coreFeatureServiceSessionType
            ),
        true
    )

    /**
     * Creates a [ServiceGeodatabase] from a url and an optional version name and session type.
     */
    public constructor(
        url: String,
        versionName: String = "",
        sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient
    ) : this(
        if (versionName.isEmpty())
            CoreServiceGeodatabase(url, sessionType.coreFeatureServiceSessionType)
        else
            CoreServiceGeodatabase(url, versionName, sessionType.coreFeatureServiceSessionType),
        true
    )

    /**
     * Applies the local edits to the feature service.
     *
     * @return A [List] of ([FeatureTableEditResult]s) if the update succeeds. The order of each [FeatureTableEditResult]
     * corresponds to the order of each [ServiceFeatureTable] in [connectedTables].
     */
    public suspend fun applyEdits(): Result<List<FeatureTableEditResult>> = runCatching {
        // runCatching also catches coroutine cancellation, so onFailure rethrows
        // CancellationException to let cancellation reach the caller instead of coming back as a
        // failed Result. The !! turns a null task wrapper into a NullPointerException, which
        // runCatching returns as a failure.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.applyEditsAsync())!!
            .await { value -> value.valueAsArray.convertToPublic<FeatureTableEditResult>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Closes and unloads this geodatabase, freeing up any native resources.
     */
    public suspend fun close(): Result<Unit> = runCatching {
        // The awaited value is dropped; the trailing Unit makes the Result type Result<Unit>.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.closeAsync())!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a new [ServiceVersionInfo]
     *
     * @param newVersion [ServiceVersionParameters] specifying the name and optional description and access level
     * for the new ServiceVersionInfo
     *
     * @return the newly created [ServiceVersionInfo]
     */
    public suspend fun createVersion(newVersion: ServiceVersionParameters): Result<ServiceVersionInfo> =
        runCatching {
            // The inner !! means a task that succeeds but yields no version info is reported as a
            // failed Result, not a null value.
            CoreTaskWrapper.Factory.convertToPublic(
                coreServiceGeodatabase.createVersionAsync(newVersion.coreServiceVersionParameters)
            )!!.await { value ->
                ServiceVersionInfo.Factory.convertToPublic(value.valueAsServiceVersionInfo)!!
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches all [ServiceVersionInfo]'s from the service. Every named version is either
     * "private" or "public" depending on whether or not their [VersionAccess] is set to "private" or "public".
     * Private named versions can only be accessed by the owner (creator) of the version.
     * Public named versions can be accessed by any signed in user.
     *
     * @return A [List] of all [ServiceVersionInfo]'s accessible to the current user then the default
     * version [ServiceVersionInfo] is last
     */
    public suspend fun fetchVersions(): Result<List<ServiceVersionInfo>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.fetchVersionsAsync())!!
            .await { value ->
                value.valueAsArray.convertToPublic<ServiceVersionInfo>()
            }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Get the service feature table with the specified [layerId] id ([Layer.id]) from within the service geodatabase.
     *
     * This method expects that the service geodatabase is loaded.
     */
    public fun getTable(layerId: Long): ServiceFeatureTable? =
        ServiceFeatureTable.Factory.convertToPublic(coreServiceGeodatabase.getTable(layerId))

    /**
     * Returns whether the Geodatabase on the device contains local edits.
     */
    public fun hasLocalEdits(): Boolean =
        coreServiceGeodatabase.hasLocalEdits()

    /**
     * Switch the service geodatabase to a different version.The switch version operation
     * converts all the connected feature tables in this geodatabase to point to the new version.
     * All the local changes are lost in the geodatabase, the feature tables and the feature
     * layers in a map, so disconnect and/or discard the pending edits before the switch.
     *
     * @param versionName the name of the version to switch to
     */
    public suspend fun switchVersion(versionName: String): Result<Unit> = runCatching {
        // The version name is passed to the core unchanged; an empty or unknown name surfaces as a
        // failed Result from the task.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.switchVersionAsync(versionName))!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Undoes all local edits and returns the data to the last server synchronization.
     */
    public suspend fun undoLocalEdits(): Result<Unit> = runCatching {
        // Same pattern as close: completion matters, and any task error comes back as a failed
        // Result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.undoLocalEditsAsync())!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Maps core geodatabases to their public wrappers, reusing the cached instance for a core
     * object that was already wrapped.
     */
    public object Factory :
        WrapperCachingFactory<CoreServiceGeodatabase, ServiceGeodatabase>(::ServiceGeodatabase)
}
