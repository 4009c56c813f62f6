package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkAttributeDataType

/**
 * The data type of a utility network attribute.
 */
public sealed class UtilityNetworkAttributeDataType(
    internal val coreUtilityNetworkAttributeDataType: CoreUtilityNetworkAttributeDataType
) {
    /**
     * Indicates the attribute data type is an integer.
     */
    public object Integer : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.INTEGER)

    /**
     * Indicates the attribute data type is a float.
     */
    public object Float : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.FLOAT)

    /**
     * Indicates the attribute data type is a double.
     */
    public object Double : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.DOUBLE)

    /**
     * Indicates the attribute data type is a boolean.
     */
    public object Boolean : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.BOOLEAN)

    /**
     * Maps each core value to its singleton object, so the same core value always yields the same
     * public instance and comparing with === works.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityNetworkAttributeDataType: CoreUtilityNetworkAttributeDataType): UtilityNetworkAttributeDataType {
            // This when has no else branch and must stay exhaustive. A new core constant without a
            // branch here stops compilation.
            return when (coreUtilityNetworkAttributeDataType) {
                CoreUtilityNetworkAttributeDataType.INTEGER -> Integer
                CoreUtilityNetworkAttributeDataType.FLOAT -> Float
                CoreUtilityNetworkAttributeDataType.DOUBLE -> Double
                CoreUtilityNetworkAttributeDataType.BOOLEAN -> Boolean
            }
        }
    }
}
