package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValueType

/**
 * The type of a ContingentValue.
 */
public sealed class ContingentValueType protected constructor(internal val coreContingentValueType: CoreContingentValueType) {

    /** ContingentValueType contingentCodedValue. */
    public object ContingentCodedValue : ContingentValueType(coreContingentValueType = CoreContingentValueType.CONTINGENTCODEDVALUE)

    /** ContingentValueType contingentRangeValue. */
    public object ContingentRangeValue : ContingentValueType(coreContingentValueType = CoreContingentValueType.CONTINGENTRANGEVALUE)

    /** ContingentValueType contingentNullValue. */
    public object ContingentNullValue : ContingentValueType(coreContingentValueType = CoreContingentValueType.CONTINGENTNULLVALUE)

    /** ContingentValueType contingentAnyValue. */
    public object ContingentAnyValue : ContingentValueType(coreContingentValueType = CoreContingentValueType.CONTINGENTANYVALUE)

    /**
     * The mapping is one-to-one, and each core constant yields one shared object, so results can
     * be compared with == or is.
     */
    internal object Factory {
        /** Converts a [CoreContingentValueType] instance to its corresponding public [ContingentValueType] instance.
         * @param coreContingentValueType The [CoreContingentValueType] instance to convert to its public counterpart
         * @return The [ContingentValueType] instance corresponding to the input [CoreContingentValueType] instance
         */
        fun convertToPublic(coreContingentValueType: CoreContingentValueType): ContingentValueType {
            // Inside this class, these names resolve to the nested objects, not to the
            // ContingentValue subclasses of the same name. There is no else branch, so every core
            // constant must be mapped here or the when fails to compile.
            return when (coreContingentValueType) {
                CoreContingentValueType.CONTINGENTCODEDVALUE -> ContingentCodedValue
                CoreContingentValueType.CONTINGENTRANGEVALUE -> ContingentRangeValue
                CoreContingentValueType.CONTINGENTNULLVALUE -> ContingentNullValue
                CoreContingentValueType.CONTINGENTANYVALUE -> ContingentAnyValue
            }
        }
    }
}
