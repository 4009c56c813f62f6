package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerFloorDefinition implements Closeable, CoreJSONSerializable {
    protected long mHandle;

    protected CoreLayerFloorDefinition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLayerFloorDefinition createCoreLayerFloorDefinitionFromHandle(long handle) {
        CoreLayerFloorDefinition result = null;
        if (handle != 0) {
            result = new CoreLayerFloorDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLayerFloorDefinition(String floorField) {
        mHandle = nativeCreate(floorField);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getFloorField() {
        byte[] bytes = nativeGetFloorField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public static CoreLayerFloorDefinition fromJSON(String json) {
        return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeFromJSON(json));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLayerFloorDefinition.\n" + e.getMessage());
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

    public String toJSON() {
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    private static native long nativeCreate(String floorField);

    private static native byte[] nativeGetFloorField(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native long nativeFromJSON(String json);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native byte[] nativeToJSON(long jHandle);
}
