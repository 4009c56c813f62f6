package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ClassBreaksRenderer handle; the wrapper owns the handle it adopts.
 */
public class CoreClassBreaksRenderer extends CoreRenderer {

    private CoreClassBreaksRenderer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClassBreaksRenderer createCoreClassBreaksRendererFromHandle(long handle) {
        CoreClassBreaksRenderer object = null;
        if (handle != 0) {
            object = new CoreClassBreaksRenderer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreClassBreaksRenderer(String text, CoreVector vector) {
        mHandle = nativeCreateWithTextVector(text, vector != null ? vector.getHandle() : 0);
    }

    public CoreClassBreaksRenderer clone() {
        return CoreClassBreaksRenderer.createCoreClassBreaksRendererFromHandle(nativeClone(getHandle()));
    }

    public CoreSymbol getBackgroundFillSymbol() {
        return CoreSymbol.createFromHandle(nativeGetBackgroundFillSymbol(getHandle()));
    }

    public CoreArray getClassBreaks() {
        return CoreArray.createFromHandle(nativeGetClassBreaks(getHandle()));
    }

    public CoreRendererClassificationMethod getClassificationMethod() {
        return CoreRendererClassificationMethod.fromValue(nativeGetClassificationMethod(getHandle()));
    }

    public String getDefaultLabel() {
        byte[] bytes = nativeGetDefaultLabel(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSymbol getDefaultSymbol() {
        return CoreSymbol.createFromHandle(nativeGetDefaultSymbol(getHandle()));
    }

    public String getFieldName() {
        byte[] bytes = nativeGetFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getMinValue() {
        return nativeGetMinValue(getHandle());
    }

    public String getNormalizationField() {
        byte[] bytes = nativeGetNormalizationField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getNormalizationTotal() {
        return nativeGetNormalizationTotal(getHandle());
    }

    public CoreRendererNormalizationType getNormalizationType() {
        return CoreRendererNormalizationType.fromValue(nativeGetNormalizationType(getHandle()));
    }

    public void setBackgroundFillSymbol(CoreSymbol symbol) {
        nativeSetBackgroundFillSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public void setDefaultLabel(String text) {
        nativeSetDefaultLabel(getHandle(), text);
    }

    public void setDefaultSymbol(CoreSymbol symbol) {
        nativeSetDefaultSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public void setFieldName(String text) {
        nativeSetFieldName(getHandle(), text);
    }

    public void setMinValue(double value) {
        nativeSetMinValue(getHandle(), value);
    }

    public void setNormalizationField(String text) {
        nativeSetNormalizationField(getHandle(), text);
    }

    public void setNormalizationTotal(double text) {
        nativeSetNormalizationTotal(getHandle(), text);
    }

    public void setNormalizationType(CoreRendererNormalizationType rendererNormalizationType) {
        nativeSetNormalizationType(getHandle(), rendererNormalizationType.getValue());
    }

    private static native long nativeCreateWithTextVector(String text, long vector);
    private static native long nativeClone(long handle);
    private static native long nativeGetBackgroundFillSymbol(long handle);
    private static native long nativeGetClassBreaks(long handle);
    private static native int nativeGetClassificationMethod(long handle);
    private static native byte[] nativeGetDefaultLabel(long handle);
    private static native long nativeGetDefaultSymbol(long handle);
    private static native byte[] nativeGetFieldName(long handle);
    private static native double nativeGetMinValue(long handle);
    private static native byte[] nativeGetNormalizationField(long handle);
    private static native double nativeGetNormalizationTotal(long handle);
    private static native int nativeGetNormalizationType(long handle);
    private static native void nativeSetBackgroundFillSymbol(long handle, long symbol);
    private static native void nativeSetDefaultLabel(long handle, String text);
    private static native void nativeSetDefaultSymbol(long handle, long symbol);
    private static native void nativeSetFieldName(long handle, String text);
    private static native void nativeSetMinValue(long handle, double value);
    private static native void nativeSetNormalizationField(long handle, String text);
    private static native void nativeSetNormalizationTotal(long handle, double text);
    private static native void nativeSetNormalizationType(long handle, int rendererNormalizationType);
}
