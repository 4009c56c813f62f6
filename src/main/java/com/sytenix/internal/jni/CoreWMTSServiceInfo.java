package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSServiceInfo implements Closeable {
    protected long mHandle;

    protected CoreWMTSServiceInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMTSServiceInfo createCoreWMTSServiceInfoFromHandle(long handle) {
        CoreWMTSServiceInfo result = null;
        if (handle != 0) {
            result = new CoreWMTSServiceInfo();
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
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    public CoreVector getLayerInfos() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerInfos(getHandle()));
    }

    public CoreVector getTileMatrixSets() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTileMatrixSets(getHandle()));
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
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
            System.err.println("Error - exception thrown in finalizer of CoreWMTSServiceInfo.\n" + e.getMessage());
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

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetKeywords(long handle);

    private static native long nativeGetLayerInfos(long handle);

    private static native long nativeGetTileMatrixSets(long handle);

    private static native byte[] nativeGetTitle(long handle);

    private static native byte[] nativeGetVersion(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
