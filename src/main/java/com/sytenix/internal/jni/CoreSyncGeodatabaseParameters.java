/*
 * Wraps a native sync-parameter object behind a long handle. It holds a geodatabase-wide sync
 * direction, a keep-deltas flag, a rollback-on-failure flag and a vector of per-layer options. The
 * public constructor allocates the native object, and the factory adopts an existing handle.
 * Directions cross the boundary as ints through CoreSyncDirection, and disposal frees the handle
 * once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncGeodatabaseParameters implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSyncGeodatabaseParameters createCoreSyncGeodatabaseParametersFromHandle(long handle) {
        CoreSyncGeodatabaseParameters result = null;
        if (handle != 0) {
            result = new CoreSyncGeodatabaseParameters();
            // The no-argument constructor has already created a native object via nativeCreate; it
            // is destroyed here so that replacing mHandle does not leak it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSyncGeodatabaseParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSyncDirection getGeodatabaseSyncDirection() {
        // Maps the native int through fromValue: 3 gives BIDIRECTIONAL. An int with no constant,
        // such as 4, throws UnsupportedOperationException instead of returning null.
        return CoreSyncDirection.fromValue(nativeGetGeodatabaseSyncDirection(getHandle()));
    }

    public void setGeodatabaseSyncDirection(CoreSyncDirection geodatabaseSyncDirection) {
        // Sends the constant's int, for example UPLOAD as 2. A null argument throws
        // NullPointerException before any native call.
        nativeSetGeodatabaseSyncDirection(getHandle(), geodatabaseSyncDirection.getValue());
    }

    public boolean getKeepGeodatabaseDeltas() {
        return nativeGetKeepGeodatabaseDeltas(getHandle());
    }

    public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
        nativeSetKeepGeodatabaseDeltas(getHandle(), keepGeodatabaseDeltas);
    }

    public CoreVector getLayerOptions() {
        // The vector is fetched from native code on each call; this class has no setter for it.
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerOptions(getHandle()));
    }

    public boolean getRollbackOnFailure() {
        return nativeGetRollbackOnFailure(getHandle());
    }

    public void setRollbackOnFailure(boolean rollbackOnFailure) {
        nativeSetRollbackOnFailure(getHandle(), rollbackOnFailure);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSyncGeodatabaseParameters.\n" + e.getMessage());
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
            // Later accessors then pass 0 rather than the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native int nativeGetGeodatabaseSyncDirection(long handle);

    private static native void nativeSetGeodatabaseSyncDirection(long handle, int geodatabaseSyncDirection);

    private static native boolean nativeGetKeepGeodatabaseDeltas(long handle);

    private static native void nativeSetKeepGeodatabaseDeltas(long handle, boolean keepGeodatabaseDeltas);

    private static native long nativeGetLayerOptions(long handle);

    private static native boolean nativeGetRollbackOnFailure(long handle);

    private static native void nativeSetRollbackOnFailure(long handle, boolean rollbackOnFailure);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
