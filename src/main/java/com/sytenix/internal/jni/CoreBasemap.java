package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Basemap handle; the wrapper owns the handle it adopts.
 */
public class CoreBasemap implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;

    private CoreBasemap() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreBasemap createCoreBasemapFromHandle(long handle) {
        CoreBasemap object = null;
        if (handle != 0) {
            object = new CoreBasemap();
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

    public CoreBasemap(CoreVector vector, CoreVector vector2) {
        mHandle = nativeCreateWithVectorVector2(vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0);
    }

    public CoreBasemap(CoreLayer layer) {
        mHandle = nativeCreateWithLayer(layer != null ? layer.getHandle() : 0);
    }

    public CoreBasemap(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreBasemap(CoreBasemapStyle basemapStyle) {
        mHandle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
    }

    public CoreBasemap(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreBasemap clone() {
        return CoreBasemap.createCoreBasemapFromHandle(nativeClone(getHandle()));
    }

    public static CoreBasemap fromJSON(String json) {
        return CoreBasemap.createCoreBasemapFromHandle(nativeFromJSON(json));
    }

    public CoreVector getBaseLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetBaseLayers(getHandle()));
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getReferenceLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetReferenceLayers(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreBasemap.\n" + e.getMessage());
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

    private static native long nativeCreateWithVectorVector2(long vector, long vector2);
    private static native long nativeCreateWithLayer(long layer);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithBasemapStyle(int basemapStyle);
    private static native long nativeCreateWithText(String text);
    private static native long nativeClone(long handle);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetBaseLayers(long handle);
    private static native long nativeGetItem(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetReferenceLayers(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
