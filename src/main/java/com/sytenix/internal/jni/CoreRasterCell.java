/*
 * Wraps a native raster cell handle as a CoreGeoElement: attributes, geometry and callout location
 * are read or written through static native calls keyed by mHandle, and each read wraps the
 * returned handle in a fresh Java object. The native object is released once, by whichever of
 * dispose, close or the finalizer runs first, after which mHandle is zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterCell implements Closeable, CoreGeoElement

{
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    /**
     * Guards disposeInner so that nativeDestroy runs at most once, even if dispose, close and the
     * finalizer race on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreRasterCell() {

    }

    public static CoreRasterCell createCoreRasterCellFromHandle(long handle) {
        CoreRasterCell instance = null;
        // A zero handle returns null rather than an empty wrapper.
        if (handle != 0) {
            instance = new CoreRasterCell();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;
        }

        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * @return CoreDictionary
     */
    @Override
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(
                nativeGetAttributes(getHandle())
        );
    }

    /**
     * @return CoreGeometry
     */
    @Override
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(
                nativeGetGeometry(getHandle())
        );
    }

    @Override
    public void setGeometry(CoreGeometry geometry) {
        // A null geometry is sent to native code as a zero handle.
        nativeSetGeometry(getHandle(), (geometry != null) ? geometry.getHandle() : 0);
    }

    /**
     * Computes the location for a callout from a map point and a map view.
     */
    @Override
    public CorePoint computeCalloutLocation(CorePoint mapPoint, CoreMapView mapView) {
        // Null arguments are passed as zero handles, and the result handle is wrapped by
        // CorePoint.
        return CorePoint.createCorePointFromHandle(
                nativeComputeCalloutLocation(getHandle(),
                        (mapPoint != null) ? mapPoint.getHandle() : 0,
                        (mapView != null) ? mapView.getHandle() : 0)
        );
    }

    private static native long nativeComputeCalloutLocation(long handle, long mapPoint, long mapView);

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAttributes(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native  void nativeSetGeometry(long handle, long geometry);

    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged rather than thrown, so super.finalize still runs in the finally
        // block.
        try {
            disposeInner();
        }
        catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRasterCell.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * used for automatic resource management; the same as dispose function
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * dispose the object
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // The handle is cleared even when it was already zero, so getHandle reports zero after
            // disposal.
            mHandle = 0;
        }
    }
}
