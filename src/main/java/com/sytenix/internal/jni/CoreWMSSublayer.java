package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSSublayer implements Closeable, CoreLayerContent, CoreInstanceId {
    protected long mHandle;

    protected CoreWMSSublayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMSSublayer createCoreWMSSublayerFromHandle(long handle) {
        CoreWMSSublayer result = null;
        if (handle != 0) {
            result = new CoreWMSSublayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getCurrentStyle() {
        byte[] bytes = nativeGetCurrentStyle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setCurrentStyle(String currentStyle) {
        nativeSetCurrentStyle(getHandle(), currentStyle);
    }

    public CoreWMSLayerInfo getSublayerInfo() {
        return CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetSublayerInfo(getHandle()));
    }

    public CoreWMSSublayer clone() {
        return CoreWMSSublayer.createCoreWMSSublayerFromHandle(nativeClone(getHandle()));
    }

    @Override
    public CoreTask fetchLegendInfos() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
    }

    @Override
    public boolean getCanChangeVisibility() {
        return nativeGetCanChangeVisibility(getHandle());
    }

    @Override
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    @Override
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public boolean getShowInLegend() {
        return nativeGetShowInLegend(getHandle());
    }

    @Override
    public CoreArrayObservable getSubLayerContents() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
    }

    @Override
    public boolean isVisibleAtScale(double value) {
        return nativeIsVisibleAtScale(getHandle(), value);
    }

    @Override
    public void setIsVisible(boolean value) {
        nativeSetIsVisible(getHandle(), value);
    }

    @Override
    public void setShowInLegend(boolean value) {
        nativeSetShowInLegend(getHandle(), value);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSSublayer.\n" + e.getMessage());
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

    private static native byte[] nativeGetCurrentStyle(long handle);

    private static native void nativeSetCurrentStyle(long handle, String currentStyle);

    private static native long nativeGetSublayerInfo(long handle);

    private static native long nativeClone(long handle);

    private static native long nativeFetchLegendInfos(long handle);

    private static native boolean nativeGetCanChangeVisibility(long handle);

    private static native boolean nativeGetIsVisible(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native boolean nativeGetShowInLegend(long handle);

    private static native long nativeGetSubLayerContents(long handle);

    private static native boolean nativeIsVisibleAtScale(long handle, double value);

    private static native void nativeSetIsVisible(long handle, boolean value);

    private static native void nativeSetShowInLegend(long handle, boolean value);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
