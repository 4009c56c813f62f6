/*
 * Represents a native graphics overlay that holds graphics with their selection, labeling, scale
 * range, opacity, renderer, rendering mode, scene properties and popup settings, all behind one
 * long handle. Every accessor forwards to a static native method. Handle results come back as new
 * owning wrappers, the id as UTF-8 bytes, and enums as ints. The instance id is cached after the
 * first fetch, and close, dispose or the finalizer destroy the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GraphicsOverlay handle; the wrapper owns the handle it adopts.
 */
public class CoreGraphicsOverlay implements Closeable, CoreInstanceId, CorePopupSource {

    static {
        // Static initializer, so ArcGISEnvironment.initialize runs before any native method of
        // this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native pointer, set to 0 after disposal; getHandle exposes it so other wrappers can pass it
     * to native code.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Cache for getInstanceId, volatile so a value stored by one thread is visible to others.
     * Concurrent first calls may each query native code.
     */
    private volatile Long mInstanceId;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGraphicsOverlay createCoreGraphicsOverlayFromHandle(long handle) {
        CoreGraphicsOverlay object = null;
        if (handle != 0) {
            // The public no-argument constructor creates a native overlay, so mHandle is nonzero
            // here. That fresh object is destroyed before the given handle is adopted; otherwise
            // it would be left with no owner.
            object = new CoreGraphicsOverlay();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreGraphicsOverlay() {
        // Allocates a new native overlay. The factory above also calls this and then destroys the
        // result.
        mHandle = nativeCreate();
    }

    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreVector getGraphics() {
        // Returns a new owning CoreVector on each call; the caller disposes it, and a 0 handle
        // gives null.
        return CoreVector.createCoreVectorFromHandle(nativeGetGraphics(getHandle()));
    }

    public String getId() {
        // Native code returns UTF-8 bytes, which are decoded here; a null array gives a null id.
        byte[] bytes = nativeGetId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public CoreGraphicsRenderingMode getRenderingMode() {
        // An int with no matching CoreGraphicsRenderingMode throws UnsupportedOperationException.
        return CoreGraphicsRenderingMode.fromValue(nativeGetRenderingMode(getHandle()));
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(getHandle());
    }

    public CoreLayerSceneProperties getSceneProperties() {
        return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
    }

    public CoreArray getSelectedGraphics() {
        // The selection comes back as a CoreArray, while selectGraphics and unselectGraphics take
        // a CoreVector.
        return CoreArray.createFromHandle(nativeGetSelectedGraphics(getHandle()));
    }

    public boolean isVisible() {
        return nativeIsVisible(getHandle());
    }

    public void setId(String value) {
        // The String goes to native code as is; only the getter decodes bytes explicitly.
        nativeSetId(getHandle(), value);
    }

    public void setLabelsEnabled(boolean value) {
        nativeSetLabelsEnabled(getHandle(), value);
    }

    public void setMaxScale(double value) {
        // Min and max scale are set independently, and no ordering between them is enforced here.
        nativeSetMaxScale(getHandle(), value);
    }

    public void setMinScale(double value) {
        nativeSetMinScale(getHandle(), value);
    }

    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    public void setIsPopupEnabled(boolean value) {
        nativeSetIsPopupEnabled(getHandle(), value);
    }

    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        // A null definition is sent as handle 0.
        nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    public void selectGraphics(CoreVector vector) {
        // A null vector is sent as handle 0, and the vector wrapper is not disposed here.
        nativeSelectGraphics(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setOpacity(float value) {
        // The float is forwarded unchanged, with no range check on the Java side.
        nativeSetOpacity(getHandle(), value);
    }

    public void setRenderer(CoreRenderer value) {
        nativeSetRenderer(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setRenderingMode(CoreGraphicsRenderingMode value) {
        // value.getValue() is called without a null check, so a null mode throws
        // NullPointerException before native code is reached.
        nativeSetRenderingMode(getHandle(), value.getValue());
    }

    public void setScaleSymbols(boolean value) {
        nativeSetScaleSymbols(getHandle(), value);
    }

    public void setSceneProperties(CoreLayerSceneProperties value) {
        nativeSetSceneProperties(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setVisible(boolean value) {
        nativeSetVisible(getHandle(), value);
    }

    public void unselectGraphics(CoreVector vector) {
        nativeUnselectGraphics(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Errors here are only logged, and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGraphicsOverlay.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed after destruction, so the handle is never passed to nativeDestroy twice and
            // later calls see 0.
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native void nativeClearSelection(long handle);
    private static native void nativeSetMinScale(long handle, double value);
    private static native boolean nativeGetIsPopupEnabled(long handle);
    private static native void nativeSetIsPopupEnabled(long handle, boolean value);
    private static native long nativeGetPopupDefinition(long handle);
    private static native void nativeSetPopupDefinition(long handle, long popupDefinition);
    private static native void nativeSelectGraphics(long handle, long vector);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetGraphics(long handle);
    private static native byte[] nativeGetId(long handle);
    private static native long nativeGetLabelDefinitions(long handle);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native float nativeGetOpacity(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native int nativeGetRenderingMode(long handle);
    private static native boolean nativeGetScaleSymbols(long handle);
    private static native long nativeGetSceneProperties(long handle);
    private static native long nativeGetSelectedGraphics(long handle);
    private static native boolean nativeIsVisible(long handle);
    private static native void nativeSetId(long handle, String value);
    private static native void nativeSetLabelsEnabled(long handle, boolean value);
    private static native void nativeSetMaxScale(long handle, double value);
    private static native void nativeSetOpacity(long handle, float value);
    private static native void nativeSetRenderer(long handle, long value);
    private static native void nativeSetRenderingMode(long handle, int value);
    private static native void nativeSetScaleSymbols(long handle, boolean value);
    private static native void nativeSetSceneProperties(long handle, long value);
    private static native void nativeSetVisible(long handle, boolean value);
    private static native void nativeUnselectGraphics(long handle, long vector);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
