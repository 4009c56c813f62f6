package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSLayerInfo implements Closeable {
    protected long mHandle;

    protected CoreWMTSLayerInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMTSLayerInfo createCoreWMTSLayerInfoFromHandle(long handle) {
        CoreWMTSLayerInfo result = null;
        if (handle != 0) {
            result = new CoreWMTSLayerInfo();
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

    public String getId() {
        byte[] bytes = nativeGetId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getImageFormats() {
        return CoreVector.createCoreVectorFromHandle(nativeGetImageFormats(getHandle()));
    }

    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    public CoreArray getStyles() {
        return CoreArray.createFromHandle(nativeGetStyles(getHandle()));
    }

    public CoreArray getTileMatrixSets() {
        return CoreArray.createFromHandle(nativeGetTileMatrixSets(getHandle()));
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSLayerInfo.\n" + e.getMessage());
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

    private static native byte[] nativeGetId(long handle);

    private static native long nativeGetImageFormats(long handle);

    private static native long nativeGetKeywords(long handle);

    private static native long nativeGetStyles(long handle);

    private static native long nativeGetTileMatrixSets(long handle);

    private static native byte[] nativeGetTitle(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
