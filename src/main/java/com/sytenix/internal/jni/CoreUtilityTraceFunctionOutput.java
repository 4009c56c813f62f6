/*
 * Wraps a native trace function output, pairing a trace function with its result element, and owns
 * its handle. There is no public constructor, so outside this package and subclasses, instances
 * come only from the handle factory. Both getters forward the handle to native calls and wrap the
 * answers.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceFunctionOutput implements Closeable {
    protected long mHandle;

    protected CoreUtilityTraceFunctionOutput() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceFunctionOutput createCoreUtilityTraceFunctionOutputFromHandle(long handle) {
        CoreUtilityTraceFunctionOutput result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceFunctionOutput();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityTraceFunction getFunction() {
        // A handle of 0 from native code yields null here, because the trace function factory maps
        // 0 to null.
        return CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetFunction(getHandle()));
    }

    public CoreElement getResult() {
        return CoreElement.createFromHandle(nativeGetResult(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from freeing the handle are printed rather than thrown, and
            // super.finalize runs regardless in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunctionOutput.\n" + e.getMessage());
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

    private static native long nativeGetFunction(long handle);

    private static native long nativeGetResult(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, ahead of any native call made by this class.
        ArcGISEnvironment.initialize();
    }
}
