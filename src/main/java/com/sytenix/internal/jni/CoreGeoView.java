/*
 * Forwards view operations to a native geo view through a long handle. Callers pass in the pixel
 * size, request frames, set or animate the viewpoint, and send screen points for zoom, identify
 * and geometry-editor gestures. Two callbacks, draw requested and attribution text changed, are
 * registered by handing this wrapper to native code, which then calls onDrawRequested or
 * onAttributionTextChanged. Those methods pass the event to a weakly held listener and drop it
 * when the listener has been collected. Disposal, by close, dispose or the finalizer, unregisters
 * both callbacks and then destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoView handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoView implements Closeable {

    static {
        // Class initialization runs this before the first static native call made through this
        // class.
        ArcGISEnvironment.initialize();
    }

    /**
     * 0 once disposed; the callback setters read this field directly, and getHandle returns the
     * same value.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Held weakly, so the core view does not keep the listeners alive; the GeoView holds them.
     */
    private WeakReference<CoreDrawRequestedCallbackListener> mDrawRequestedCallbackListener;
    /**
     * Token from the native registration, 0 when no draw callback is registered; the
     * attribution-text pair below works the same way.
     */
    private long mDrawRequestedCallbackHandle;
    private WeakReference<CoreAttributionTextChangedCallbackListener> mAttributionTextChangedCallbackListener;
    private long mAttributionTextChangedCallbackHandle;

    protected CoreGeoView() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoView createCoreGeoViewFromHandle(long handle) {
        CoreGeoView object = null;
        if (handle != 0) {
            // The handle is adopted without a native call; this wrapper destroys it when disposed
            // or finalized.
            object = new CoreGeoView();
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
     * Gives the core the size of the view, in pixels.
     */
    public void setViewSize(int width, int height) {
        nativeSetViewSize(getHandle(), width, height);
    }

    /**
     * Draws one frame of the view.
     */
    public void draw() {
        nativeDraw(getHandle());
    }

    public String getAttributionText() {
        byte[] bytes = nativeGetAttributionText(getHandle());
        // Native code returns UTF-8 bytes; a null array gives a null string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getGraphicsOverlays() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGraphicsOverlays(getHandle()));
    }

    public void setViewpoint(CoreViewpoint viewpoint) {
        // A null viewpoint is sent as handle 0.
        nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
    }

    public CoreTask setViewpointWithDurationAsync(CoreViewpoint viewpoint, float durationSeconds) {
        // As in setViewpoint, a null viewpoint is sent as 0; the returned native handle is wrapped
        // by CoreTask's factory.
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointWithDurationAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0, durationSeconds));
    }

    /**
     * The task's result is an array of CoreIdentifyGraphicsOverlayResult, one per overlay hit.
     */
    public CoreTask identifyGraphicsOverlaysAsync(double[] screenPoint, double tolerance, boolean returnPopupsOnly) {
        // The screen point array goes to native code as it is; Java does not check its length.
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlaysAsync(getHandle(), screenPoint, tolerance, returnPopupsOnly));
    }

    public void setInteracting(boolean interacting) {
        nativeSetInteracting(getHandle(), interacting);
    }

    /**
     * Zooms, animated, by the factor around the screen point: a factor above 1 zooms in, below 1 out.
     */
    public void interactionZoomAnimated(double[] screenPoint, double factor) {
        nativeInteractionZoomAnimated(getHandle(), screenPoint, factor);
    }

    public boolean geometryEditorTap(double[] screenPoint) {
        // The boolean comes straight from native code; tap, long press and drag start return one,
        // while drag move, drag end and cancel return nothing.
        return nativeGeometryEditorTap(getHandle(), screenPoint);
    }

    public boolean geometryEditorLongPress(double[] screenPoint) {
        return nativeGeometryEditorLongPress(getHandle(), screenPoint);
    }

    public boolean geometryEditorDragStart(double[] screenPoint) {
        return nativeGeometryEditorDragStart(getHandle(), screenPoint);
    }

    public void geometryEditorDragMove(double[] screenPoint) {
        nativeGeometryEditorDragMove(getHandle(), screenPoint);
    }

    public void geometryEditorDragEnd(double[] screenPoint) {
        nativeGeometryEditorDragEnd(getHandle(), screenPoint);
    }

    public void geometryEditorCancel() {
        nativeGeometryEditorCancel(getHandle());
    }

    /**
     * Native code calls this when the view needs a new frame.
     */
    protected void onDrawRequested() {
        // The listener is looked up again on each call, so if it has been collected since
        // registration this does nothing; no object is created here, so there is nothing to
        // dispose.
        CoreDrawRequestedCallbackListener listener = mDrawRequestedCallbackListener != null ? mDrawRequestedCallbackListener.get() : null;
        if (listener != null) {
            listener.drawRequested();
        }
    }

    public void setDrawRequestedCallback(CoreDrawRequestedCallbackListener listener) {
        disposeDrawRequestedCallback();
        if (listener != null) {
            mDrawRequestedCallbackListener = new WeakReference<>(listener);
            // Native code holds and calls back this wrapper, not the listener.
            mDrawRequestedCallbackHandle = nativeSetDrawRequestedCallback(mHandle, this);
        }
    }

    /**
     * Native code calls this when the attribution text changes.
     */
    protected void onAttributionTextChanged() {
        CoreAttributionTextChangedCallbackListener listener = mAttributionTextChangedCallbackListener != null ? mAttributionTextChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.attributionTextChanged();
        }
    }

    public void setAttributionTextChangedCallback(CoreAttributionTextChangedCallbackListener listener) {
        disposeAttributionTextChangedCallback();
        if (listener != null) {
            mAttributionTextChangedCallbackListener = new WeakReference<>(listener);
            mAttributionTextChangedCallbackHandle = nativeSetAttributionTextChangedCallback(mHandle, this);
        }
    }

    private void disposeDrawRequestedCallback() {
        if (mDrawRequestedCallbackHandle != 0) {
            // Unregisters with both the view handle and the token; clearing the token makes a
            // repeat call do nothing.
            nativeDestroyGeoViewDrawRequestedCallback(mHandle, mDrawRequestedCallbackHandle);
            mDrawRequestedCallbackHandle = 0L;
            mDrawRequestedCallbackListener = null;
        }
    }

    private void disposeAttributionTextChangedCallback() {
        if (mAttributionTextChangedCallbackHandle != 0) {
            nativeDestroyGeoViewAttributionTextChangedCallback(mHandle, mAttributionTextChangedCallbackHandle);
            mAttributionTextChangedCallbackHandle = 0L;
            mAttributionTextChangedCallbackListener = null;
        }
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoView.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Placed in finally, so the superclass finalizer runs even after a caught exception.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Both close and dispose lead to disposeInner, so the two ways of releasing behave the
        // same.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered first, while the handle they use is still valid.
            disposeDrawRequestedCallback();
            // Runs after the draw-callback release and, like it, before nativeDestroy.
            disposeAttributionTextChangedCallback();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Set to 0 even when it already was, so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native void nativeSetViewSize(long handle, int width, int height);
    private static native void nativeDraw(long handle);
    private static native byte[] nativeGetAttributionText(long handle);
    private static native long nativeGetGraphicsOverlays(long handle);
    private static native void nativeSetViewpoint(long handle, long viewpoint);
    private static native long nativeSetViewpointWithDurationAsync(long handle, long viewpoint, float durationSeconds);
    private static native long nativeIdentifyGraphicsOverlaysAsync(long handle, double[] screenPoint, double tolerance, boolean returnPopupsOnly);
    private static native void nativeSetInteracting(long handle, boolean interacting);
    private static native void nativeInteractionZoomAnimated(long handle, double[] screenPoint, double factor);
    private static native boolean nativeGeometryEditorTap(long handle, double[] screenPoint);
    private static native boolean nativeGeometryEditorLongPress(long handle, double[] screenPoint);
    private static native boolean nativeGeometryEditorDragStart(long handle, double[] screenPoint);
    private static native void nativeGeometryEditorDragMove(long handle, double[] screenPoint);
    private static native void nativeGeometryEditorDragEnd(long handle, double[] screenPoint);
    private static native void nativeGeometryEditorCancel(long handle);
    private static native long nativeSetDrawRequestedCallback(long handle, Object obj);
    private static native void nativeDestroyGeoViewDrawRequestedCallback(long handle, long callbackHandle);
    private static native long nativeSetAttributionTextChangedCallback(long handle, Object obj);
    private static native void nativeDestroyGeoViewAttributionTextChangedCallback(long handle, long callbackHandle);
}
