package com.sytenix.mapping.layers

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CorePortalCreatedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.portal.Portal
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A Bing Maps layer that can be loaded independently or added to a Map.
 *
 * You can construct a Bing Layer by simply giving a Bing Maps key and choosing the style
 * you would like to display.
 */
public class BingMapsLayer : ServiceImageTiledLayer {

    /**
     * Wraps an existing core layer. The factory passes addToCache = false, so only layers built
     * through the public constructors are cached here. Every wrapper registers the key-portal
     * callback.
     */
    public constructor(coreBingMapsLayer: CoreBingMapsLayer, addToCache: Boolean): super(coreBingMapsLayer, null) {
        this.coreBingMapsLayer = coreBingMapsLayer
        if (addToCache) {
            Factory.cache(coreBingMapsLayer, this)
        }
        coreBingMapsLayer.setKeyPortalCreatedCallback(keyPortalCreatedCallbackListener)
    }

    internal val coreBingMapsLayer: CoreBingMapsLayer

    /**
     * Constructs a Bing Maps layer from the corresponding arguments.
     *
     * @param portal The portal used to create the Bing Maps key.
     * @param style The default style of the layer.
     */
    public constructor(portal: Portal, style: BingMapsLayerStyle) : this(
        coreBingMapsLayer = CoreBingMapsLayer(
            portal.corePortal,
            style.coreBingMapsLayerStyle
        ),
        addToCache = true
    ){
        // Runs after the property initializers, so this assignment is kept. The getter then
        // returns the caller's Portal instead of converting the core one.
        _portal = portal
    }

    /**
     * Constructs a Bing Maps layer from the corresponding arguments.
     *
     * @param bingMapsKey The Bing Maps key.
     * @param style The default style of the layer.
     */
    public constructor(bingMapsKey: String, style: BingMapsLayerStyle) : this(
        coreBingMapsLayer = CoreBingMapsLayer(
            bingMapsKey,
            style.coreBingMapsLayerStyle
        ),
        addToCache = true
    )

    /**
     * Bing Maps key used by the Bing maps REST API.
     */
    public var key: String
        get() = coreBingMapsLayer.key
        set(value) { coreBingMapsLayer.key = value }

    /** The portal of the Bing Maps layer, if any. */
    public val portal: Portal?
        get() {
            // Converts the core portal only on first read. If the conversion gives null, the check
            // runs again on each later read.
            if (_portal == null) {
                _portal = Portal.Factory.convertToPublic(coreBingMapsLayer.portal)
            }
            return _portal
        }

    /**
     * With zero replay and an unbounded extra buffer, tryEmit never suspends or fails. Emissions
     * made while nothing is collecting are not kept for later collectors.
     */
    private val _keyPortalCreated: MutableSharedFlow<Portal> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Shared flow that emits the portal when a key is successfully created from it.
     */
    internal val keyPortalCreated: SharedFlow<Portal> = _keyPortalCreated.asSharedFlow()

    /**
     * Callback listener that handles the creation of a portal after a Bing Maps access key has been created from it.
     */
    private val keyPortalCreatedCallbackListener: CorePortalCreatedCallbackListener =
        CorePortalCreatedCallbackListener { portal ->
            val newPortal = Portal.Factory.convertToPublic(portal)!!
            // Uses tryEmit because this runs in a plain callback, outside any coroutine.
            _keyPortalCreated.tryEmit(newPortal)
        }

    /**
     * Gets or sets the portal set on layer in case of Bing maps layer created from portal.
     */
    private var _portal: Portal? = null

    /**
     * Gets the style object associated with this Bing maps layer.
     */
    public val style: BingMapsLayerStyle
        get() = BingMapsLayerStyle.Factory.convertToPublic(coreBingMapsLayer.style)

    /**
     * Stays uninitialized until the first get or set, so the core culture is read only when
     * needed.
     */
    private lateinit var _locale: Locale

    /**
     * The locale used to display labels in the layer.
     * Until it is set, it is read from the culture of the layer.
     */
    public var locale: Locale
        get() {
            // The first read builds the Locale from the core culture string. Later reads return
            // the cached value.
            if (!::_locale.isInitialized) {
                _locale = Locale.forLanguageTag(coreBingMapsLayer.culture)
            }
            return _locale
        }
        set(value) {
            // Caches the caller's Locale so reads return it as given. The core culture receives
            // the converted form.
            _locale = value
            coreBingMapsLayer.culture = value.determineCultureWithNewIso()
        }

    /**
     * Creates a deep copy of this layer.
     */
    override fun clone(): BingMapsLayer =
        Factory.convertToPublic(coreBingMapsLayer.clone() as CoreBingMapsLayer)!!

    /**
     * Builds wrappers for core layers that have none yet. It passes addToCache = false so the
     * constructor never calls cache for them.
     */
    public companion object Factory : WrapperCachingFactory<CoreBingMapsLayer, BingMapsLayer>(
        creator = { it, _ ->
            BingMapsLayer(
                coreBingMapsLayer = it,
                addToCache = false
            )
        }
    )
}
