package com.sytenix.mapping.layers

import com.sytenix.ArcGISEnvironment
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A tiled layer that the user can create from a custom tile provider.
 */
public class CustomTiledLayer : ImageTiledLayer {

    public constructor(coreTiledLayer: CoreImageTiledLayer, addToCache: Boolean) : super(
        coreTiledLayer,
        null
    ) {
        // Caches against the core layer held by the superclass, the same object passed as
        // coreTiledLayer.
        if (addToCache) {
            Factory.cache(coreImageTiledLayer, this)
        }
    }

    // provides the tile data for a TileKey
    private lateinit var _dataProvider: suspend (TileKey) -> ByteArray?

    // Map to hold the currently running jobs
    private val jobs = ConcurrentHashMap<TileKey, Job>()

    /**
     * Create a Custom Tiled Layer with the specified [tileInfo], [fullExtent], and a [dataProvider] which will fetch the tile
     * images associated with the specific TileKey.
     */
    constructor(tileInfo: TileInfo = defaultTileInfo, fullExtent: Envelope = defaultFullExtent, dataProvider: suspend (TileKey) -> ByteArray?) : this(
        coreTiledLayer = CoreImageTiledLayer(
            tileInfo.coreTileInfo,
            fullExtent.coreEnvelope
        ),
        addToCache = true
    ) {
        // Keeps the caller's objects so the layer returns those instances rather than new
        // conversions.
        _tileInfo = tileInfo
        _fullExtent = fullExtent
        _dataProvider = dataProvider

        // launch a coroutine to collect requests to fetch the tile ByteArray
        ArcGISEnvironment.scope.launch {
            // Each request starts a child job of this collector. A repeated key overwrites the map
            // entry, and after that only the newest job can be cancelled.
            tileRequest.collect { tileKey ->
                jobs[tileKey] = launch { requestTile(tileKey) }
            }
        }

        // launch a coroutine to collect requests to cancel the respective jobs
        ArcGISEnvironment.scope.launch {
            // Cancels only a job still in the map. A finished job has already removed itself, so a
            // late cancel does nothing.
            cancelTileRequest.collect { tileKey ->
                jobs[tileKey]?.cancel()
            }
        }
    }

    /**
     * Fetches the tile for [tileKey] from the data provider and sets it on the layer, or sets a no-data tile
     * when the provider returns null. Any error other than a cancellation is set as the tile's error.
     */
    private suspend fun requestTile(tileKey: TileKey) {
        try {
            // Runs inside the per-tile job, so a cancel request can interrupt a suspended
            // provider.
            val tileByteArray = _dataProvider(tileKey)
            if (tileByteArray != null) {
                setTile(tileKey, tileByteArray)
            } else {
                setNoDataTile(tileKey)
            }
        } catch (e: Throwable) {
            // if the data provider throws a CancellationException, jobs won't be removed if 'finally' block
            // is not used. Since the cancel request cancels the job as well, we rethrow the
            // CancellationException and depend on 'finally' to remove the respective tile key and corresponding job.
            if (e is CancellationException) throw e
            // Any provider failure other than cancellation becomes this tile's error rather than
            // escaping the job.
            setTile(tileKey, e)
        } finally {
            // once we attempt to fetch the tile ByteArray, we remove the respective Job object, if any from the Map
            jobs.remove(tileKey)
        }
    }

    public companion object Factory : WrapperCachingFactory<CoreImageTiledLayer, CustomTiledLayer>(
        creator = { it, _ -> CustomTiledLayer(it, false) }
    )
}
