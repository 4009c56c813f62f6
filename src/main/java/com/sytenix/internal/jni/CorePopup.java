/*
 * Wraps a native popup object, held as a long handle, that pairs an element with a popup
 * definition. Each getter calls a static native method with the handle and turns the result into a
 * Java object. Handles go through the matching wrapper factory, and strings arrive as UTF-8 bytes
 * decoded here, with null bytes giving null. The object owns its handle and frees it once through
 * dispose, close or finalize; it registers no callbacks.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopup implements Closeable {
    /**
     * Native object address; 0 after disposal.
     */
    protected long mHandle;

    /**
     * Leaves mHandle at 0, so createCorePopupFromHandle has no native object to free before it
     * adopts the given one.
     */
    protected CorePopup() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePopup createCorePopupFromHandle(long handle) {
        CorePopup result = null;
        if (handle != 0) {
            result = new CorePopup();
            // The protected constructor creates no native object, so mHandle is still 0 and
            // nothing is freed here.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePopup(CoreElement geoElement, CorePopupDefinition popupDefinition) {
        // A null element or definition is passed as handle 0; native code decides what 0 means.
        mHandle = nativeCreate(geoElement != null ? geoElement.getHandle() : 0, popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getEvaluatedElements() {
        // Each call builds a new Java wrapper around whatever handle native code returns.
        return CoreArray.createFromHandle(nativeGetEvaluatedElements(getHandle()));
    }

    public CoreElement getGeoElement() {
        return CoreElement.createFromHandle(nativeGetGeoElement(getHandle()));
    }

    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    public CoreSymbol getSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    public String getTitle() {
        // Decoded as UTF-8; a null byte array from native code gives null rather than an empty
        // string.
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask evaluateExpressionsAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeEvaluateExpressionsAsync(getHandle()));
    }

    public CoreArray getFieldValue(CorePopupField popupField) {
        return CoreArray.createFromHandle(nativeGetFieldValue(getHandle(), popupField != null ? popupField.getHandle() : 0));
    }

    public CoreArray getFieldValueFromStringAndPopupElement(String fieldName, CorePopupElement popupElement) {
        // The field name goes to native code as a Java String, while a null popup element becomes
        // handle 0.
        return CoreArray.createFromHandle(nativeGetFieldValueFromStringAndPopupElement(getHandle(), fieldName, popupElement != null ? popupElement.getHandle() : 0));
    }

    public String getFormattedValue(CorePopupField popupField) {
        byte[] bytes = nativeGetFormattedValue(getHandle(), popupField != null ? popupField.getHandle() : 0);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String substitute(String templatedString) {
        // The template goes in as a Java String and the substituted text comes back as UTF-8
        // bytes, with null giving null.
        byte[] bytes = nativeSubstitute(getHandle(), templatedString);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static CorePopup fromGeoElement(CoreElement geoElement) {
        // Wrapped through createCorePopupFromHandle, so a 0 result from native code yields null
        // rather than an empty wrapper.
        return CorePopup.createCorePopupFromHandle(nativeFromGeoElement(geoElement != null ? geoElement.getHandle() : 0));
    }

    public static CoreDateTimeFormat toDateTimeFormat(CorePopupDateFormat popupDateFormat) {
        // A null format throws NullPointerException at getValue, before any native call. Otherwise
        // the constant's int is sent, for example LONGDATE sends 1, and the returned int is mapped
        // through CoreDateTimeFormat.fromValue.
        return CoreDateTimeFormat.fromValue(nativeToDateTimeFormat(popupDateFormat.getValue()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Errors during disposal are printed, not thrown, and super.finalize runs regardless.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopup.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            // A handle of 0 has no native object to free.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Later getters then pass 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long geoElement, long popupDefinition);

    private static native long nativeGetEvaluatedElements(long handle);

    private static native long nativeGetGeoElement(long handle);

    private static native long nativeGetPopupDefinition(long handle);

    private static native long nativeGetSymbol(long handle);

    private static native byte[] nativeGetTitle(long handle);

    private static native long nativeEvaluateExpressionsAsync(long handle);

    private static native long nativeGetFieldValue(long handle, long popupField);

    private static native long nativeGetFieldValueFromStringAndPopupElement(long handle, String fieldName, long popupElement);

    private static native byte[] nativeGetFormattedValue(long handle, long popupField);

    private static native byte[] nativeSubstitute(long handle, String templatedString);

    private static native long nativeFromGeoElement(long geoElement);

    private static native int nativeToDateTimeFormat(int popupDateFormat);

    /**
     * Guards disposeInner so the handle is freed once, even if close and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs environment setup when the class is initialized, before any of its native methods
        // can be called.
        ArcGISEnvironment.initialize();
    }
}
