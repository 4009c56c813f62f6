/*
 * Wraps a native object holding ten on/off switches for groups of chart text. Each switch has a
 * getter and a setter that call straight into native code with the handle, so nothing is cached in
 * Java. resetToDefaults restores all the switches natively. Wrappers come only from adopting a
 * handle, and disposeInner frees it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENCTextGroupVisibilitySettings handle; the wrapper owns the handle it adopts.
 */
public class CoreENCTextGroupVisibilitySettings implements Closeable {

    static {
        // Runs at class initialization, so the environment is ready before any native method of
        // this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Becomes 0 after disposal, and later calls then pass 0 to native code.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreENCTextGroupVisibilitySettings() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCTextGroupVisibilitySettings createCoreENCTextGroupVisibilitySettingsFromHandle(long handle) {
        CoreENCTextGroupVisibilitySettings object = null;
        // A 0 handle gives null rather than an empty wrapper.
        if (handle != 0) {
            object = new CoreENCTextGroupVisibilitySettings();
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

    public boolean getBerthNumber() {
        // Read from native code on every call; the setter for this switch is near the end of the
        // class.
        return nativeGetBerthNumber(getHandle());
    }

    public boolean getCurrentVelocity() {
        return nativeGetCurrentVelocity(getHandle());
    }

    public boolean getGeographicNames() {
        return nativeGetGeographicNames(getHandle());
    }

    public boolean getHeightOfIsletOrLandFeature() {
        return nativeGetHeightOfIsletOrLandFeature(getHandle());
    }

    public boolean getImportantText() {
        // Like every getter here, it passes whatever mHandle holds, including 0 after disposal.
        return nativeGetImportantText(getHandle());
    }

    public boolean getLightDescription() {
        return nativeGetLightDescription(getHandle());
    }

    public boolean getMagneticVariationAndSweptDepth() {
        return nativeGetMagneticVariationAndSweptDepth(getHandle());
    }

    public boolean getNamesForPositionReporting() {
        return nativeGetNamesForPositionReporting(getHandle());
    }

    public boolean getNatureOfSeabed() {
        return nativeGetNatureOfSeabed(getHandle());
    }

    public boolean getNoteOnChartData() {
        return nativeGetNoteOnChartData(getHandle());
    }

    public void setCurrentVelocity(boolean value) {
        // Setters write through at once; Java has no batching or commit step.
        nativeSetCurrentVelocity(getHandle(), value);
    }

    public void setGeographicNames(boolean value) {
        nativeSetGeographicNames(getHandle(), value);
    }

    public void setHeightOfIsletOrLandFeature(boolean value) {
        nativeSetHeightOfIsletOrLandFeature(getHandle(), value);
    }

    public void setImportantText(boolean value) {
        nativeSetImportantText(getHandle(), value);
    }

    public void setLightDescription(boolean value) {
        nativeSetLightDescription(getHandle(), value);
    }

    public void setMagneticVariationAndSweptDepth(boolean value) {
        nativeSetMagneticVariationAndSweptDepth(getHandle(), value);
    }

    public void setNamesForPositionReporting(boolean value) {
        nativeSetNamesForPositionReporting(getHandle(), value);
    }

    public void setNatureOfSeabed(boolean value) {
        nativeSetNatureOfSeabed(getHandle(), value);
    }

    public void setNoteOnChartData(boolean value) {
        nativeSetNoteOnChartData(getHandle(), value);
    }

    public void resetToDefaults() {
        // Resets all ten switches on the native side; booleans read earlier through the getters
        // keep their old values.
        nativeResetToDefaults(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCTextGroupVisibilitySettings.\n" + e.getMessage());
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

    public void setBerthNumber(boolean value) {
        // Pairs with getBerthNumber and works like the other setters, despite its place after the
        // disposal code.
        nativeSetBerthNumber(getHandle(), value);
    }

    private static native boolean nativeGetBerthNumber(long handle);
    private static native boolean nativeGetCurrentVelocity(long handle);
    private static native boolean nativeGetGeographicNames(long handle);
    private static native boolean nativeGetHeightOfIsletOrLandFeature(long handle);
    private static native boolean nativeGetImportantText(long handle);
    private static native boolean nativeGetLightDescription(long handle);
    private static native boolean nativeGetMagneticVariationAndSweptDepth(long handle);
    private static native boolean nativeGetNamesForPositionReporting(long handle);
    private static native boolean nativeGetNatureOfSeabed(long handle);
    private static native boolean nativeGetNoteOnChartData(long handle);
    private static native void nativeSetCurrentVelocity(long handle, boolean value);
    private static native void nativeSetGeographicNames(long handle, boolean value);
    private static native void nativeSetHeightOfIsletOrLandFeature(long handle, boolean value);
    private static native void nativeSetImportantText(long handle, boolean value);
    private static native void nativeSetLightDescription(long handle, boolean value);
    private static native void nativeSetMagneticVariationAndSweptDepth(long handle, boolean value);
    private static native void nativeSetNamesForPositionReporting(long handle, boolean value);
    private static native void nativeSetNatureOfSeabed(long handle, boolean value);
    private static native void nativeSetNoteOnChartData(long handle, boolean value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetBerthNumber(long handle, boolean value);
    private static native void nativeResetToDefaults(long handle);
}
