package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
 * The geoprocessing result.
 */
public class GeoprocessingResult internal constructor(
    internal val coreGeoprocessingResult: CoreGeoprocessingResult
) {

    /**
     * Keeps the first non-null layer wrapper, so repeated reads return one instance. A null core
     * layer is converted again on every read.
     */
    private var _mapImageLayer: ArcGISMapImageLayer? = null

    /**
     * The geoprocessing result map image layer.
     */
    public val mapImageLayer: ArcGISMapImageLayer?
        get() = _mapImageLayer ?: ArcGISMapImageLayer.Factory.convertToPublic(
            coreGeoprocessingResult.mapImageLayer
        ).also {
            _mapImageLayer = it
        }

    /**
     * Cached map, so every read of the outputs returns the same instance once the conversion has
     * run.
     */
    private var _outputs: MutableDictionaryImpl<String, GeoprocessingParameter>? = null

    /**
     * The geoprocessing outputs in a map of parameter names to parameter values.
     * The valid output parameter names can be found in [GeoprocessingTaskInfo.getOutputParameters].
     */
    public val outputs: Map<String, GeoprocessingParameter>
        get() = _outputs ?: coreGeoprocessingResult.outputs.convertToPublic<String, GeoprocessingParameter>().also {
            _outputs = it
        }

    /**
     * Wraps a core result in a new GeoprocessingResult.
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingResult, GeoprocessingResult>(
            { GeoprocessingResult(it) }
        )
}
