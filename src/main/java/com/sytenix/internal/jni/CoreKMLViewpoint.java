/*
 * Wraps one native KML viewpoint, held as a long handle, built as a camera viewpoint, a look-at
 * viewpoint or from a general viewpoint. Each of these static factories routes the new handle
 * through createCoreKMLViewpointFromHandle. Getters read each property from native code on every
 * call, turning ints into enums through fromValue and point handles into new CorePoint wrappers.
 * The handle is released once, by whichever of close, dispose or the finalizer runs first, after
 * which getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLViewpoint handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLViewpoint implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Native handle; 0 means none was adopted or it has already been released.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreKMLViewpoint() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLViewpoint createCoreKMLViewpointFromHandle(long handle) {
        CoreKMLViewpoint object = null;
        if (handle != 0) {
            object = new CoreKMLViewpoint();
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

    public static CoreKMLViewpoint createCameraViewpoint(CorePoint point, double heading, double pitch, double roll, CoreKMLAltitudeMode kmlAltitudeMode) {
        // A null point is sent as handle 0, and a null altitude mode throws NullPointerException
        // on getValue before native code is called; a 0 handle from native code makes this return
        // null.
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeCreateCameraViewpoint(point != null ? point.getHandle() : 0, heading, pitch, roll, kmlAltitudeMode.getValue()));
    }

    public static CoreKMLViewpoint createLookAtViewpoint(CorePoint point, double heading, double pitch, double range, CoreKMLAltitudeMode kmlAltitudeMode) {
        // Works like the camera factory, except that the fourth number is passed as a range rather
        // than a roll.
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeCreateLookAtViewpoint(point != null ? point.getHandle() : 0, heading, pitch, range, kmlAltitudeMode.getValue()));
    }

    public static CoreKMLViewpoint createWithViewpoint(CoreViewpoint viewpoint) {
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeCreateWithViewpoint(viewpoint != null ? viewpoint.getHandle() : 0));
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public CorePoint getLocation() {
        // Each call makes a new CorePoint wrapper around whatever handle native code returns.
        return CorePoint.createCorePointFromHandle(nativeGetLocation(getHandle()));
    }

    public double getPitch() {
        return nativeGetPitch(getHandle());
    }

    public double getRange() {
        return nativeGetRange(getHandle());
    }

    public double getRoll() {
        return nativeGetRoll(getHandle());
    }

    public CoreKMLViewpointType getType() {
        // Ints 0, 1 and 2 map to CAMERA, LOOKAT and UNKNOWN; any other int from native code throws
        // UnsupportedOperationException.
        return CoreKMLViewpointType.fromValue(nativeGetType(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from the release are printed rather than thrown, and super.finalize still
            // runs in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLViewpoint.\n" + e.getMessage());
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
            // Zeroing the handle makes later getters pass 0 to native code instead of the
            // destroyed handle.
            mHandle = 0;
        }
    }

    private static native long nativeCreateCameraViewpoint(long point, double heading, double pitch, double roll, int kmlAltitudeMode);
    private static native long nativeCreateLookAtViewpoint(long point, double heading, double pitch, double range, int kmlAltitudeMode);
    private static native long nativeCreateWithViewpoint(long viewpoint);
    private static native int nativeGetAltitudeMode(long handle);
    private static native double nativeGetHeading(long handle);
    private static native long nativeGetLocation(long handle);
    private static native double nativeGetPitch(long handle);
    private static native double nativeGetRange(long handle);
    private static native double nativeGetRoll(long handle);
    private static native int nativeGetType(long handle);
    protected static native void nativeDestroy(long handle);
}
