/*
 * Wraps one native popup media value behind a long handle. Its link, source, normalize and tooltip
 * settings are read and written here, and its data, labels and field names come back as wrapper
 * objects. Each accessor passes the current handle to a static native method; strings come back as
 * UTF-8 byte arrays and are decoded here. This object owns the handle until the first of dispose,
 * close or finalize releases it, after which mHandle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupMediaValue implements Closeable {
    /**
     * Native pointer owned by this wrapper; 0 means there is none, because it was never set or has
     * already been released.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePopupMediaValue createCorePopupMediaValueFromHandle(long handle) {
        CorePopupMediaValue result = null;
        if (handle != 0) {
            // The public constructor allocates a native object, so that fresh handle is destroyed
            // next, before the given one replaces it; otherwise it would be left without an owner.
            result = new CorePopupMediaValue();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePopupMediaValue() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getData() {
        // Each call asks native code again and wraps the returned handle through
        // CoreArray.createFromHandle; nothing is cached on the Java side.
        return CoreArray.createFromHandle(nativeGetData(getHandle()));
    }

    public CoreVector getFieldNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldNames(getHandle()));
    }

    public CoreArray getLabels() {
        return CoreArray.createFromHandle(nativeGetLabels(getHandle()));
    }

    public String getLinkURL() {
        byte[] bytes = nativeGetLinkURL(getHandle());
        // A null byte array from native code yields null rather than an empty string; non-null
        // bytes are decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setLinkURL(String linkURL) {
        // Unlike the getter, the Java String goes to native code as is, with no UTF-8 conversion
        // done here.
        nativeSetLinkURL(getHandle(), linkURL);
    }

    public String getNormalizeFieldName() {
        byte[] bytes = nativeGetNormalizeFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setNormalizeFieldName(String normalizeFieldName) {
        nativeSetNormalizeFieldName(getHandle(), normalizeFieldName);
    }

    public String getSourceURL() {
        byte[] bytes = nativeGetSourceURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setSourceURL(String sourceURL) {
        nativeSetSourceURL(getHandle(), sourceURL);
    }

    public String getTooltipFieldName() {
        byte[] bytes = nativeGetTooltipFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setTooltipFieldName(String tooltipFieldName) {
        nativeSetTooltipFieldName(getHandle(), tooltipFieldName);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Exceptions are printed, not rethrown, so a failure while freeing never escapes the
            // finalizer; super.finalize still runs in the finally block.
            System.err.println("Error - exception thrown in finalizer of CorePopupMediaValue.\n" + e.getMessage());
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
            // Zeroing the handle makes every later getHandle call return 0 instead of the freed
            // pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetData(long handle);

    private static native long nativeGetFieldNames(long handle);

    private static native long nativeGetLabels(long handle);

    private static native byte[] nativeGetLinkURL(long handle);

    private static native void nativeSetLinkURL(long handle, String linkURL);

    private static native byte[] nativeGetNormalizeFieldName(long handle);

    private static native void nativeSetNormalizeFieldName(long handle, String normalizeFieldName);

    private static native byte[] nativeGetSourceURL(long handle);

    private static native void nativeSetSourceURL(long handle, String sourceURL);

    private static native byte[] nativeGetTooltipFieldName(long handle);

    private static native void nativeSetTooltipFieldName(long handle, String tooltipFieldName);

    /**
     * compareAndSet on this flag makes the release run once, even if close and finalize race on
     * different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once at class initialization, before any constructor or static method of this
        // class, so ArcGISEnvironment.initialize precedes the first native call.
        ArcGISEnvironment.initialize();
    }
}
