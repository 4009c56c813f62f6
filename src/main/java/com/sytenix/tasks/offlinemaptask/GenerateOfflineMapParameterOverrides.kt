/*
 * Wraps a core overrides object and exposes its five collections, three parameter maps keyed by
 * OfflineMapParametersKey plus the online layers and online tables, as read-only Map and List
 * types. Each collection is built lazily on its first read by converting the matching core
 * collection with convertToPublic. The result is then stored in a private nullable field, so later
 * reads return that same wrapper without converting again. Instances are created through Factory,
 * which passes a core object to the internal constructor.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameterOverrides
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.tilecache.ExportTileCacheParameters

/**
 * Defines parameter overrides for generating an offline map: export tile cache, export vector
 * tiles and generate geodatabase parameters keyed by [OfflineMapParametersKey], together with the
 * online layers and online tables.
 */
public class GenerateOfflineMapParameterOverrides internal constructor(
    internal val coreGenerateOfflineMapParameterOverrides: CoreGenerateOfflineMapParameterOverrides
) {

    /**
     * Null until exportTileCacheParameters is first read, then holds the converted dictionary that
     * the getter returns from then on.
     */
    private var _exportTileCacheParameters: MutableDictionaryImpl<OfflineMapParametersKey, ExportTileCacheParameters>? = null

    /**
     * Export tile cache parameters, keyed by [OfflineMapParametersKey].
     */
    public val exportTileCacheParameters: Map<OfflineMapParametersKey, ExportTileCacheParameters>
        get() = _exportTileCacheParameters ?: run {
            // The explicit type arguments tell convertToPublic which key and value types to wrap.
            // Because the result is stored in the backing field, two reads of this property give
            // the identical object.
            coreGenerateOfflineMapParameterOverrides.exportTileCacheParameters
                .convertToPublic<OfflineMapParametersKey, ExportTileCacheParameters>()
                .also {
                    _exportTileCacheParameters = it
                }
        }

    /**
     * Cached conversion backing exportVectorTilesParameters, filled on first read in the same way
     * as the tile cache map.
     */
    private var _exportVectorTilesParameters: MutableDictionaryImpl<OfflineMapParametersKey, ExportVectorTilesParameters>? = null

    /**
     * Export vector tiles parameters, keyed by [OfflineMapParametersKey].
     */
    public val exportVectorTilesParameters: Map<OfflineMapParametersKey, ExportVectorTilesParameters>
        get() = _exportVectorTilesParameters ?: run {
            coreGenerateOfflineMapParameterOverrides.exportVectorTilesParameters
                .convertToPublic<OfflineMapParametersKey, ExportVectorTilesParameters>()
                .also {
                    _exportVectorTilesParameters = it
                }
        }

    /**
     * Cached conversion backing generateGeodatabaseParameters, left null until that property is
     * first read.
     */
    private var _generateGeodatabaseParameters: MutableDictionaryImpl<OfflineMapParametersKey, GenerateGeodatabaseParameters>? = null

    /**
     * Generate geodatabase parameters, keyed by [OfflineMapParametersKey].
     */
    public val generateGeodatabaseParameters: Map<OfflineMapParametersKey, GenerateGeodatabaseParameters>
        get() = _generateGeodatabaseParameters ?: run {
            coreGenerateOfflineMapParameterOverrides.generateGeodatabaseParameters
                .convertToPublic<OfflineMapParametersKey, GenerateGeodatabaseParameters>()
                .also {
                    _generateGeodatabaseParameters = it
                }
        }

    /**
     * Holds the converted layer list after onlineLayers is first read, so later reads reuse that
     * list.
     */
    private var _onlineLayers: MutableListImpl<Layer>? = null

    /**
     * The online layers of these parameter overrides.
     */
    public val onlineLayers: List<Layer>
        get() = _onlineLayers ?: run {
            coreGenerateOfflineMapParameterOverrides.onlineLayers.convertToPublic<Layer>().also {
                _onlineLayers = it
            }
        }

    /**
     * Holds the converted table list after onlineTables is first read.
     */
    private var _onlineTables: MutableListImpl<ServiceFeatureTable>? = null

    /**
     * The online tables of these parameter overrides.
     */
    public val onlineTables: List<ServiceFeatureTable>
        get() = _onlineTables ?: run {
            coreGenerateOfflineMapParameterOverrides.onlineTables.convertToPublic<ServiceFeatureTable>().also {
                _onlineTables = it
            }
        }

    /**
     * Creates a wrapper from a core overrides object by passing it to the internal constructor.
     */
    public object Factory: WrappingFactory<CoreGenerateOfflineMapParameterOverrides,
            GenerateOfflineMapParameterOverrides>(::GenerateOfflineMapParameterOverrides)
}
