package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSLayerInfo implements Closeable, CoreInstanceId {
    protected long mHandle;

    protected CoreWMSLayerInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMSLayerInfo createCoreWMSLayerInfoFromHandle(long handle) {
        CoreWMSLayerInfo result = null;
        if (handle != 0) {
            result = new CoreWMSLayerInfo();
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

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public int getFixedImageHeight() {
        return nativeGetFixedImageHeight(getHandle());
    }

    public int getFixedImageWidth() {
        return nativeGetFixedImageWidth(getHandle());
    }

    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getOpaque() {
        return nativeGetOpaque(getHandle());
    }

    public boolean getQueryable() {
        return nativeGetQueryable(getHandle());
    }

    public CoreArray getSpatialReferences() {
        return CoreArray.createFromHandle(nativeGetSpatialReferences(getHandle()));
    }

    public CoreVector getStyles() {
        return CoreVector.createCoreVectorFromHandle(nativeGetStyles(getHandle()));
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getSublayerInfos() {
        return CoreArray.createFromHandle(nativeGetSublayerInfos(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSLayerInfo.\n" + e.getMessage());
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

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetExtent(long handle);

    private static native int nativeGetFixedImageHeight(long handle);

    private static native int nativeGetFixedImageWidth(long handle);

    private static native long nativeGetKeywords(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native boolean nativeGetOpaque(long handle);

    private static native boolean nativeGetQueryable(long handle);

    private static native long nativeGetSpatialReferences(long handle);

    private static native long nativeGetStyles(long handle);

    private static native byte[] nativeGetTitle(long handle);

    private static native long nativeGetSublayerInfos(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
