/*
 * Wraps a native unique-value renderer built on CoreRenderer, which supplies the handle and its
 * release. It holds field names, a vector of unique values, and a default label and symbol, all
 * read and written through the handle. Strings come back as UTF-8 bytes and collections as
 * CoreVector wrappers.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreUniqueValueRenderer extends CoreRenderer {
    /**
     * Zero yields null. Otherwise the native renderer the constructor allocated is destroyed
     * before the given handle is stored, so the wrapper owns only that handle.
     */
    public static CoreUniqueValueRenderer createCoreUniqueValueRendererFromHandle(long handle) {
        CoreUniqueValueRenderer value = null;
        if (handle != 0) {
            value = new CoreUniqueValueRenderer();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    public CoreUniqueValueRenderer() {
        mHandle = nativeCreate();
    }

    /**
     * Creates the renderer natively in one call. Null vectors or a null symbol are sent as handle
     * 0, while the label string is passed as is.
     */
    public CoreUniqueValueRenderer(CoreVector jFieldNames, CoreVector jUniqueValues, String jDefaultLabel, CoreSymbol jDefaultSymbol) {
        mHandle = nativeCreateWith(jFieldNames != null ? jFieldNames.getHandle() : 0, jUniqueValues != null ? jUniqueValues.getHandle() : 0, jDefaultLabel,
                jDefaultSymbol != null ? jDefaultSymbol.getHandle() : 0);
    }

    //Properties
    public String getDefaultLabel() {
        byte[] value = nativeGetDefaultLabel(getHandle());
        // A null byte array from native code gives null, not an empty label.
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setDefaultLabel(String value) {
        nativeSetDefaultLabel(getHandle(), value);
    }

    public CoreSymbol getDefaultSymbol() {
        // The returned handle goes through CoreSymbol.createFromHandle, which builds the wrapper
        // for it.
        return CoreSymbol.createFromHandle(nativeGetDefaultSymbol(getHandle()));
    }

    public void setDefaultSymbol(CoreSymbol value) {
        nativeSetDefaultSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreVector getFieldNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldNames(getHandle()));
    }

    public void setFieldNames(CoreVector value) {
        nativeSetFieldNames(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreVector getUniqueValues() {
        return CoreVector.createCoreVectorFromHandle(nativeGetUniqueValues(getHandle()));
    }

    public void setUniqueValues(CoreVector value) {
        // A null vector is passed as handle 0.
        nativeSetUniqueValues(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreate();

    private static native long nativeCreateWith(long jFieldNames, long jUniqueValues, String jDefaultLabel, long jDefaultSymbol);

    private static native byte[] nativeGetDefaultLabel(long jHandle);
    private static native void nativeSetDefaultLabel(long jHandle, String jDefaultLabel);

    private static native long nativeGetDefaultSymbol(long jHandle);
    private static native void nativeSetDefaultSymbol(long jHandle, long jDefaultSymbol);

    private static native long nativeGetFieldNames(long jHandle);
    private static native void nativeSetFieldNames(long jHandle, long jFieldNames);

    private static native long nativeGetUniqueValues(long jHandle);
    private static native void nativeSetUniqueValues(long jHandle, long jUniqueValues);
}
