/*
 * Wraps a native symbol layer behind a long handle and forwards the color-lock and enabled flags
 * to native code. createFromHandle reads the native type and builds the matching subclass wrapper.
 * clone reuses createFromHandle, so a copy keeps its concrete type. Each wrapper owns its handle
 * and frees it once, through dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolLayer implements Closeable {
    protected long mHandle;

    protected CoreSymbolLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbolLayer createCoreSymbolLayerFromHandle(long handle) {
        CoreSymbolLayer result = null;
        if (handle != 0) {
            result = new CoreSymbolLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreSymbolLayer createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // For example, native type 7 maps to SOLIDFILLSYMBOLLAYER and gives a
        // CoreSolidFillSymbolLayer wrapper. Type 0 (SYMBOLLAYER) and type -1 (UNKNOWN) have no
        // case and reach default. An int with no constant, such as 42, throws inside fromValue.
        CoreSymbolLayerType objectType = CoreSymbolLayerType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case HATCHFILLSYMBOLLAYER:
                return CoreHatchFillSymbolLayer.createCoreHatchFillSymbolLayerFromHandle(handle);
            case PICTUREFILLSYMBOLLAYER:
                return CorePictureFillSymbolLayer.createCorePictureFillSymbolLayerFromHandle(handle);
            case SOLIDFILLSYMBOLLAYER:
                return CoreSolidFillSymbolLayer.createCoreSolidFillSymbolLayerFromHandle(handle);
            case PICTUREMARKERSYMBOLLAYER:
                return CorePictureMarkerSymbolLayer.createCorePictureMarkerSymbolLayerFromHandle(handle);
            case VECTORMARKERSYMBOLLAYER:
                return CoreVectorMarkerSymbolLayer.createCoreVectorMarkerSymbolLayerFromHandle(handle);
            case FILLSYMBOLLAYER:
                return CoreFillSymbolLayer.createCoreFillSymbolLayerFromHandle(handle);
            case MARKERSYMBOLLAYER:
                return CoreMarkerSymbolLayer.createCoreMarkerSymbolLayerFromHandle(handle);
            case SOLIDSTROKESYMBOLLAYER:
                return CoreSolidStrokeSymbolLayer.createCoreSolidStrokeSymbolLayerFromHandle(handle);
            case STROKESYMBOLLAYER:
                return CoreStrokeSymbolLayer.createCoreStrokeSymbolLayerFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSymbolLayerType getObjectType() {
        // Read from native code on each call, not from the Java class of this wrapper.
        return CoreSymbolLayerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public boolean getColorLocked() {
        return nativeGetColorLocked(getHandle());
    }

    public void setColorLocked(boolean value) {
        // Passed straight to native code; no copy of either flag is kept on the Java side.
        nativeSetColorLocked(getHandle(), value);
    }

    public boolean getEnabled() {
        return nativeGetEnabled(getHandle());
    }

    public void setEnabled(boolean value) {
        nativeSetEnabled(getHandle(), value);
    }

    public CoreSymbolLayer clone() {
        // Does not use Object.clone. Native code makes the copy, and the new handle goes through
        // createFromHandle, so the result is a separate wrapper of the copy's type that needs its
        // own dispose.
        return CoreSymbolLayer.createFromHandle(nativeClone(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolLayer.\n" + e.getMessage());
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
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Later getHandle calls return 0, not the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native boolean nativeGetColorLocked(long handle);

    private static native void nativeSetColorLocked(long handle, boolean value);

    private static native boolean nativeGetEnabled(long handle);

    private static native void nativeSetEnabled(long handle, boolean value);

    private static native long nativeClone(long handle);

    /**
     * Flips to true on the first release only.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any factory or method here can call native code.
        ArcGISEnvironment.initialize();
    }
}
