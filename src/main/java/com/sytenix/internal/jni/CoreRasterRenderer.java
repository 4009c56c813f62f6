/*
 * Wraps a native raster renderer identified by a long handle and turns handles from native code
 * into Java objects of the matching renderer subclass. createFromHandle asks native code for the
 * object type and dispatches to that subclass's factory, while createCoreRasterRendererFromHandle
 * wraps a handle as this base type only. Every getter and nativeDestroy get the handle held in
 * mHandle, and after dispose, close or finalization that field is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterRenderer implements Closeable {
    /**
     * Native handle passed to every native call; 0 means there is no native object, either because
     * none was set or because it was already released.
     */
    protected long mHandle;

    protected CoreRasterRenderer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRasterRenderer createCoreRasterRendererFromHandle(long handle) {
        CoreRasterRenderer result = null;
        if (handle != 0) {
            result = new CoreRasterRenderer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreRasterRenderer createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // Example: a native type value of 3 maps to HILLSHADERENDERER and the handle goes to
        // CoreHillshadeRenderer; a value with no constant makes fromValue throw before the switch
        // runs.
        CoreRasterRendererType objectType = CoreRasterRendererType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case RGBRENDERER:
                return CoreRGBRenderer.createCoreRGBRendererFromHandle(handle);
            case BLENDRENDERER:
                return CoreBlendRenderer.createCoreBlendRendererFromHandle(handle);
            case COLORMAPRENDERER:
                return CoreColormapRenderer.createCoreColormapRendererFromHandle(handle);
            case HILLSHADERENDERER:
                return CoreHillshadeRenderer.createCoreHillshadeRendererFromHandle(handle);
            case RASTERRENDERER:
                return CoreRasterRenderer.createCoreRasterRendererFromHandle(handle);
            case STRETCHRENDERER:
                return CoreStretchRenderer.createCoreStretchRendererFromHandle(handle);
            // Each constant of CoreRasterRendererType has its own case, so this branch is reached
            // only if a constant is added without one.
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreRasterRendererType getObjectType() {
        // Asks native code on every call rather than caching the type in Java.
        return CoreRasterRendererType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRasterRenderer.\n" + e.getMessage());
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
            // Zeroing the field means later calls pass 0 to native code rather than the freed
            // handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, which happens before any of its static native
        // methods can be invoked.
        ArcGISEnvironment.initialize();
    }
}
