/*
 * Wraps a native viewshed attached to an element, with x, y and z offsets and heading and pitch
 * offsets, each read or written by one native call keyed by the handle inherited from
 * CoreViewshed. Instances come from the public constructor, which sends the element's handle, 0
 * for null, plus six doubles named text2 to text7, or from the static factory that adopts an
 * existing handle. The element comes back through CoreElement.createFromHandle.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeoElementViewshed handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoElementViewshed extends CoreViewshed {

    private CoreGeoElementViewshed() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoElementViewshed createCoreGeoElementViewshedFromHandle(long handle) {
        CoreGeoElementViewshed object = null;
        // A 0 handle gives null; nothing is adopted.
        if (handle != 0) {
            object = new CoreGeoElementViewshed();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle, released through the disposal it inherits.
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoElementViewshed(CoreElement element, double text2, double text3, double text4, double text5, double text6, double text7) {
        // A null element is sent as handle 0; the six doubles pass through unchecked in Java.
        mHandle = nativeCreateWithElementText2Text3Text4Text5Text6Text7(element != null ? element.getHandle() : 0, text2, text3, text4, text5, text6, text7);
    }

    public CoreElement getGeoElement() {
        // Wrapped anew on every call; no element wrapper is kept in this object.
        return CoreElement.createFromHandle(nativeGetGeoElement(getHandle()));
    }

    public double getHeadingOffset() {
        // Heading and pitch offsets are read from native code on each call, not cached.
        return nativeGetHeadingOffset(getHandle());
    }

    public double getOffsetX() {
        return nativeGetOffsetX(getHandle());
    }

    public double getOffsetY() {
        return nativeGetOffsetY(getHandle());
    }

    public double getOffsetZ() {
        return nativeGetOffsetZ(getHandle());
    }

    public double getPitchOffset() {
        return nativeGetPitchOffset(getHandle());
    }

    public void setHeadingOffset(double value) {
        // Each offset setter changes only its own value through one native call; no range check is
        // made in Java.
        nativeSetHeadingOffset(getHandle(), value);
    }

    public void setOffsetX(double value) {
        nativeSetOffsetX(getHandle(), value);
    }

    public void setOffsetY(double value) {
        nativeSetOffsetY(getHandle(), value);
    }

    public void setOffsetZ(double value) {
        nativeSetOffsetZ(getHandle(), value);
    }

    public void setPitchOffset(double value) {
        nativeSetPitchOffset(getHandle(), value);
    }

    private static native long nativeCreateWithElementText2Text3Text4Text5Text6Text7(long element, double text2, double text3, double text4, double text5, double text6, double text7);
    private static native long nativeGetGeoElement(long handle);
    private static native double nativeGetHeadingOffset(long handle);
    private static native double nativeGetOffsetX(long handle);
    private static native double nativeGetOffsetY(long handle);
    private static native double nativeGetOffsetZ(long handle);
    private static native double nativeGetPitchOffset(long handle);
    private static native void nativeSetHeadingOffset(long handle, double value);
    private static native void nativeSetOffsetX(long handle, double value);
    private static native void nativeSetOffsetY(long handle, double value);
    private static native void nativeSetOffsetZ(long handle, double value);
    private static native void nativeSetPitchOffset(long handle, double value);
}
