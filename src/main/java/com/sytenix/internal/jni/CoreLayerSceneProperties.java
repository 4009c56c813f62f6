/*
 * Wraps a native object that holds a layer's scene placement: surface placement mode, altitude
 * offset and altitude unit. Each value is read and written straight through native calls, with no
 * caching on the Java side. Enums cross the boundary as their int values, and the unit crosses as
 * its own handle. The wrapper owns its handle until the first dispose, close or finalize destroys
 * it and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerSceneProperties implements Closeable {
    protected long mHandle;

    protected CoreLayerSceneProperties() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLayerSceneProperties createCoreLayerScenePropertiesFromHandle(long handle) {
        CoreLayerSceneProperties result = null;
        if (handle != 0) {
            result = new CoreLayerSceneProperties();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLayerSceneProperties(CoreSurfacePlacement surfacePlacement) {
        // The enum is reduced to its int value before the call, so a null placement throws
        // NullPointerException before native code is reached.
        mHandle = nativeCreate(surfacePlacement.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSurfacePlacement getSurfacePlacement() {
        // Native code returns an int, and CoreSurfacePlacement.fromValue maps it back to a
        // constant.
        return CoreSurfacePlacement.fromValue(nativeGetSurfacePlacement(getHandle()));
    }

    public void setSurfacePlacement(CoreSurfacePlacement surfacePlacement) {
        // getValue is called first, so a null argument throws here.
        nativeSetSurfacePlacement(getHandle(), surfacePlacement.getValue());
    }

    public double getAltitudeOffset() {
        return nativeGetAltitudeOffset(getHandle());
    }

    public void setAltitudeOffset(double altitudeOffset) {
        nativeSetAltitudeOffset(getHandle(), altitudeOffset);
    }

    public CoreLinearUnit getAltitudeUnit() {
        // The unit handle returned by native code is passed to CoreLinearUnit's factory on every
        // call.
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
    }

    public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
        // A null unit is sent as handle 0. Otherwise only the unit's handle crosses over, and the
        // Java unit object is not stored in this wrapper.
        nativeSetAltitudeUnit(getHandle(), altitudeUnit != null ? altitudeUnit.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLayerSceneProperties.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // This is always reached, so the base finalizer runs even if disposal throws.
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
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(int surfacePlacement);

    private static native int nativeGetSurfacePlacement(long handle);

    private static native void nativeSetSurfacePlacement(long handle, int surfacePlacement);

    private static native double nativeGetAltitudeOffset(long handle);

    private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);

    private static native long nativeGetAltitudeUnit(long handle);

    private static native void nativeSetAltitudeUnit(long handle, long altitudeUnit);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
