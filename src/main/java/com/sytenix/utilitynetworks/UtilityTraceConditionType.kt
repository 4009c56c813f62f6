package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionType

/**
 * The type of the [UtilityTraceCondition] subclass.
 *
 */
public sealed class UtilityTraceConditionType(internal val coreUtilityTraceConditionType: CoreUtilityTraceConditionType) {

    /**
     * A type of utility trace filter compared against an attribute value stored in the utility network or a runtime filter constant.
     */
    public object UtilityNetworkAttributeComparison :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON)

    /**
     * A type of utility trace filter compared against a utility category.
     */
    public object UtilityCategoryComparison :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON)

    /**
     * A type of utility trace filter compared to another using the **And** logical operator.
     */
    public object UtilityTraceAndCondition :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION)

    /**
     * A type of utility trace filter compared to another using the **Or** logical operator.
     */
    public object UtilityTraceOrCondition :
        UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION)

    /**
     * The cases here must stay in step with the objectType dispatch in
     * UtilityTraceConditionFactory.
     */
    internal object Factory {

        /**
         * Converts a [CoreUtilityTraceConditionType] to a [UtilityTraceConditionType]s object.
         *
         * @param coreUtilityTraceConditionType The internal [CoreUtilityTraceConditionType] received by the SDK.
         * @return the [UtilityTraceConditionType] instance that is publicly used.
         */
        fun convertToPublic(
            coreUtilityTraceConditionType: CoreUtilityTraceConditionType
        ): UtilityTraceConditionType {
            // Unlike UtilityTraceConditionFactory, which returns null for types it does not
            // handle, this when has no else branch and must cover every core type.
            return when (coreUtilityTraceConditionType) {
                // Inside this class these simple names resolve to the nested objects, not to the
                // wrapper classes of the same name in this package. Reaching those classes from
                // here needs the fully qualified name.
                CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON ->
                    UtilityNetworkAttributeComparison
                CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON ->
                    UtilityCategoryComparison
                CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION ->
                    UtilityTraceAndCondition
                CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION ->
                    UtilityTraceOrCondition
            }
        }
    }
}
