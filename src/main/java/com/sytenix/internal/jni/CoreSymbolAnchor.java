/*
 * Wraps a native symbol anchor, an x, y pair with a placement mode, behind a long handle. The
 * public constructor creates the native object, and the factory adopts an existing one. Each
 * getter reads from native code on every call, and the handle is freed once through dispose, close
 * or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolAnchor implements Closeable {
    protected long mHandle;

    protected CoreSymbolAnchor() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbolAnchor createCoreSymbolAnchorFromHandle(long handle) {
        CoreSymbolAnchor result = null;
        if (handle != 0) {
            result = new CoreSymbolAnchor();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSymbolAnchor(double x, double y, CoreSymbolAnchorPlacementMode placementMode) {
        // The mode crosses as its int, RELATIVE as 0 and ABSOLUTE as 1. A null mode throws
        // NullPointerException here before any native call is made.
        mHandle = nativeCreate(x, y, placementMode.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSymbolAnchorPlacementMode getPlacementMode() {
        // Any int other than 0 or 1 from native code makes fromValue throw.
        return CoreSymbolAnchorPlacementMode.fromValue(nativeGetPlacementMode(getHandle()));
    }

    public double getX() {
        return nativeGetX(getHandle());
    }

    public double getY() {
        return nativeGetY(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolAnchor.\n" + e.getMessage());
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
            // Later getHandle calls return 0, not the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(double x, double y, int placementMode);

    private static native int nativeGetPlacementMode(long handle);

    private static native double nativeGetX(long handle);

    private static native double nativeGetY(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before the constructor or the factory can reach native
        // code.
        ArcGISEnvironment.initialize();
    }
}
