package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native point cloud layer. Its state lives in native code and is reached through mHandle.
 */
public class CorePointCloudLayer extends CoreLayer implements CoreRemoteResource, CoreInstanceId {

    /**
     * Adopts an existing handle. A 0 handle gives null.
     */
    public static CorePointCloudLayer createCorePointCloudLayerFromHandle(long handlePtr) {
        CorePointCloudLayer retVal = null;
        if (handlePtr != 0) {
            retVal = new CorePointCloudLayer();
            // Any handle left by construction is destroyed so the wrapper owns only handlePtr.
            if (retVal.mHandle != 0) {
                nativeDestroy(retVal.mHandle);
            }
            retVal.mHandle = handlePtr;
        }

        return retVal;
    }

    private CorePointCloudLayer() {
        // no-op, the mHandle-value is assigned elsewhere.
    }

    public CorePointCloudLayer(CoreItem item) {
        // A null item is passed as handle 0.
        mHandle = nativeCreateWithItem((item != null) ? item.getHandle() : 0);
    }

    public CorePointCloudLayer(String uri) {
        mHandle = nativeCreateWithURI(uri);
    }

    public String getURI() {
        byte[] bytes = nativeGetURI(getHandle());
        // The URI comes back as UTF-8 bytes. A null array becomes a null String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8): null;
    }

    public void setURI(String value) {
        nativeSetURI(getHandle(), value);
    }

    public double getAltitudeOffset() {
        return nativeGetAltitudeOffset(getHandle());
    }

    /**
     * The offset is a bare number read in the unit set by setAltitudeUnit, so with a unit of
     * meters a value of 10 means 10 meters.
     */
    public void setAltitudeOffset(double offset) {
        nativeSetAltitudeOffset(getHandle(), offset);
    }

    public CoreLinearUnit getAltitudeUnit() {
        // Wraps the returned native unit handle in a new CoreLinearUnit on each call.
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
    }

    public void setAltitudeUnit(CoreLinearUnit unit) {
        // A null unit is passed as handle 0.
        nativeSetAltitudeUnit(getHandle(), (unit != null) ? unit.getHandle() : 0);
    }

    /**
     * Creates a PointCloudLayer from the provided item handle.
     *
     * @param item Handle to an item, or 0.
     * @return A handle to the created object (native pointer cast to long).
     */
    public CorePointCloudLayer clone() {
        return CorePointCloudLayer.createCorePointCloudLayerFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithItem(long item);

    /**
     * Creates a point cloud layer from a URI.
     *
     * @param uri the URI of the layer.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateWithURI(String uri);

    /**
     * Gets the altitude offset for the point cloud layer.
     *
     * @param nativeHandle Handle of the PointCloudLayer object
     * @return the offset of the layer.
     */
    private static native double nativeGetAltitudeOffset(long nativeHandle);

    /**
     * Gets the unit used to express the altitude offset for the point cloud layer.
     *
     * @param nativeHandle Handle of the PointCloudLayer object
     * @return a handle to the offset unit.
     */
    private static native long nativeGetAltitudeUnit(long nativeHandle);

    /**
     * Gets the point cloud layer URI as UTF-8 bytes.
     *
     * @param nativeHandle Handle of the PointCloudLayer object
     * @return the URI of this PointCloudLayer, or null
     */
    private static native byte[] nativeGetURI(long nativeHandle);

    /**
     * Sets the altitude offset for the point cloud layer.
     *
     * @param nativeHandle   Handle of the PointCloudLayer object
     * @param altitudeOffset the offset of the layer, value in unit that is specified by {@link
     *                       #nativeSetAltitudeUnit(long, long)}.
     */
    private static native void nativeSetAltitudeOffset(long nativeHandle, double altitudeOffset);

    /**
     * Sets the unit used to express the altitude offset for the point cloud layer.
     *
     * @param nativeHandle     Handle of the PointCloudLayer object
     * @param altitudeOffsetId the native handle to the altitude offset unit
     */
    private static native void nativeSetAltitudeUnit(long nativeHandle, long altitudeOffsetId);

    /**
     * Sets the point cloud layer URI.
     *
     * @param nativeHandle Handle of the PointCloudLayer object
     * @param uri          the URI to assign.
     */
    private static native void nativeSetURI(long nativeHandle, String uri);
    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
