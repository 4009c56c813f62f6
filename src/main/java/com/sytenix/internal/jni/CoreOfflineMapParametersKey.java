package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapParametersKey implements Closeable, CoreInstanceId {
    protected long mHandle;

    protected CoreOfflineMapParametersKey() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapParametersKey createCoreOfflineMapParametersKeyFromHandle(long handle) {
        CoreOfflineMapParametersKey result = null;
        if (handle != 0) {
            result = new CoreOfflineMapParametersKey();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOfflineMapParametersKey(CoreLayer layer) {
        mHandle = nativeCreateWithLayer(layer != null ? layer.getHandle() : 0);
    }

    public CoreOfflineMapParametersKey(CoreServiceFeatureTable table) {
        mHandle = nativeCreateWithTable(table != null ? table.getHandle() : 0);
    }

    public CoreOfflineMapParametersKey(CoreUtilityNetwork utilityNetwork) {
        mHandle = nativeCreateWithUtilityNetwork(utilityNetwork != null ? utilityNetwork.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getServiceURL() {
        byte[] bytes = nativeGetServiceURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreOfflineMapParametersType getType() {
        return CoreOfflineMapParametersType.fromValue(nativeGetType(getHandle()));
    }

    public CoreOfflineMapParametersKey clone() {
        return CoreOfflineMapParametersKey.createCoreOfflineMapParametersKeyFromHandle(nativeClone(getHandle()));
    }

    public long hash() {
        return nativeHash(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapParametersKey.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithLayer(long layer);

    private static native long nativeCreateWithTable(long table);

    private static native long nativeCreateWithUtilityNetwork(long utilityNetwork);

    private static native byte[] nativeGetServiceURL(long handle);

    private static native int nativeGetType(long handle);

    private static native long nativeClone(long handle);

    private static native long nativeHash(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
