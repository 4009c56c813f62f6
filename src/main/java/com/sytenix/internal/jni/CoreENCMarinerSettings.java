/*
 * Wraps a native mariner-settings object, a flat set of chart display options: enum choices,
 * boolean switches and depth values. Each getter reads straight from native code with no caching
 * in Java. Every property except display categories has a matching setter. Enum setters send the
 * constant's int code, and enum getters map codes back through fromValue. resetToDefaults restores
 * native defaults, and disposeInner frees the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENCMarinerSettings handle; the wrapper owns the handle it adopts.
 */
public class CoreENCMarinerSettings implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreENCMarinerSettings() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCMarinerSettings createCoreENCMarinerSettingsFromHandle(long handle) {
        CoreENCMarinerSettings object = null;
        if (handle != 0) {
            object = new CoreENCMarinerSettings();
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

    public CoreENCAreaSymbolizationType getAreaSymbolizationType() {
        // Native code returns an int code, and fromValue maps it to a constant; the other enum
        // getters here work the same way.
        return CoreENCAreaSymbolizationType.fromValue(nativeGetAreaSymbolizationType(getHandle()));
    }

    public CoreENCColorScheme getColorScheme() {
        return CoreENCColorScheme.fromValue(nativeGetColorScheme(getHandle()));
    }

    public boolean getDataQuality() {
        // Boolean flags pass through JNI with no conversion; the other boolean getters and setters
        // here behave the same.
        return nativeGetDataQuality(getHandle());
    }

    public double getDeepContour() {
        // Depth values are plain doubles read from native code; nothing in Java relates the deep,
        // safety and shallow contours to one another.
        return nativeGetDeepContour(getHandle());
    }

    public CoreENCDisplayCategories getDisplayCategories() {
        // Returns a new CoreENCDisplayCategories wrapper for the returned handle; this class has
        // no setter for it.
        return CoreENCDisplayCategories.createCoreENCDisplayCategoriesFromHandle(nativeGetDisplayCategories(getHandle()));
    }

    public CoreENCDisplayDepthUnits getDisplayDepthUnits() {
        return CoreENCDisplayDepthUnits.fromValue(nativeGetDisplayDepthUnits(getHandle()));
    }

    public boolean getDisplayNOBJNM() {
        return nativeGetDisplayNOBJNM(getHandle());
    }

    public boolean getHonorSCAMIN() {
        return nativeGetHonorSCAMIN(getHandle());
    }

    public boolean getIsolatedDangers() {
        return nativeGetIsolatedDangers(getHandle());
    }

    public boolean getLabelContours() {
        return nativeGetLabelContours(getHandle());
    }

    public boolean getLabelSafetyContours() {
        return nativeGetLabelSafetyContours(getHandle());
    }

    public boolean getLowAccuracy() {
        return nativeGetLowAccuracy(getHandle());
    }

    public CoreENCPointSymbolizationType getPointSymbolizationType() {
        // fromValue(0) gives SIMPLIFIED and fromValue(1) gives PAPERCHART; any other code throws
        // UnsupportedOperationException.
        return CoreENCPointSymbolizationType.fromValue(nativeGetPointSymbolizationType(getHandle()));
    }

    public double getSafetyContour() {
        return nativeGetSafetyContour(getHandle());
    }

    public double getShallowContour() {
        return nativeGetShallowContour(getHandle());
    }

    public boolean getShallowDepthPattern() {
        return nativeGetShallowDepthPattern(getHandle());
    }

    public boolean getTwoDepthShades() {
        return nativeGetTwoDepthShades(getHandle());
    }

    public void setAreaSymbolizationType(CoreENCAreaSymbolizationType encAreaSymbolizationType) {
        // A null argument throws NullPointerException at getValue before any native call, so the
        // settings stay unchanged.
        nativeSetAreaSymbolizationType(getHandle(), encAreaSymbolizationType.getValue());
    }

    public void setDataQuality(boolean value) {
        nativeSetDataQuality(getHandle(), value);
    }

    public void setDisplayDepthUnits(CoreENCDisplayDepthUnits value) {
        // Same rule as the other enum setters: the int code is sent, and null fails before native
        // code runs.
        nativeSetDisplayDepthUnits(getHandle(), value.getValue());
    }

    public void setDisplayNOBJNM(boolean value) {
        nativeSetDisplayNOBJNM(getHandle(), value);
    }

    public void setHonorSCAMIN(boolean value) {
        nativeSetHonorSCAMIN(getHandle(), value);
    }

    public void setIsolatedDangers(boolean value) {
        nativeSetIsolatedDangers(getHandle(), value);
    }

    public void setLabelContours(boolean value) {
        nativeSetLabelContours(getHandle(), value);
    }

    public void setLabelSafetyContours(boolean value) {
        nativeSetLabelSafetyContours(getHandle(), value);
    }

    public void setShallowDepthPattern(boolean value) {
        nativeSetShallowDepthPattern(getHandle(), value);
    }

    public void setTwoDepthShades(boolean value) {
        nativeSetTwoDepthShades(getHandle(), value);
    }

    public void setColorScheme(CoreENCColorScheme encColorScheme) {
        // Sends the scheme's int code; getColorScheme maps it back to a constant.
        nativeSetColorScheme(getHandle(), encColorScheme.getValue());
    }

    public void setPointSymbolizationType(CoreENCPointSymbolizationType encPointSymbolizationType) {
        // For example, PAPERCHART sends 1 and SIMPLIFIED sends 0.
        nativeSetPointSymbolizationType(getHandle(), encPointSymbolizationType.getValue());
    }

    public void resetToDefaults() {
        // All options, including values written by the setters, are restored on the native side;
        // Java holds no cached copy that would need clearing.
        nativeResetToDefaults(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Errors here are printed, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCMarinerSettings.\n" + e.getMessage());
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

    public void setLowAccuracy(boolean value) {
        nativeSetLowAccuracy(getHandle(), value);
    }

    public void setDeepContour(double value) {
        // Passed through with no range or ordering checks; the shallow and safety setters below
        // behave the same.
        nativeSetDeepContour(getHandle(), value);
    }

    public void setShallowContour(double value) {
        nativeSetShallowContour(getHandle(), value);
    }

    public void setSafetyContour(double value) {
        nativeSetSafetyContour(getHandle(), value);
    }

    private static native int nativeGetAreaSymbolizationType(long handle);
    private static native int nativeGetColorScheme(long handle);
    private static native boolean nativeGetDataQuality(long handle);
    private static native double nativeGetDeepContour(long handle);
    private static native long nativeGetDisplayCategories(long handle);
    private static native int nativeGetDisplayDepthUnits(long handle);
    private static native boolean nativeGetDisplayNOBJNM(long handle);
    private static native boolean nativeGetHonorSCAMIN(long handle);
    private static native boolean nativeGetIsolatedDangers(long handle);
    private static native boolean nativeGetLabelContours(long handle);
    private static native boolean nativeGetLabelSafetyContours(long handle);
    private static native boolean nativeGetLowAccuracy(long handle);
    private static native int nativeGetPointSymbolizationType(long handle);
    private static native double nativeGetSafetyContour(long handle);
    private static native double nativeGetShallowContour(long handle);
    private static native boolean nativeGetShallowDepthPattern(long handle);
    private static native boolean nativeGetTwoDepthShades(long handle);
    private static native void nativeSetAreaSymbolizationType(long handle, int encAreaSymbolizationType);
    private static native void nativeSetDataQuality(long handle, boolean value);
    private static native void nativeSetDisplayDepthUnits(long handle, int value);
    private static native void nativeSetDisplayNOBJNM(long handle, boolean value);
    private static native void nativeSetHonorSCAMIN(long handle, boolean value);
    private static native void nativeSetIsolatedDangers(long handle, boolean value);
    private static native void nativeSetLabelContours(long handle, boolean value);
    private static native void nativeSetLabelSafetyContours(long handle, boolean value);
    private static native void nativeSetShallowDepthPattern(long handle, boolean value);
    private static native void nativeSetTwoDepthShades(long handle, boolean value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetLowAccuracy(long handle, boolean value);
    private static native void nativeSetDeepContour(long handle, double value);
    private static native void nativeSetShallowContour(long handle, double value);
    private static native void nativeSetSafetyContour(long handle, double value);
    private static native void nativeSetColorScheme(long handle, int encColorScheme);
    private static native void nativeSetPointSymbolizationType(long handle, int encPointSymbolizationType);
    private static native void nativeResetToDefaults(long handle);
}
