/*
 * Holds the options for an offline-map sync in a native object: the preplanned scheduled-updates
 * option, the sync direction, and the rollback-on-failure and keep-geodatabase-deltas flags. Every
 * getter and setter goes straight to native code, so no value is kept in Java; enum options cross
 * the boundary as ints through getValue and fromValue. The public constructor creates a new native
 * object, while the factory adopts an existing handle. The handle is freed once by the first of
 * close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncParameters implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapSyncParameters createCoreOfflineMapSyncParametersFromHandle(long handle) {
        CoreOfflineMapSyncParameters result = null;
        if (handle != 0) {
            result = new CoreOfflineMapSyncParameters();
            // Unlike the other wrappers here, this factory calls the public constructor, which has
            // already made a native object through nativeCreate; that object is destroyed here so
            // only the adopted handle remains.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOfflineMapSyncParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CorePreplannedScheduledUpdatesOption getPreplannedScheduledUpdatesOption() {
        return CorePreplannedScheduledUpdatesOption.fromValue(nativeGetPreplannedScheduledUpdatesOption(getHandle()));
    }

    public void setPreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption preplannedScheduledUpdatesOption) {
        // The option must be non-null, since getValue is called on it before native code is
        // reached; native code stores the int that getValue returns.
        nativeSetPreplannedScheduledUpdatesOption(getHandle(), preplannedScheduledUpdatesOption.getValue());
    }

    public boolean getKeepGeodatabaseDeltas() {
        return nativeGetKeepGeodatabaseDeltas(getHandle());
    }

    public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
        nativeSetKeepGeodatabaseDeltas(getHandle(), keepGeodatabaseDeltas);
    }

    public boolean getRollbackOnFailure() {
        return nativeGetRollbackOnFailure(getHandle());
    }

    public void setRollbackOnFailure(boolean rollbackOnFailure) {
        nativeSetRollbackOnFailure(getHandle(), rollbackOnFailure);
    }

    public CoreSyncDirection getSyncDirection() {
        // The stored int is mapped back through CoreSyncDirection.fromValue on each read.
        return CoreSyncDirection.fromValue(nativeGetSyncDirection(getHandle()));
    }

    public void setSyncDirection(CoreSyncDirection syncDirection) {
        // As with the scheduled-updates option, a null direction throws NullPointerException in
        // Java.
        nativeSetSyncDirection(getHandle(), syncDirection.getValue());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // A failure while freeing is printed to standard error rather than rethrown, and
            // super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncParameters.\n" + e.getMessage());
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

    private static native long nativeCreate();

    private static native int nativeGetPreplannedScheduledUpdatesOption(long handle);

    private static native void nativeSetPreplannedScheduledUpdatesOption(long handle, int preplannedScheduledUpdatesOption);

    private static native boolean nativeGetKeepGeodatabaseDeltas(long handle);

    private static native void nativeSetKeepGeodatabaseDeltas(long handle, boolean keepGeodatabaseDeltas);

    private static native boolean nativeGetRollbackOnFailure(long handle);

    private static native void nativeSetRollbackOnFailure(long handle, boolean rollbackOnFailure);

    private static native int nativeGetSyncDirection(long handle);

    private static native void nativeSetSyncDirection(long handle, int syncDirection);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
