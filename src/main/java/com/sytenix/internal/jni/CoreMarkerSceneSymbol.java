/*
 * Wraps a native marker scene symbol behind a long handle, which is held in the inherited mHandle
 * field. Every accessor reads the handle through getHandle() and forwards it to a static native
 * method, so the Java object keeps no copy of the properties. Enums cross the boundary as ints
 * through getValue() and fromValue(), and colors cross as handles. The static factory and clone()
 * are the two ways to get an instance from an existing native object.
 */
package com.sytenix.internal.jni;

public class CoreMarkerSceneSymbol extends CoreSymbol {
    protected CoreMarkerSceneSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMarkerSceneSymbol createCoreMarkerSceneSymbolFromHandle(long handle) {
        CoreMarkerSceneSymbol result = null;
        if (handle != 0) {
            result = new CoreMarkerSceneSymbol();
            // If the new instance already holds a nonzero handle, that native object is destroyed
            // before the adopted handle overwrites it, so it is not left unreferenced.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSceneSymbolAnchorPosition getAnchorPosition() {
        return CoreSceneSymbolAnchorPosition.fromValue(nativeGetAnchorPosition(getHandle()));
    }

    public void setAnchorPosition(CoreSceneSymbolAnchorPosition anchorPosition) {
        // anchorPosition must not be null, because getValue() is called on it before the native
        // call.
        nativeSetAnchorPosition(getHandle(), anchorPosition.getValue());
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor color) {
        // A null color is sent as handle 0 rather than raising an exception.
        nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
    }

    public double getDepth() {
        return nativeGetDepth(getHandle());
    }

    public void setDepth(double depth) {
        nativeSetDepth(getHandle(), depth);
    }

    public float getHeading() {
        return nativeGetHeading(getHandle());
    }

    /**
     * Heading, pitch and roll travel as float, unlike the double depth, height and width, so a
     * caller holding a double must narrow it before calling these setters.
     */
    public void setHeading(float heading) {
        nativeSetHeading(getHandle(), heading);
    }

    public double getHeight() {
        return nativeGetHeight(getHandle());
    }

    public void setHeight(double height) {
        nativeSetHeight(getHandle(), height);
    }

    public float getPitch() {
        return nativeGetPitch(getHandle());
    }

    public void setPitch(float pitch) {
        nativeSetPitch(getHandle(), pitch);
    }

    public float getRoll() {
        return nativeGetRoll(getHandle());
    }

    public void setRoll(float roll) {
        nativeSetRoll(getHandle(), roll);
    }

    public double getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setWidth(double width) {
        nativeSetWidth(getHandle(), width);
    }

    public CoreMarkerSceneSymbol clone() {
        // nativeClone yields a second native object, which the factory wraps; a 0 result from
        // native comes back as null.
        return CoreMarkerSceneSymbol.createCoreMarkerSceneSymbolFromHandle(nativeClone(getHandle()));
    }

    private static native int nativeGetAnchorPosition(long handle);

    private static native void nativeSetAnchorPosition(long handle, int anchorPosition);

    private static native long nativeGetColor(long handle);

    private static native void nativeSetColor(long handle, long color);

    private static native double nativeGetDepth(long handle);

    private static native void nativeSetDepth(long handle, double depth);

    private static native float nativeGetHeading(long handle);

    private static native void nativeSetHeading(long handle, float heading);

    private static native double nativeGetHeight(long handle);

    private static native void nativeSetHeight(long handle, double height);

    private static native float nativeGetPitch(long handle);

    private static native void nativeSetPitch(long handle, float pitch);

    private static native float nativeGetRoll(long handle);

    private static native void nativeSetRoll(long handle, float roll);

    private static native double nativeGetWidth(long handle);

    private static native void nativeSetWidth(long handle, double width);

    private static native long nativeClone(long handle);

}
