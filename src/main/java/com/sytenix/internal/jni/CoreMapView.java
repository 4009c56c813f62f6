/*
 * Wraps a native map view sized by pixel width, height and density. It holds the displayed map,
 * grids, location display, geometry editor and insets, converts between screen and map
 * coordinates, starts viewpoint changes that return task wrappers, and feeds drag, zoom, rotate
 * and fling gestures to native code. Scale and rotation changes reach Java through two callbacks,
 * registered by passing this object to native code, which later calls onScaleChanged or
 * onRotationChanged. Listeners are held only weakly. disposeInner releases both registrations
 * once, guarded by an atomic flag, before the base class disposal runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMapView extends CoreGeoView {
    private CoreMapView() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMapView createCoreMapViewFromHandle(long handle) {
        CoreMapView result = null;
        if (handle != 0) {
            result = new CoreMapView();
            // The private constructor sets no handle, so this destroy runs only if the base class
            // constructor made one; the wrapper then owns just the given handle, so handle 7 gives
            // mHandle 7.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMapView(int width, int height, float pixelDensity, CorePulseThread pulseThread) {
        // pulseThread is required, because null throws NullPointerException from getValue before
        // native creation.
        mHandle = nativeCreate(width, height, pixelDensity, pulseThread.getValue());
    }

    public CoreBackgroundGrid getBackgroundGrid() {
        return CoreBackgroundGrid.createCoreBackgroundGridFromHandle(nativeGetBackgroundGrid(getHandle()));
    }

    public void setBackgroundGrid(CoreBackgroundGrid backgroundGrid) {
        nativeSetBackgroundGrid(getHandle(), backgroundGrid != null ? backgroundGrid.getHandle() : 0);
    }

    public CoreGrid getGrid() {
        // The declared type is the base CoreGrid, and CoreGrid.createFromHandle decides which
        // object the handle becomes.
        return CoreGrid.createFromHandle(nativeGetGrid(getHandle()));
    }

    public void setGrid(CoreGrid grid) {
        // Null is sent as handle 0, as in every object setter in this class.
        nativeSetGrid(getHandle(), grid != null ? grid.getHandle() : 0);
    }

    public CoreLocationDisplay getLocationDisplay() {
        return CoreLocationDisplay.createCoreLocationDisplayFromHandle(nativeGetLocationDisplay(getHandle()));
    }

    public void setLocationDisplay(CoreLocationDisplay locationDisplay) {
        nativeSetLocationDisplay(getHandle(), locationDisplay != null ? locationDisplay.getHandle() : 0);
    }

    public CoreMap getMap() {
        // Each call wraps the native map in a new CoreMap, so callbacks registered on one returned
        // wrapper live only in that wrapper's fields.
        return CoreMap.createCoreMapFromHandle(nativeGetMap(getHandle()));
    }

    public void setMap(CoreMap map) {
        nativeSetMap(getHandle(), map != null ? map.getHandle() : 0);
    }

    public double getUnitsPerDIP() {
        return nativeGetUnitsPerDIP(getHandle());
    }

    public double getScale() {
        return nativeGetScale(getHandle());
    }

    public double getRotation() {
        return nativeGetRotation(getHandle());
    }

    public CoreInsets getViewInsets() {
        return CoreInsets.createCoreInsetsFromHandle(nativeGetViewInsets(getHandle()));
    }

    public void setViewInsets(CoreInsets viewInsets) {
        nativeSetViewInsets(getHandle(), viewInsets != null ? viewInsets.getHandle() : 0);
    }

    public CorePolygon getVisibleArea() {
        return CorePolygon.createCorePolygonFromHandle(nativeGetVisibleArea(getHandle()));
    }

    public CoreWrapAroundMode getWrapAroundMode() {
        return CoreWrapAroundMode.fromValue(nativeGetWrapAroundMode(getHandle()));
    }

    public void setWrapAroundMode(CoreWrapAroundMode wrapAroundMode) {
        // A null mode throws NullPointerException before the native call.
        nativeSetWrapAroundMode(getHandle(), wrapAroundMode.getValue());
    }

    public boolean areInsetsValidAfterResize() {
        return nativeAreInsetsValidAfterResize(getHandle());
    }

    public CorePoint screenToLocation(double[] screenCoordinate) {
        // The coordinate array goes to native code as is, with no length or layout check here;
        // whether a 0 point handle becomes null is left to the point factory.
        return CorePoint.createCorePointFromHandle(nativeScreenToLocation(getHandle(), screenCoordinate));
    }

    public double[] locationToScreen(CorePoint mapPoint) {
        // The array comes straight from native code, and a null mapPoint is sent as handle 0.
        return nativeLocationToScreen(getHandle(), mapPoint != null ? mapPoint.getHandle() : 0);
    }

    public CoreTask setViewpointWithDurationAndCurveAsync(CoreViewpoint viewpoint, float durationSeconds, CoreAnimationCurve curve) {
        // Returns at once with a task wrapper; a null curve throws NullPointerException, while a
        // null viewpoint is sent as 0.
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointWithDurationAndCurveAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0, durationSeconds, curve.getValue()));
    }

    public CoreTask setViewpointCenterAsync(CorePoint center) {
        // Like the method above, this and the following setters only start the change and hand
        // back a task wrapper.
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCenterAsync(getHandle(), center != null ? center.getHandle() : 0));
    }

    public CoreTask setViewpointCenterWithScaleAsync(CorePoint center, double scale) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCenterWithScaleAsync(getHandle(), center != null ? center.getHandle() : 0, scale));
    }

    public CoreTask setViewpointGeometryAsync(CoreGeometry boundingGeometry) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointGeometryAsync(getHandle(), boundingGeometry != null ? boundingGeometry.getHandle() : 0));
    }

    public CoreTask setViewpointGeometryWithPaddingAsync(CoreGeometry boundingGeometry, double paddingInDips) {
        // paddingInDips is forwarded unchanged, with no unit conversion on the Java side.
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointGeometryWithPaddingAsync(getHandle(), boundingGeometry != null ? boundingGeometry.getHandle() : 0, paddingInDips));
    }

    public CoreTask setViewpointRotationAsync(double angleDegrees) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointRotationAsync(getHandle(), angleDegrees));
    }

    public CoreTask setViewpointScaleAsync(double scale) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointScaleAsync(getHandle(), scale));
    }

    public void interactionDrag(double offsetX, double offsetY) {
        // Unlike the viewpoint setters, the interaction methods return no task.
        nativeInteractionDrag(getHandle(), offsetX, offsetY);
    }

    public void interactionZoomToScale(double scale, double[] focusPoint) {
        // The focusPoint array, like screenMidpoint in interactionRotate, is passed through
        // unchecked.
        nativeInteractionZoomToScale(getHandle(), scale, focusPoint);
    }

    public void interactionRotate(double angle, double[] screenMidpoint) {
        nativeInteractionRotate(getHandle(), angle, screenMidpoint);
    }

    public void interactionFlingAnimated(double velocityVectorX, double velocityVectorY) {
        nativeInteractionFlingAnimated(getHandle(), velocityVectorX, velocityVectorY);
    }

    public CoreGeometryEditor getGeometryEditor() {
        return CoreGeometryEditor.createCoreGeometryEditorFromHandle(nativeGetGeometryEditor(getHandle()));
    }

    public void setGeometryEditor(CoreGeometryEditor geometryEditor) {
        nativeSetGeometryEditor(getHandle(), geometryEditor != null ? geometryEditor.getHandle() : 0);
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onScaleChanged() {
        // The weak reference is read once into a local, since it may be cleared between the null
        // check and the call.
        CoreScaleChangedCallbackListener listener = mScaleChangedCallbackListener != null ? mScaleChangedCallbackListener.get() : null;
        if (listener != null) {
            // The event carries no value, so a listener that needs the new scale reads it from
            // getScale.
            listener.scaleChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setScaleChangedCallback(CoreScaleChangedCallbackListener listener) {
        // Releasing first keeps at most one native scale registration per wrapper.
        disposeScaleChangedCallback();
        if (listener != null) {
            mScaleChangedCallbackListener = new WeakReference<>(listener);
            // The returned registration handle is kept so that disposeScaleChangedCallback can
            // pass it back with mHandle.
            mScaleChangedCallbackHandle = nativeSetScaleChangedCallback(mHandle, this);
        }
    }

    private void disposeScaleChangedCallback() {
        // A handle of 0 means nothing is registered, so repeated calls and calls before any
        // registration do nothing.
        if (mScaleChangedCallbackHandle != 0) {
            // Both the view handle and the registration handle are needed to release it, and the
            // fields are cleared only afterwards.
            nativeDestroyMapViewScaleChangedCallback(mHandle, mScaleChangedCallbackHandle);
            mScaleChangedCallbackHandle = 0;
            mScaleChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRotationChanged() {
        CoreRotationChangedCallbackListener listener = mRotationChangedCallbackListener != null ? mRotationChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.rotationChanged();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setRotationChangedCallback(CoreRotationChangedCallbackListener listener) {
        disposeRotationChangedCallback();
        if (listener != null) {
            mRotationChangedCallbackListener = new WeakReference<>(listener);
            // Mirrors setScaleChangedCallback for rotation, using its own listener and
            // registration fields.
            mRotationChangedCallbackHandle = nativeSetRotationChangedCallback(mHandle, this);
        }
    }

    private void disposeRotationChangedCallback() {
        if (mRotationChangedCallbackHandle != 0) {
            nativeDestroyMapViewRotationChangedCallback(mHandle, mRotationChangedCallbackHandle);
            mRotationChangedCallbackHandle = 0;
            mRotationChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the callback registrations are released here; the finally block still runs the
            // base class finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMapView.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callbacks are released while the handle they were registered on still exists.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // The first of dispose and finalize wins, and later calls skip both releases, so each
        // registration is destroyed at most once.
        if (mDisposed.compareAndSet(false, true)) {
        disposeScaleChangedCallback();
        disposeRotationChangedCallback();
        }
    }

    private static native long nativeCreate(int width, int height, float pixelDensity, int pulseThread);

    private static native long nativeGetBackgroundGrid(long handle);

    private static native void nativeSetBackgroundGrid(long handle, long backgroundGrid);

    private static native long nativeGetGrid(long handle);

    private static native void nativeSetGrid(long handle, long grid);

    private static native long nativeGetLocationDisplay(long handle);

    private static native void nativeSetLocationDisplay(long handle, long locationDisplay);

    private static native long nativeGetMap(long handle);

    private static native void nativeSetMap(long handle, long map);

    private static native double nativeGetUnitsPerDIP(long handle);

    private static native double nativeGetScale(long handle);

    private static native double nativeGetRotation(long handle);

    private static native long nativeGetViewInsets(long handle);

    private static native void nativeSetViewInsets(long handle, long viewInsets);

    private static native long nativeGetVisibleArea(long handle);

    private static native int nativeGetWrapAroundMode(long handle);

    private static native void nativeSetWrapAroundMode(long handle, int wrapAroundMode);

    private static native boolean nativeAreInsetsValidAfterResize(long handle);

    private static native long nativeScreenToLocation(long handle, double[] screenCoordinate);

    private static native double[] nativeLocationToScreen(long handle, long mapPoint);

    private static native long nativeSetViewpointWithDurationAndCurveAsync(long handle, long viewpoint, float durationSeconds, int curve);

    private static native long nativeSetViewpointCenterAsync(long handle, long center);

    private static native long nativeSetViewpointCenterWithScaleAsync(long handle, long center, double scale);

    private static native long nativeSetViewpointGeometryAsync(long handle, long boundingGeometry);

    private static native long nativeSetViewpointGeometryWithPaddingAsync(long handle, long boundingGeometry, double paddingInDips);

    private static native long nativeSetViewpointRotationAsync(long handle, double angleDegrees);

    private static native long nativeSetViewpointScaleAsync(long handle, double scale);

    private static native void nativeInteractionDrag(long handle, double offsetX, double offsetY);

    private static native void nativeInteractionZoomToScale(long handle, double scale, double[] focusPoint);

    private static native void nativeInteractionRotate(long handle, double angle, double[] screenMidpoint);

    private static native void nativeInteractionFlingAnimated(long handle, double velocityVectorX, double velocityVectorY);

    private static native long nativeGetGeometryEditor(long handle);

    private static native void nativeSetGeometryEditor(long handle, long geometryEditor);

    private static native long nativeSetScaleChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyMapViewScaleChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRotationChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyMapViewRotationChangedCallback(long handle, long callbackHandle);

    /**
     * Each listener is paired with the handle below it; a handle of 0 means no registration, and
     * both fields are cleared together.
     */
    private WeakReference<CoreScaleChangedCallbackListener> mScaleChangedCallbackListener;
    private long mScaleChangedCallbackHandle;
    private WeakReference<CoreRotationChangedCallbackListener> mRotationChangedCallbackListener;
    private long mRotationChangedCallbackHandle;

    /**
     * Private to this class, so it guards only the callback release, apart from any disposal state
     * kept by the base class.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
