/*
 * Wraps a native description of a locator and reads each property fresh from native code through
 * the handle on every call, caching nothing. Text values come back as UTF-8 byte arrays and flags
 * come back as booleans. Attribute lists, the property dictionary and the spatial reference come
 * back as handles, and each is wrapped in a new Java object every time. The handle is adopted
 * through the factory and released once, by whichever of close, dispose or finalize runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocatorInfo implements Closeable {
    /**
     * Native handle used by every getter; it becomes 0 after disposal.
     */
    protected long mHandle;

    protected CoreLocatorInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocatorInfo createCoreLocatorInfoFromHandle(long handle) {
        CoreLocatorInfo result = null;
        if (handle != 0) {
            result = new CoreLocatorInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        // A null array from native code gives null; otherwise the bytes are decoded as UTF-8, the
        // same as in the other string getters here.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getIntersectionResultAttributes() {
        // The search, result and intersection-result attribute lists each come from their own
        // native getter, and every call returns a new wrapper around the handle native code gives
        // back.
        return CoreArray.createFromHandle(nativeGetIntersectionResultAttributes(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getProperties() {
        // The properties come back as a dictionary handle, which is wrapped in a new dictionary
        // object.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetProperties(getHandle()));
    }

    public CoreArray getResultAttributes() {
        return CoreArray.createFromHandle(nativeGetResultAttributes(getHandle()));
    }

    public CoreArray getSearchAttributes() {
        return CoreArray.createFromHandle(nativeGetSearchAttributes(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        // Every call wraps the returned handle in a new spatial reference object.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public boolean getSupportsAddresses() {
        // Booleans need no conversion, so each support flag is returned exactly as native code
        // gives it.
        return nativeGetSupportsAddresses(getHandle());
    }

    public boolean getSupportsIntersections() {
        return nativeGetSupportsIntersections(getHandle());
    }

    public boolean getSupportsPOI() {
        return nativeGetSupportsPOI(getHandle());
    }

    public boolean getSupportsSuggestions() {
        return nativeGetSupportsSuggestions(getHandle());
    }

    public String getVersion() {
        byte[] bytes = nativeGetVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorInfo.\n" + e.getMessage());
            // The exception is logged and swallowed so that super.finalize in the finally block
            // still runs.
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
            // A zero handle is skipped, so nativeDestroy only receives a handle that was actually
            // set.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetIntersectionResultAttributes(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetProperties(long handle);

    private static native long nativeGetResultAttributes(long handle);

    private static native long nativeGetSearchAttributes(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native boolean nativeGetSupportsAddresses(long handle);

    private static native boolean nativeGetSupportsIntersections(long handle);

    private static native boolean nativeGetSupportsPOI(long handle);

    private static native boolean nativeGetSupportsSuggestions(long handle);

    private static native byte[] nativeGetVersion(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs environment setup before any native method here is called.
        ArcGISEnvironment.initialize();
    }
}
