/*
 * Wraps a native set of raster function arguments: named JSON arguments and named input rasters
 * are written through native setters, and their names are read back as CoreArray objects. The
 * public constructor allocates a native object, which the handle factory replaces when adopting an
 * existing handle. Disposal happens once, through dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunctionArguments implements Closeable
{
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreRasterFunctionArguments() {
        // Allocates a new native argument set; createCoreRasterFunctionArgumentsFromHandle also
        // runs this constructor.
        mHandle = nativeCreate();
    }

    public static CoreRasterFunctionArguments createCoreRasterFunctionArgumentsFromHandle(long handle)
    {
        CoreRasterFunctionArguments instance = null;
        if (handle != 0) {
            instance = new CoreRasterFunctionArguments();
            // Because the public constructor has just allocated a native object, this destroys it
            // before the given handle is adopted, so only the adopted handle stays with the
            // wrapper.
            if (instance.mHandle != 0) {
                instance.nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;
        }

        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the Argument names.
     *
     * @return CoreArray(String)
     */
    public CoreArray getArgumentNames() {
        // Each call builds a fresh CoreArray from the native result; getRasterNames works the same
        // way.
        return CoreArray.createFromHandle(CoreRasterFunctionArguments.nativeGetArgumentNames(getHandle()));
    }

    /**
     * Gets the Raster names.
     *
     * @return CoreArray(String)
     */
    public CoreArray getRasterNames() {
        return CoreArray.createFromHandle(CoreRasterFunctionArguments.nativeGetRasterNames(getHandle()));
    }

    /**
     * Sets an argument.
     *
     * @param argumentName String
     * @param argumentJSON String
     */
    public void setArgument(String argumentName, String argumentJSON) {
        // The argument value is passed as a JSON string and interpreted by native code.
        CoreRasterFunctionArguments.nativeSetArgument(getHandle(), argumentName, argumentJSON);
    }

    /**
     * Sets a raster.
     *
     * @param rasterName String
     * @param raster CoreRaster
     */
    public void setRaster(String rasterName, CoreRaster raster) {
        // A null raster is sent as a zero handle, and only the raster's handle crosses to native
        // code.
        CoreRasterFunctionArguments.nativeSetRaster(getHandle(), rasterName, raster != null ? raster.getHandle() : 0);
    }



    private static native long nativeCreate();
    private static native long nativeGetArgumentNames(long handle);
    private static native long nativeGetRasterNames(long handle);
    private static native void nativeSetArgument(long handle,String rasterName, String argumentJSON);
    private static native void nativeSetRaster(long handle, String rasterName, long coreRaster);

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRasterFunctionArguments.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * used for automatic resource management; the same as dispose function
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * dispose the object
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets the first of dispose, close or finalize destroy the handle, and later
        // calls skip it.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }
}
