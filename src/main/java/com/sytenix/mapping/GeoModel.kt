package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.GeotriggersInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.internal.jni.CoreLoadable
import com.sytenix.mapping.floor.FloorManager
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.layers.Layer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An abstract, base class for [ArcGISMap] and [ArcGISScene]. The GeoModel class defines basic information such as the item,
 * spatial reference, operational layers, tables, bookmarks, load status and properties related
 * to loading such as load settings for a given Map/Scene.
 */
@Suppress("LeakingThis")
public sealed class GeoModel(internal val coreGeoModel: CoreGeoModel) :
    Loadable by LoadableImplWithCore(coreGeoModel as CoreLoadable) {

    /**
     * Gets the object type information of the GeoModel, identifying it as a Map or a Scene.
     */
    internal val objectType: GeoModelType
        get() = GeoModelType.Factory.convertToPublic(coreGeoModel.objectType)

    /**
     * The basemap of the Map or Scene.
     */
    private val _basemap: MutableStateFlow<Basemap?> =
        MutableStateFlow(coreGeoModel.basemap?.let { Basemap.Factory.convertToPublic(it) })
    /**
     * The flow is seeded once from the core at construction and changes only through setBasemap,
     * so a basemap replaced on the core side is not seen here.
     */
    public val basemap: StateFlow<Basemap?> get() = _basemap.asStateFlow()

    public fun setBasemap(basemap: Basemap?) {
        // The flow is updated first, so collectors can see the new basemap before the core holds
        // it. Passing null clears both.
        _basemap.value = basemap
        coreGeoModel.basemap = basemap?.coreBasemap
    }

    // Basemap changes reported by the core are not acted upon.
    private val basemapChangedCallbackListener = CoreBasemapChangedCallbackListener { _ ->
    }

    /**
     * The listener field is declared above this block, so it is already initialized when it is
     * registered. Moving this init above that declaration would register null. Keeping the
     * listener in a field holds it for the GeoModel's lifetime.
     */
    init {
        coreGeoModel.setBasemapChangedCallback(basemapChangedCallbackListener)
    }

    /**
     * Bookmarks in the Map or Scene.
     */
    private var _bookmarks: MutableListImpl<Bookmark>? = null
    /**
     * The core list is wrapped on first read and cached, so every later read returns the same list
     * object.
     */
    public val bookmarks: List<Bookmark> get() =
        _bookmarks ?: coreGeoModel.bookmarks.convertToPublic<Bookmark>().also { _bookmarks = it }

    /**
     * The floor definition used to display floor-aware content in the GeoModel.
     */
    private var _floorDefinition: GeoModelFloorDefinition? = null
    /**
     * A null result is not cached, so while no definition exists each read converts the core value
     * again. Setting null clears the cache and the core value together.
     */
    public var floorDefinition: GeoModelFloorDefinition?
        get() = _floorDefinition ?: GeoModelFloorDefinition.Factory.convertToPublic(coreGeoModel.floorDefinition).also {
            _floorDefinition = it
        }
        set(value) {
            _floorDefinition = value
            coreGeoModel.floorDefinition = value?.coreGeoModelFloorDefinition
        }

    /**
     * A floor manager enables navigating floors in floor-aware maps.
     */
    private var _floorManager: FloorManager? = null
    public val floorManager: FloorManager? get() =
        _floorManager ?: FloorManager.Factory.convertToPublic(coreGeoModel.floorManager).also {
            _floorManager = it
        }

    /**
     * Provides details about geotriggers defined for this map or scene.
     */
    private var _geotriggersInfo: GeotriggersInfo? = null
    /**
     * This assumes the core always supplies geotriggers info. A null from the conversion throws
     * NullPointerException here.
     */
    public val geotriggersInfo: GeotriggersInfo get() =
        _geotriggersInfo ?: GeotriggersInfo.Factory.convertToPublic(coreGeoModel.geotriggersInfo)!!.also {
            _geotriggersInfo = it
        }

    /**
     * The initial viewpoint of the given Map or Scene. Initial viewpoint can be read and overwritten.
     */
    private var _initialViewpoint: Viewpoint? = null
    public var initialViewpoint: Viewpoint?
        get() = _initialViewpoint ?: Viewpoint.Factory.convertToPublic(coreGeoModel.initialViewpoint).also {
            _initialViewpoint = it
        }
        set(value) {
            _initialViewpoint = value
            coreGeoModel.initialViewpoint = value?.coreViewpoint
        }

    /**
     * Item that represents the web item that this given Map or Scene is saved to.
     */
    internal var _item: Item? = null
    public var item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreGeoModel.item).also { _item = it }
        set(value) {
            _item = value
            coreGeoModel.item = value?.coreItem
        }

    /**
     * The load settings of the GeoModel, which controls how a GeoModel's resources are loaded.
     */
    private var _loadSettings: LoadSettings? = null
    /**
     * The getter asserts that the core returns load settings and throws if it does not. The setter
     * replaces the cached wrapper and the core value together.
     */
    public var loadSettings: LoadSettings
        get() = _loadSettings ?: LoadSettings.Factory.convertToPublic(coreGeoModel.loadSettings)!!.also {
            _loadSettings = it
        }
        set(value) {
            _loadSettings = value
            coreGeoModel.loadSettings = value.coreLoadSettings
        }

    /**
     * Layers in the specified Map or Scene.
     */
    private var _operationalLayers: MutableListImpl<Layer>? = null
    public val operationalLayers: List<Layer> get() = _operationalLayers
        ?: coreGeoModel.operationalLayers.convertToPublic<Layer>().also { _operationalLayers = it }

    /**
     * Defines the Spatial Reference of the given Map or Scene.
     */
    internal var _spatialReference: SpatialReference? = null
    /**
     * Only a non-null reference is cached. Reads made before the core has one keep querying it,
     * and once one is found the cached value is returned without consulting the core.
     */
    public val spatialReference: SpatialReference? get() =
        _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeoModel.spatialReference).also {
            _spatialReference = it
        }

    /**
     * Feature Tables in the given Map or Scene.
     */
    private var _tables: MutableListImpl<FeatureTable>? = null
    public val tables: List<FeatureTable> get() =
        _tables ?: coreGeoModel.tables.convertToPublic<FeatureTable>().also { _tables = it }

    /**
     * The Transportation Networks for this Map or Scene.
     */
    public val transportationNetworks: List<TransportationNetworkDataset>
        get() = coreGeoModel.transportationNetworks.convertToPublic()

    /**
     * The version of the GeoModel.
     */
    public val version: String get() = coreGeoModel.version

    /**
     * Creates a copy of this GeoModel.
     */
    public abstract fun clone(): GeoModel

    internal companion object Factory : GeoModelFactory()
}
