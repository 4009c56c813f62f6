/*
 * Describes a sublayer source defined by an SQL query, with an id and the names of the object-id
 * fields. The constructor creates the native object, passing the field-name array as its handle,
 * and the factory adopts an existing handle. The query, workspace id and object-id field names are
 * only read back. Fields, geometry type and spatial reference can be read and set. Handle storage
 * and disposal come from the CoreSublayerSource chain.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableQuerySublayerSource extends CoreSublayerSource {
    /**
     * The id and query go to native code as Java strings. A null objectIdFieldNames is sent as
     * handle 0.
     */
    public CoreTableQuerySublayerSource(String id,
                                        String sqlQuery,
                                        CoreArray objectIdFieldNames) {
        long nativeHandle = nativeCreateWithIdQueryAndObjectIdFieldNames(id,
                sqlQuery,
                objectIdFieldNames != null ? objectIdFieldNames.getHandle() : 0
        );
        this.mHandle = nativeHandle;
    }

    private CoreTableQuerySublayerSource() {
    }

    /**
     * Returns null for a zero handle. Otherwise the returned object owns the handle.
     */
    public static CoreTableQuerySublayerSource createCoreTableQuerySublayerSourceFromHandle(long handle) {
        CoreTableQuerySublayerSource object = null;
        if (handle != 0) {
            object = new CoreTableQuerySublayerSource();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Decodes the query text from UTF-8 bytes; a null array gives null, not an empty string.
     */
    public String getSQLQuery() {
        byte[] byteArray;
        byteArray = nativeGetSQLQuery(getHandle());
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
     * A null vector clears the fields by sending handle 0.
     */
    public void setFields(CoreVector fields) {
        nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0);
    }

    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(
                nativeGetGeometryType(
                        getHandle()
                )
        );
    }

    /**
     * A null geometryType throws a NullPointerException before reaching native code.
     */
    public void setGeometryType(CoreGeometryType geometryType) {
        nativeSetGeometryType(getHandle(), geometryType.getValue());
    }

    /**
     * The field names come back as a native array handle and are wrapped through
     * CoreArray.createFromHandle.
     */
    public CoreArray getObjectIdFieldNames() {
        return CoreArray.createFromHandle(
                nativeGetObjectIdFieldNames(
                        getHandle()
                )
        );
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(
                nativeGetSpatialReference(
                        getHandle()
                )
        );
    }

    /**
     * A null spatial reference is sent as handle 0.
     */
    public void setSpatialReference(CoreSpatialReference spatialReference) {
        nativeSetSpatialReference(getHandle(), spatialReference != null ?
                spatialReference.getHandle() : 0);
    }

    /**
     * The workspace id is decoded the same way as the query; a null array gives null.
     */
    public String getWorkspaceId() {
        byte[] byteArray;
        byteArray = nativeGetWorkspaceId(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native long nativeCreateWithIdQueryAndObjectIdFieldNames(String id,
                                                                            String sqlQuery,
                                                                            long objectIdFieldNamesPtr
    );

    private static native long nativeGetFields(long handle);

    private static native int nativeGetGeometryType(long handle);

    private static native long nativeGetObjectIdFieldNames(long handle);

    private static native byte[] nativeGetSQLQuery(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native byte[] nativeGetWorkspaceId(long handle);

    private static native void nativeSetFields(long handle, long cfieldsPtr);

    private static native void nativeSetGeometryType(long handle, int geometryType);

    private static native void nativeSetSpatialReference(long handle,
                                                         long spatialReferencePtr
    );
}
