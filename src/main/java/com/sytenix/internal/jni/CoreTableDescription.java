/*
 * Builds and edits a native table description: its name, an optional spatial reference and
 * geometry type, field descriptions, and flags for attachments, M and Z values. The public
 * constructors create a new native object, while the factory adopts a handle that already exists.
 * Every getter and setter forwards to a static native function keyed by mHandle. Wrapped objects
 * are passed as their handles, with 0 standing for null. close, dispose and the finalizer all end
 * in disposeInner, which frees the native object only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTableDescription implements Closeable {
    public CoreTableDescription(String name) {
        long nativeHandle = nativeCreateWithName(name);
        this.mHandle = nativeHandle;
    }

    /**
     * A null spatial reference is sent as handle 0. geometryType must not be null, because
     * getValue is called on it before the native call and would throw a NullPointerException.
     */
    public CoreTableDescription(String name, CoreSpatialReference spatialReference, CoreGeometryType geometryType) {
        long nativeHandle = nativeCreateSpatialWithName(name,
                spatialReference != null ? spatialReference.getHandle() : 0,
                geometryType.getValue()
        );
        this.mHandle = nativeHandle;
    }

    protected CoreTableDescription() {
    }

    /**
     * Returns null for a zero handle. Otherwise the returned object owns the handle and destroys
     * it on dispose.
     */
    public static CoreTableDescription createCoreTableDescriptionFromHandle(long handle) {
        CoreTableDescription object = null;
        if (handle != 0) {
            object = new CoreTableDescription();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each call wraps whatever handle the native side returns in a new CoreVector, so two calls
     * give two distinct Java objects.
     */
    public CoreVector getFieldDescriptions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldDescriptions(getHandle()));
    }

    /**
     * Passing null sends handle 0 to the native setter.
     */
    public void setFieldDescriptions(CoreVector fieldDescriptions) {
        nativeSetFieldDescriptions(getHandle(), fieldDescriptions != null ?
                fieldDescriptions.getHandle() : 0);
    }

    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(
                nativeGetGeometryType(
                        getHandle()
                )
        );
    }

    /**
     * A null geometryType throws a NullPointerException before the native call is made.
     */
    public void setGeometryType(CoreGeometryType geometryType) {
        nativeSetGeometryType(getHandle(), geometryType.getValue());
    }

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    public void setHasAttachments(boolean hasAttachments) {
        nativeSetHasAttachments(getHandle(), hasAttachments);
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public void setHasM(boolean hasM) {
        nativeSetHasM(getHandle(), hasM);
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public void setHasZ(boolean hasZ) {
        nativeSetHasZ(getHandle(), hasZ);
    }

    /**
     * Like the other object getters, this builds a new wrapper from the returned handle on every
     * call.
     */
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(
                nativeGetSpatialReference(
                        getHandle()
                )
        );
    }

    public void setSpatialReference(CoreSpatialReference spatialReference) {
        nativeSetSpatialReference(getHandle(), spatialReference != null ?
                spatialReference.getHandle() : 0);
    }

    /**
     * The name comes back as UTF-8 bytes and is decoded here; a null array yields null.
     */
    public String getTableName() {
        byte[] byteArray;
        byteArray = nativeGetTableName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The setter hands the Java String straight to native code, while the getter receives bytes
     * and decodes them.
     */
    public void setTableName(String tableName) {
        nativeSetTableName(getHandle(), tableName);
    }

    /**
     * Override finalize method in case user fails to dispose object correctly.
     * Calls same dispose method.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreTableDescription.\n" +
                            ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes the object.
     */
    public void close() {
        dispose();
    }

    /**
     * Disposes the object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The compare-and-set lets only the first of dispose, close or the finalizer destroy the
        // handle. mHandle is then set to 0 so that later calls see no handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateSpatialWithName(String name,
                                                          long spatialRefPtr,
                                                          int geometryType
    );

    private static native long nativeCreateWithName(String name
    );

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetFieldDescriptions(long handle);

    private static native int nativeGetGeometryType(long handle);

    private static native boolean nativeGetHasAttachments(long handle);

    private static native boolean nativeGetHasM(long handle);

    private static native boolean nativeGetHasZ(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native byte[] nativeGetTableName(long handle);

    private static native void nativeSetFieldDescriptions(long handle,
                                                          long cfieldDescriptionsPtr
    );

    private static native void nativeSetGeometryType(long handle, int geometryType);

    private static native void nativeSetHasAttachments(long handle, boolean hasAttachments);

    private static native void nativeSetHasM(long handle, boolean hasM);

    private static native void nativeSetHasZ(long handle, boolean hasZ);

    private static native void nativeSetSpatialReference(long handle,
                                                         long spatialReferencePtr
    );

    private static native void nativeSetTableName(long handle, String tableName);

    static {
        ArcGISEnvironment.initialize();
    }
    /**
     * Although these fields are declared after the methods, Java runs instance field initializers
     * before any constructor body, so mDisposed is ready when a constructor runs.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
