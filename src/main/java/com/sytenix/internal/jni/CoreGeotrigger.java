package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Geotrigger handle; the wrapper owns the handle it adopts.
 */
public class CoreGeotrigger implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    protected CoreGeotrigger() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeotrigger createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreGeotriggerType objectType = CoreGeotriggerType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case FENCEGEOTRIGGER:
                return CoreFenceGeotrigger.createCoreFenceGeotriggerFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeotrigger createCoreGeotriggerFromHandle(long handle) {
        CoreGeotrigger object = null;
        if (handle != 0) {
            object = new CoreGeotrigger();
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

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreGeotriggerFeed getFeed() {
        return CoreGeotriggerFeed.createFromHandle(nativeGetFeed(getHandle()));
    }

    public String getGeotriggerId() {
        byte[] bytes = nativeGetGeotriggerId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArcadeExpression getMessageExpression() {
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetMessageExpression(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreGeotriggerType getObjectType() {
        return CoreGeotriggerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreVector getRequestedActions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetRequestedActions(getHandle()));
    }

    public void setMessageExpression(CoreArcadeExpression value) {
        nativeSetMessageExpression(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotrigger.\n" + e.getMessage());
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

    private static native long nativeGetFeed(long handle);
    private static native byte[] nativeGetGeotriggerId(long handle);
    private static native long nativeGetMessageExpression(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetRequestedActions(long handle);
    private static native void nativeSetMessageExpression(long handle, long value);
    private static native void nativeSetName(long handle, String value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
