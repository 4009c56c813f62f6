/*
 * Holds a native level-of-detail record made of an int level, a resolution and a scale. The public
 * constructor passes the three values to native code, which keeps them. Each getter reads one
 * value back through its own native call. This wrapper owns the handle and destroys it once, on
 * the first dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLevelOfDetail implements Closeable {
    protected long mHandle;

    protected CoreLevelOfDetail() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLevelOfDetail createCoreLevelOfDetailFromHandle(long handle) {
        CoreLevelOfDetail result = null;
        if (handle != 0) {
            result = new CoreLevelOfDetail();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLevelOfDetail(int level, double resolution, double scale) {
        // No range checks happen in Java; the values reach native code exactly as given.
        mHandle = nativeCreate(level, resolution, scale);
    }

    public long getHandle() {
        return mHandle;
    }

    public int getLevel() {
        return nativeGetLevel(getHandle());
    }

    public double getResolution() {
        // The value is read from native code on each call; the wrapper keeps no copy.
        return nativeGetResolution(getHandle());
    }

    public double getScale() {
        return nativeGetScale(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLevelOfDetail.\n" + e.getMessage());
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
            // After this, getters pass 0 to native code rather than the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(int level, double resolution, double scale);

    private static native int nativeGetLevel(long handle);

    private static native double nativeGetResolution(long handle);

    private static native double nativeGetScale(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // This runs before the first constructor or factory call of this class.
        ArcGISEnvironment.initialize();
    }
}
