package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ElevationSource handle; the wrapper owns the handle it adopts.
 */
public class CoreElevationSource implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    protected CoreElevationSource() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreElevationSource createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreElevationSourceType objectType = CoreElevationSourceType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ARCGISTILEDELEVATIONSOURCE:
                return CoreArcGISTiledElevationSource.createCoreArcGISTiledElevationSourceFromHandle(handle);
            case RASTERELEVATIONSOURCE:
                return CoreRasterElevationSource.createCoreRasterElevationSourceFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreElevationSource createCoreElevationSourceFromHandle(long handle) {
        CoreElevationSource object = null;
        if (handle != 0) {
            object = new CoreElevationSource();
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

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreElevationSourceType getObjectType() {
        return CoreElevationSourceType.fromValue(nativeGetObjectType(getHandle()));
    }

    public boolean isEnabled() {
        return nativeIsEnabled(getHandle());
    }

    public void setEnabled(boolean value) {
        nativeSetEnabled(getHandle(), value);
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
            System.err.println("Error - exception thrown in finalizer of CoreElevationSource.\n" + e.getMessage());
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

    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native boolean nativeIsEnabled(long handle);
    private static native void nativeSetEnabled(long handle, boolean value);
    private static native void nativeSetName(long handle, String value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
