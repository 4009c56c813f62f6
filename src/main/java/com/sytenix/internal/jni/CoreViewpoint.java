/*
 * Wraps a native viewpoint built from latitude, longitude and scale, from a center point and
 * scale, or from a geometry, each with an optional rotation and camera, and read back through
 * accessors that pass the handle to static native methods. Each constructor picks a native factory
 * by its argument list and passes null object arguments as handle 0, while fromJSON adopts the
 * handle that native parsing returns. JSON text and the viewpoint type cross the boundary as UTF-8
 * bytes and a plain int. The handle is held until the first dispose, close or finalize frees it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewpoint implements Closeable, CoreJSONSerializable {
    /**
     * Native handle; 0 when unset or after disposal, and accessors pass it on without checking it.
     */
    protected long mHandle;

    protected CoreViewpoint() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreViewpoint createCoreViewpointFromHandle(long handle) {
        CoreViewpoint result = null;
        if (handle != 0) {
            result = new CoreViewpoint();
            // Any handle the new wrapper already held is released before the adopted one replaces
            // it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreViewpoint(double latitude, double longitude, double scale, CoreCamera camera) {
        // Latitude, longitude and scale go to the native factory in that order as its three
        // unnamed doubles; a null camera becomes 0.
        mHandle = nativeCreateWithValueValue2Value3Camera(latitude, longitude, scale, camera != null ? camera.getHandle() : 0);
    }

    public CoreViewpoint(double latitude, double longitude, double scale) {
        mHandle = nativeCreateWithValueValue2Value3(latitude, longitude, scale);
    }

    /**
     * Rotation is forwarded unchanged; Java does no range check or normalization on it.
     */
    public CoreViewpoint(CoreGeometry boundingGeometry, double rotation, CoreCamera camera) {
        mHandle = nativeCreateWithBoundingGeometryRotationCamera(boundingGeometry != null ? boundingGeometry.getHandle() : 0, rotation, camera != null ? camera.getHandle() : 0);
    }

    public CoreViewpoint(CoreGeometry boundingGeometry, double rotation) {
        mHandle = nativeCreateWithBoundingGeometryRotation(boundingGeometry != null ? boundingGeometry.getHandle() : 0, rotation);
    }

    public CoreViewpoint(CoreGeometry geometry, CoreCamera camera) {
        mHandle = nativeCreateWithGeometryCamera(geometry != null ? geometry.getHandle() : 0, camera != null ? camera.getHandle() : 0);
    }

    public CoreViewpoint(CoreGeometry geometry) {
        mHandle = nativeCreateWithGeometry(geometry != null ? geometry.getHandle() : 0);
    }

    public CoreViewpoint(CorePoint center, double scale, double rotation, CoreCamera camera) {
        mHandle = nativeCreateWithCenterScaleRotationCamera(center != null ? center.getHandle() : 0, scale, rotation, camera != null ? camera.getHandle() : 0);
    }

    public CoreViewpoint(CorePoint center, double scale, double rotation) {
        mHandle = nativeCreateWithCenterScaleRotation(center != null ? center.getHandle() : 0, scale, rotation);
    }

    /**
     * Takes no rotation; center, scale and camera go to the native point factory, with a null
     * center or camera passed as 0.
     */
    public CoreViewpoint(CorePoint center, double scale, CoreCamera camera) {
        mHandle = nativeCreateWithPointValueCamera(center != null ? center.getHandle() : 0, scale, camera != null ? camera.getHandle() : 0);
    }

    public CoreViewpoint(CorePoint center, double scale) {
        mHandle = nativeCreateWithCenterScale(center != null ? center.getHandle() : 0, scale);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCamera getCamera() {
        return CoreCamera.createCoreCameraFromHandle(nativeGetCamera(getHandle()));
    }

    public double getRotation() {
        return nativeGetRotation(getHandle());
    }

    public CoreGeometry getTargetGeometry() {
        return CoreGeometry.createFromHandle(nativeGetTargetGeometry(getHandle()));
    }

    public double getTargetScale() {
        return nativeGetTargetScale(getHandle());
    }

    public CoreViewpointType getViewpointType() {
        // fromValue throws UnsupportedOperationException if native code returns an int with no
        // CoreViewpointType constant, such as 5, while -1 maps to UNKNOWN.
        return CoreViewpointType.fromValue(nativeGetViewpointType(getHandle()));
    }

    /**
     * Takes a CoreViewpoint, so it overloads Object.equals instead of overriding it; a null other
     * is passed as handle 0 and the comparison is done in native code.
     */
    public boolean equals(CoreViewpoint other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * The hash is computed in native code and returned as a long, separate from Object.hashCode.
     */
    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public static CoreViewpoint fromJSON(String json) {
        // If native parsing yields handle 0, the factory returns null.
        return CoreViewpoint.createCoreViewpointFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        // Native code returns UTF-8 bytes; null bytes stay null rather than becoming an empty
        // string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Releases the handle if the object is collected without being disposed; an Exception from the
     * release is printed instead of escaping, and super.finalize still runs in the finally block.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreViewpoint.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close delegates to dispose, so try-with-resources releases the handle.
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
            // Zeroing the handle makes later accessors pass 0 rather than a freed handle.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithValueValue2Value3Camera(double value, double value2, double value3, long camera);

    private static native long nativeCreateWithValueValue2Value3(double value, double value2, double value3);

    private static native long nativeCreateWithGeometryValueCamera(long geometry, double value, long camera);

    private static native long nativeCreateWithGeometryValue(long geometry, double value);

    private static native long nativeCreateWithGeometryCamera(long geometry, long camera);

    private static native long nativeCreateWithGeometry(long geometry);

    private static native long nativeCreateWithPointValueValue2Camera(long point, double value, double value2, long camera);

    private static native long nativeCreateWithPointValueValue2(long point, double value, double value2);

    private static native long nativeCreateWithPointValueCamera(long point, double value, long camera);

    private static native long nativeCreateWithPointValue(long point, double value);

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithLatitudeLongitudeScaleCamera(double latitude, double longitude, double scale, long camera);


    private static native long nativeCreateWithBoundingGeometryRotationCamera(long boundingGeometry, double rotation, long camera);

    private static native long nativeCreateWithBoundingGeometryRotation(long boundingGeometry, double rotation);

    private static native long nativeCreateWithBoundingGeometryCamera(long boundingGeometry, long camera);

    private static native long nativeCreateWithBoundingGeometry(long boundingGeometry);

    private static native long nativeCreateWithCenterScaleRotationCamera(long center, double scale, double rotation, long camera);

    private static native long nativeCreateWithCenterScaleRotation(long center, double scale, double rotation);

    private static native long nativeCreateWithCenterScaleCamera(long center, double scale, long camera);

    private static native long nativeCreateWithCenterScale(long center, double scale);

    private static native long nativeGetCamera(long handle);

    private static native double nativeGetRotation(long handle);

    private static native long nativeGetTargetGeometry(long handle);

    private static native double nativeGetTargetScale(long handle);

    private static native int nativeGetViewpointType(long handle);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeGetHash(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * Shared by dispose, close and finalize; compareAndSet makes the release run once even when
     * calls overlap.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, so it comes before every native call made through this
        // class.
        ArcGISEnvironment.initialize();
    }
}
