package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a category comparison on a utility category.
 *
 * The [UtilityCategoryComparisonOperator] is used to indicate whether the comparison is done against
 * a category that exists or doesn't exist on the utility element.
 */
public class UtilityCategoryComparison internal constructor(
    internal val coreUtilityCategoryComparison: CoreUtilityCategoryComparison
) : UtilityTraceConditionalExpression(coreUtilityCategoryComparison) {
    /**
     * Wraps a core comparison directly. Its category wrapper is then built on the first read of
     * category.
     */
    public object Factory :
        WrappingFactory<CoreUtilityCategoryComparison, UtilityCategoryComparison>(::UtilityCategoryComparison)

    /**
     * Keeps the wrapper once it is made, so repeated reads of category return the same object.
     */
    private lateinit var _category: UtilityCategory

    /**
     * The [UtilityCategory] used for this category comparison.
     */
    public val category: UtilityCategory
        get() {
            // Wrapped on first access unless the category was given at construction
            if (!::_category.isInitialized) {
                // The `!!` turns a null conversion into a NullPointerException instead of letting
                // category hold null.
                _category = UtilityCategory.Factory.convertToPublic(coreUtilityCategoryComparison.category)!!
            }
            return _category
        }

    /**
     * The [UtilityCategoryComparisonOperator] used for this category comparison.
     */
    public val comparisonOperator: UtilityCategoryComparisonOperator
        get() = UtilityCategoryComparisonOperator.Factory.convertToPublic(coreUtilityCategoryComparison.comparisonOperator)

    /**
     * Constructs a new [UtilityCategoryComparison] with a category name and comparison operator.
     */
    public constructor(
        categoryName: String,
        comparisonOperator: UtilityCategoryComparisonOperator,
    ) : this(CoreUtilityCategoryComparison(categoryName, comparisonOperator.coreUtilityCategoryComparisonOperator))

    /**
     * Constructs a new [UtilityCategoryComparison] with a category and comparison operator.
     */
    public constructor(
        category: UtilityCategory,
        comparisonOperator: UtilityCategoryComparisonOperator,
    ) : this(
        CoreUtilityCategoryComparison(
            category.coreUtilityCategory,
            comparisonOperator.coreUtilityCategoryComparisonOperator
        )
    ) {
        // This runs after the primary constructor, so category returns the caller's own instance
        // rather than a new wrapper of the same core category.
        _category = category
    }
}
