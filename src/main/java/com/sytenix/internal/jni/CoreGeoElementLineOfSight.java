/*
 * Wraps a native line of sight between two elements, an observer and a target, each with x, y and
 * z offsets read and written one native call at a time. It inherits the handle, getHandle and
 * nativeDestroy from CoreLineOfSight, and adds an instance id that is fetched from native code
 * once and then served from a field. Elements come back through CoreElement.createFromHandle on
 * each call, and the constructor passes 0 for a null observer or target element.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeoElementLineOfSight handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoElementLineOfSight extends CoreLineOfSight implements CoreInstanceId {

    /**
     * Null until the first getInstanceId call; volatile so a value stored by one thread is visible
     * to others. Nothing in this class resets it.
     */
    private volatile Long mInstanceId;

    private CoreGeoElementLineOfSight() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoElementLineOfSight createCoreGeoElementLineOfSightFromHandle(long handle) {
        CoreGeoElementLineOfSight object = null;
        // A 0 handle gives null; otherwise the new wrapper adopts the handle.
        if (handle != 0) {
            object = new CoreGeoElementLineOfSight();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // Once cached, no native call is made, so the id returned stays the one read first
        // whatever the handle later becomes.
        if (mInstanceId == null) {
            // Boxed with Long.valueOf from the native long.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreGeoElementLineOfSight(CoreElement element, CoreElement element2) {
        // Either element may be null and is then sent as handle 0.
        mHandle = nativeCreateWithElementElement2(element != null ? element.getHandle() : 0, element2 != null ? element2.getHandle() : 0);
    }

    public CoreElement getObserverGeoElement() {
        // Wrapped anew on every call through CoreElement.createFromHandle; nothing is cached.
        return CoreElement.createFromHandle(nativeGetObserverGeoElement(getHandle()));
    }

    public double getObserverOffsetX() {
        // Each axis is its own native value, so a full offset takes three calls, and setting one
        // axis leaves the others as they were.
        return nativeGetObserverOffsetX(getHandle());
    }

    public double getObserverOffsetY() {
        return nativeGetObserverOffsetY(getHandle());
    }

    public double getObserverOffsetZ() {
        return nativeGetObserverOffsetZ(getHandle());
    }

    public CoreElement getTargetGeoElement() {
        return CoreElement.createFromHandle(nativeGetTargetGeoElement(getHandle()));
    }

    public double getTargetOffsetX() {
        return nativeGetTargetOffsetX(getHandle());
    }

    public double getTargetOffsetY() {
        return nativeGetTargetOffsetY(getHandle());
    }

    public double getTargetOffsetZ() {
        return nativeGetTargetOffsetZ(getHandle());
    }

    public void setObserverOffsetX(double value) {
        nativeSetObserverOffsetX(getHandle(), value);
    }

    public void setObserverOffsetY(double value) {
        nativeSetObserverOffsetY(getHandle(), value);
    }

    public void setObserverOffsetZ(double value) {
        nativeSetObserverOffsetZ(getHandle(), value);
    }

    public void setTargetOffsetX(double value) {
        nativeSetTargetOffsetX(getHandle(), value);
    }

    public void setTargetOffsetY(double value) {
        nativeSetTargetOffsetY(getHandle(), value);
    }

    public void setTargetOffsetZ(double value) {
        nativeSetTargetOffsetZ(getHandle(), value);
    }

    private static native long nativeCreateWithElementElement2(long element, long element2);
    private static native long nativeGetObserverGeoElement(long handle);
    private static native double nativeGetObserverOffsetX(long handle);
    private static native double nativeGetObserverOffsetY(long handle);
    private static native double nativeGetObserverOffsetZ(long handle);
    private static native long nativeGetTargetGeoElement(long handle);
    private static native double nativeGetTargetOffsetX(long handle);
    private static native double nativeGetTargetOffsetY(long handle);
    private static native double nativeGetTargetOffsetZ(long handle);
    private static native void nativeSetObserverOffsetX(long handle, double value);
    private static native void nativeSetObserverOffsetY(long handle, double value);
    private static native void nativeSetObserverOffsetZ(long handle, double value);
    private static native void nativeSetTargetOffsetX(long handle, double value);
    private static native void nativeSetTargetOffsetY(long handle, double value);
    private static native void nativeSetTargetOffsetZ(long handle, double value);
    private static native long nativeGetInstanceId(long handle);
}
