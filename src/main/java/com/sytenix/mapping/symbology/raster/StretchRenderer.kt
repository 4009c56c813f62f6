package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Raw raster band data is normalized in this raster renderer based on
 * the current stretch parameters and assigned to Red, Green and Blue channels for display.
 * An optional color ramp may also be applied. For each channel, a gamma correction range can be
 * applied for color mapping.
 *
 * @property coreStretchRenderer A [CoreStretchRenderer] that is used to construct this object.
 */
public class StretchRenderer(internal val coreStretchRenderer: CoreStretchRenderer) :
    BaseStretchRenderer(coreStretchRenderer) {

    /**
     * Creates a StretchRenderer with stretchParameters, gammas,
     * estimateStatistics and colorRamp
     *
     * @param parameters the stretch parameters
     * @param gammas the list of gamma for each channel
     * @param estimateStatistics whether to estimate statistics
     * @param colorRamp the colorRamp for the renderer
     */
    public constructor(
        parameters: StretchParameters?,
        gammas: Iterable<Double>,
        estimateStatistics: Boolean,
        colorRamp: ColorRamp?
    ) : this(
        CoreStretchRenderer(
            parameters?.coreStretchParameters,
            gammas.createCoreVector(CoreElementType.FLOAT64),
            estimateStatistics,
            colorRamp?.coreColorRamp
        )
    ) {
        // keep a reference to the provided parameters.
        _stretchParameters = parameters
    }


    /**
     * An internal object that converts a [CoreStretchRenderer]
     * to its [StretchRenderer] counterpart.
     */
    internal object Factory : WrappingFactory<CoreStretchRenderer, StretchRenderer>(::StretchRenderer)
}
