package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDrawingInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.symbology.Renderer

/**
 * An object containing the drawing properties for a feature layer.
 */
public class DrawingInfo(internal val coreDrawingInfo: CoreDrawingInfo) {

    // Public renderer wrapper, created on first access.
    private var _renderer: Renderer? = null

    /**
     * A list of all the feature layer's labeling info information.
     */
    public val labelingInfo: List<LabelingInfo>
        get() = coreDrawingInfo.labelingInfo.convertToPublic()

    /**
     * The renderer associated with the layer.
     */
    public val renderer: Renderer?
        get() =
            _renderer ?: Renderer.Factory.convertToPublic(coreDrawingInfo.renderer).also { _renderer = it }

    /**
     * Boolean indicating whether symbols are scaled.
     */
    public val scaleSymbols: Boolean
        get() = coreDrawingInfo.scaleSymbols

    /**
     * Boolean indicating whether labels are shown.
     */
    public val showLabels: Boolean
        get() = coreDrawingInfo.showLabels

    /**
     * The amount of transparency applied to the layer in the range [0, 1], with 0 being fully
     * transparent and 1 being fully opaque.
     */
    public val transparency: Double
        get() = coreDrawingInfo.transparency

    /**
     * Turns a CoreDrawingInfo into a DrawingInfo through the primary constructor. labelingInfo is
     * rebuilt on every read. renderer keeps the first non-null wrapper it builds, but a null
     * result is stored as null, so a missing renderer is looked up again on the next read.
     */
    internal object Factory : WrappingFactory<CoreDrawingInfo, DrawingInfo>(::DrawingInfo)
}
