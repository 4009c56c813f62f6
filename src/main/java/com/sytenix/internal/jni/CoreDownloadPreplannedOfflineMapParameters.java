/*
 * Holds the settings for downloading a preplanned offline map in a native object that this wrapper
 * either creates through its public constructors or adopts through the factory. Getters and
 * setters each forward the current handle to a matching native call, converting enums through
 * their integer codes, strings from UTF-8 bytes, and area wrappers to and from handles. The handle
 * stays owned by this wrapper until the first of close, dispose or finalization destroys it and
 * sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native DownloadPreplannedOfflineMapParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreDownloadPreplannedOfflineMapParameters implements Closeable {

    static {
        // Java finishes this static initializer before any constructor or static method of the
        // class runs, native ones included, so the environment setup always comes first.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDownloadPreplannedOfflineMapParameters createCoreDownloadPreplannedOfflineMapParametersFromHandle(long handle) {
        CoreDownloadPreplannedOfflineMapParameters object = null;
        if (handle != 0) {
            // This uses the public no-argument constructor, which already calls nativeCreate, so
            // the new wrapper starts out holding a native object of its own.
            object = new CoreDownloadPreplannedOfflineMapParameters();
            // That freshly created object is destroyed before the given handle replaces it;
            // without this step it would stay allocated with no wrapper left to destroy it.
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

    public CoreDownloadPreplannedOfflineMapParameters() {
        mHandle = nativeCreate();
    }

    public CoreDownloadPreplannedOfflineMapParameters(CorePreplannedMapArea preplannedMapArea) {
        // A null area is sent to native code as handle 0; the area wrapper passed in is not
        // disposed here.
        mHandle = nativeCreateWithPreplannedMapArea(preplannedMapArea != null ? preplannedMapArea.getHandle() : 0);
    }

    public boolean getContinueOnErrors() {
        return nativeGetContinueOnErrors(getHandle());
    }

    public boolean getIncludeBasemap() {
        return nativeGetIncludeBasemap(getHandle());
    }

    public CorePreplannedMapArea getPreplannedMapArea() {
        return CorePreplannedMapArea.createCorePreplannedMapAreaFromHandle(nativeGetPreplannedMapArea(getHandle()));
    }

    public String getReferenceBasemapDirectory() {
        byte[] bytes = nativeGetReferenceBasemapDirectory(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getReferenceBasemapFilename() {
        byte[] bytes = nativeGetReferenceBasemapFilename(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePreplannedUpdateMode getUpdateMode() {
        return CorePreplannedUpdateMode.fromValue(nativeGetUpdateMode(getHandle()));
    }

    public void setIncludeBasemap(boolean value) {
        nativeSetIncludeBasemap(getHandle(), value);
    }

    public void setPreplannedMapArea(CorePreplannedMapArea value) {
        // Passing null sends handle 0 to native code; this wrapper does not dispose the area it is
        // given.
        nativeSetPreplannedMapArea(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setReferenceBasemapDirectory(String value) {
        nativeSetReferenceBasemapDirectory(getHandle(), value);
    }

    public void setReferenceBasemapFilename(String value) {
        nativeSetReferenceBasemapFilename(getHandle(), value);
    }

    public void setUpdateMode(CorePreplannedUpdateMode value) {
        // A null mode throws NullPointerException at getValue before any native call is made.
        nativeSetUpdateMode(getHandle(), value.getValue());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDownloadPreplannedOfflineMapParameters.\n" + e.getMessage());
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
            // Zeroing the handle makes later getHandle calls return 0 instead of the destroyed
            // handle.
            mHandle = 0;
        }
    }

    public void setContinueOnErrors(boolean value) {
        nativeSetContinueOnErrors(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithPreplannedMapArea(long preplannedMapArea);
    private static native boolean nativeGetContinueOnErrors(long handle);
    private static native boolean nativeGetIncludeBasemap(long handle);
    private static native long nativeGetPreplannedMapArea(long handle);
    /**
     * String getters come back from native code as byte arrays that the public getters decode as
     * UTF-8, while the string setters hand Java strings over directly.
     */
    private static native byte[] nativeGetReferenceBasemapDirectory(long handle);
    private static native byte[] nativeGetReferenceBasemapFilename(long handle);
    private static native int nativeGetUpdateMode(long handle);
    private static native void nativeSetIncludeBasemap(long handle, boolean value);
    private static native void nativeSetPreplannedMapArea(long handle, long value);
    private static native void nativeSetReferenceBasemapDirectory(long handle, String value);
    private static native void nativeSetReferenceBasemapFilename(long handle, String value);
    private static native void nativeSetUpdateMode(long handle, int value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetContinueOnErrors(long handle, boolean value);
}
