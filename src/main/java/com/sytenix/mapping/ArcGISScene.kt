package com.sytenix.mapping

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.SceneViewTilingScheme

/**
 * A map containing a basemap and operational layers to be used in a 3D SceneView.
 *
 * @see GeoModel
 */
public class ArcGISScene internal constructor(internal val coreScene: CoreScene, addToCache: Boolean) :
    GeoModel(coreScene) {

    /**
     * Only when addToCache is set is this wrapper registered with Factory under coreScene, so
     * later conversions of the same core scene can return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreScene, this)
        }
    }

    /**
     * An ArcGIS scene constructed from a public web scene on ArcGIS Online or ArcGIS Enterprise.
     *
     * @param uri URL of a web scene
     */
    public constructor(uri: String) : this(CoreScene(uri), true)

    /**
     * An ArcGIS scene constructed from an [item].
     *
     * @param item the item being used to create the geo model
     */
    public constructor(item: Item) : this(CoreScene(item.coreItem), true) {
        // Keeps the caller's Item instance so reading the item back returns that same object.
        _item = item
    }

    /**
     * An ArcGIS scene constructed from a basemap.
     */
    public constructor(basemap: Basemap) : this(CoreScene(basemap.coreBasemap), true)

    /**
     * An ArcGIS scene constructed from a [basemapStyle].
     *
     * @param basemapStyle basemap style to use on the web scene
     */
    public constructor(basemapStyle: BasemapStyle) : this(CoreScene(basemapStyle.coreBasemapStyle), true)

    /**
     * An ArcGIS scene constructed from a [tilingScheme].
     *
     * @param tilingScheme the tiling scheme for the scene view
     */
    public constructor(tilingScheme: SceneViewTilingScheme) : this(
        CoreScene(
            tilingScheme.coreSceneViewTilingScheme
        ),
        true
    )

    /**
     * An empty ArcGIS scene.
     */
    public constructor() : this(CoreScene(), true)

    /**
     * A private backing property of [baseSurface].
     */
    private lateinit var _baseSurface: Surface

    /**
     * The surface representing the base elevation for the scene.
     */
    public var baseSurface: Surface
        get() {
            // The core surface is wrapped once on first read and reused afterwards; the !! throws
            // if the conversion yields null.
            if (!::_baseSurface.isInitialized) {
                _baseSurface = Surface.Factory.convertToPublic(coreScene.baseSurface)!!
            }
            return _baseSurface
        }
        set(value) {
            // The setter updates both the cached wrapper and the core scene, so a later read
            // returns the exact Surface that was set.
            _baseSurface = value
            coreScene.baseSurface = _baseSurface.coreSurface
        }

    /**
     * The tiling scheme used for the scene view.
     */
    public val sceneViewTilingScheme: SceneViewTilingScheme
        get() = SceneViewTilingScheme.Factory.convertToPublic(coreScene.sceneViewTilingScheme)

    /**
     * A private backing property of [unknownJson].
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * The custom metadata not known to the SDK, where the key is the metadata name, and the
     * value is the metadata as a JSON object.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted from the core scene once, on first read; later reads return the same
            // dictionary instance.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreScene.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    /**
     * A private backing property of [unsupportedJson].
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The custom metadata not supported by the SDK, where the key is the metadata name, and the
     * value is the metadata as a JSON object.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Converted once, on first read, like unknownJson.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreScene.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    /**
     * Creates a copy of this ArcGISScene instance.
     */
    public override fun clone(): ArcGISScene = Factory.convertToPublic(coreScene.clone() as CoreScene)!!

    /**
     * Creates and caches [ArcGISScene] wrappers for core scenes.
     */
    public object Factory : WrapperCachingFactory<CoreScene, ArcGISScene>({ core, addToCache ->
        ArcGISScene(core, addToCache)
    })

    /**
     * Companion object to create an ArcGISScene from json
     */
    public companion object {
        /**
         * Creates an [ArcGISScene] from [json], or returns `null` if it can't be created.
         */
        public fun fromJsonOrNull(json: String): ArcGISScene? =
            try {
                // Any Throwable from parsing or wrapping becomes null, so callers get no detail on
                // why the JSON was rejected.
                Factory.convertToPublic(CoreScene.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
    }
}
