/*
 * Wraps a native feature held as a long handle and implements CoreGeoElement by forwarding
 * attribute lookups, geometry get and set, and callout-location computation to static native
 * methods. Objects passed in are reduced to their handles, with null sent as 0. Results come back
 * as handles wrapped by the matching Core class factory. Instances are built only through
 * createCoreWMSFeatureFromHandle, and the native feature is freed once by the first of close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSFeature implements Closeable, CoreGeoElement {
    protected long mHandle;

    protected CoreWMSFeature() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMSFeature createCoreWMSFeatureFromHandle(long handle) {
        CoreWMSFeature result = null;
        if (handle != 0) {
            result = new CoreWMSFeature();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreElement getAttributeValue(String attributeName) {
        // Each call goes back to native code with the name as a Java string; the result is not
        // cached here.
        return CoreElement.createFromHandle(nativeGetAttributeValue(getHandle(), attributeName));
    }

    @Override
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    @Override
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    @Override
    public void setGeometry(CoreGeometry geometry) {
        // Passing null sends handle 0 rather than throwing.
        nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    @Override
    public CorePoint computeCalloutLocation(CorePoint point, CoreMapView mapView) {
        // Either argument may be null and is then sent as handle 0; the resulting point is fetched
        // anew on every call.
        return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), point != null ? point.getHandle() : 0, mapView != null ? mapView.getHandle() : 0));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from disposal are printed and swallowed so super.finalize still runs in
            // the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSFeature.\n" + e.getMessage());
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
            // Zeroing the handle makes getHandle return 0 after disposal, so later calls pass 0 to
            // native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAttributeValue(long handle, String attributeName);

    private static native long nativeGetAttributes(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native long nativeComputeCalloutLocation(long handle, long point, long mapView);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
