package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLColorStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLColorStyle implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreKMLColorStyle() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLColorStyle createCoreKMLColorStyleFromHandle(long handle) {
        CoreKMLColorStyle object = null;
        if (handle != 0) {
            object = new CoreKMLColorStyle();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public CoreKMLColorMode getColorMode() {
        return CoreKMLColorMode.fromValue(nativeGetColorMode(getHandle()));
    }

    public CoreKMLStyleType getObjectType() {
        return CoreKMLStyleType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLColorStyle.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public void setColorMode(CoreKMLColorMode value) {
        nativeSetColorMode(getHandle(), value.getValue());
    }

    private static native long nativeGetColor(long handle);
    private static native int nativeGetColorMode(long handle);
    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetColorMode(long handle, int value);
}
