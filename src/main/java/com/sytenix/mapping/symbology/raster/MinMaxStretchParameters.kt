package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMinMaxStretchParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the stretch parameters for the stretch type `StretchType::MinMax`.
 */
public class MinMaxStretchParameters : StretchParameters {

    /**
     * Kept as a typed reference next to the base class's copy, so the minValues and maxValues
     * getters need no cast.
     */
    internal val coreMinMaxStretchParameters: CoreMinMaxStretchParameters

    /**
     * Creates a new MinMaxStretchParameters.
     * [minValues] is A list of minimum values to use for the stretch for each band.
     * [maxValues] is A list of maximum values to use for the stretch for each band.
     */
    public constructor(minValues: Iterable<Double>, maxValues: Iterable<Double>) : this(
        CoreMinMaxStretchParameters(
            minValues.createCoreVector(CoreElementType.FLOAT64),
            maxValues.createCoreVector(CoreElementType.FLOAT64),
        )
    )

    /**
     * The Factory wraps existing core objects through this constructor, and the public constructor
     * also delegates here after building FLOAT64 vectors.
     */
    internal constructor(coreMinMaxStretchParameters: CoreMinMaxStretchParameters) : super(
        coreMinMaxStretchParameters
    ) {
        // Must be assigned here because the property has no initializer.
        this.coreMinMaxStretchParameters = coreMinMaxStretchParameters
    }

    /**
     * Wraps an existing core object without rebuilding its value vectors.
     */
    internal object Factory: WrappingFactory<
            CoreMinMaxStretchParameters,
            MinMaxStretchParameters
            >({ MinMaxStretchParameters(it) })

    /**
     *  The list of maximum values to use for the stretch for each band.
     */
    public val maxValues: List<Double>
        get() = coreMinMaxStretchParameters.maxValues.convertToPublic()

    /**
     *  The list of minimum values to use for the stretch for each band.
     */
    public val minValues: List<Double>
        get() = coreMinMaxStretchParameters.minValues.convertToPublic()
}
