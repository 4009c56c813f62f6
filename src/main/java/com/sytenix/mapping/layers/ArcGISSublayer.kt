package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * Represents a sublayer object.
 * Sublayers are sublayers contained in an ArcGISMapImageLayer object.
 */
public sealed class ArcGISSublayer(
    internal val coreArcGISSublayer: CoreArcGISSublayer
) : LayerContent by LayerContentImpl(coreArcGISSublayer),
    Loadable by LoadableImplWithCore(coreArcGISSublayer),
    PopupSource by PopupSourceImpl(coreArcGISSublayer) {

    /**
     * A definition expression that can be used to define a subset of features in a sublayer to be displayed
     * in the view.
     */
    public open val definitionExpression: String
        get() = coreArcGISSublayer.definitionExpression

    /**
     * The sublayer's ID.
     */
    public val id: Long
        get() = coreArcGISSublayer.id

    /**
     * Returns true when labels are enabled for the sublayer.
     */
    public open val labelsEnabled: Boolean
        get() = coreArcGISSublayer.labelsEnabled

    // Cached wrapper of the core sublayer info; looked up again while it is null.
    private var _mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo? = null

    /**
     * Information about how the sublayer is rendered on the map service.
     */
    public val mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo?
        get() = _mapServiceSublayerInfo ?: run {
            // A null info is not stored, so each read asks the core again until one exists.
            ArcGISMapServiceSublayerInfo.Factory.convertToPublic(coreArcGISSublayer.mapServiceSublayerInfo)
                .also { _mapServiceSublayerInfo = it }
        }

    /**
     * The largest scale for which the sublayer is visible. If returned as null, the maximum for the sublayer is not defined.
     */
    public open val maxScale: Double?
        get() {
            // Non-positive or NaN core values mean no limit and map to null. NaN needs its own
            // check because comparisons with NaN are false. For example, 0.0 gives null and 5000.0
            // gives 5000.0.
            return if (coreArcGISSublayer.maxScale.lte(0.0) || coreArcGISSublayer.maxScale.isNaN()) {
                null
            } else {
                coreArcGISSublayer.maxScale
            }
        }

    /**
     * The smallest scale for which the sublayer is visible. If returned as null, the minimum for the sublayer is not defined.
     */
    public open val minScale: Double?
        get() {
            // Same rule as maxScale: a core value of -1.0 or NaN gives null, and 250000.0 is
            // returned as is.
            return if (coreArcGISSublayer.minScale.lte(0.0) || coreArcGISSublayer.minScale.isNaN()) {
                null
            } else {
                coreArcGISSublayer.minScale
            }
        }

    /**
     * Contains the object type of the sublayer.
     */
    internal val objectType: ArcGISSublayerType
        get() = ArcGISSublayerType.Factory.convertToPublic(coreArcGISSublayer.objectType)

    /**
     * The layer's opacity. Will be between 0 (transparent) and 1 (opaque), inclusive.
     */
    public open val opacity: Float
        get() = coreArcGISSublayer.opacity

    // Cached wrapper of the core renderer; looked up again while it is null.
    private var _renderer: Renderer? = null

    /**
     * The renderer used for rendering the sublayer. If not set, the sublayer uses its default renderer.
     */
    public open val renderer: Renderer?
        get() = _renderer ?: run {
            // A null renderer is not stored, so while none is set every read goes back to the
            // core.
            Renderer.Factory.convertToPublic(coreArcGISSublayer.renderer).also { _renderer = it }
        }

    /**
     * If true, scales symbols when the scale changes. The symbols will
     * increase or decrease in size depending on whether the scale is larger or smaller
     * than the map/scene scale.
     */
    public open val scaleSymbols: Boolean
        get() = coreArcGISSublayer.scaleSymbols

    // Wrapper list of the core sublayers, created on first access.
    private lateinit var _sublayers: MutableListImpl<ArcGISSublayer>

    /**
     * The child sublayers of the sublayer.
     */
    public val sublayers: List<ArcGISSublayer>
        get() {
            if (!::_sublayers.isInitialized) {
                // Converted once on first access; later reads return the same wrapper list instead
                // of converting the core collection again.
                _sublayers = coreArcGISSublayer.sublayers.convertToPublic()
            }
            return _sublayers
        }

    /**
     * Creates a new copy of the sublayer.
     */
    public abstract fun clone(): ArcGISSublayer

    /**
     * Factories that create [ArcGISSublayer] objects.
     */
    public object Factory : ArcGISSublayerFactory()
}
