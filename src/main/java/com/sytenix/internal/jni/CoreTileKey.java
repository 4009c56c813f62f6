/*
 * Wraps a native tile address built from level, column and row behind a long handle. The getters
 * and hash pass that handle to static native methods, and the handle is freed once, by dispose,
 * close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTileKey implements Closeable {
    protected long mHandle;

    protected CoreTileKey() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTileKey createCoreTileKeyFromHandle(long handle) {
        CoreTileKey result = null;
        if (handle != 0) {
            result = new CoreTileKey();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreTileKey(int level, int column, int row) {
        // The three ints are passed to native code without any range checks on the Java side.
        mHandle = nativeCreate(level, column, row);
    }

    public long getHandle() {
        return mHandle;
    }

    public int getColumn() {
        return nativeGetColumn(getHandle());
    }

    public int getLevel() {
        return nativeGetLevel(getHandle());
    }

    public int getRow() {
        return nativeGetRow(getHandle());
    }

    public long hash() {
        // The hash is computed by native code from the handle; it is separate from Java's
        // hashCode, which this class does not override.
        return nativeHash(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTileKey.\n" + e.getMessage());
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
            // Zeroing mHandle after freeing means any later getter passes 0 to native code.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(int level, int column, int row);

    private static native int nativeGetColumn(long handle);

    private static native int nativeGetLevel(long handle);

    private static native int nativeGetRow(long handle);

    private static native long nativeHash(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
