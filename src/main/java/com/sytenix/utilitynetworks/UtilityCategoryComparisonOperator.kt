/*
 * Maps the two values of the native category comparison operator to two singleton subclasses, each
 * holding its core value for passing into native calls such as the UtilityCategoryComparison
 * constructors. Factory.convertToPublic is the reverse path, used when
 * UtilityCategoryComparison.comparisonOperator is read.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparisonOperator

/**
 * Represents the category comparison operator.
 */
public sealed class UtilityCategoryComparisonOperator(
    internal val coreUtilityCategoryComparisonOperator: CoreUtilityCategoryComparisonOperator
) {

    /**
     * Represents the Exists category comparison operator.
     */
    public object Exists : UtilityCategoryComparisonOperator(
        coreUtilityCategoryComparisonOperator = CoreUtilityCategoryComparisonOperator.EXISTS
    )

    /**
     * Represents the DoesNotExist category comparison operator.
     */
    public object DoesNotExist : UtilityCategoryComparisonOperator(
        coreUtilityCategoryComparisonOperator = CoreUtilityCategoryComparisonOperator.DOESNOTEXIST
    )

    internal object Factory {
        /**
         * Converts the [CoreUtilityCategoryComparisonOperator] to a [UtilityCategoryComparisonOperator] object.
         */
        fun convertToPublic(
            coreUtilityCategoryComparisonOperator: CoreUtilityCategoryComparisonOperator,
        ): UtilityCategoryComparisonOperator {
            // Exhaustive when without else: a new core value stops compilation until a matching
            // object and branch are added.
            return when (coreUtilityCategoryComparisonOperator) {
                CoreUtilityCategoryComparisonOperator.EXISTS -> Exists
                CoreUtilityCategoryComparisonOperator.DOESNOTEXIST -> DoesNotExist
            }
        }
    }
}
