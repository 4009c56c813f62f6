/*
 * Wraps a native selection-properties object reached through the long handle mHandle, whose only
 * setting here is a color. Instances come from the color constructor or from adopting an existing
 * handle. getColor and setColor pass that handle to native calls, and dispose, close or finalize
 * release it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSelectionProperties implements Closeable {
    protected long mHandle;

    protected CoreSelectionProperties() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSelectionProperties createCoreSelectionPropertiesFromHandle(long handle) {
        CoreSelectionProperties result = null;
        if (handle != 0) {
            result = new CoreSelectionProperties();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSelectionProperties(CoreColor color) {
        // A null color is sent as handle 0, so native code never sees a Java null.
        mHandle = nativeCreate(color != null ? color.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor color) {
        nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSelectionProperties.\n" + e.getMessage());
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
            // Zeroing mHandle makes later getHandle calls return 0, so any later getter, setter or
            // wrapper built from this object passes 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long color);

    private static native long nativeGetColor(long handle);

    private static native void nativeSetColor(long handle, long color);

    /**
     * Although it is declared last, this field is initialized before any constructor body runs, so
     * it is already false when the public constructor stores its handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is first initialized, before any of the native methods below
        // can be called.
        ArcGISEnvironment.initialize();
    }
}
