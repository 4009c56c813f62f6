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
        CoreUtilityPropagator result = null;
        if (handle != 0) {
            result = new CoreUtilityPropagator();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityPropagator(CoreUtilityNetworkAttribute utilityNetworkAttribute, CoreUtilityPropagatorFunctionType utilityPropagatorFunctionType, CoreUtilityAttributeComparisonOperator utilityAttributeComparisonOperator, CoreElement element) {
        mHandle = nativeCreateWithUtilityNetworkAttributeUtilityPropagatorFunctionTypeUtilityAttributeComparisonOperatorElement(utilityNetworkAttribute != null ? utilityNetworkAttribute.getHandle() : 0, utilityPropagatorFunctionType.getValue(), utilityAttributeComparisonOperator.getValue(), element != null ? element.getHandle() : 0);
    }

    public CoreUtilityPropagator(CoreUtilityNetworkAttribute utilityNetworkAttribute, CoreUtilityPropagatorFunctionType utilityPropagatorFunctionType, CoreUtilityAttributeComparisonOperator utilityAttributeComparisonOperator, CoreElement element, CoreUtilityNetworkAttribute utilityNetworkAttribute2) {
        mHandle = nativeCreateWithUtilityNetworkAttributeUtilityPropagatorFunctionTypeUtilityAttributeComparisonOperatorElementUtilityNetworkAttribute2(utilityNetworkAttribute != null ? utilityNetworkAttribute.getHandle() : 0, utilityPropagatorFunctionType.getValue(), utilityAttributeComparisonOperator.getValue(), element != null ? element.getHandle() : 0, utilityNetworkAttribute2 != null ? utilityNetworkAttribute2.getHandle() : 0);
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
        return CoreUtilityPropagatorFunctionType.fromValue(nativeGetPropagatorFunctionType(getHandle()));
    }

    public CoreUtilityNetworkAttribute getSubstitutionNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetSubstitutionNetworkAttribute(getHandle()));
    }

    public CoreArray getValue() {
        return CoreArray.createFromHandle(nativeGetValue(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithUtilityNetworkAttributeUtilityPropagatorFunctionTypeUtilityAttributeComparisonOperatorElement(long utilityNetworkAttribute, int utilityPropagatorFunctionType, int utilityAttributeComparisonOperator, long element);

    private static native long nativeCreateWithUtilityNetworkAttributeUtilityPropagatorFunctionTypeUtilityAttributeComparisonOperatorElementUtilityNetworkAttribute2(long utilityNetworkAttribute, int utilityPropagatorFunctionType, int utilityAttributeComparisonOperator, long element, long utilityNetworkAttribute2);

    private static native int nativeGetComparisonOperator(long handle);

    private static native long nativeGetNetworkAttribute(long handle);

    private static native int nativeGetPropagatorFunctionType(long handle);

    private static native long nativeGetSubstitutionNetworkAttribute(long handle);

    private static native long nativeGetValue(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
