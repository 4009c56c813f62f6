/*
 * Describes a sublayer source built from a table id and name. It exposes the data source name, the
 * workspace id, an editable field list and an editable geodatabase version, each through a static
 * native call keyed by the handle. The constructor creates the native object, and the factory
 * adopts an existing one. Storage and release of the handle come from the CoreSublayerSource
 * chain.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableSublayerSource extends CoreSublayerSource {
    /**
     * Both strings are passed straight to native creation, and the resulting handle is stored in
     * the inherited mHandle.
     */
    public CoreTableSublayerSource(String id,
                                   String name) {
        long nativeHandle = nativeCreateWithIdAndName(id,
                name
        );
        this.mHandle = nativeHandle;
    }

    private CoreTableSublayerSource() {
    }

    /**
     * A zero handle yields null. Any other handle is owned by the returned object.
     */
    public static CoreTableSublayerSource createCoreTableSublayerSourceFromHandle(long handle) {
        CoreTableSublayerSource object = null;
        if (handle != 0) {
            object = new CoreTableSublayerSource();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Decodes UTF-8 bytes from native code; a null array gives null.
     */
    public String getDataSourceName() {
        byte[] byteArray;
        byteArray = nativeGetDataSourceName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreVector getFields() {
        return CoreVector.createCoreVectorFromHandle(
                nativeGetFields(
                        getHandle()
                )
        );
    }

    /**
     * A null vector is sent as handle 0.
     */
    public void setFields(CoreVector fields) {
        nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0);
    }

    public String getGeodatabaseVersion() {
        byte[] byteArray;
        byteArray = nativeGetGeodatabaseVersion(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The version is sent as a Java String, while the getter above decodes it from bytes.
     */
    public void setGeodatabaseVersion(String geodatabaseVersion) {
        nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
    }

    /**
     * This follows the same decode rule as the other string getters: null bytes give null.
     */
    public String getWorkspaceId() {
        byte[] byteArray;
        byteArray = nativeGetWorkspaceId(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native long nativeCreateWithIdAndName(String id,
                                                         String name
    );

    private static native byte[] nativeGetDataSourceName(long handle);

    private static native long nativeGetFields(long handle);

    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    private static native byte[] nativeGetWorkspaceId(long handle);

    private static native void nativeSetFields(long handle, long cfieldsPtr);

    private static native void nativeSetGeodatabaseVersion(long handle,
                                                           String geodatabaseVersion
    );
}
