package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native EditResult handle; the wrapper owns the handle it adopts.
 */
public class CoreEditResult implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreEditResult() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreEditResult createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreEditResultType objectType = CoreEditResultType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case FEATUREEDITRESULT:
                return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(handle);
            case EDITRESULT:
                return createCoreEditResultFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEditResult createCoreEditResultFromHandle(long handle) {
        CoreEditResult object = null;
        if (handle != 0) {
            object = new CoreEditResult();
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

    public CoreError getError() {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    public boolean getCompletedWithErrors() {
        return nativeGetCompletedWithErrors(getHandle());
    }

    public CoreEditOperation getEditOperation() {
        return CoreEditOperation.fromValue(nativeGetEditOperation(getHandle()));
    }

    public String getGlobalId() {
        byte[] bytes = nativeGetGlobalId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getObjectId() {
        return nativeGetObjectId(getHandle());
    }

    public CoreEditResultType getObjectType() {
        return CoreEditResultType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreEditResult.\n" + e.getMessage());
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

    private static native boolean nativeGetCompletedWithErrors(long handle);
    private static native int nativeGetEditOperation(long handle);
    private static native byte[] nativeGetGlobalId(long handle);
    private static native long nativeGetObjectId(long handle);
    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);

    private static native long nativeGetError(long handle);
}
