/*
 * Wraps a native layer object held as a long handle. Each getter and setter forwards to a static
 * native method that takes that handle as its first argument. Objects passed in are reduced to
 * their own handles, and null is sent as 0. Handles that come back are wrapped by the matching
 * type's factory method. Selection is kept on the native side: the select, unselect and clear
 * calls change it, and getSelectedDynamicEntityObservations reads it back as an array.
 */
package com.sytenix.internal.jni;

public class CoreDynamicEntityLayer extends CoreLayer implements CorePopupSource {
    
    /**
     * Adopts an existing native handle instead of creating a new native object, and returns null
     * for a 0 handle. It uses the private constructor, so no layer is built from a data source.
     * Any handle the base constructor may have set is destroyed before being overwritten, so it is
     * not leaked.
     */
    public static CoreDynamicEntityLayer createCoreDynamicEntityLayerFromHandle(long handle) {
        CoreDynamicEntityLayer result = null;
        if (handle != 0) {
            result = new CoreDynamicEntityLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Within this class, only the factory above calls this constructor, and that factory sets the
     * handle.
     */
    private CoreDynamicEntityLayer() {
        super();
    }
    
    /**
     * Creates a new native layer bound to the given data source. A null source is passed as handle
     * 0.
     */
    public CoreDynamicEntityLayer(CoreDynamicEntityDataSource argDataSource) {
        mHandle = nativeCreateWithDynamicEntityDataSource(argDataSource != null ?
                                                          argDataSource.getHandle() : 0);
    }

    public CoreDynamicEntityDataSource getDataSource() {
        // The native getter returns a handle, and the data source type's factory wraps it on every
        // call.
        long handleValue__ = nativeGetDataSource(getHandle());
        return CoreDynamicEntityDataSource.createFromHandle(handleValue__);
    }

    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    public void setIsPopupEnabled(boolean argIsPopupEnabled) {
        nativeSetIsPopupEnabled(getHandle(), argIsPopupEnabled);
    }

    public CoreVector getLabelDefinitions() {
        long handleValue__ = nativeGetLabelDefinitions(getHandle());
        return CoreVector.createCoreVectorFromHandle(handleValue__);
    }

    public void setLabelDefinitions(CoreVector argLabelDefinitions) {
        // A null list is sent as handle 0. The native side decides whether 0 clears the
        // definitions.
        nativeSetLabelDefinitions(getHandle(), argLabelDefinitions != null ?
                                               argLabelDefinitions.getHandle() : 0);
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public void setLabelsEnabled(boolean argLabelsEnabled) {
        nativeSetLabelsEnabled(getHandle(), argLabelsEnabled);
    }

    public CorePopupDefinition getPopupDefinition() {
        long handleValue__ = nativeGetPopupDefinition(getHandle());
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(handleValue__);
    }

    public void setPopupDefinition(CorePopupDefinition argPopupDefinition) {
        // A null popup definition is sent as handle 0, following the same null-to-0 rule as the
        // other setters.
        nativeSetPopupDefinition(getHandle(), argPopupDefinition != null ?
                                              argPopupDefinition.getHandle() : 0);
    }

    public CoreRenderer getRenderer() {
        long handleValue__ = nativeGetRenderer(getHandle());
        return CoreRenderer.createFromHandle(handleValue__);
    }

    public void setRenderer(CoreRenderer argRenderer) {
        nativeSetRenderer(getHandle(), argRenderer != null ?
                                       argRenderer.getHandle() : 0);
    }

    public CoreLayerSceneProperties getSceneProperties() {
        long handleValue__ = nativeGetSceneProperties(getHandle());
        return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(handleValue__);
    }

    public void setSceneProperties(CoreLayerSceneProperties argSceneProperties) {
        nativeSetSceneProperties(getHandle(), argSceneProperties != null ?
                                              argSceneProperties.getHandle() : 0);
    }

    /**
     * This class has no matching setter for the track display properties. Only the wrapper
     * returned here exposes them.
     */
    public CoreTrackDisplayProperties getTrackDisplayProperties() {
        long handleValue__ = nativeGetTrackDisplayProperties(getHandle());
        return CoreTrackDisplayProperties.createCoreTrackDisplayPropertiesFromHandle(handleValue__);
    }

    /**
     * Empties the native selection. The selected-observations array reflects this on its next
     * read.
     */
    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    /**
     * Reads the selection fresh from the native side on each call and wraps it in an array object.
     */
    public CoreArray getSelectedDynamicEntityObservations() {
        long handleValue__ = nativeGetSelectedDynamicEntityObservations(getHandle());
        return CoreArray.createFromHandle(handleValue__);
    }

    /**
     * Adds one observation to the native selection. Null is passed as handle 0.
     */
    public void selectDynamicEntityObservation(CoreDynamicEntityObservation argDynamicEntityObservation) {
        nativeSelectDynamicEntityObservation(getHandle(), argDynamicEntityObservation != null ?
                                                          argDynamicEntityObservation.getHandle() : 0);
    }

    /**
     * Batch form of the call above. It takes a vector of observations and sends its handle, or 0
     * for null.
     */
    public void selectDynamicEntityObservations(CoreVector argDynamicEntityObservations) {
        nativeSelectDynamicEntityObservations(getHandle(), argDynamicEntityObservations != null ?
                                                           argDynamicEntityObservations.getHandle() : 0);
    }

    /**
     * Removes one observation from the native selection. Null is passed as handle 0.
     */
    public void unselectDynamicEntityObservation(CoreDynamicEntityObservation argDynamicEntityObservation) {
        nativeUnselectDynamicEntityObservation(getHandle(), argDynamicEntityObservation != null ?
                                                            argDynamicEntityObservation.getHandle() : 0);
    }

    public void unselectDynamicEntityObservations(CoreVector argDynamicEntityObservations) {
        nativeUnselectDynamicEntityObservations(getHandle(), argDynamicEntityObservations != null ?
                                                             argDynamicEntityObservations.getHandle() : 0);
    }

    /**
     * The native methods are static and receive the layer handle explicitly, so every instance
     * method passes getHandle() first.
     */
    private static native long nativeCreateWithDynamicEntityDataSource(long dataSource);
    private static native long nativeGetDataSource(long handle);
    private static native boolean nativeGetIsPopupEnabled(long handle);
    private static native void nativeSetIsPopupEnabled(long handle, boolean isPopupEnabled);
    private static native long nativeGetLabelDefinitions(long handle);
    private static native void nativeSetLabelDefinitions(long handle, long labelDefinitions);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native void nativeSetLabelsEnabled(long handle, boolean labelsEnabled);
    private static native long nativeGetPopupDefinition(long handle);
    private static native void nativeSetPopupDefinition(long handle, long popupDefinition);
    private static native long nativeGetRenderer(long handle);
    private static native void nativeSetRenderer(long handle, long renderer);
    private static native long nativeGetSceneProperties(long handle);
    private static native void nativeSetSceneProperties(long handle, long sceneProperties);
    private static native long nativeGetTrackDisplayProperties(long handle);
    private static native void nativeClearSelection(long handle);
    private static native long nativeGetSelectedDynamicEntityObservations(long handle);
    private static native void nativeSelectDynamicEntityObservation(long handle, long dynamicEntityObservation);
    private static native void nativeSelectDynamicEntityObservations(long handle, long dynamicEntityObservations);
    private static native void nativeUnselectDynamicEntityObservation(long handle, long dynamicEntityObservation);
    private static native void nativeUnselectDynamicEntityObservations(long handle, long dynamicEntityObservations);
}
