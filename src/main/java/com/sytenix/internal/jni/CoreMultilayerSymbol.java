/*
 * Base wrapper for native multilayer symbols, exposing their color, reference properties and
 * symbol layer vector. Each getter asks native code for a handle and passes it to the matching
 * type's factory. Each setter sends the argument's handle down to native code. Subclasses add
 * their own constructors and override clone with a narrower return type.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerSymbol extends CoreSymbol {
    protected CoreMultilayerSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultilayerSymbol createCoreMultilayerSymbolFromHandle(long handle) {
        CoreMultilayerSymbol result = null;
        if (handle != 0) {
            result = new CoreMultilayerSymbol();
            // Frees any handle the fresh wrapper already holds before taking the given one, so the
            // result owns exactly that handle.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor color) {
        // Passing null sends handle 0 to native code.
        nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
    }

    public CoreSymbolReferenceProperties getReferenceProperties() {
        return CoreSymbolReferenceProperties.createCoreSymbolReferencePropertiesFromHandle(nativeGetReferenceProperties(getHandle()));
    }

    public void setReferenceProperties(CoreSymbolReferenceProperties referenceProperties) {
        nativeSetReferenceProperties(getHandle(), referenceProperties != null ? referenceProperties.getHandle() : 0);
    }

    public CoreVector getSymbolLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSymbolLayers(getHandle()));
    }

    public CoreMultilayerSymbol clone() {
        return CoreMultilayerSymbol.createCoreMultilayerSymbolFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeGetColor(long handle);

    private static native void nativeSetColor(long handle, long color);

    private static native long nativeGetReferenceProperties(long handle);

    private static native void nativeSetReferenceProperties(long handle, long referenceProperties);

    private static native long nativeGetSymbolLayers(long handle);

    private static native long nativeClone(long handle);

}
