/*
 * Wraps a native propagator handle, which is either adopted from native code or created by one of
 * two constructors. The constructors take a network attribute, a function type, a comparison
 * operator, an element and optionally a substitution attribute. They turn each wrapper argument
 * into its handle and each enum into its int. The getters reverse this, mapping returned handles
 * and ints back into wrappers and enum constants. The handle is destroyed at the first dispose,
 * close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityPropagator implements Closeable {
    protected long mHandle;

    protected CoreUtilityPropagator() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityPropagator createCoreUtilityPropagatorFromHandle(long handle) {
        // Handle 0 yields null; otherwise the new wrapper owns the handle and frees it on
        // disposal.
        CoreUtilityPropagator result = null;
        if (handle != 0) {
            result = new CoreUtilityPropagator();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * A null networkAttribute or element is sent as handle 0. A null propagatorFunctionType or
     * comparisonOperator instead throws NullPointerException when getValue is called on it. MAX,
     * for example, is sent as 1.
     */
    public CoreUtilityPropagator(CoreUtilityNetworkAttribute networkAttribute, CoreUtilityPropagatorFunctionType propagatorFunctionType, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement element) {
        mHandle = nativeCreateWithNetworkAttributePropagatorFunctionTypeComparisonOperatorElement(networkAttribute != null ? networkAttribute.getHandle() : 0, propagatorFunctionType.getValue(), comparisonOperator.getValue(), element != null ? element.getHandle() : 0);
    }

    /**
     * Applies the same conversions as the four-argument constructor; a null substitutionAttribute
     * is also sent as 0.
     */
    public CoreUtilityPropagator(CoreUtilityNetworkAttribute networkAttribute, CoreUtilityPropagatorFunctionType propagatorFunctionType, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement element, CoreUtilityNetworkAttribute substitutionAttribute) {
        mHandle = nativeCreateWithNetworkAttributePropagatorFunctionTypeComparisonOperatorElementSubstitutionAttribute(networkAttribute != null ? networkAttribute.getHandle() : 0, propagatorFunctionType.getValue(), comparisonOperator.getValue(), element != null ? element.getHandle() : 0, substitutionAttribute != null ? substitutionAttribute.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityAttributeComparisonOperator getComparisonOperator() {
        return CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
    }

    public CoreUtilityNetworkAttribute getNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
    }

    public CoreUtilityPropagatorFunctionType getPropagatorFunctionType() {
        // The ints 0, 1 and 2 map back to BITWISEAND, MAX and MIN; any other int throws
        // UnsupportedOperationException.
        return CoreUtilityPropagatorFunctionType.fromValue(nativeGetPropagatorFunctionType(getHandle()));
    }

    public CoreUtilityNetworkAttribute getSubstitutionNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetSubstitutionNetworkAttribute(getHandle()));
    }

    public CoreElement getValue() {
        return CoreElement.createFromHandle(nativeGetValue(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The exception is printed and swallowed, so the finalizer still reaches
            // super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityPropagator.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // The field is cleared after the destroy call, so later getters pass 0 instead of the
            // freed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithNetworkAttributePropagatorFunctionTypeComparisonOperatorElement(long networkAttribute, int propagatorFunctionType, int comparisonOperator, long element);

    private static native long nativeCreateWithNetworkAttributePropagatorFunctionTypeComparisonOperatorElementSubstitutionAttribute(long networkAttribute, int propagatorFunctionType, int comparisonOperator, long element, long substitutionAttribute);

    private static native int nativeGetComparisonOperator(long handle);

    private static native long nativeGetNetworkAttribute(long handle);

    private static native int nativeGetPropagatorFunctionType(long handle);

    private static native long nativeGetSubstitutionNetworkAttribute(long handle);

    private static native long nativeGetValue(long handle);

    /**
     * Set once by compareAndSet and never reset. This means a handle from either a constructor or
     * the factory is destroyed at most once per wrapper.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs this before either constructor or any static native method of
        // this class can execute.
        ArcGISEnvironment.initialize();
    }
}
