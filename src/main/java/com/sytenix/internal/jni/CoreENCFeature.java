/*
 * Wraps a native chart feature. It reads the acronym, descriptions, attributes and geometry
 * through static native calls keyed by the handle, and lets the geometry be replaced. Results that
 * are native objects come back as new wrappers, while strings arrive as UTF-8 bytes and are
 * decoded here. Wrappers are made only by adopting a handle, and disposeInner frees it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENCFeature handle; the wrapper owns the handle it adopts.
 */
public class CoreENCFeature implements Closeable, CoreGeoElement {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreENCFeature() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCFeature createCoreENCFeatureFromHandle(long handle) {
        CoreENCFeature object = null;
        if (handle != 0) {
            object = new CoreENCFeature();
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

    public CorePoint computeCalloutLocation(CorePoint point, CoreMapView mapView) {
        // A null point or map view is passed to native code as handle 0; the result is a new
        // CorePoint wrapper around the handle that comes back.
        return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), point != null ? point.getHandle() : 0, mapView != null ? mapView.getHandle() : 0));
    }

    public String getAcronym() {
        byte[] bytes = nativeGetAcronym(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getAttributeDescription(String acronym) {
        // The acronym String goes to native code as is; a null byte array back gives null.
        byte[] bytes = nativeGetAttributeDescription(getHandle(), acronym);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getAttributes() {
        // Each call creates a new CoreDictionary wrapper for the returned handle, so two calls
        // give two wrappers.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreGeometry getGeometry() {
        // Like the dictionary, each call makes a new CoreGeometry wrapper rather than reusing one.
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public void setGeometry(CoreGeometry geometry) {
        // A null geometry is passed as handle 0, and the native side decides what 0 means.
        nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Finalizer errors are printed, not rethrown, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCFeature.\n" + e.getMessage());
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

    private static native long nativeComputeCalloutLocation(long handle, long point, long mapView);
    private static native byte[] nativeGetAcronym(long handle);
    private static native byte[] nativeGetAttributeDescription(long handle, String acronym);
    private static native long nativeGetAttributes(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native void nativeSetGeometry(long handle, long geometry);
    protected static native void nativeDestroy(long handle);
}
