package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreTileCallbackListener

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A common base class for layers that display tiles, and provide
 * additional properties to control their display.
 */
public sealed class ImageTiledLayer(internal val coreImageTiledLayer: CoreImageTiledLayer) :
    ImageAdjustmentLayer(coreImageTiledLayer) {

    /**
     * Used by subclasses that hand over their core layer together with a reference the core layer
     * does not need; only [coreLayer] is kept.
     */
    protected constructor(coreLayer: CoreImageTiledLayer, coreReference: Any?) : this(coreLayer)

    /**
     * Sets or gets a flag indicating what actions to take when the tile cannot be found.
     */
    public var noDataTileBehavior: NoDataTileBehavior
        get() = NoDataTileBehavior.Factory.convertToPublic(coreImageTiledLayer.noDataTileBehavior)
        set(value) {
            // Each read converts the core value again, so the wrapper keeps no copy and a write is
            // visible at once.
            coreImageTiledLayer.noDataTileBehavior = value.coreNoDataTileBehavior
        }

    /**
     * A string representing any attribution associated with this layer.
     */
    public override var attribution: String
        get() = super.attribution
        set(value) {
            // Reads go through the base class while writes go straight to the core layer, so both
            // sides must refer to the same core attribution.
            coreImageTiledLayer.attribution = value
        }

    /**
     * Filled on the first read of tileInfo. Nothing in this class clears it, so later changes to
     * the core tile info do not show here.
     */
    internal var _tileInfo: TileInfo? = null

    /**
     * Provides object that describes how tiles are cached for this layer.
     */
    public val tileInfo: TileInfo
        get() = _tileInfo ?: TileInfo.Factory.convertToPublic(coreImageTiledLayer.tileInfo).also {
            // Caches the converted value, so later reads return this same instance without
            // converting again.
            _tileInfo = it
        }

    // this flow is emitted to when the core layer calls
    // a callback indicating that a tile must be cancelled
    private val _cancelTileRequest = MutableSharedFlow<TileKey>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With no replay, keys emitted while nobody collects are lost. The unbounded extra buffer with
     * DROP_OLDEST means tryEmit never suspends or fails, so the core callback never blocks.
     */
    internal val cancelTileRequest: SharedFlow<TileKey> = _cancelTileRequest.asSharedFlow()

    /**
     * The !! throws inside the core callback if the key cannot be converted.
     */
    private val cancelTileRequestCallback = CoreTileCallbackListener { coreTileKey ->
        _cancelTileRequest.tryEmit(TileKey.Factory.convertToPublic(coreTileKey)!!)
    }

    // this flow is emitted to when the core layer calls
    // a callback indicating that a tile must be loaded
    private val _tileRequest = MutableSharedFlow<TileKey>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val tileRequest: SharedFlow<TileKey> = _tileRequest.asSharedFlow()

    /**
     * Same pattern as the cancel callback, feeding tileRequest instead.
     */
    private val tileRequestCallback = CoreTileCallbackListener { coreTileKey ->
        _tileRequest.tryEmit(TileKey.Factory.convertToPublic(coreTileKey)!!)
    }

    // hook the core layer's tile callbacks up to the request flows
    init {
        // This init must stay below both callback properties. Kotlin initializes members in
        // declaration order, so moving it up would register callbacks that are still null.
        coreImageTiledLayer.setCancelTileRequestCallback(cancelTileRequestCallback)
        coreImageTiledLayer.setTileRequestCallback(tileRequestCallback)
    }

    /**
     * Sets [data] as the bytes for the tile specified by [tileKey].
     */
    internal fun setTile(tileKey: TileKey, data: ByteArray?) {
        // A null data array is passed to the core as is.
        coreImageTiledLayer.setTile(tileKey.coreTileKey, data)
    }

    /**
     * Sets [userDefinedError] as the error value for the tile specified by [tileKey].
     */
    internal fun setTile(tileKey: TileKey, userDefinedError: Any?) {
        // A null literal fits both overloads. Kotlin picks the more specific ByteArray? one, so an
        // error can only be set with a non-ByteArray argument typed as Any?.
        coreImageTiledLayer.setTileWithResponse(tileKey.coreTileKey, userDefinedError)
    }

    /**
     * Set [tileKey] as a "no data" tile.
     */
    internal fun setNoDataTile(tileKey: TileKey) {
        coreImageTiledLayer.setNoDataTile(tileKey.coreTileKey)
    }

    /**
     * Creates a deep copy of this object.
     */
    public override fun clone(): ImageTiledLayer {
        // The !! throws if the factory returns null for the cloned core object's type.
        return Factory.convertToPublic(coreImageTiledLayer.clone() as CoreImageTiledLayer)!!
    }

    /**
     * Picks the concrete subclass from the core object's layer type.
     */
    internal object Factory : ImageTiledLayerFactory()

    /**
     * Each level halves the resolution and scale of the one above. At level 0, 156543.034 × 256 ≈
     * 40075016.7, twice the origin's 20037508.34, so one tile covers the whole x range. Resolution
     * per scale is about 0.0254 / 96, metres per pixel at 96 DPI.
     */
    public companion object {

        /**
         * The default tile info: 256x256 PNG tiles at 96 DPI in Web Mercator,
         * with levels of detail 0 to 23.
         */
        public val defaultTileInfo: TileInfo =
            TileInfo(
                dpi = 96,
                format = TileImageFormat.Png,
                levelsOfDetail = listOf(
                    LevelOfDetail(
                        level = 0,
                        resolution = 156543.03392800014,
                        scale = 591657527.591555
                    ),
                    LevelOfDetail(
                        level = 1,
                        resolution = 78271.51696399994,
                        scale = 295828763.795777
                    ),
                    LevelOfDetail(
                        level = 2,
                        resolution = 39135.75848200009,
                        scale = 147914381.897889
                    ),
                    LevelOfDetail(
                        level = 3,
                        resolution = 19567.87924099992,
                        scale = 73957190.948944
                    ),
                    LevelOfDetail(
                        level = 4,
                        resolution = 9783.93962049996,
                        scale = 36978595.474472
                    ),
                    LevelOfDetail(
                        level = 5,
                        resolution = 4891.96981024998,
                        scale = 18489297.737236
                    ),
                    LevelOfDetail(
                        level = 6,
                        resolution = 2445.98490512499,
                        scale = 9244648.868618
                    ),
                    LevelOfDetail(
                        level = 7,
                        resolution = 1222.992452562495,
                        scale = 4622324.434309
                    ),
                    LevelOfDetail(
                        level = 8,
                        resolution = 611.4962262813797,
                        scale = 2311162.217155
                    ),
                    LevelOfDetail(
                        level = 9,
                        resolution = 305.74811314055756,
                        scale = 1155581.108577
                    ),
                    LevelOfDetail(
                        level = 10,
                        resolution = 152.87405657041106,
                        scale = 577790.554289
                    ),
                    LevelOfDetail(
                        level = 11,
                        resolution = 76.43702828507324,
                        scale = 288895.277144
                    ),
                    LevelOfDetail(
                        level = 12,
                        resolution = 38.21851414253662,
                        scale = 144447.638572
                    ),
                    LevelOfDetail(
                        level = 13,
                        resolution = 19.10925707126831,
                        scale = 72223.819286
                    ),
                    LevelOfDetail(
                        level = 14,
                        resolution = 9.554628535634155,
                        scale = 36111.909643
                    ),
                    LevelOfDetail(
                        level = 15,
                        resolution = 4.77731426794937,
                        scale = 18055.954822
                    ),
                    LevelOfDetail(
                        level = 16,
                        resolution = 2.388657133974685,
                        scale = 9027.977411
                    ),
                    LevelOfDetail(
                        level = 17,
                        resolution = 1.1943285668550503,
                        scale = 4513.988705
                    ),
                    LevelOfDetail(
                        level = 18,
                        resolution = 0.5971642835598172,
                        scale = 2256.994353
                    ),
                    LevelOfDetail(
                        level = 19,
                        resolution = 0.2985821417799086,
                        scale = 1128.497175
                    ),
                    LevelOfDetail(
                        level = 20,
                        resolution = 0.14929107082380833,
                        scale = 564.248588
                    ),
                    LevelOfDetail(
                        level = 21,
                        resolution = 0.07464553541190416,
                        scale = 282.124294
                    ),
                    LevelOfDetail(
                        level = 22,
                        resolution = 0.03732276770595208,
                        scale = 141.062147
                    ),
                    LevelOfDetail(
                        level = 23,
                        resolution = 0.01866138385297604,
                        scale = 70.5310735
                    )
                ),
                origin = Point(
                    x = -2.0037508342789244E7,
                    y = 2.0037508342789244E7,
                    spatialReference = SpatialReference.webMercator()
                ),
                spatialReference = SpatialReference.webMercator(),
                tileWidth = 256,
                tileHeight = 256
            )

        /**
         * The default full extent, in Web Mercator.
         */
        public val defaultFullExtent: Envelope =
            Envelope(
                xMin = -2.0037508342789244E7,
                yMin = -2.0037471205137063E7,
                xMax = 2.0037285703807656E7,
                yMax = 2.0037471205137063E7,
                spatialReference = SpatialReference.webMercator()
            )
    }
}
