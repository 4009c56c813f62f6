package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator

/**
 * Represents the utility attribute comparison operator.
 */
public sealed class UtilityAttributeComparisonOperator(
    internal val coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator
) {

    /** Check if the attribute value is equal to some value.
     */
    public object Equal : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.EQUAL)

    /** Check if the attribute value is not equal to some value.
     */
    public object NotEqual : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.NOTEQUAL)

    /** Check if the attribute value is greater than some value.
     */
    public object GreaterThan : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.GREATERTHAN)

    /** Check if the attribute value is greater than or equal to some value.
     */
    public object GreaterThanEqual : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.GREATERTHANEQUAL)

    /** Check if the attribute value is less than some value.
     */
    public object LessThan : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.LESSTHAN)

    /** Check if the attribute value is less than or equal to some value.
     */
    public object LessThanEqual : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.LESSTHANEQUAL)

    /** Check if the attribute contains all of the specified values.
     */
    public object IncludesTheValues : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.INCLUDESTHEVALUES)

    /** Check if the attribute does not contain all of the specified values.
     */
    public object DoesNotIncludeTheValues : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDETHEVALUES)

    /** Check if the attribute contains at least one of the specified values.
     */
    public object IncludesAny : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.INCLUDESANY)

    /** Check if the attribute does not contain any of the specified values.
     */
    public object DoesNotIncludeAny : UtilityAttributeComparisonOperator(
        coreUtilityAttributeComparisonOperator = CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDEANY)


    /**
     * Gives back the singleton for a core operator, so converting an object to its core value and
     * back returns that same object.
     */
    internal object Factory {
        /**
         * Converts the [CoreUtilityAttributeComparisonOperator] to a [UtilityAttributeComparisonOperator] object.
         */
        fun convertToPublic(coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator): UtilityAttributeComparisonOperator {
            // This `when` has no else branch, so a new core operator fails to compile until it is
            // mapped. Each branch must name the object built from the same constant, or the round
            // trip returns a different operator.
            return when (coreUtilityAttributeComparisonOperator) {
                CoreUtilityAttributeComparisonOperator.EQUAL -> Equal
                CoreUtilityAttributeComparisonOperator.NOTEQUAL -> NotEqual
                CoreUtilityAttributeComparisonOperator.GREATERTHAN -> GreaterThan
                CoreUtilityAttributeComparisonOperator.GREATERTHANEQUAL -> GreaterThanEqual
                CoreUtilityAttributeComparisonOperator.LESSTHAN -> LessThan
                CoreUtilityAttributeComparisonOperator.LESSTHANEQUAL -> LessThanEqual
                // The four set operators come in pairs. DoesNotIncludeTheValues is true when at
                // least one given value is missing, and DoesNotIncludeAny only when none are
                // present. They are not interchangeable, so keep each mapping exact.
                CoreUtilityAttributeComparisonOperator.INCLUDESTHEVALUES -> IncludesTheValues
                CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDETHEVALUES -> DoesNotIncludeTheValues
                CoreUtilityAttributeComparisonOperator.INCLUDESANY -> IncludesAny
                CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDEANY -> DoesNotIncludeAny
            }
        }
    }
}
