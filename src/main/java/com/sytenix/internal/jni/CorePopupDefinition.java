package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupDefinition implements Closeable, CoreInstanceId {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePopupDefinition createCorePopupDefinitionFromHandle(long handle) {
        CorePopupDefinition result = null;
        if (handle != 0) {
            result = new CorePopupDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePopupDefinition() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getAllowDelete() {
        return nativeGetAllowDelete(getHandle());
    }

    public void setAllowDelete(boolean allowDelete) {
        nativeSetAllowDelete(getHandle(), allowDelete);
    }

    public boolean getAllowEdit() {
        return nativeGetAllowEdit(getHandle());
    }

    public void setAllowEdit(boolean allowEdit) {
        nativeSetAllowEdit(getHandle(), allowEdit);
    }

    public boolean getAllowEditGeometry() {
        return nativeGetAllowEditGeometry(getHandle());
    }

    public void setAllowEditGeometry(boolean allowEditGeometry) {
        nativeSetAllowEditGeometry(getHandle(), allowEditGeometry);
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public CoreArray getElements() {
        return CoreArray.createFromHandle(nativeGetElements(getHandle()));
    }

    public CoreArray getExpressions() {
        return CoreArray.createFromHandle(nativeGetExpressions(getHandle()));
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreVector getMedia() {
        return CoreVector.createCoreVectorFromHandle(nativeGetMedia(getHandle()));
    }

    public CorePopupRelatedFeaturesDefinition getRelatedFeaturesDefinition() {
        return CorePopupRelatedFeaturesDefinition.createCorePopupRelatedFeaturesDefinitionFromHandle(nativeGetRelatedFeaturesDefinition(getHandle()));
    }

    public void setRelatedFeaturesDefinition(CorePopupRelatedFeaturesDefinition relatedFeaturesDefinition) {
        nativeSetRelatedFeaturesDefinition(getHandle(), relatedFeaturesDefinition != null ? relatedFeaturesDefinition.getHandle() : 0);
    }

    public boolean getShowAttachments() {
        return nativeGetShowAttachments(getHandle());
    }

    public void setShowAttachments(boolean showAttachments) {
        nativeSetShowAttachments(getHandle(), showAttachments);
    }

    public boolean getShowEditSummary() {
        return nativeGetShowEditSummary(getHandle());
    }

    public void setShowEditSummary(boolean showEditSummary) {
        nativeSetShowEditSummary(getHandle(), showEditSummary);
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    public static CorePopupDefinition fromGeoElement(CoreElement geoElement) {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeFromGeoElement(geoElement != null ? geoElement.getHandle() : 0));
    }

    public static CorePopupDefinition fromPopupSource(CoreElement popupSource) {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeFromPopupSource(popupSource != null ? popupSource.getHandle() : 0));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopupDefinition.\n" + e.getMessage());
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

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate();

    private static native boolean nativeGetAllowDelete(long handle);

    private static native void nativeSetAllowDelete(long handle, boolean allowDelete);

    private static native boolean nativeGetAllowEdit(long handle);

    private static native void nativeSetAllowEdit(long handle, boolean allowEdit);

    private static native boolean nativeGetAllowEditGeometry(long handle);

    private static native void nativeSetAllowEditGeometry(long handle, boolean allowEditGeometry);

    private static native byte[] nativeGetDescription(long handle);

    private static native void nativeSetDescription(long handle, String description);

    private static native long nativeGetElements(long handle);

    private static native long nativeGetExpressions(long handle);

    private static native long nativeGetFields(long handle);

    private static native long nativeGetMedia(long handle);

    private static native long nativeGetRelatedFeaturesDefinition(long handle);

    private static native void nativeSetRelatedFeaturesDefinition(long handle, long relatedFeaturesDefinition);

    private static native boolean nativeGetShowAttachments(long handle);

    private static native void nativeSetShowAttachments(long handle, boolean showAttachments);

    private static native boolean nativeGetShowEditSummary(long handle);

    private static native void nativeSetShowEditSummary(long handle, boolean showEditSummary);

    private static native byte[] nativeGetTitle(long handle);

    private static native void nativeSetTitle(long handle, String title);

    private static native long nativeFromGeoElement(long geoElement);

    private static native long nativeFromPopupSource(long popupSource);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
