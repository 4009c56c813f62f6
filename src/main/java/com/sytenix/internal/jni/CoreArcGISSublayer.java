package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISSublayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISSublayer implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    protected CoreArcGISSublayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreArcGISSublayer createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreArcGISSublayerType objectType = CoreArcGISSublayerType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ARCGISMAPIMAGESUBLAYER:
                return CoreArcGISMapImageSublayer.createCoreArcGISMapImageSublayerFromHandle(handle);
            case ARCGISTILEDSUBLAYER:
                return CoreArcGISTiledSublayer.createCoreArcGISTiledSublayerFromHandle(handle);
            case SUBTYPESUBLAYER:
                return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISSublayer createCoreArcGISSublayerFromHandle(long handle) {
        CoreArcGISSublayer object = null;
        if (handle != 0) {
            object = new CoreArcGISSublayer();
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

    public String getDefinitionExpression() {
        byte[] bytes = nativeGetDefinitionExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getId() {
        return nativeGetId(getHandle());
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public CoreArcGISMapServiceSublayerInfo getMapServiceSublayerInfo() {
        return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(nativeGetMapServiceSublayerInfo(getHandle()));
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public CoreArcGISSublayerType getObjectType() {
        return CoreArcGISSublayerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(getHandle());
    }

    public CoreVector getSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSublayers(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISSublayer.\n" + e.getMessage());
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

    private static native byte[] nativeGetDefinitionExpression(long handle);
    private static native long nativeGetId(long handle);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native long nativeGetMapServiceSublayerInfo(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native float nativeGetOpacity(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native boolean nativeGetScaleSymbols(long handle);
    private static native long nativeGetSublayers(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
