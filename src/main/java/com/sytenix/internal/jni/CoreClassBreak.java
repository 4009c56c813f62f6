package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClassBreak handle; the wrapper owns the handle it adopts.
 */
public class CoreClassBreak implements Closeable, CoreInstanceId, CoreJSONSerializable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    private CoreClassBreak() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClassBreak createCoreClassBreakFromHandle(long handle) {
        CoreClassBreak object = null;
        if (handle != 0) {
            object = new CoreClassBreak();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreClassBreak(String text, String text2, double text3, double text4, CoreSymbol symbol, CoreArray array) {
        mHandle = nativeCreateWithTextText2Text3Text4SymbolArray(text, text2, text3, text4, symbol != null ? symbol.getHandle() : 0, array != null ? array.getHandle() : 0);
    }

    public CoreClassBreak clone() {
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeClone(getHandle()));
    }

    public static CoreClassBreak fromJSON(String json) {
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeFromJSON(json));
    }

    public CoreArray getAlternateSymbols() {
        return CoreArray.createFromHandle(nativeGetAlternateSymbols(getHandle()));
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public String getLabel() {
        byte[] bytes = nativeGetLabel(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getMaxValue() {
        return nativeGetMaxValue(getHandle());
    }

    public double getMinValue() {
        return nativeGetMinValue(getHandle());
    }

    public CoreSymbol getSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public void setDescription(String text) {
        nativeSetDescription(getHandle(), text);
    }

    public void setLabel(String text) {
        nativeSetLabel(getHandle(), text);
    }

    public void setMaxValue(double value) {
        nativeSetMaxValue(getHandle(), value);
    }

    public void setMinValue(double value) {
        nativeSetMinValue(getHandle(), value);
    }

    public void setSymbol(CoreSymbol symbol) {
        nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public String toJSON() {
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClassBreak.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTextText2Text3Text4SymbolArray(String text, String text2, double text3, double text4, long symbol, long array);
    private static native long nativeClone(long handle);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetAlternateSymbols(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetHash(long handle);
    private static native byte[] nativeGetLabel(long handle);
    private static native double nativeGetMaxValue(long handle);
    private static native double nativeGetMinValue(long handle);
    private static native long nativeGetSymbol(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native void nativeSetDescription(long handle, String text);
    private static native void nativeSetLabel(long handle, String text);
    private static native void nativeSetMaxValue(long handle, double value);
    private static native void nativeSetMinValue(long handle, double value);
    private static native void nativeSetSymbol(long handle, long symbol);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long jHandle);
}
