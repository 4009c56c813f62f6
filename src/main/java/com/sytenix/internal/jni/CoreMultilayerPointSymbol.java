/*
 * Wraps a native multilayer point symbol, a subtype of the multilayer symbol wrapper, built from a
 * vector of symbol layers and reference properties, forwarding angle, size and angle alignment to
 * native code as floats or an enum int, with cloning and a lazily cached instance id.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerPointSymbol extends CoreMultilayerSymbol implements CoreInstanceId  {
    private CoreMultilayerPointSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultilayerPointSymbol createCoreMultilayerPointSymbolFromHandle(long handle) {
        CoreMultilayerPointSymbol result = null;
        if (handle != 0) {
            result = new CoreMultilayerPointSymbol();
            // Frees any handle left by the superclass constructor, so only the adopted handle is
            // kept.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMultilayerPointSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
        // Null symbolLayers or referenceProperties are sent as handle 0.
        mHandle = nativeCreate(symbolLayers != null ? symbolLayers.getHandle() : 0, referenceProperties != null ? referenceProperties.getHandle() : 0);
    }

    public float getAngle() {
        return nativeGetAngle(getHandle());
    }

    public void setAngle(float angle) {
        // The angle is passed through as a float unchanged, and no range is checked here.
        nativeSetAngle(getHandle(), angle);
    }

    public CoreSymbolAngleAlignment getAngleAlignment() {
        return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
    }

    public void setAngleAlignment(CoreSymbolAngleAlignment angleAlignment) {
        // A null angleAlignment throws NullPointerException from getValue.
        nativeSetAngleAlignment(getHandle(), angleAlignment.getValue());
    }

    public float getSize() {
        return nativeGetSize(getHandle());
    }

    public void setSize(float size) {
        nativeSetSize(getHandle(), size);
    }

    public CoreMultilayerPointSymbol clone() {
        // nativeClone makes a new native symbol, and a 0 result gives null.
        return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        // The id is cached after the first native lookup and never refreshed, so later calls do
        // not use the handle.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate(long symbolLayers, long referenceProperties);

    private static native float nativeGetAngle(long handle);

    private static native void nativeSetAngle(long handle, float angle);

    private static native int nativeGetAngleAlignment(long handle);

    private static native void nativeSetAngleAlignment(long handle, int angleAlignment);

    private static native float nativeGetSize(long handle);

    private static native void nativeSetSize(long handle, float size);

    private static native long nativeClone(long handle);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
