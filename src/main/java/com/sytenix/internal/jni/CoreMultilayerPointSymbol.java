package com.sytenix.internal.jni;

public class CoreMultilayerPointSymbol extends CoreMultilayerSymbol {
    private CoreMultilayerPointSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultilayerPointSymbol createCoreMultilayerPointSymbolFromHandle(long handle) {
        CoreMultilayerPointSymbol result = null;
        if (handle != 0) {
            result = new CoreMultilayerPointSymbol();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMultilayerPointSymbol(CoreVector vector, CoreSymbolReferenceProperties symbolReferenceProperties) {
        mHandle = nativeCreate(vector != null ? vector.getHandle() : 0, symbolReferenceProperties != null ? symbolReferenceProperties.getHandle() : 0);
    }

    public float getAngle() {
        return nativeGetAngle(getHandle());
    }

    public void setAngle(float value) {
        nativeSetAngle(getHandle(), value);
    }

    public CoreSymbolAngleAlignment getAngleAlignment() {
        return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
    }

    public void setAngleAlignment(CoreSymbolAngleAlignment symbolAngleAlignment) {
        nativeSetAngleAlignment(getHandle(), symbolAngleAlignment.getValue());
    }

    public float getSize() {
        return nativeGetSize(getHandle());
    }

    public void setSize(float value) {
        nativeSetSize(getHandle(), value);
    }

    public CoreMultilayerPointSymbol clone() {
        return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeCreate(long vector, long symbolReferenceProperties);

    private static native float nativeGetAngle(long handle);

    private static native void nativeSetAngle(long handle, float value);

    private static native int nativeGetAngleAlignment(long handle);

    private static native void nativeSetAngleAlignment(long handle, int symbolAngleAlignment);

    private static native float nativeGetSize(long handle);

    private static native void nativeSetSize(long handle, float value);

    private static native long nativeClone(long handle);

}
