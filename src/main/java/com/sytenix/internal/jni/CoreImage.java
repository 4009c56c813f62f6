/*
 * Owns a native image, created from a byte array or adopted from a handle, and can return its
 * encoded form as a CoreBuffer. Two static methods fetch strings from native code without any
 * handle; each decodes UTF-8 bytes and returns null for a null array. Disposal happens once: the
 * first of close, dispose or the finalizer destroys the native object and sets mHandle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Image handle; the wrapper owns the handle it adopts.
 */
public class CoreImage implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreImage() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImage createCoreImageFromHandle(long handle) {
        CoreImage object = null;
        if (handle != 0) {
            object = new CoreImage();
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

    public CoreBuffer getEncodedBuffer() {
        return CoreBuffer.createCoreBufferFromHandle(nativeGetEncodedBuffer(getHandle()));
    }

    public CoreImage(byte[] data) {
        // The data array goes to nativeCreate as it is; this constructor makes no copy of it and
        // no check on it.
        mHandle = nativeCreate(data);
    }

    public static String getBitmap() {
        // Static, so it uses no image handle and can run before any CoreImage exists; a null byte
        // array gives null.
        byte[] bytes = nativeGetBitmap();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getBitmapDrawable() {
        byte[] bytes = nativeGetBitmapDrawable();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImage.\n" + e.getMessage());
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
            // Set to 0 so that a call to getEncodedBuffer after disposal passes 0, not a freed
            // handle.
            mHandle = 0;
        }
    }

    private static native long nativeCreate(byte[] data);
    private static native byte[] nativeGetBitmap();
    private static native byte[] nativeGetBitmapDrawable();
    protected static native void nativeDestroy(long handle);

    private static native long nativeGetEncodedBuffer(long handle);
}
