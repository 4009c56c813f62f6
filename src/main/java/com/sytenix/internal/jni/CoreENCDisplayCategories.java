/*
 * Wraps a native set of three display-category switches, named base, standard and other. Each
 * switch is read and written as a boolean through the handle. Within this class, instances come
 * only from the handle factory, because the constructor is protected and creates nothing. Each
 * instance releases its handle once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCDisplayCategories implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreENCDisplayCategories() {
    }

    /**
     * A 0 handle returns null. Otherwise the new wrapper owns the handle and destroys it on
     * disposal.
     */
    public static CoreENCDisplayCategories createCoreENCDisplayCategoriesFromHandle(long handle) {
        CoreENCDisplayCategories result = null;
        if (handle != 0) {
            result = new CoreENCDisplayCategories();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Return the handle to the associated native C++ SDK object.
     * @return long representing the handle
     */
    public long getHandle() {
        return mHandle;
    }

    public boolean getDisplayBase() {
        // Reads native state on every call. Nothing is cached on the Java side.
        return nativeGetDisplayBase(getHandle());
    }

    public void setDisplayBase(boolean argDisplayBase) {
        // Writes straight through to the native object, so the next getDisplayBase call returns
        // the new value from there.
        nativeSetDisplayBase(getHandle(), argDisplayBase);
    }

    public boolean getOtherDisplay() {
        return nativeGetOtherDisplay(getHandle());
    }

    public void setOtherDisplay(boolean argOtherDisplay) {
        // Writes straight through to the native object, in the same way as the other two setters.
        nativeSetOtherDisplay(getHandle(), argOtherDisplay);
    }

    public boolean getStandardDisplay() {
        return nativeGetStandardDisplay(getHandle());
    }

    public void setStandardDisplay(boolean argStandardDisplay) {
        nativeSetStandardDisplay(getHandle(), argStandardDisplay);
    }

    /**
     * Releases the handle for instances that were never closed. Exceptions are printed so that
     * super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCDisplayCategories.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Close the current instance and clean up the associated native C++ SDK resources.
     */
    public void close() {
        dispose();
    }

    /**
     * Dispose method clears the instance's native C++ SDK resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first call destroys the handle. Later calls from close, dispose or the
        // finalizer do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    /**
     * Zero after disposal. Getters and setters called after that pass 0 to native code.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);
    private static native boolean nativeGetDisplayBase(long handle);
    private static native void nativeSetDisplayBase(long handle, boolean displayBase);
    private static native boolean nativeGetOtherDisplay(long handle);
    private static native void nativeSetOtherDisplay(long handle, boolean otherDisplay);
    private static native boolean nativeGetStandardDisplay(long handle);
    private static native void nativeSetStandardDisplay(long handle, boolean standardDisplay);
}
