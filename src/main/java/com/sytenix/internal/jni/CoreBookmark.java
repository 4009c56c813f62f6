/*
 * Holds a native bookmark through a long handle and exposes its name and viewpoint. Loading the
 * class first runs ArcGISEnvironment.initialize. A constructor or createCoreBookmarkFromHandle
 * then sets the handle that every getter and setter passes to native code. The native object is
 * released once, by whichever of close, dispose or the finalizer reaches disposeInner first, and
 * the handle is 0 after that.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Bookmark handle; the wrapper owns the handle it adopts.
 */
public class CoreBookmark implements Closeable {

    static {
        // Runs once when the class loads, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Flips to true only once, so repeated or concurrent close calls destroy the native object at
     * most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreBookmark createCoreBookmarkFromHandle(long handle) {
        CoreBookmark object = null;
        if (handle != 0) {
            object = new CoreBookmark();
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

    public CoreBookmark(String text, CoreViewpoint viewpoint) {
        // A null viewpoint is passed as handle 0.
        mHandle = nativeCreateWithTextViewpoint(text, viewpoint != null ? viewpoint.getHandle() : 0);
    }

    public CoreBookmark() {
        mHandle = nativeCreate();
    }

    public CoreBookmark clone() {
        // Native code makes the copy, and the result is a separate wrapper with its own handle, or
        // null when the returned handle is 0.
        return CoreBookmark.createCoreBookmarkFromHandle(nativeClone(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Native code returns the name as UTF-8 bytes, and a null array becomes a null String, not
        // an empty one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreViewpoint getViewpoint() {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetViewpoint(getHandle()));
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public void setViewpoint(CoreViewpoint value) {
        // A null value is passed as handle 0.
        nativeSetViewpoint(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so super.finalize in the finally block
            // still runs.
            System.err.println("Error - exception thrown in finalizer of CoreBookmark.\n" + e.getMessage());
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
            // Zeroing the handle means later calls through getHandle pass 0 to native code instead
            // of the value of a destroyed object.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTextViewpoint(String text, long viewpoint);
    private static native long nativeCreate();
    private static native long nativeClone(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetViewpoint(long handle);
    private static native void nativeSetName(long handle, String value);
    private static native void nativeSetViewpoint(long handle, long value);
    protected static native void nativeDestroy(long handle);
}
