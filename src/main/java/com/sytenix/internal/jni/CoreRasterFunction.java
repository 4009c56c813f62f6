/*
 * Holds a native raster function handle, built from a path, from JSON, or adopted from an existing
 * handle through the static factory. getArguments hands back the function's arguments as a
 * separate wrapper. Release goes through dispose, close or the finalizer, and an AtomicBoolean
 * ensures nativeDestroy is called once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunction implements Closeable
{
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreRasterFunction() {

    }

    /**
     * Initializes a new instance of the CoreRasterFunction class by using a path.
     *
     * @param path String
     */
    public CoreRasterFunction(String path) {
        mHandle = CoreRasterFunction.nativeCreateWithPath(path);
    }

    public static CoreRasterFunction createCoreRasterFunctionFromHandle(long handle)
    {
        CoreRasterFunction instance = null;
        // Zero handles map to null, which also makes fromJSON return null when native parsing
        // yields no handle.
        if (handle != 0) {
            instance = new CoreRasterFunction();
            if (instance.mHandle != 0) {
                instance.nativeDestroy(instance.mHandle);
            }

            // From here the wrapper holds the handle and destroys it on disposal.
            instance.mHandle = handle;
        }

        return instance;
    }

    public long getHandle()
    {
        return mHandle;
    }

    /**
     * Gets the Arguments.
     *
     * @return CoreRasterFunctionArguments
     */
    public CoreRasterFunctionArguments getArguments() {
        // Each call wraps the native result in a new CoreRasterFunctionArguments with its own
        // disposal state.
        return CoreRasterFunctionArguments.createCoreRasterFunctionArgumentsFromHandle(CoreRasterFunction.nativeGetArguments(getHandle()));
    }

    /**
     * create a raster function from json
     *
     * @param json String.
     * @return CoreRasterFunction
     */
    public static CoreRasterFunction fromJSON(String json) {
        return createCoreRasterFunctionFromHandle(CoreRasterFunction.nativeFromJSON(json));
    }

    private static native long nativeFromJSON(String json);
    private static native long nativeGetArguments(long handle);

    private static native long nativeCreateWithPath(String mHandle);
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch(Exception e) {
            // Logging keeps a failure in disposal from escaping the finalizer, and the finally
            // block still calls super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreRasterFunction.\n" + e.getMessage());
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
        // Only the first caller passes the compare-and-set; later dispose, close or finalize calls
        // do nothing.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing the handle means later calls pass 0 to native code instead of a destroyed
            // handle.
            mHandle = 0;
        }
    }
}
