package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStretchParameters

/**
 * Stretch parameters. This class is abstract. See other classes within this identical
 * package for specific properties and methods that correspond to types of stretches.
 *
 * @property coreStretchParameters A [CoreStretchParameters] that is used to construct this object.
 */
public sealed class StretchParameters(
    internal val coreStretchParameters: CoreStretchParameters
) {
    /** The type of these stretch parameters. */
    internal val objectType: StretchParametersType
        get() = StretchParametersType.Factory.convertToPublic(coreStretchParameters.objectType)

    /**
     * An internal object that converts a [CoreStretchParameters]
     * to its [StretchParameters] counterpart.
     */
    internal object Factory : StretchParametersFactory()
}
