package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISFeature handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISFeature extends CoreFeature {

    private CoreArcGISFeature() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISFeature createCoreArcGISFeatureFromHandle(long handle) {
        CoreArcGISFeature object = null;
        if (handle != 0) {
            object = new CoreArcGISFeature();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String addAttachment(String name, String contentType, byte[] data) {
        byte[] bytes = nativeAddAttachment(getHandle(), name, contentType, data);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String deleteAttachment(CoreAttachment attachment) {
        byte[] bytes = nativeDeleteAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray deleteAttachments(CoreVector vector) {
        return CoreArray.createFromHandle(nativeDeleteAttachments(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public CoreArray fetchAttachments() {
        return CoreArray.createFromHandle(nativeFetchAttachments(getHandle()));
    }

    public boolean getCanEditAttachments() {
        return nativeGetCanEditAttachments(getHandle());
    }

    public boolean getCanUpdateGeometry() {
        return nativeGetCanUpdateGeometry(getHandle());
    }

    public CoreFeatureSubtype getFeatureSubtype() {
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetFeatureSubtype(getHandle()));
    }

    public void relateFeature(CoreArcGISFeature arcGISFeature) {
        nativeRelateFeature(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0);
    }

    public void relateFeatureWithRelationshipInfo(CoreArcGISFeature arcGISFeature, CoreRelationshipInfo relationshipInfo) {
        nativeRelateFeatureWithRelationshipInfo(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public void unrelateFeature(CoreArcGISFeature arcGISFeature) {
        nativeUnrelateFeature(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0);
    }

    public String updateAttachment(CoreAttachment attachment, String name, String contentType, byte[] data) {
        byte[] bytes = nativeUpdateAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0, name, contentType, data);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeAddAttachment(long handle, String name, String contentType, byte[] data);
    private static native byte[] nativeDeleteAttachment(long handle, long attachment);
    private static native long nativeDeleteAttachments(long handle, long vector);
    private static native long nativeFetchAttachments(long handle);
    private static native boolean nativeGetCanEditAttachments(long handle);
    private static native boolean nativeGetCanUpdateGeometry(long handle);
    private static native long nativeGetFeatureSubtype(long handle);
    private static native void nativeRelateFeature(long handle, long arcGISFeature);
    private static native void nativeRelateFeatureWithRelationshipInfo(long handle, long arcGISFeature, long relationshipInfo);
    private static native void nativeUnrelateFeature(long handle, long arcGISFeature);
    private static native byte[] nativeUpdateAttachment(long handle, long attachment, String name, String contentType, byte[] data);
}
