/*
 * Builds a trace condition that compares a network attribute, using an operator, either with a
 * value element or with another network attribute; the constructor overload decides which. The
 * handle field and nativeDestroy come from the superclass, CoreUtilityTraceConditionalExpression.
 * This class only creates the native object and reads its parts back through getters that wrap the
 * returned handles.
 */
package com.sytenix.internal.jni;

public class CoreUtilityNetworkAttributeComparison extends CoreUtilityTraceConditionalExpression {
    /**
     * Private, so outside code gets instances only from the two public constructors or the handle
     * factory.
     */
    private CoreUtilityNetworkAttributeComparison() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNetworkAttributeComparison createCoreUtilityNetworkAttributeComparisonFromHandle(long handle) {
        CoreUtilityNetworkAttributeComparison result = null;
        if (handle != 0) {
            result = new CoreUtilityNetworkAttributeComparison();
            // The private constructor sets no handle itself, so this check sees only what the
            // superclass constructor left in the field.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityNetworkAttributeComparison(CoreUtilityNetworkAttribute networkAttribute, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement element) {
        // A null attribute or element is passed as 0, but a null operator throws
        // NullPointerException from getValue before native code runs.
        mHandle = nativeCreateWithNetworkAttributeComparisonOperatorElement(networkAttribute != null ? networkAttribute.getHandle() : 0, comparisonOperator.getValue(), element != null ? element.getHandle() : 0);
    }

    public CoreUtilityNetworkAttributeComparison(CoreUtilityNetworkAttribute networkAttribute, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreUtilityNetworkAttribute otherNetworkAttribute) {
        // Same pattern with a second attribute in place of the element, so a null operator again
        // throws before the native call.
        mHandle = nativeCreateWithNetworkAttributeComparisonOperatorOtherNetworkAttribute(networkAttribute != null ? networkAttribute.getHandle() : 0, comparisonOperator.getValue(), otherNetworkAttribute != null ? otherNetworkAttribute.getHandle() : 0);
    }

    public CoreUtilityAttributeComparisonOperator getComparisonOperator() {
        // The operator int read from native code is mapped back to a constant by fromValue.
        return CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
    }

    public CoreUtilityNetworkAttribute getNetworkAttribute() {
        // Each getter returns a new wrapper that the caller owns, or null when native code returns
        // 0.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
    }

    public CoreUtilityNetworkAttribute getOtherNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetOtherNetworkAttribute(getHandle()));
    }

    public CoreElement getValue() {
        return CoreElement.createFromHandle(nativeGetValue(getHandle()));
    }

    private static native long nativeCreateWithNetworkAttributeComparisonOperatorElement(long networkAttribute, int comparisonOperator, long element);

    private static native long nativeCreateWithNetworkAttributeComparisonOperatorOtherNetworkAttribute(long networkAttribute, int comparisonOperator, long otherNetworkAttribute);

    private static native int nativeGetComparisonOperator(long handle);

    private static native long nativeGetNetworkAttribute(long handle);

    private static native long nativeGetOtherNetworkAttribute(long handle);

    private static native long nativeGetValue(long handle);

}
