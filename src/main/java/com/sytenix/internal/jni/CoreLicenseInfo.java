/*
 * Wraps a native license-info object held as a long handle, which is created from a portal-info
 * string, parsed from JSON, or adopted from an existing handle. Accessors pass the handle to
 * static native methods. They wrap returned handles as CoreDictionary objects or decode returned
 * bytes as UTF-8 JSON. Ownership ends in disposeInner, which close, dispose and the finalizer all
 * reach; it destroys the native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLicenseInfo implements Closeable, CoreJSONSerializable {

    /**
     * Initialize the runtime if needed.
     */
    static
    {
        // Runs once, when the class is initialized, so the runtime is set up before any of this
        // class's native methods are invoked.
        ArcGISEnvironment.initialize();
    }
    
    protected CoreLicenseInfo() {
    }

    /**
     * Returns null for a zero handle. Otherwise the new wrapper owns the handle, and its dispose
     * or finalizer will destroy it, so the caller must not destroy it separately.
     */
    public static CoreLicenseInfo createCoreLicenseInfoFromHandle(long handle) {
        CoreLicenseInfo result = null;
        if (handle != 0) {
            result = new CoreLicenseInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    protected long mHandle;

    public CoreLicenseInfo(String portalInfo) {
        mHandle = nativeCreateWithPortalInfo(portalInfo);
    }

    private static native long nativeCreateWithPortalInfo(String handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(this.getHandle()));
    }

    private final static native long nativeGetUnknownJSON(long thisHandle);

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(this.getHandle()));
    }

    private final static native long nativeGetUnsupportedJSON(long thisHandle);

    /**
     * A zero handle from the native parser becomes null through the factory, so callers must check
     * the result for null.
     */
    public static CoreLicenseInfo fromJSON(String json) {
        return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeFromJSON(json));
    }

    private static native long nativeFromJSON(String nativeHandle);

    public String toJSON() {
        byte[] handle = nativeToJSON(this.getHandle());
        // A null byte array from native code maps to null; any other array is decoded as UTF-8.
        return handle == null ? null : new String(handle, StandardCharsets.UTF_8);
    }

    private static native byte[] nativeToJSON(long thisHandle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Swallow exceptions, which are ignored by the finalizer anyway.
            // Write message to std err instead.
            System.err.println("Error - exception thrown in finalizer of CoreLicenseInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() {
         disposeInner();
    }

    private void disposeInner() {

        // compareAndSet lets only the first of close, dispose or the finalizer proceed, even
        // across threads, so nativeDestroy never receives this handle twice.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After disposal, accessors pass 0 to native code instead of a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
}
