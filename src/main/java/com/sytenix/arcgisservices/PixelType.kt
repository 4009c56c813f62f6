/*
 * Wraps each value of the core pixel-type enum in a singleton subclass of a sealed class, so
 * public callers get PixelType objects while the core value stays reachable internally through
 * corePixelType. Factory.convertToPublic maps a core value back to its singleton, and because
 * UNKNOWN has its own Unknown object, every core value has a public counterpart and this
 * conversion never throws.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CorePixelType

/**
 * A mirror of [CorePixelType] to expose the enum as a public API.
 * Zoom into [CorePixelType] for more information about the API.
 */
public sealed class PixelType constructor(
    internal val corePixelType: CorePixelType
) {

    public object Unknown : PixelType(CorePixelType.UNKNOWN)

    public object UInt1 : PixelType(CorePixelType.UINT1)

    public object UInt2 : PixelType(CorePixelType.UINT2)

    public object UInt4 : PixelType(CorePixelType.UINT4)

    public object UInt8 : PixelType(CorePixelType.UINT8)

    public object Int8 : PixelType(CorePixelType.INT8)

    public object UInt16 : PixelType(CorePixelType.UINT16)

    public object Int16 : PixelType(CorePixelType.INT16)

    public object UInt32 : PixelType(CorePixelType.UINT32)

    public object Int32 : PixelType(CorePixelType.INT32)

    public object Float32 : PixelType(CorePixelType.FLOAT32)

    public object Float64 : PixelType(CorePixelType.FLOAT64)

    internal object Factory {
        /**
         * The when has no else branch, so a value added to CorePixelType stops this from compiling
         * until a matching branch and object are added here.
         */
        fun convertToPublic(corePixelType: CorePixelType): PixelType =
            when (corePixelType) {
                CorePixelType.UNKNOWN -> Unknown
                CorePixelType.UINT1 -> UInt1
                CorePixelType.UINT2 -> UInt2
                CorePixelType.UINT4 -> UInt4
                CorePixelType.UINT8 -> UInt8
                CorePixelType.INT8 -> Int8
                CorePixelType.UINT16 -> UInt16
                CorePixelType.INT16 -> Int16
                CorePixelType.UINT32 -> UInt32
                CorePixelType.INT32 -> Int32
                CorePixelType.FLOAT32 -> Float32
                CorePixelType.FLOAT64 -> Float64
            }
    }
}
