/*
 * Wraps one native service-area polyline through mHandle and gives read-only access to its
 * polyline geometry, its from and to network locations, and its from and to cumulative costs for a
 * named attribute. Each getter passes the handle to one native call and wraps any returned handle
 * in the matching class. The handle is freed once by dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaPolyline implements Closeable {
    protected long mHandle;

    protected CoreServiceAreaPolyline() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceAreaPolyline createCoreServiceAreaPolylineFromHandle(long handle) {
        CoreServiceAreaPolyline result = null;
        if (handle != 0) {
            result = new CoreServiceAreaPolyline();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public double getFromCumulativeCost(String attributeName) {
        // The cost is looked up by attributeName, which is passed to native code as a Java String,
        // and getToCumulativeCost uses the same key.
        return nativeGetFromCumulativeCost(getHandle(), attributeName);
    }

    public CorePolyline getGeometry() {
        return CorePolyline.createCorePolylineFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreNetworkLocation getFromNetworkLocation() {
        // The from and to locations are fetched by separate native calls, so each call yields its
        // own wrapper.
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetFromNetworkLocation(getHandle()));
    }

    public double getToCumulativeCost(String attributeName) {
        return nativeGetToCumulativeCost(getHandle(), attributeName);
    }

    public CoreNetworkLocation getToNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetToNetworkLocation(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The failure is only printed, so finalization continues into super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaPolyline.\n" + e.getMessage());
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
            // After zeroing, getHandle returns 0 and later getters pass 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native double nativeGetFromCumulativeCost(long handle, String attributeName);

    private static native long nativeGetGeometry(long handle);

    private static native long nativeGetFromNetworkLocation(long handle);

    private static native double nativeGetToCumulativeCost(long handle, String attributeName);

    private static native long nativeGetToNetworkLocation(long handle);

    /**
     * The atomic compareAndSet on this flag lets exactly one disposal path free the handle, even
     * across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once on class initialization, before any native method of this class is used.
        ArcGISEnvironment.initialize();
    }
}
