package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePreplannedMapArea
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a map area that has been prepared for downloading and offline use.
 * It is backed by a [PortalItem] that represents the offline map.
 */
public class PreplannedMapArea internal constructor(
    internal val corePreplannedMapArea: CorePreplannedMapArea,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePreplannedMapArea) {

    init {
        if (addToCache) {
            // When this is true, this wrapper is registered against its core object. Later Factory
            // lookups of the same core object then return this instance rather than a new wrapper.
            Factory.cache(corePreplannedMapArea, this)
        }
    }

    /**
     * Creates a preplanned map area from the given [portalItem].
     */
    public constructor(portalItem: PortalItem) : this(CorePreplannedMapArea(portalItem.corePortalItem), true) {
        // The caller's item is stored, so portalItem returns the same object that was passed in
        // instead of wrapping the core item again.
        _portalItem = portalItem
    }

    /**
     * Represents an offline map item.
     */
    public val portalItem: PortalItem
        get() = if (::_portalItem.isInitialized) _portalItem else corePreplannedMapArea.portalItem.let {
            // This throws NullPointerException if the conversion yields null. The result is kept,
            // so later reads return the same wrapper.
            PortalItem.Factory.convertToPublic(it)!!.also {
                _portalItem = it
            }
        }

    /**
     * The scheduled updates and refresh cadence options of the preplanned map area.
     */
    public val updateCapabilities: OfflineMapUpdateCapabilities
        get() = _updateCapabilities ?: corePreplannedMapArea.updateCapabilities.let {
            // Converted on first read and cached in _updateCapabilities. Later reads skip the core
            // call.
            OfflineMapUpdateCapabilities.Factory.convertToPublic(it)
                .also { _updateCapabilities = it }
        }

    /**
     * The area of interest.
     */
    public val areaOfInterest: Geometry
        get() = _areaOfInterest ?: corePreplannedMapArea.areaOfInterest.let {
            // Cached after the first read, so every caller sees the same Geometry instance.
            Geometry.Factory.convertToPublic(it).also {
                _areaOfInterest = it
            }
        }

    /**
     * The status of the offline map.
     */
    public val packagingStatus: PreplannedPackagingStatus
        get() = PreplannedPackagingStatus.Factory.convertToPublic(corePreplannedMapArea.packagingStatus)

    /**
     * The portal items of related content in the offline map package.
     */
    public val packageItems: StateFlow<List<PortalItem>>
        get() = if (::_packageItems.isInitialized) _packageItems else corePreplannedMapArea.packageItems.let {
            // A single ObservableListFlow is created and kept, so all collectors share one flow
            // over the core list.
            ObservableListFlow<PortalItem>(it).also {
                _packageItems = it
            }
        }

    /**
     * The area of interest for the preplanned map area.
     */
    private var _areaOfInterest: Geometry? = null

    /**
     * The package items, created on first access.
     */
    private lateinit var _packageItems: StateFlow<List<PortalItem>>

    /**
     * The scheduled updates and refresh cadence for the preplanned map area.
     */
    private var _updateCapabilities: OfflineMapUpdateCapabilities? = null

    /**
     * A [PortalItem] that represents an offline map.
     */
    private lateinit var _portalItem: PortalItem

    /**
     * Creates and caches wrappers for [CorePreplannedMapArea] instances.
     */
    public object Factory : WrapperCachingFactory<CorePreplannedMapArea, PreplannedMapArea>(::PreplannedMapArea)
}

/**
 * Wraps the core area in a CoreElement each time it is read; the result is not cached.
 */
internal val PreplannedMapArea.coreElementForPreplannedMapArea: CoreElement
    get() = CoreElement.fromPreplannedMapArea(corePreplannedMapArea)
