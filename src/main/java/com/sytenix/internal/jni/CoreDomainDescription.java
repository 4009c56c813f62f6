package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native DomainDescription handle; the wrapper owns the handle it adopts.
 */
public class CoreDomainDescription implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreDomainDescription() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreDomainDescription createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDomainDescriptionType objectType = CoreDomainDescriptionType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case CODEDVALUEDOMAINDESCRIPTION:
                return CoreCodedValueDomainDescription.createCoreCodedValueDomainDescriptionFromHandle(handle);
            case RANGEDOMAINDESCRIPTION:
                return CoreRangeDomainDescription.createCoreRangeDomainDescriptionFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDomainDescription createCoreDomainDescriptionFromHandle(long handle) {
        CoreDomainDescription object = null;
        if (handle != 0) {
            object = new CoreDomainDescription();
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

    public CoreFieldType getFieldType() {
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDomainDescriptionType getObjectType() {
        return CoreDomainDescriptionType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDomainDescription.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    public void setFieldType(CoreFieldType value) {
        nativeSetFieldType(getHandle(), value.getValue());
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    private static native int nativeGetFieldType(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetFieldType(long handle, int value);
    private static native void nativeSetName(long handle, String value);
}
