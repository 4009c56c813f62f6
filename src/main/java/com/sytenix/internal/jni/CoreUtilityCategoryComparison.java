package com.sytenix.internal.jni;

/**
 * A comparison expression using a utility category and a comparison operator.
 */
public class CoreUtilityCategoryComparison extends CoreUtilityTraceConditionalExpression {
	
	/**
	 * A zero handle gives null. Any handle set by construction is destroyed before the given
	 * handle is stored.
	 */
	public static CoreUtilityCategoryComparison createCoreUtilityCategoryComparisonFromHandle(long handle) {
		CoreUtilityCategoryComparison instance = null;
		
		if (handle != 0) {
			instance = new CoreUtilityCategoryComparison();
			if (instance.mHandle != 0) {
				CoreUtilityCategoryComparison.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	private CoreUtilityCategoryComparison() {
	}
	
	/**
	 * Construct a comparison involving a utility category.
	 */
	public CoreUtilityCategoryComparison(CoreUtilityCategory category, CoreUtilityCategoryComparisonOperator comparisonOperator) {
		// A null category is passed as a zero handle. A null operator throws NullPointerException
		// at getValue, before any native call.
		mHandle = CoreUtilityCategoryComparison.nativeCreateWithCategory(category != null ? category.getHandle() : 0, comparisonOperator.getValue());
	}
	
	/**
	 * Construct a comparison involving a utility category name.
	 */
	public CoreUtilityCategoryComparison(String categoryName, CoreUtilityCategoryComparisonOperator comparisonOperator) {
		// The name goes to native code as a Java String. A null operator throws before the native
		// call is made.
		mHandle = CoreUtilityCategoryComparison.nativeCreateWithCategoryName(categoryName, comparisonOperator.getValue());
	}
	
	/**
	 * The utility category used in the comparison.
	 */
	public CoreUtilityCategory getCategory() {
		// This returns null when native code gives a zero handle, so callers must check the
		// result.
		return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(
				CoreUtilityCategoryComparison.nativeGetCategory(
						getHandle()));
	}
	
	/**
	 * The operator used in the comparison.
	 */
	public CoreUtilityCategoryComparisonOperator getComparisonOperator() {
		return CoreUtilityCategoryComparisonOperator.fromValue(CoreUtilityCategoryComparison.nativeGetComparisonOperator(getHandle()));
	}
	
	private static native long nativeCreateWithCategory(long category, int comparisonOperator);
	
	private static native long nativeCreateWithCategoryName(String categoryName, int comparisonOperator);
	
	private static native long nativeGetCategory(long handle);
	
	private static native int nativeGetComparisonOperator(long handle);
}
