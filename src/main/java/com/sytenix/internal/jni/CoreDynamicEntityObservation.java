/*
 * Wraps one native observation handle and exposes its attributes, its geometry, its id, and a
 * callout location computed from a click point and a map view. The instance owns its handle.
 * close, dispose and the finalizer all route to disposeInner, which frees the native object once
 * and then zeroes the handle. Arguments are reduced to their handles, with null sent as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityObservation implements Closeable, CoreGeoElement {
    static {
        // Runs environment initialization when the class loads, before any native method in this
        // class can run.
        ArcGISEnvironment.initialize();
    }

    protected CoreDynamicEntityObservation() {
    }

    /**
     * The protected constructor creates no native object, so the mHandle check finds 0 here. A 0
     * handle returns null, and any other handle becomes owned by the new wrapper.
     */
    public static CoreDynamicEntityObservation createCoreDynamicEntityObservationFromHandle(long handle) {
        CoreDynamicEntityObservation result = null;
        if (handle != 0) {
            result = new CoreDynamicEntityObservation();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Return the handle to the associated native C++ SDK object.
     * @return long representing the handle
     */
    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getAttributes() {
        long handleValue__ = nativeGetAttributes(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handleValue__);
    }

    public CoreGeometry getGeometry() {
        long handleValue__ = nativeGetGeometry(getHandle());
        return CoreGeometry.createFromHandle(handleValue__);
    }

    public void setGeometry(CoreGeometry argGeometry) {
        nativeSetGeometry(getHandle(), argGeometry != null ?
                                       argGeometry.getHandle() : 0);
    }

    public long getObservationId() {
        return nativeGetObservationId(getHandle());
    }

    /**
     * Either input may be null and is then passed as 0. The resulting point handle is wrapped by
     * the point factory.
     */
    public CorePoint computeCalloutLocation(CorePoint argClickPoint, CoreMapView argMapView) {
        long handleValue__ = nativeComputeCalloutLocation(getHandle(), argClickPoint != null ?
                                                                       argClickPoint.getHandle() : 0, argMapView != null ?
                                                                                                      argMapView.getHandle() : 0);
        return CorePoint.createCorePointFromHandle(handleValue__);
    }

    /**
     * Frees the native object if the instance was never closed. Exceptions are printed instead of
     * thrown, so super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityObservation.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Close the current instance and clean up the associated native C++ SDK resources.
     */
    public void close() {
        dispose();
    }

    /**
     * Dispose method clears the instance's native C++ SDK resources.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * compareAndSet lets only the first of close, dispose or finalize destroy the handle. Repeated
     * or concurrent calls do nothing. Zeroing the handle makes later native calls receive 0
     * instead of a freed handle.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    /**
     * Non-zero while this wrapper owns a native object, and 0 after disposal.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);
    private static native long nativeGetAttributes(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native void nativeSetGeometry(long handle, long geometry);
    private static native long nativeGetObservationId(long handle);
    private static native long nativeComputeCalloutLocation(long handle, long clickPoint, long mapView);
}
