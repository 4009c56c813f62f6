/*
 * Wraps a native trace result and owns its handle; there is no public constructor, so instances
 * come from the handle factory. The getters read the object type and the nearest neighbor result
 * as ints and map them to enum constants. The warnings are read as a CoreArray.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceResult implements Closeable {
    protected long mHandle;

    protected CoreUtilityTraceResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceResult createCoreUtilityTraceResultFromHandle(long handle) {
        CoreUtilityTraceResult result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityTraceResultObjectType getObjectType() {
        // fromValue maps 0, 1 and 2 to the three result object types, for instance 1 to
        // UTILITYFUNCTIONTRACERESULT; any other int throws UnsupportedOperationException.
        return CoreUtilityTraceResultObjectType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreUtilityNearestNeighborResult getNearestNeighborResult() {
        return CoreUtilityNearestNeighborResult.fromValue(nativeGetNearestNeighborResult(getHandle()));
    }

    public CoreArray getWarnings() {
        return CoreArray.createFromHandle(nativeGetWarnings(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Called by the garbage collector if the object was never closed; a failure while
            // freeing is printed, not rethrown.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceResult.\n" + e.getMessage());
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
            // Zeroing the handle means later getters send 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native int nativeGetNearestNeighborResult(long handle);

    private static native long nativeGetWarnings(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method here.
        ArcGISEnvironment.initialize();
    }
}
