/*
 * Java wrapper around a native relationship popup element. It holds a native handle inherited from
 * CorePopupElement and forwards each getter and setter to a static native method along with that
 * handle. Instances come from two places: the relationship-id constructor, which asks native code
 * for a new object, or the factory, which adopts an existing handle. String results arrive as
 * UTF-8 byte arrays and are decoded here, while setters pass Java strings straight through.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A popup element that shows records related through a relationship.
 */
public class CoreRelationshipPopupElement extends CorePopupElement {
    /**
     * Initializes the RelationshipPopupElement with a CoreRelationshipPopupElement handle.
     */
    public static CoreRelationshipPopupElement createCoreRelationshipPopupElementFromHandle(long handle) {
        // A zero handle means there is no native object, so the factory returns null rather than
        // an empty wrapper.
        if (handle == 0) {
            return null;
        } else {
            CoreRelationshipPopupElement impl = new CoreRelationshipPopupElement();
            // The no-argument constructor runs the inherited constructor first. If that left a
            // nonzero handle, the handle is destroyed before the supplied one replaces it, so no
            // native object is left unreferenced.
            if (impl.mHandle != 0) {
                nativeDestroy(impl.mHandle);
            }
            impl.mHandle = handle;
            return impl;
        }
    }

    private CoreRelationshipPopupElement() {
    }

    /**
     * Creates a new RelationshipPopupElement for the given relationship id.
     */
    public CoreRelationshipPopupElement(long relationshipId) {
        // The handle native code returns for this relationship id becomes the wrapper's handle.
        mHandle = nativeCreateWithRelationshipId(relationshipId);
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        // Null bytes give a null string; otherwise the bytes are decoded as UTF-8, the same way
        // getTitle does.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription( getHandle(), description);
    }

    public int getDisplayCount() {
        return nativeGetDisplayCount(getHandle());
    }

    public void setDisplayCount(int value) {
        nativeSetDisplayCount( getHandle(), value);
    }

    public CoreVector getOrderByFields() {
       return CoreVector.createCoreVectorFromHandle( nativeGetOrderByFields(getHandle()));
    }

    public long getRelationshipId() {
        return nativeGetRelationshipId(getHandle());
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setTitle(String title) {
        nativeSetTitle( getHandle(), title);
    }

    private static native long nativeCreateWithRelationshipId(long relationshipId);
    private static native byte[] nativeGetDescription(long handle);
    private static native void nativeSetDescription(long handle, String description);
    private static native int nativeGetDisplayCount(long handle);
    private static native void nativeSetDisplayCount(long handle, int value);
    private static native long nativeGetOrderByFields(long handle);
    private static native long nativeGetRelationshipId(long handle);
    private static native byte[] nativeGetTitle(long handle);
    private static native void nativeSetTitle(long handle, String title);

}
