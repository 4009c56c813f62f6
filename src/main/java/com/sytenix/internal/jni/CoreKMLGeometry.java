/*
 * Wraps a native KML geometry built from a CoreGeometry, an altitude mode and two boolean flags,
 * or adopted from an existing handle. Getters read the altitude mode, geometry, type and the
 * extruded and tessellated state from native code, converting int codes through the enums'
 * fromValue methods. close, dispose and the finalizer all reach disposeInner, which destroys the
 * native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLGeometry handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLGeometry implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreKMLGeometry() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLGeometry createCoreKMLGeometryFromHandle(long handle) {
        CoreKMLGeometry object = null;
        if (handle != 0) {
            object = new CoreKMLGeometry();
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

    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode text2, boolean text3, boolean text4) {
        // A null geometry is sent as handle 0, while a null altitude mode throws
        // NullPointerException from getValue before native code runs; the geometry wrapper is not
        // taken over by this object.
        mHandle = nativeCreateWithGeometryText2Text3Text4(geometry != null ? geometry.getHandle() : 0, text2.getValue(), text3, text4);
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
    }

    public CoreGeometry getGeometry() {
        // Returns a new wrapper on each call, built by CoreGeometry.createFromHandle.
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreKMLGeometryType getType() {
        // CoreKMLGeometryType.fromValue throws UnsupportedOperationException for any code other
        // than 0 to 3 or -1, so an unexpected native type surfaces here as an exception.
        return CoreKMLGeometryType.fromValue(nativeGetType(getHandle()));
    }

    public boolean isExtruded() {
        return nativeIsExtruded(getHandle());
    }

    public boolean isTessellated() {
        return nativeIsTessellated(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLGeometry.\n" + e.getMessage());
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
            // After this, every getter passes handle 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithGeometryText2Text3Text4(long geometry, int text2, boolean text3, boolean text4);
    private static native int nativeGetAltitudeMode(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native int nativeGetType(long handle);
    private static native boolean nativeIsExtruded(long handle);
    private static native boolean nativeIsTessellated(long handle);
    protected static native void nativeDestroy(long handle);
}
