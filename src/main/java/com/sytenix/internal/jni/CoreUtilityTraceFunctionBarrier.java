/*
 * Wraps a native trace function barrier and owns its handle. The barrier is built from a trace
 * function, a comparison operator and a value element. The constructor passes the operator's int
 * and the handles of the function and element to native create, using 0 for null. The getters read
 * those parts back as new wrappers or an enum constant. Disposal frees the handle once and leaves
 * the field at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceFunctionBarrier implements Closeable {
    protected long mHandle;

    protected CoreUtilityTraceFunctionBarrier() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceFunctionBarrier createCoreUtilityTraceFunctionBarrierFromHandle(long handle) {
        CoreUtilityTraceFunctionBarrier result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceFunctionBarrier();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityTraceFunctionBarrier(CoreUtilityTraceFunction traceFunction, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement element) {
        // comparisonOperator must not be null, because getValue is called on it; the trace
        // function and element are read only for their handles, and this object keeps no Java
        // reference to them.
        mHandle = nativeCreate(traceFunction != null ? traceFunction.getHandle() : 0, comparisonOperator.getValue(), element != null ? element.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityAttributeComparisonOperator getComparisonOperator() {
        return CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
    }

    public CoreUtilityTraceFunction getTraceFunction() {
        // A native handle of 0 comes back as null, since the trace function factory returns null
        // for 0.
        return CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetTraceFunction(getHandle()));
    }

    public CoreElement getValue() {
        return CoreElement.createFromHandle(nativeGetValue(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunctionBarrier.\n" + e.getMessage());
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

    private static native long nativeCreate(long traceFunction, int comparisonOperator, long element);

    private static native int nativeGetComparisonOperator(long handle);

    private static native long nativeGetTraceFunction(long handle);

    private static native long nativeGetValue(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before the first constructor or static native call.
        ArcGISEnvironment.initialize();
    }
}
