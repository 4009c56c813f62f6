/*
 * Wraps one native route-result handle and reads its directions language and its arrays of
 * messages, point, polygon and polyline barriers, and routes through static native calls that take
 * that handle. Instances come from createCoreRouteResultFromHandle, which adopts an existing
 * handle. Whichever of dispose, close or finalize runs first frees the handle, which reads as 0
 * afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteResult implements Closeable {
    /**
     * Native pointer owned by this wrapper; 0 means there is nothing to free.
     */
    protected long mHandle;

    protected CoreRouteResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRouteResult createCoreRouteResultFromHandle(long handle) {
        CoreRouteResult result = null;
        if (handle != 0) {
            result = new CoreRouteResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getDirectionsLanguage() {
        // The native side hands back UTF-8 bytes; a null array passes through as a null String.
        byte[] bytes = nativeGetDirectionsLanguage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getMessages() {
        // Nothing is cached on the Java side: each call queries native code again and wraps the
        // handle it returns.
        return CoreArray.createFromHandle(nativeGetMessages(getHandle()));
    }

    public CoreArray getPointBarriers() {
        return CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));
    }

    public CoreArray getPolygonBarriers() {
        return CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));
    }

    public CoreArray getPolylineBarriers() {
        return CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));
    }

    public CoreArray getRoutes() {
        return CoreArray.createFromHandle(nativeGetRoutes(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed to stderr and not rethrown, and the finally block still runs
            // super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRouteResult.\n" + e.getMessage());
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
            // Zeroing the field makes later getHandle calls return 0 instead of a freed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDirectionsLanguage(long handle);

    private static native long nativeGetMessages(long handle);

    private static native long nativeGetPointBarriers(long handle);

    private static native long nativeGetPolygonBarriers(long handle);

    private static native long nativeGetPolylineBarriers(long handle);

    private static native long nativeGetRoutes(long handle);

    /**
     * compareAndSet on this flag lets only one of several concurrent disposers, including the
     * finalizer thread, reach nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // The JVM runs this once, when the class is initialized, which happens before any static
        // native method of this class is invoked.
        ArcGISEnvironment.initialize();
    }
}
