/*
 * Wraps native label settings for a view as two boolean flags, one for label animation and one for
 * labeling. The no-argument constructor leaves both flags at their native defaults, and the
 * two-argument constructor sets them at creation. The setters write straight through to the native
 * object, because no copy is kept in Java. Disposal destroys the native object once and sets the
 * handle to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewLabelProperties implements Closeable
{
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private static native long nativeCreate();
    private static native long nativeCreateWithParameters(boolean isAnimationEnabled, boolean isLabelingEnabled);
    private static native boolean nativeGetIsAnimationEnabled(long handle);
    private static native boolean nativeGetIsLabelingEnabled(long handle);
    private static native void nativeSetIsAnimationEnabled(long handle, boolean isAnimationEnabled);
    private static native void nativeSetIsLabelingEnabled(long handle, boolean isLabelingEnabled);
    protected static native void nativeDestroy(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for a zero handle; otherwise the wrapper owns the adopted handle.
     */
    public static CoreViewLabelProperties createCoreViewLabelPropertiesFromHandle(long handle) {
        CoreViewLabelProperties instance = null;
        if (handle != 0) {
            instance = new CoreViewLabelProperties();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }

        return instance;
    }

    public CoreViewLabelProperties() {
        // Both flags start with whatever values native code gives them.
        mHandle = nativeCreate();
    }

    public CoreViewLabelProperties(boolean isAnimationEnabled, boolean isLabelingEnabled) {
        mHandle = nativeCreateWithParameters(isAnimationEnabled, isLabelingEnabled);
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getIsAnimationEnabled() {
        // Reads from native code on every call, because no flag value is cached in Java.
        return nativeGetIsAnimationEnabled(this.getHandle());
    }

    public void setIsAnimationEnabled(boolean isAnimationEnabled) {
        // Takes effect on the native object immediately.
        nativeSetIsAnimationEnabled(this.getHandle(), isAnimationEnabled);
    }

    public boolean getIsLabelingEnabled() {
        return nativeGetIsLabelingEnabled(this.getHandle());
    }

    public void setIsLabelingEnabled(boolean isLabelingEnabled) {
        nativeSetIsLabelingEnabled(this.getHandle(), isLabelingEnabled);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Serves as a fallback for an object that was never disposed; exceptions are printed,
            // and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreViewLabelProperties.\n" + e.getMessage());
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
        this.disposeInner();
    }
    
    private void disposeInner() {
        // Only the first disposal call destroys the native object.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }
            
            // Later getters and setters pass handle 0 to native code.
            this.mHandle = 0;
        }
    }
}
