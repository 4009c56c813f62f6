/*
 * Wraps a native KML icon created from a text argument or adopted from a handle, and exposes its
 * URI plus its refresh settings: refresh mode and interval, view refresh mode and time. Getters
 * and setters forward to static native methods with the handle, converting enums to and from int
 * codes. close, dispose and the finalizer all lead to disposeInner, which destroys the native
 * object at most once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLIcon handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLIcon implements Closeable {

    static {
        // Runs once when the class is first initialized, before any native method of this class
        // can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreKMLIcon() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLIcon createCoreKMLIconFromHandle(long handle) {
        CoreKMLIcon object = null;
        if (handle != 0) {
            object = new CoreKMLIcon();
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

    public CoreKMLIcon(String text) {
        // The handle returned by native code becomes owned by this wrapper and is destroyed by
        // disposeInner.
        mHandle = nativeCreateWithText(text);
    }

    public long getRefreshInterval() {
        // Refresh interval and view refresh time are longs passed through unchanged, with no range
        // check in Java.
        return nativeGetRefreshInterval(getHandle());
    }

    public CoreKMLRefreshMode getRefreshMode() {
        return CoreKMLRefreshMode.fromValue(nativeGetRefreshMode(getHandle()));
    }

    public String getUri() {
        // Native code returns UTF-8 bytes; a null array gives null, not an empty string.
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreKMLViewRefreshMode getViewRefreshMode() {
        return CoreKMLViewRefreshMode.fromValue(nativeGetViewRefreshMode(getHandle()));
    }

    public long getViewRefreshTime() {
        return nativeGetViewRefreshTime(getHandle());
    }

    public void setRefreshInterval(long value) {
        nativeSetRefreshInterval(getHandle(), value);
    }

    public void setRefreshMode(CoreKMLRefreshMode value) {
        // A null mode throws NullPointerException from getValue before native code is reached;
        // setViewRefreshMode behaves the same way.
        nativeSetRefreshMode(getHandle(), value.getValue());
    }

    public void setViewRefreshMode(CoreKMLViewRefreshMode value) {
        nativeSetViewRefreshMode(getHandle(), value.getValue());
    }

    public void setViewRefreshTime(long value) {
        nativeSetViewRefreshTime(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLIcon.\n" + e.getMessage());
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
            // From here on, getters and setters pass handle 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeGetRefreshInterval(long handle);
    private static native int nativeGetRefreshMode(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native int nativeGetViewRefreshMode(long handle);
    private static native long nativeGetViewRefreshTime(long handle);
    private static native void nativeSetRefreshInterval(long handle, long value);
    private static native void nativeSetRefreshMode(long handle, int value);
    private static native void nativeSetViewRefreshMode(long handle, int value);
    private static native void nativeSetViewRefreshTime(long handle, long value);
    protected static native void nativeDestroy(long handle);
}
