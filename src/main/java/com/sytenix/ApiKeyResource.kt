package com.sytenix

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesTask
import com.sytenix.tasks.geocode.LocatorTask
import com.sytenix.tasks.geodatabase.GeodatabaseSyncTask
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask
import com.sytenix.tasks.tilecache.ExportTileCacheTask
import com.sytenix.internal.jni.CoreAPIKeyResource

/**
 * A resource that uses an API key to access secured content.
 */
public interface ApiKeyResource {

    /**
     * The API key used to access the resource, or null if none is set.
     */
    public var apiKey: ApiKey?

    /**
     * The core object implementing the API key resource.
     */
    val coreApiKeyResource: CoreAPIKeyResource
}

/**
 * Extension function to get the [CoreElement] from the public class implementing [ApiKeyResource].
 *
 * @suppress
 */
internal fun ApiKeyResource.getCoreElement(): CoreElement {
    // Only ServiceFeatureTable has a core element mapping; any other resource throws
    // UnsupportedOperationException.
    return when (this) {
        is ServiceFeatureTable -> this.coreElementForServiceFeatureTable
        else -> throw UnsupportedOperationException("Cannot convert ApiKeyResource to CoreElement")
    }
}

/**
 * Extension function to get the public class of a [ApiKeyResource].
 *
 * @suppress
 */
internal fun <T> ApiKeyResource.toPublicClass(): T {
    // Each branch returns the receiver unchanged; the cast to T is unchecked, so a wrong T
    // surfaces only where the result is used.
    return when (this) {
        is ClosestFacilityTask -> this
        is ExportTileCacheTask -> this
        is RouteTask -> this
        is ServiceAreaTask -> this
        is Basemap -> this
        is ServiceFeatureTable -> this
        is ExportVectorTilesTask -> this
        is ArcGISSceneLayer -> this
        is GeodatabaseSyncTask -> this
        is LocatorTask -> this
        is ArcGISVectorTiledLayer -> this
        is ArcGISTiledLayer -> this
        else -> throw UnsupportedOperationException("Cannot convert ApiKeyResource to a public class")
    } as T
}

/**
 * Extension function to determine the [CoreElementType] from a [ApiKeyResource].
 *
 * @return the [CoreElementType].
 *
 * @suppress
 */
internal fun ApiKeyResource.coreElementType(): CoreElementType {
    // Only ServiceFeatureTable has a core element type; every other resource throws.
    return when (this@coreElementType) {
        is ServiceFeatureTable -> CoreElementType.SERVICEFEATURETABLE
        else -> throw UnsupportedOperationException("Cannot convert ApiKeyResource to CoreElementType.")
    }
}

/**
 * Extension function to determine the [CoreElementType] from an [Iterable] of [ApiKeyResource]s.
 *
 * @return the [CoreElementType].
 *
 * @suppress
 */
internal fun Iterable<ApiKeyResource>.coreElementType(): CoreElementType {
    // The type comes from the first element alone; an empty iterable gives VARIANT rather than
    // throwing.
    return this.firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Extension function to allow an [Iterable] of [ApiKeyResource]s to be converted to a [CoreVector]
 * of the corresponding [CoreElementType].
 *
 * @return a [CoreVector].
 *
 * @suppress
 */
internal fun Iterable<ApiKeyResource>.createCoreVector(): CoreVector {
    val coreElementType = this.coreElementType()
    val publicList = when (coreElementType) {
        // Every element is treated as a ServiceFeatureTable, because the first element alone
        // decided the type.
        CoreElementType.SERVICEFEATURETABLE -> this.map { it.toPublicClass<ServiceFeatureTable>() }
        // Reached only for an empty iterable, so this yields an empty list.
        CoreElementType.VARIANT -> this.map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<ApiKeyResource> to a CoreVector.")
    }
    // The element type passed here is the same one used to build publicList.
    return publicList.createCoreVector(this.coreElementType())
}

/**
 * Extension function to allow an [Iterable] of [ApiKeyResource]s to be converted to a [CoreArray]
 * of the corresponding [CoreElementType].
 *
 * @return a [CoreArray].
 *
 * @suppress
 */
internal fun Iterable<ApiKeyResource>.createCoreArray(): CoreArray {
    val coreElementType = this.coreElementType()
    // Same rules as createCoreVector: empty input becomes an empty VARIANT array.
    val publicList = when (coreElementType) {
        CoreElementType.SERVICEFEATURETABLE -> this.map { it.toPublicClass<ServiceFeatureTable>() }
        CoreElementType.VARIANT -> this.map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<ApiKeyResource> to a CoreArray.")
    }
    return publicList.createCoreArray(this.coreElementType())
}
