/*
 * Wraps one native facility layer definition object, which holds four string settings and can be
 * converted to and from JSON. The public constructor creates the native peer from those four
 * strings, while the static factories adopt a handle that already exists. Each getter passes the
 * stored handle to a static native method and turns the UTF-8 bytes it returns into a String. The
 * wrapper owns its handle: close, dispose and the finalizer all end in one guarded release, after
 * which the handle reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFacilityLayerDefinition implements Closeable, CoreJSONSerializable {

    static {
        // The static block runs environment initialization when the class loads, so it happens
        // before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    // Tracks if the instance has been closed or not
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Handle to the native peer
    protected long mHandle;

    // Protected constructor for purpose of super class
    protected CoreFacilityLayerDefinition() {
    }

    /**
     * The four strings are passed straight to native code, and null values are not checked here.
     */
    public CoreFacilityLayerDefinition(
        String facilityIdField,
        String layerId,
        String nameField,
        String siteIdField) {

        mHandle = nativeCreateWithProperties(
            facilityIdField,
            layerId,
            nameField,
            siteIdField
        );
    }

    /**
     * Adopts an existing native handle, and the returned wrapper becomes responsible for
     * destroying it. A handle of 0 produces null instead of an empty wrapper.
     */
    public static CoreFacilityLayerDefinition createCoreFacilityLayerDefinitionFromHandle(long handle) {
        CoreFacilityLayerDefinition object = null;
        if (handle != 0) {
            object = new CoreFacilityLayerDefinition();
            // The protected constructor leaves mHandle at 0, so here this check only matters if a
            // subclass constructor allocates its own peer, which would then be freed before it is
            // replaced.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    // Getter for the native handle
    public long getHandle() {
        return mHandle;
    }

    public String getFacilityIdField() {
        // A null byte array from native code becomes a null String, not an empty one. The other
        // string getters and toJSON follow the same rule.
        byte[] bytes = nativeGetFacilityIdField(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getLayerId() {
        byte[] bytes = nativeGetLayerId(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getNameField() {
        byte[] bytes = nativeGetNameField(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getSiteIdField() {
        byte[] bytes = nativeGetSiteIdField(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Each call wraps a new handle from native code in its own dictionary wrapper, and the caller
     * is responsible for disposing of that wrapper.
     */
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            nativeGetUnknownJSON(getHandle())
        );
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            nativeGetUnsupportedJSON(getHandle())
        );
    }

    /**
     * Parses the JSON in native code and adopts the resulting handle. When native code returns 0,
     * this returns null.
     */
    public static CoreFacilityLayerDefinition fromJSON(String json) {
        return createCoreFacilityLayerDefinitionFromHandle(
            nativeFromJSON(json)
        );
    }

    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Exceptions raised while disposing in the finalizer are only logged to stderr, so
     * super.finalize still runs in the finally block.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        }
        catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFacilityLayerDefinition.\n"
                                + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        // dispose the mHandle only once
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            // The handle is cleared even when it was already 0, so every later call passes 0 to
            // native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithProperties(String facilityIdField,String layerId,String nameField,String siteIdField );

    private static native byte[] nativeGetFacilityIdField(long handle);

    private static native byte[] nativeGetLayerId(long handle);

    private static native byte[] nativeGetNameField(long handle);

    private static native byte[] nativeGetSiteIdField(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    protected static native void nativeDestroy(long handle);
}
