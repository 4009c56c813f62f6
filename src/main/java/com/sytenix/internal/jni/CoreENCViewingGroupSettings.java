/*
 * Exposes a native settings object made of named boolean flags, each with one getter and one
 * setter, plus resetToDefaults; every accessor sends the stored handle across JNI and keeps
 * nothing else on the Java side. Instances come only from
 * createCoreENCViewingGroupSettingsFromHandle, because the constructor is private, and from then
 * on the wrapper owns that handle. Accessors are valid only until the first of close, dispose or
 * finalization. After that the handle is 0, and any further call would hand 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENCViewingGroupSettings handle; the wrapper owns the handle it adopts.
 */
public class CoreENCViewingGroupSettings implements Closeable {

    static {
        // Class initialization runs this before the factory or any native method of the class is
        // first used, so the environment is set up before the first JNI call made through this
        // wrapper.
        ArcGISEnvironment.initialize();
    }

    /**
     * Raw native pointer held as a long; 0 stands for no object, both right after construction and
     * after disposeInner. It is protected, so other code in the package can read it directly,
     * while the methods here go through getHandle.
     */
    protected long mHandle;
    /**
     * Guards disposeInner: compareAndSet lets exactly one caller switch it from false to true, so
     * concurrent close calls, or a close racing the finalizer, cannot both reach nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Instances can only be made by the factory; nothing is allocated here, and mHandle stays 0
     * until the factory assigns the adopted handle.
     */
    private CoreENCViewingGroupSettings() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCViewingGroupSettings createCoreENCViewingGroupSettingsFromHandle(long handle) {
        CoreENCViewingGroupSettings object = null;
        if (handle != 0) {
            object = new CoreENCViewingGroupSettings();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper is the owner, and disposing it passes this handle to
            // nativeDestroy. The same handle must not be adopted by a second wrapper, or two
            // nativeDestroy calls would reach one native object.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each getter asks the native object at call time and Java keeps no copy of any flag, so the
     * returned boolean is a snapshot of that moment and may not match later calls.
     */
    public boolean getAllIsolatedDangers() {
        return nativeGetAllIsolatedDangers(getHandle());
    }

    public boolean getArchipelagicSeaLanes() {
        return nativeGetArchipelagicSeaLanes(getHandle());
    }

    public boolean getBoundariesAndLimits() {
        return nativeGetBoundariesAndLimits(getHandle());
    }

    public boolean getBuoysBeaconsAidsToNavigation() {
        return nativeGetBuoysBeaconsAidsToNavigation(getHandle());
    }

    public boolean getBuoysBeaconsStructures() {
        return nativeGetBuoysBeaconsStructures(getHandle());
    }

    public boolean getChartScaleBoundaries() {
        return nativeGetChartScaleBoundaries(getHandle());
    }

    public boolean getDepthContours() {
        return nativeGetDepthContours(getHandle());
    }

    public boolean getDryingLine() {
        return nativeGetDryingLine(getHandle());
    }

    public boolean getLights() {
        return nativeGetLights(getHandle());
    }

    public boolean getMagneticVariation() {
        return nativeGetMagneticVariation(getHandle());
    }

    public boolean getOtherMiscellaneous() {
        return nativeGetOtherMiscellaneous(getHandle());
    }

    public boolean getProhibitedAndRestrictedAreas() {
        return nativeGetProhibitedAndRestrictedAreas(getHandle());
    }

    public boolean getSeabed() {
        return nativeGetSeabed(getHandle());
    }

    public boolean getShipsRoutingSystemsAndFerryRoutes() {
        return nativeGetShipsRoutingSystemsAndFerryRoutes(getHandle());
    }

    public boolean getSpotSoundings() {
        return nativeGetSpotSoundings(getHandle());
    }

    public boolean getStandardMiscellaneous() {
        return nativeGetStandardMiscellaneous(getHandle());
    }

    public boolean getSubmarineCablesAndPipelines() {
        return nativeGetSubmarineCablesAndPipelines(getHandle());
    }

    public boolean getTidal() {
        return nativeGetTidal(getHandle());
    }

    /**
     * Setters pass value straight through, with no Java-side validation, caching or change
     * notification; the matching getter returns whatever the native object reports afterwards.
     */
    public void setArchipelagicSeaLanes(boolean value) {
        nativeSetArchipelagicSeaLanes(getHandle(), value);
    }

    public void setBoundariesAndLimits(boolean value) {
        nativeSetBoundariesAndLimits(getHandle(), value);
    }

    public void setBuoysBeaconsAidsToNavigation(boolean value) {
        nativeSetBuoysBeaconsAidsToNavigation(getHandle(), value);
    }

    public void setBuoysBeaconsStructures(boolean value) {
        nativeSetBuoysBeaconsStructures(getHandle(), value);
    }

    public void setChartScaleBoundaries(boolean value) {
        nativeSetChartScaleBoundaries(getHandle(), value);
    }

    public void setDepthContours(boolean value) {
        nativeSetDepthContours(getHandle(), value);
    }

    public void setDryingLine(boolean value) {
        nativeSetDryingLine(getHandle(), value);
    }

    public void setLights(boolean value) {
        nativeSetLights(getHandle(), value);
    }

    public void setMagneticVariation(boolean value) {
        nativeSetMagneticVariation(getHandle(), value);
    }

    public void setOtherMiscellaneous(boolean value) {
        nativeSetOtherMiscellaneous(getHandle(), value);
    }

    public void setProhibitedAndRestrictedAreas(boolean value) {
        nativeSetProhibitedAndRestrictedAreas(getHandle(), value);
    }

    public void setSeabed(boolean value) {
        nativeSetSeabed(getHandle(), value);
    }

    public void setShipsRoutingSystemsAndFerryRoutes(boolean value) {
        nativeSetShipsRoutingSystemsAndFerryRoutes(getHandle(), value);
    }

    public void setSpotSoundings(boolean value) {
        nativeSetSpotSoundings(getHandle(), value);
    }

    public void setStandardMiscellaneous(boolean value) {
        nativeSetStandardMiscellaneous(getHandle(), value);
    }

    public void setSubmarineCablesAndPipelines(boolean value) {
        nativeSetSubmarineCablesAndPipelines(getHandle(), value);
    }

    public void setTidal(boolean value) {
        nativeSetTidal(getHandle(), value);
    }

    /**
     * The reset happens entirely in native code; no flags are mirrored in Java, so nothing here
     * needs refreshing, but booleans a caller read earlier may no longer match the native object.
     */
    public void resetToDefaults() {
        nativeResetToDefaults(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Any Exception from disposeInner is caught and printed, so it does not escape the
        // finalizer; an Error is not caught and propagates once the finally block has run.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCViewingGroupSettings.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs whether or not disposal threw, so Object.finalize is reached on every path.
            super.finalize();
        }
    }

    /**
     * close and dispose have the same effect; close lets the wrapper sit in a try-with-resources
     * block and be released when the block exits.
     */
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
            // If mHandle is already 0, nativeDestroy is skipped, but mDisposed stays set, so no
            // later call reaches nativeDestroy either.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // With the field zeroed, an accessor called after disposal passes 0 to native code
            // rather than a pointer to a destroyed object.
            mHandle = 0;
        }
    }

    /**
     * Setter for the flag that getAllIsolatedDangers reads. It sits apart from the other setters
     * but works the same way.
     */
    public void setAllIsolatedDangers(boolean value) {
        nativeSetAllIsolatedDangers(getHandle(), value);
    }

    /**
     * Each native is static and takes the handle as an explicit argument, with no reference to the
     * Java wrapper, so the wrapper must stay undisposed for the whole call.
     */
    private static native boolean nativeGetAllIsolatedDangers(long handle);
    private static native boolean nativeGetArchipelagicSeaLanes(long handle);
    private static native boolean nativeGetBoundariesAndLimits(long handle);
    private static native boolean nativeGetBuoysBeaconsAidsToNavigation(long handle);
    private static native boolean nativeGetBuoysBeaconsStructures(long handle);
    private static native boolean nativeGetChartScaleBoundaries(long handle);
    private static native boolean nativeGetDepthContours(long handle);
    private static native boolean nativeGetDryingLine(long handle);
    private static native boolean nativeGetLights(long handle);
    private static native boolean nativeGetMagneticVariation(long handle);
    private static native boolean nativeGetOtherMiscellaneous(long handle);
    private static native boolean nativeGetProhibitedAndRestrictedAreas(long handle);
    private static native boolean nativeGetSeabed(long handle);
    private static native boolean nativeGetShipsRoutingSystemsAndFerryRoutes(long handle);
    private static native boolean nativeGetSpotSoundings(long handle);
    private static native boolean nativeGetStandardMiscellaneous(long handle);
    private static native boolean nativeGetSubmarineCablesAndPipelines(long handle);
    private static native boolean nativeGetTidal(long handle);
    private static native void nativeSetArchipelagicSeaLanes(long handle, boolean value);
    private static native void nativeSetBoundariesAndLimits(long handle, boolean value);
    private static native void nativeSetBuoysBeaconsAidsToNavigation(long handle, boolean value);
    private static native void nativeSetBuoysBeaconsStructures(long handle, boolean value);
    private static native void nativeSetChartScaleBoundaries(long handle, boolean value);
    private static native void nativeSetDepthContours(long handle, boolean value);
    private static native void nativeSetDryingLine(long handle, boolean value);
    private static native void nativeSetLights(long handle, boolean value);
    private static native void nativeSetMagneticVariation(long handle, boolean value);
    private static native void nativeSetOtherMiscellaneous(long handle, boolean value);
    private static native void nativeSetProhibitedAndRestrictedAreas(long handle, boolean value);
    private static native void nativeSetSeabed(long handle, boolean value);
    private static native void nativeSetShipsRoutingSystemsAndFerryRoutes(long handle, boolean value);
    private static native void nativeSetSpotSoundings(long handle, boolean value);
    private static native void nativeSetStandardMiscellaneous(long handle, boolean value);
    private static native void nativeSetSubmarineCablesAndPipelines(long handle, boolean value);
    private static native void nativeSetTidal(long handle, boolean value);
    /**
     * Protected, unlike the accessor natives, so package code outside this class can also release
     * a handle of this kind.
     */
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetAllIsolatedDangers(long handle, boolean value);
    private static native void nativeResetToDefaults(long handle);
}
