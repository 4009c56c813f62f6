/*
 * Holds native parameters for creating a geodatabase version: access, name and description, each
 * read and written through the handle. A public instance allocates its own native object, while
 * the factory adopts an existing one. Strings come back as UTF-8 bytes and are decoded, with null
 * kept as null. close, dispose and finalize all end in disposeInner, which destroys the native
 * object at most once and leaves the handle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameters for geodatabase version creation.
 */
public class CoreServiceVersionParameters implements Closeable {
    /**
     * Flips to true only once, so nativeDestroy runs at most once even if close and finalize race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreServiceVersionParameters createCoreServiceVersionParametersFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            // This calls the public constructor, which already allocates a native object. That
            // object is destroyed just below before nativeHandle is adopted, so it does not leak.
            CoreServiceVersionParameters classObject = new CoreServiceVersionParameters();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Default constructor.
     */
    public CoreServiceVersionParameters() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();

    /**
     * Gets access permission of the geodatabase version to create.
     */
    public CoreVersionAccess getAccess() {
        return CoreVersionAccess.fromValue(nativeGetAccess(getHandle()));
    }

    /**
     * Sets access permission of the geodatabase version to create.
     */
    public void setAccess(CoreVersionAccess value) {
        // value must not be null, because getValue() is called on it directly.
        nativeSetAccess(getHandle(), value.getValue());
    }

    private static native int nativeGetAccess(long handle);

    private static native void nativeSetAccess(long handle, int value);

    /**
     * Gets description of the geodatabase version to create.
     */
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Sets description of the geodatabase version to create.
     */
    public void setDescription(String value) {
        nativeSetDescription(getHandle(), value);
    }

    private static native byte[] nativeGetDescription(long handle);

    private static native void nativeSetDescription(long handle, String value);

    /**
     * Gets name of the geodatabase version to create.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Sets name of the geodatabase version to create.
     */
    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    private static native byte[] nativeGetName(long handle);

    private static native void nativeSetName(long handle, String value);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceVersionParameters.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            // Base finalize runs even when cleanup throws. The exception is only printed, since
            // the JVM ignores exceptions thrown from finalizers.
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the C++ object associated with this instance.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet turns every call after the first into a no-op. A handle that is already 0
        // is not destroyed, but the flag is still set.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
}
