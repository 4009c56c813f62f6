package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticType

/**
 * Specifies the type of statistic to perform in a StatisticDefinition.
 * - Average
 * - Count
 * - Maximum
 * - Minimum
 * - StandardDeviation
 * - Sum
 * - Variance
 */
public sealed class StatisticType(
    internal val coreStatisticType: CoreStatisticType
) {
    /**
     * Performs the average of all values of the field.
     */
    public object Average : StatisticType(
        coreStatisticType = CoreStatisticType.AVERAGE
    )
    /**
     * Performs the count of all values of the field.
     */
    public object Count : StatisticType(
        coreStatisticType = CoreStatisticType.COUNT
    )
    /**
     * Retrieves the maximum value of the field.
     */
    public object Maximum : StatisticType(
        coreStatisticType = CoreStatisticType.MAXIMUM
    )
    /**
     * Retrieves the minimum value of the field.
     */
    public object Minimum : StatisticType(
        coreStatisticType = CoreStatisticType.MINIMUM
    )
    /**
     * Calculates the standard deviation of the field.
     */
    public object StandardDeviation : StatisticType(
        coreStatisticType = CoreStatisticType.STANDARDDEVIATION
    )
    /**
     * Calculates the sum of all values of the field.
     */
    public object Sum : StatisticType(
        coreStatisticType = CoreStatisticType.SUM
    )
    /**
     * Calculates the variance of the field.
     */
    public object Variance : StatisticType(
        coreStatisticType = CoreStatisticType.VARIANCE
    )
    /**
     * Maps core values back to the shared singleton objects, so callers can compare types with ==
     * or match them in a when.
     */
    internal object Factory {
        fun convertToPublic(coreStatisticType: CoreStatisticType): StatisticType {
            // A when used as an expression with no else must cover every core value, so a new core
            // type fails to compile until it gets a branch here.
            return when (coreStatisticType) {
                CoreStatisticType.AVERAGE -> StatisticType.Average
                CoreStatisticType.COUNT -> StatisticType.Count
                CoreStatisticType.MAXIMUM -> StatisticType.Maximum
                CoreStatisticType.MINIMUM -> StatisticType.Minimum
                CoreStatisticType.STANDARDDEVIATION -> StatisticType.StandardDeviation
                CoreStatisticType.SUM -> StatisticType.Sum
                CoreStatisticType.VARIANCE -> StatisticType.Variance
            }
        }
    }
}
