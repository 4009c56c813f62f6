package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLAudioPlayer handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLAudioPlayer implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreKMLAudioPlayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLAudioPlayer createCoreKMLAudioPlayerFromHandle(long handle) {
        CoreKMLAudioPlayer object = null;
        if (handle != 0) {
            object = new CoreKMLAudioPlayer();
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

    public CoreKMLAudioPlayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public double getCurrentPosition() {
        return nativeGetCurrentPosition(getHandle());
    }

    public String getSource() {
        byte[] bytes = nativeGetSource(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getTotalDuration() {
        return nativeGetTotalDuration(getHandle());
    }

    public void setCurrentPosition(double value) {
        nativeSetCurrentPosition(getHandle(), value);
    }

    public void setTotalDuration(double value) {
        nativeSetTotalDuration(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLAudioPlayer.\n" + e.getMessage());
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

    private static native long nativeCreateWithText(String text);
    private static native double nativeGetCurrentPosition(long handle);
    private static native byte[] nativeGetSource(long handle);
    private static native double nativeGetTotalDuration(long handle);
    private static native void nativeSetCurrentPosition(long handle, double value);
    private static native void nativeSetTotalDuration(long handle, double value);
    protected static native void nativeDestroy(long handle);
}
