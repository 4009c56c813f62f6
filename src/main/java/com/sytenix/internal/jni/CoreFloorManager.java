package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native FloorManager handle; the wrapper owns the handle it adopts.
 */
public class CoreFloorManager implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    private CoreFloorManager() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFloorManager createCoreFloorManagerFromHandle(long handle) {
        CoreFloorManager object = null;
        if (handle != 0) {
            object = new CoreFloorManager();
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

    public CoreArray getFacilities() {
        return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
    }

    public CoreLayer getFacilityLayer() {
        return CoreLayer.createFromHandle(nativeGetFacilityLayer(getHandle()));
    }

    public CoreLayer getLevelLayer() {
        return CoreLayer.createFromHandle(nativeGetLevelLayer(getHandle()));
    }

    public CoreArray getLevels() {
        return CoreArray.createFromHandle(nativeGetLevels(getHandle()));
    }

    public CoreLayer getSiteLayer() {
        return CoreLayer.createFromHandle(nativeGetSiteLayer(getHandle()));
    }

    public CoreArray getSites() {
        return CoreArray.createFromHandle(nativeGetSites(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFloorManager.\n" + e.getMessage());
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

    private static native long nativeGetFacilities(long handle);
    private static native long nativeGetFacilityLayer(long handle);
    private static native long nativeGetLevelLayer(long handle);
    private static native long nativeGetLevels(long handle);
    private static native long nativeGetSiteLayer(long handle);
    private static native long nativeGetSites(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
