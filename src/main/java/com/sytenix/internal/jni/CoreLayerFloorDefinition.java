/*
 * Wraps a native floor-definition object through a long handle. The public constructor or fromJSON
 * creates the object, getters and toJSON read it through native calls, and dispose, close or
 * finalize release it. Text from native code arrives as UTF-8 bytes and is decoded here, and a
 * null array becomes null. The handle and the disposed flag are the only state, and the first
 * release sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerFloorDefinition implements Closeable, CoreJSONSerializable {
    /**
     * Native handle owned by this wrapper; 0 means there is none or it was released, and after
     * release every accessor passes 0 to native code.
     */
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
        // The floor field name goes to native code as given, and this object takes ownership of
        // the handle that comes back.
        mHandle = nativeCreate(floorField);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getFloorField() {
        byte[] bytes = nativeGetFloorField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static CoreLayerFloorDefinition fromJSON(String json) {
        // The parsed native object is adopted, so if native code returns a 0 handle this method
        // returns null.
        return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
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
            System.err.println("Error - exception thrown in finalizer of CoreLayerFloorDefinition.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // This runs even when disposal throws, so the base finalizer is never skipped.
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

    private static native long nativeCreate(String floorField);

    private static native byte[] nativeGetFloorField(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * Instance field initialisers run before any constructor body, so the flag exists even though
     * it is declared after the methods.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // This runs when the class is initialised, so it comes before any constructor, factory or
        // native call made through this class.
        ArcGISEnvironment.initialize();
    }
}
