/*
 * Owns one native attribute parameter value, which pairs an attribute name and a parameter name
 * with a CoreElement value. The constructor allocates the native object, and the accessors pass
 * its handle to static natives. The handle is released once, through dispose, close or
 * finalization, and mHandle is zero afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttributeParameterValue implements Closeable {

    static {
        // Runs when the class is first initialized, so the environment is set up before
        // nativeCreate or any other native method of this class runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Guards disposal so the native object is destroyed at most once, even if dispose, close and
     * the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    /**
     * A zero handle gives null. The public constructor has already allocated a native object
     * through nativeCreate. That object is destroyed before the given handle is adopted; without
     * this step it would never be released.
     */
    public static CoreAttributeParameterValue createCoreAttributeParameterValueFromHandle(long handle) {
        if (handle != 0) {
            CoreAttributeParameterValue value = new CoreAttributeParameterValue();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }

    public CoreAttributeParameterValue() {
        mHandle = nativeCreate();
    }
    
    public long getHandle() {
        return mHandle;
    }

    public String getAttributeName() {
        byte[] bytes = nativeGetAttributeName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public void setAttributeName(String attributeName) {
        nativeSetAttributeName(getHandle(), attributeName);
    }

    public String getParameterName() {
        byte[] bytes = nativeGetParameterName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public void setParameterName(String parameterName) {
        nativeSetParameterName(getHandle(), parameterName);
    }

    public CoreElement getParameterValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetParameterValue(getHandle()));
    }

    public void setParameterValue(CoreElement parameterValue) {
        // A null element is sent to native code as handle 0.
        nativeSetParameterValue(getHandle(), parameterValue != null ? parameterValue.getHandle() : 0);
    }

    private static native long nativeCreate();
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetAttributeName(long handle);
    private static native void nativeSetAttributeName(long handle, String attributeName);
    private static native byte[] nativeGetParameterName(long handle);
    private static native void nativeSetParameterName(long handle, String parameterName);
    private static native long nativeGetParameterValue(long handle);
    private static native void nativeSetParameterValue(long handle, long parameterValue);

    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreAttributeParameterValue.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller flips the flag from false to true. Every later call returns here
        // without touching the handle.
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }
        mHandle = 0;
    }
}
