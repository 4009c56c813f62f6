package com.sytenix.geotriggers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.Graphic

/**
 * A class encompassing the unique parameters of a graphics-type fence.
 */
public class GraphicFenceParameters internal constructor(
    internal val coreGraphicFenceParameters: CoreGraphicFenceParameters
) : FenceParameters(coreGraphicFenceParameters) {

    /**
     * Neither public constructor sets this; graphics passed in go only into the core array and are
     * wrapped on first read.
     */
    private lateinit var _graphics: MutableListImpl<Graphic>

    /**
     * The associated graphics of the fence.
     */
    public val graphics: List<Graphic>
        get() {
            // Wrapped on first access and reused afterwards.
            if (!::_graphics.isInitialized) {
                // Cached after the first read, so later reads return this same list object.
                _graphics = coreGraphicFenceParameters.graphics.convertToPublic()
            }
            return _graphics
        }

    /**
     * Creates graphic fence parameters with the specified graphics and bufferDistance.
     *
     * @param graphics: The collection of graphics.
     * @param bufferDistance: The buffer distance of the fence.
     */
    public constructor(
        graphics: Iterable<Graphic> = mutableListOf(),
        bufferDistance: Double = 0.0
    ) : this(
        CoreGraphicFenceParameters(
            graphics.createCoreArray(CoreElementType.GRAPHIC),
            bufferDistance
        )
    )

    /**
     * Creates graphic fence parameters with the specified bufferDistance.
     *
     * @param bufferDistance: The buffer distance of the fence.
     */
    public constructor(bufferDistance: Double) : this(
        CoreGraphicFenceParameters(bufferDistance)
    )

    /**
     * Builds wrappers through the internal constructor, which leaves the graphics cache unset.
     */
    internal object Factory :
        WrappingFactory<CoreGraphicFenceParameters, GraphicFenceParameters>(::GraphicFenceParameters)
}
