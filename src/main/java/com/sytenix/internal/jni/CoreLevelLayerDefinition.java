/*
 * Wraps a native definition that names a layer and the attribute fields that describe building
 * levels: level id, number, short and long name, vertical order and facility id. It is built
 * either from those seven strings or by fromJSON, read back through getters that decode UTF-8, and
 * written out with toJSON. Unknown and unsupported JSON parts are returned as dictionaries. The
 * wrapper owns one native handle, which the first dispose, close or finalize releases.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLevelLayerDefinition implements Closeable, CoreJSONSerializable {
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
            // From here on this wrapper owns the handle, so disposing it destroys the native
            // object.
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * All seven strings go to native code in this order. Swapping two field-name arguments still
     * compiles, but stores each name under the wrong role.
     */
    public CoreLevelLayerDefinition(String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField, String verticalOrderField, String facilityIdField) {
        mHandle = nativeCreate(layerId, levelIdField, levelNumberField, shortNameField, longNameField, verticalOrderField, facilityIdField);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getFacilityIdField() {
        byte[] bytes = nativeGetFacilityIdField(getHandle());
        // Native code returns UTF-8 bytes. A null array gives null, so an absent field name is not
        // turned into an empty string.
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

    public static CoreLevelLayerDefinition fromJSON(String json) {
        // Native code parses the text and returns a handle. If that handle is 0, this method
        // returns null.
        return CoreLevelLayerDefinition.createCoreLevelLayerDefinitionFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        // Serialises through native code and decodes the UTF-8 result, returning null when native
        // code gives no bytes.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        // Both dictionary getters wrap a handle from native code with CoreDictionary's factory on
        // each call.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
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
            // Setting the handle to 0 after destroying it keeps getHandle from returning a freed
            // handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField, String verticalOrderField, String facilityIdField);

    private static native byte[] nativeGetFacilityIdField(long handle);

    private static native byte[] nativeGetLayerId(long handle);

    private static native byte[] nativeGetLevelIdField(long handle);

    private static native byte[] nativeGetLevelNumberField(long handle);

    private static native byte[] nativeGetLongNameField(long handle);

    private static native byte[] nativeGetShortNameField(long handle);

    private static native byte[] nativeGetVerticalOrderField(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // This runs at class initialisation, before the first constructor, fromJSON or other
        // native call.
        ArcGISEnvironment.initialize();
    }
}
