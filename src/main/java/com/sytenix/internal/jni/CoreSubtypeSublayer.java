/*
 * Java wrapper for a native subtype sublayer. It exposes labels, scale range, opacity, renderer
 * and subtype through getters and setters that each forward straight to native code using the
 * handle. Several getters override CoreArcGISSublayer versions, and the matching setters are added
 * here. Object arguments cross as handles, with null sent as 0, and object results come back
 * wrapped by their type's factory.
 */
package com.sytenix.internal.jni;

public class CoreSubtypeSublayer extends CoreArcGISSublayer {

    static public CoreSubtypeSublayer createCoreSubtypeSublayerFromHandle(long handle) {
        if( handle == 0) {
            return null;
        }

        CoreSubtypeSublayer obj = new CoreSubtypeSublayer();
        // Uses the superclass's static nativeDestroy to release any handle the constructor left
        // behind before the given one is adopted.
        if (obj.mHandle != 0)
            CoreArcGISSublayer.nativeDestroy(obj.mHandle);
        obj.mHandle = handle;
        return obj;
    }

    private CoreSubtypeSublayer() {

    }

    public CoreVector getLabelDefinitions() {
        // Each call wraps whatever handle native code returns for the current label definitions;
        // no wrapper is kept in this class.
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    public void setLabelDefinitions(CoreVector labelDefinitions) {
        // A null list is sent to the native setter as handle 0.
        nativeSetLabelDefinitions(getHandle(),
                labelDefinitions != null ? labelDefinitions.getHandle() : 0);
    }

    @Override
    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public void setLabelsEnabled(boolean labelsEnabled) {
        nativeSetLabelsEnabled(getHandle(),
                labelsEnabled);
    }

    @Override
    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double maxScale) {
        nativeSetMaxScale(getHandle(),
                maxScale);
    }

    @Override
    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double minScale) {
        nativeSetMinScale(getHandle(),
                minScale);
    }

    @Override
    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public void setOpacity(float opacity) {
        nativeSetOpacity(getHandle(),
                opacity);
    }

    @Override
    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public void setRenderer(CoreRenderer renderer) {
        // A null renderer is sent to the native setter as handle 0.
        nativeSetRenderer(getHandle(),
                renderer != null ? renderer.getHandle() : 0);
    }

    public CoreFeatureSubtype getSubtype() {
        // The subtype is fetched from native code on every call and wrapped through its own
        // factory.
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(getHandle()));
    }

    public CoreSubtypeSublayer clone() {
        // Wraps the handle returned by nativeClone in a new CoreSubtypeSublayer instead of calling
        // Object.clone, so the result is typed as this class. If native code returns 0, the result
        // is null.
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeGetLabelDefinitions(long mHandle);

    private static native void nativeSetLabelDefinitions(long mHandle, long labelDefinitions);

    private static native boolean nativeGetLabelsEnabled(long mHandle);

    private static native void nativeSetLabelsEnabled(long mHandle, boolean labelsEnabled);

    private static native double nativeGetMaxScale(long mHandle);

    private static native void nativeSetMaxScale(long mHandle, double maxScale);

    private static native double nativeGetMinScale(long mHandle);

    private static native void nativeSetMinScale(long mHandle, double minScale);

    private static native float nativeGetOpacity(long mHandle);

    private static native void nativeSetOpacity(long mHandle, float opacity);

    private static native long nativeGetRenderer(long mHandle);

    private static native void nativeSetRenderer(long mHandle, long renderer);

    private static native long nativeGetSubtype(long mHandle);

    private static native long nativeClone(long handle);
}
