/*
 * Wraps a native camera behind a long handle, with readers for heading, pitch, roll, location and
 * transformation matrix. Every move, rotate, zoom and elevate method sends this handle plus its
 * arguments to native code and wraps the returned handle in a new CoreCamera. This object's own
 * handle is never reassigned by them. Constructors build from six numbers, from a point with three
 * or four numbers, or from a transformation matrix. The handle is released once, by whichever of
 * close, dispose or the finalizer reaches disposeInner first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Camera handle; the wrapper owns the handle it adopts.
 */
public class CoreCamera implements Closeable {

    static {
        // Runs once at class load, so the environment is set up before any native camera call.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Guards disposal so that the native object is destroyed at most once, even under concurrent
     * close calls.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreCamera() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreCamera createCoreCameraFromHandle(long handle) {
        // Null for a 0 handle, so every movement method below also returns null whenever native
        // code returns 0.
        CoreCamera object = null;
        if (handle != 0) {
            object = new CoreCamera();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here this wrapper owns the handle and releases it on close, dispose or
            // finalization.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCamera(double text, double text2, double text3, double text4, double text5, double text6) {
        // The six doubles go to native code in the order given, and no range checks happen on the
        // Java side.
        mHandle = nativeCreateWithTextText2Text3Text4Text5Text6(text, text2, text3, text4, text5, text6);
    }

    public CoreCamera(CorePoint point, double text2, double text3, double text4) {
        // A null point is passed as handle 0, and the three doubles follow it in order.
        mHandle = nativeCreateWithPointText2Text3Text4(point != null ? point.getHandle() : 0, text2, text3, text4);
    }

    public CoreCamera(CorePoint point, double text2, double text3, double text4, double text5) {
        // Same as the four-argument form, with one more double passed after the first three.
        mHandle = nativeCreateWithPointText2Text3Text4Text5(point != null ? point.getHandle() : 0, text2, text3, text4, text5);
    }

    public CoreCamera(CoreTransformationMatrix transformationMatrix) {
        // A null matrix is passed as handle 0.
        mHandle = nativeCreateWithTransformationMatrix(transformationMatrix != null ? transformationMatrix.getHandle() : 0);
    }

    public CoreCamera elevate(double value) {
        // Returns a new wrapper and leaves this camera's handle as it was. In
        // camera.elevate(10).moveForward(5), the intermediate camera from elevate is never closed
        // by the caller and is released only when its finalizer runs.
        return CoreCamera.createCoreCameraFromHandle(nativeElevate(getHandle(), value));
    }

    public double getHeading() {
        // Read from native code on every call, not cached.
        return nativeGetHeading(getHandle());
    }

    public CorePoint getLocation() {
        // Wrapped anew on every call, so repeated calls return distinct CorePoint objects.
        return CorePoint.createCorePointFromHandle(nativeGetLocation(getHandle()));
    }

    public double getPitch() {
        return nativeGetPitch(getHandle());
    }

    public double getRoll() {
        return nativeGetRoll(getHandle());
    }

    public CoreTransformationMatrix getTransformationMatrix() {
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeGetTransformationMatrix(getHandle()));
    }

    public CoreCamera moveForward(double value) {
        return CoreCamera.createCoreCameraFromHandle(nativeMoveForward(getHandle(), value));
    }

    public CoreCamera moveTo(CorePoint point) {
        // A null point is passed as handle 0, and the result is a new camera, not this one.
        return CoreCamera.createCoreCameraFromHandle(nativeMoveTo(getHandle(), point != null ? point.getHandle() : 0));
    }

    public CoreCamera moveToward(CorePoint point, double distance) {
        return CoreCamera.createCoreCameraFromHandle(nativeMoveToward(getHandle(), point != null ? point.getHandle() : 0, distance));
    }

    public CoreCamera rotateAround(CorePoint point, double deltaHeading, double deltaPitch, double deltaRoll) {
        // The point handle, or 0 for null, comes before the three deltas, which are passed
        // unchanged.
        return CoreCamera.createCoreCameraFromHandle(nativeRotateAround(getHandle(), point != null ? point.getHandle() : 0, deltaHeading, deltaPitch, deltaRoll));
    }

    public CoreCamera rotateTo(double value, double pitch, double roll) {
        // value goes into the native call ahead of pitch and roll, matching the order of
        // nativeRotateTo.
        return CoreCamera.createCoreCameraFromHandle(nativeRotateTo(getHandle(), value, pitch, roll));
    }

    public CoreCamera zoomToward(CorePoint point, double factor) {
        // factor is passed unchanged after the point handle, and no check is made on the Java
        // side.
        return CoreCamera.createCoreCameraFromHandle(nativeZoomToward(getHandle(), point != null ? point.getHandle() : 0, factor));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught so finalization continues, and super.finalize runs in the
            // finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCamera.\n" + e.getMessage());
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
                // Destroys only a nonzero handle, so a wrapper whose handle is already 0 makes no
                // native call.
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Each constructor has its own native entry point, and the parameter order must match its Java
     * caller.
     */
    private static native long nativeCreateWithTextText2Text3Text4Text5Text6(double text, double text2, double text3, double text4, double text5, double text6);
    private static native long nativeCreateWithPointText2Text3Text4(long point, double text2, double text3, double text4);
    private static native long nativeCreateWithPointText2Text3Text4Text5(long point, double text2, double text3, double text4, double text5);
    private static native long nativeCreateWithTransformationMatrix(long transformationMatrix);
    private static native long nativeElevate(long handle, double value);
    private static native double nativeGetHeading(long handle);
    private static native long nativeGetLocation(long handle);
    private static native double nativeGetPitch(long handle);
    private static native double nativeGetRoll(long handle);
    private static native long nativeGetTransformationMatrix(long handle);
    private static native long nativeMoveForward(long handle, double value);
    private static native long nativeMoveTo(long handle, long point);
    private static native long nativeMoveToward(long handle, long point, double distance);
    private static native long nativeRotateAround(long handle, long point, double deltaHeading, double deltaPitch, double deltaRoll);
    private static native long nativeRotateTo(long handle, double value, double pitch, double roll);
    private static native long nativeZoomToward(long handle, long point, double factor);
    protected static native void nativeDestroy(long handle);
}
