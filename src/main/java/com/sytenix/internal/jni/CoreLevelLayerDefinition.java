package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLevelLayerDefinition implements Closeable {
    protected long mHandle;

    protected CoreLevelLayerDefinition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLevelLayerDefinition createCoreLevelLayerDefinitionFromHandle(long handle) {
        CoreLevelLayerDefinition result = null;
        if (handle != 0) {
            result = new CoreLevelLayerDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLevelLayerDefinition(CoreLevelLayerDefinition levelLayerDefinition, CoreLevelLayerDefinition levelLayerDefinition2, CoreLevelLayerDefinition levelLayerDefinition3, CoreLevelLayerDefinition levelLayerDefinition4, CoreLevelLayerDefinition levelLayerDefinition5, CoreLevelLayerDefinition levelLayerDefinition6, CoreLevelLayerDefinition levelLayerDefinition7) {
        mHandle = nativeCreate(levelLayerDefinition != null ? levelLayerDefinition.getHandle() : 0, levelLayerDefinition2 != null ? levelLayerDefinition2.getHandle() : 0, levelLayerDefinition3 != null ? levelLayerDefinition3.getHandle() : 0, levelLayerDefinition4 != null ? levelLayerDefinition4.getHandle() : 0, levelLayerDefinition5 != null ? levelLayerDefinition5.getHandle() : 0, levelLayerDefinition6 != null ? levelLayerDefinition6.getHandle() : 0, levelLayerDefinition7 != null ? levelLayerDefinition7.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getFacilityIdField() {
        byte[] bytes = nativeGetFacilityIdField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getLayerId() {
        byte[] bytes = nativeGetLayerId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getLevelIdField() {
        byte[] bytes = nativeGetLevelIdField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getLevelNumberField() {
        byte[] bytes = nativeGetLevelNumberField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getLongNameField() {
        byte[] bytes = nativeGetLongNameField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getShortNameField() {
        byte[] bytes = nativeGetShortNameField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getVerticalOrderField() {
        byte[] bytes = nativeGetVerticalOrderField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public static CoreLevelLayerDefinition fromJSON(String value) {
        return CoreLevelLayerDefinition.createCoreLevelLayerDefinitionFromHandle(nativeFromJSON(value));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLevelLayerDefinition.\n" + e.getMessage());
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

    private static native long nativeCreate(long levelLayerDefinition, long levelLayerDefinition2, long levelLayerDefinition3, long levelLayerDefinition4, long levelLayerDefinition5, long levelLayerDefinition6, long levelLayerDefinition7);

    private static native byte[] nativeGetFacilityIdField(long handle);

    private static native byte[] nativeGetLayerId(long handle);

    private static native byte[] nativeGetLevelIdField(long handle);

    private static native byte[] nativeGetLevelNumberField(long handle);

    private static native byte[] nativeGetLongNameField(long handle);

    private static native byte[] nativeGetShortNameField(long handle);

    private static native byte[] nativeGetVerticalOrderField(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native long nativeFromJSON(String value);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
