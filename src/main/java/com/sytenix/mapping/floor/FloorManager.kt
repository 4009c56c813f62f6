package com.sytenix.mapping.floor

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorManager
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer

import kotlinx.coroutines.flow.StateFlow

/**
 * A [FloorManager] includes the data necessary to find and display the floor
 * levels and facilities in an indoor map.
 *
 * Floor facilities, floor levels, and floor sites are nested hierarchically. A
 * [Layer] maintained by the [FloorManager] includes facilities.
 * A second [Layer] houses all floor levels for all
 * facilities. An optional third [Layer] includes sites.
 */
public class FloorManager(
    internal val coreFloorManager: CoreFloorManager,
    addToCache: Boolean
) : Loadable {
    /**
     * All Loadable members delegate to this helper, which wraps the same core object as this
     * manager.
     */
    private val loadable: LoadableImplWithCore

    override fun cancelLoad() {
        loadable.cancelLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadable.loadStatus

    override suspend fun load(): Result<Unit> {
        return loadable.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadable.retryLoad()
    }

    /**
     * loadable is assigned before the cache registration, so an instance reached through Factory
     * already has its loading helper set.
     */
    init {
        loadable = LoadableImplWithCore(coreFloorManager)
        if (addToCache) {
            Factory.cache(coreFloorManager, this)
        }
    }

    /**
     * Stores the [Factory] for [FloorManager].
     */
    public object Factory : WrapperCachingFactory<CoreFloorManager, FloorManager>(
        ::FloorManager
    )

    /**
     * A list of all facilities in the floor manager. Could be empty.
     */
    public val facilities: List<FloorFacility>
        get() = coreFloorManager.facilities.convertToPublic()

    /**
     * Layer wrappers are cached after the first non-null read, and a null layer is requested from
     * the core object again each time. The facilities, levels and sites lists are not cached and
     * are rebuilt on every access.
     */
    private var _facilityLayer: Layer? = null

    /**
     * Indicates the [Layer] which contains the facility data.
     *
     * If there is no facility data it will return null.
     */
    public val facilityLayer: Layer?
        get() = _facilityLayer ?: Layer.Factory.convertToPublic(coreFloorManager.facilityLayer).also {
            _facilityLayer = it
        }

    /**
     * Follows the same caching rule as _facilityLayer.
     */
    private var _levelLayer: Layer? = null

    /**
     * Indicates the [Layer] which contains the floor level data.
     *
     * If there is no floor level data it will return null.
     */
    public val levelLayer: Layer?
        get() = _levelLayer ?: Layer.Factory.convertToPublic(coreFloorManager.levelLayer).also {
            _levelLayer = it
        }

    /**
     * A list of all levels of the floor manager. Could be empty.
     */
    public val levels: List<FloorLevel>
        get() = coreFloorManager.levels.convertToPublic()

    /**
     * Follows the same caching rule as _facilityLayer, so a manager without site data queries the
     * core object on every read.
     */
    private var _siteLayer: Layer? = null

    /**
     * Indicates the [Layer] which contains the site data.
     *
     * If there is no site data it will return null.
     */
    public val siteLayer: Layer?
        get() = _siteLayer ?: Layer.Factory.convertToPublic(coreFloorManager.siteLayer).also {
            _siteLayer = it
        }

    /**
     * A list of all sites of the floor manager. Could be empty.
     */
    public val sites: List<FloorSite>
        get() = coreFloorManager.sites.convertToPublic()
}
