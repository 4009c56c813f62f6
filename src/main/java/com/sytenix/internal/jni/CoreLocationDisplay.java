/*
 * Wraps a native location display reached through the long handle in mHandle, with each getter and
 * setter forwarding to a static native method that takes that handle. Symbols, data sources,
 * points and locations cross the boundary as handles: setters send 0 for null, and getters wrap
 * the returned handle in a Java object. Three event channels share one pattern: a setter stores a
 * weak listener and registers this object with native code, which later calls the matching on*
 * method. dispose, close and finalize all lead to one guarded teardown that releases the
 * registrations before destroying the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDisplay implements Closeable, CoreInstanceId {
    /**
     * Native pointer for this display; it is 0 after disposal, and getters called then pass 0 on
     * to native code.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationDisplay createCoreLocationDisplayFromHandle(long handle) {
        CoreLocationDisplay result = null;
        if (handle != 0) {
            result = new CoreLocationDisplay();
            // The no-argument constructor has already made a native object, which is destroyed
            // here so that only the adopted handle remains; from then on this wrapper owns that
            // handle and destroys it on disposal.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLocationDisplay() {
        // Each new instance allocates its own native display, released later by dispose, close or
        // finalize.
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // mInstanceId is volatile, so a cached id is visible across threads, but two threads
        // making the first call together may each query native code.
        if (mInstanceId == null)
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    /**
     * Each call asks native code again; unlike the instance id, nothing is cached on the Java
     * side.
     */
    public CoreSymbol getAccuracySymbol() {
        return CoreSymbol.createFromHandle(nativeGetAccuracySymbol(getHandle()));
    }

    public void setAccuracySymbol(CoreSymbol accuracySymbol) {
        // A null symbol is sent as handle 0; every setter here that takes a wrapper object follows
        // the same convention.
        nativeSetAccuracySymbol(getHandle(), accuracySymbol != null ? accuracySymbol.getHandle() : 0);
    }

    public CoreSymbol getAcquiringSymbol() {
        return CoreSymbol.createFromHandle(nativeGetAcquiringSymbol(getHandle()));
    }

    public void setAcquiringSymbol(CoreSymbol acquiringSymbol) {
        nativeSetAcquiringSymbol(getHandle(), acquiringSymbol != null ? acquiringSymbol.getHandle() : 0);
    }

    public CoreSymbol getCourseSymbol() {
        return CoreSymbol.createFromHandle(nativeGetCourseSymbol(getHandle()));
    }

    public void setCourseSymbol(CoreSymbol courseSymbol) {
        nativeSetCourseSymbol(getHandle(), courseSymbol != null ? courseSymbol.getHandle() : 0);
    }

    public CoreLocationDataSource getDataSource() {
        return CoreLocationDataSource.createFromHandle(nativeGetDataSource(getHandle()));
    }

    public void setDataSource(CoreLocationDataSource dataSource) {
        // Only the handle is passed; this object keeps no Java reference to the data source.
        nativeSetDataSource(getHandle(), dataSource != null ? dataSource.getHandle() : 0);
    }

    public CoreSymbol getDefaultSymbol() {
        return CoreSymbol.createFromHandle(nativeGetDefaultSymbol(getHandle()));
    }

    public void setDefaultSymbol(CoreSymbol defaultSymbol) {
        nativeSetDefaultSymbol(getHandle(), defaultSymbol != null ? defaultSymbol.getHandle() : 0);
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public CoreSymbol getHeadingSymbol() {
        return CoreSymbol.createFromHandle(nativeGetHeadingSymbol(getHandle()));
    }

    public void setHeadingSymbol(CoreSymbol headingSymbol) {
        nativeSetHeadingSymbol(getHandle(), headingSymbol != null ? headingSymbol.getHandle() : 0);
    }

    public double getInitialZoomScale() {
        return nativeGetInitialZoomScale(getHandle());
    }

    public void setInitialZoomScale(double initialZoomScale) {
        nativeSetInitialZoomScale(getHandle(), initialZoomScale);
    }

    public CorePoint getMapLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetMapLocation(getHandle()));
    }

    public float getNavigationPointHeightFactor() {
        return nativeGetNavigationPointHeightFactor(getHandle());
    }

    public void setNavigationPointHeightFactor(float navigationPointHeightFactor) {
        nativeSetNavigationPointHeightFactor(getHandle(), navigationPointHeightFactor);
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public void setOpacity(float opacity) {
        nativeSetOpacity(getHandle(), opacity);
    }

    public CoreSymbol getPingAnimationSymbol() {
        return CoreSymbol.createFromHandle(nativeGetPingAnimationSymbol(getHandle()));
    }

    public void setPingAnimationSymbol(CoreSymbol pingAnimationSymbol) {
        nativeSetPingAnimationSymbol(getHandle(), pingAnimationSymbol != null ? pingAnimationSymbol.getHandle() : 0);
    }

    public boolean getShowAccuracy() {
        return nativeGetShowAccuracy(getHandle());
    }

    public void setShowAccuracy(boolean showAccuracy) {
        nativeSetShowAccuracy(getHandle(), showAccuracy);
    }

    public boolean getShowLocation() {
        return nativeGetShowLocation(getHandle());
    }

    public void setShowLocation(boolean showLocation) {
        nativeSetShowLocation(getHandle(), showLocation);
    }

    public boolean getShowPingAnimationSymbol() {
        return nativeGetShowPingAnimationSymbol(getHandle());
    }

    public void setShowPingAnimationSymbol(boolean showPingAnimationSymbol) {
        nativeSetShowPingAnimationSymbol(getHandle(), showPingAnimationSymbol);
    }

    public boolean getUseCourseSymbolOnMovement() {
        return nativeGetUseCourseSymbolOnMovement(getHandle());
    }

    public void setUseCourseSymbolOnMovement(boolean useCourseSymbolOnMovement) {
        nativeSetUseCourseSymbolOnMovement(getHandle(), useCourseSymbolOnMovement);
    }

    public float getWanderExtentFactor() {
        return nativeGetWanderExtentFactor(getHandle());
    }

    public void setWanderExtentFactor(float wanderExtentFactor) {
        nativeSetWanderExtentFactor(getHandle(), wanderExtentFactor);
    }

    public CoreLocationDisplayAutoPanMode getAutoPanMode() {
        // Native code must return one of the defined modes 0 to 3; any other value makes fromValue
        // throw.
        return CoreLocationDisplayAutoPanMode.fromValue(nativeGetAutoPanMode(getHandle()));
    }

    public void setAutoPanMode(CoreLocationDisplayAutoPanMode autoPanMode) {
        // autoPanMode must not be null, or getValue throws NullPointerException before native code
        // is reached.
        nativeSetAutoPanMode(getHandle(), autoPanMode.getValue());
    }

    public CoreLocation getLocation() {
        return CoreLocation.createFromHandle(nativeGetLocation(getHandle()));
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onAutoPanModeChanged(int autoPanMode) {
        // The weak reference is read once into a local, so the listener cannot be collected
        // between the null check and the call.
        CoreAutoPanModeChangedCallbackListener listener = mAutoPanModeChangedCallbackListener != null ? mAutoPanModeChangedCallbackListener.get() : null;
        // The mode is converted even when no listener is left, so an unknown value throws either
        // way.
        final CoreLocationDisplayAutoPanMode value0 = CoreLocationDisplayAutoPanMode.fromValue(autoPanMode);
        if (listener != null) {
            listener.autoPanModeChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setAutoPanModeChangedCallback(CoreAutoPanModeChangedCallbackListener listener) {
        // Releasing first keeps at most one native registration for this event, so repeated calls
        // do not stack callbacks.
        disposeAutoPanModeChangedCallback();
        if (listener != null) {
            mAutoPanModeChangedCallbackListener = new WeakReference<>(listener);
            // Native code gets this wrapper, not the listener, and later calls
            // onAutoPanModeChanged on it; the returned handle is kept so the registration can be
            // destroyed. Callers must hold their own strong reference to the listener, or it may
            // be collected and events dropped.
            mAutoPanModeChangedCallbackHandle = nativeSetAutoPanModeChangedCallback(mHandle, this);
        }
    }

    private void disposeAutoPanModeChangedCallback() {
        // A zero handle means nothing is registered, so a second call, or a call before any
        // registration, does nothing.
        if (mAutoPanModeChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayAutoPanModeChangedCallback(mHandle, mAutoPanModeChangedCallbackHandle);
            mAutoPanModeChangedCallbackHandle = 0;
            // The listener is cleared only together with a live registration, keeping the two
            // fields in step.
            mAutoPanModeChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLocationChanged(long locationHandle) {
        CoreLocationDisplayLocationChangedCallbackListener listener = mLocationChangedCallbackListener != null ? mLocationChangedCallbackListener.get() : null;
        // The wrapper is built before the listener check; a listener receives it undisposed, and
        // without one it is disposed here, since nothing else holds it.
        final CoreLocation value0 = CoreLocation.createFromHandle(locationHandle);
        if (listener != null) {
            listener.locationChanged(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setLocationChangedCallback(CoreLocationDisplayLocationChangedCallbackListener listener) {
        disposeLocationChangedCallback();
        if (listener != null) {
            mLocationChangedCallbackListener = new WeakReference<>(listener);
            // Same registration pattern as the auto-pan callback; native code calls
            // onLocationChanged on this wrapper.
            mLocationChangedCallbackHandle = nativeSetLocationChangedCallback(mHandle, this);
        }
    }

    private void disposeLocationChangedCallback() {
        if (mLocationChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayLocationChangedCallback(mHandle, mLocationChangedCallbackHandle);
            mLocationChangedCallbackHandle = 0;
            mLocationChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onStatusChanged(boolean started) {
        CoreLocationDisplayStatusChangedCallbackListener listener = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;
        final boolean value0 = started;
        if (listener != null) {
            listener.statusChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setStatusChangedCallback(CoreLocationDisplayStatusChangedCallbackListener listener) {
        disposeStatusChangedCallback();
        if (listener != null) {
            mStatusChangedCallbackListener = new WeakReference<>(listener);
            // Same registration pattern as the auto-pan callback; native code calls
            // onStatusChanged on this wrapper.
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeStatusChangedCallback() {
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions are printed rather than thrown so a failing teardown cannot escape the
        // finalizer, and super.finalize runs regardless.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDisplay.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources free the native object; repeated closes are harmless because
        // disposeInner acts once.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
        // Callbacks go first because their destroy calls still need the live mHandle.
        disposeAutoPanModeChangedCallback();
        disposeLocationChangedCallback();
        disposeStatusChangedCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the handle makes later getHandle calls return 0 rather than a destroyed
            // pointer.
            mHandle = 0;
        }
    }

    /**
     * Protected, unlike the other natives, and also used by the factory to free the constructor's
     * throwaway object.
     */
    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetAccuracySymbol(long handle);

    private static native void nativeSetAccuracySymbol(long handle, long accuracySymbol);

    private static native long nativeGetAcquiringSymbol(long handle);

    private static native void nativeSetAcquiringSymbol(long handle, long acquiringSymbol);

    private static native long nativeGetCourseSymbol(long handle);

    private static native void nativeSetCourseSymbol(long handle, long courseSymbol);

    private static native long nativeGetDataSource(long handle);

    private static native void nativeSetDataSource(long handle, long dataSource);

    private static native long nativeGetDefaultSymbol(long handle);

    private static native void nativeSetDefaultSymbol(long handle, long defaultSymbol);

    private static native double nativeGetHeading(long handle);

    private static native long nativeGetHeadingSymbol(long handle);

    private static native void nativeSetHeadingSymbol(long handle, long headingSymbol);

    private static native double nativeGetInitialZoomScale(long handle);

    private static native void nativeSetInitialZoomScale(long handle, double initialZoomScale);

    private static native long nativeGetMapLocation(long handle);

    private static native float nativeGetNavigationPointHeightFactor(long handle);

    private static native void nativeSetNavigationPointHeightFactor(long handle, float navigationPointHeightFactor);

    private static native float nativeGetOpacity(long handle);

    private static native void nativeSetOpacity(long handle, float opacity);

    private static native long nativeGetPingAnimationSymbol(long handle);

    private static native void nativeSetPingAnimationSymbol(long handle, long pingAnimationSymbol);

    private static native boolean nativeGetShowAccuracy(long handle);

    private static native void nativeSetShowAccuracy(long handle, boolean showAccuracy);

    private static native boolean nativeGetShowLocation(long handle);

    private static native void nativeSetShowLocation(long handle, boolean showLocation);

    private static native boolean nativeGetShowPingAnimationSymbol(long handle);

    private static native void nativeSetShowPingAnimationSymbol(long handle, boolean showPingAnimationSymbol);

    private static native boolean nativeGetUseCourseSymbolOnMovement(long handle);

    private static native void nativeSetUseCourseSymbolOnMovement(long handle, boolean useCourseSymbolOnMovement);

    private static native float nativeGetWanderExtentFactor(long handle);

    private static native void nativeSetWanderExtentFactor(long handle, float wanderExtentFactor);

    private static native int nativeGetAutoPanMode(long handle);

    private static native void nativeSetAutoPanMode(long handle, int autoPanMode);

    private static native long nativeGetLocation(long handle);

    /**
     * Takes the Java wrapper as an Object so native code can call its on* methods, and returns the
     * registration handle.
     */
    private static native long nativeSetAutoPanModeChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDisplayAutoPanModeChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetLocationChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDisplayLocationChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDisplayStatusChangedCallback(long handle, long callbackHandle);

    /**
     * Each event keeps a weak listener plus the native registration handle that disposal must
     * release; a handle of 0 means no registration.
     */
    private WeakReference<CoreAutoPanModeChangedCallbackListener> mAutoPanModeChangedCallbackListener;
    private long mAutoPanModeChangedCallbackHandle;
    private WeakReference<CoreLocationDisplayLocationChangedCallbackListener> mLocationChangedCallbackListener;
    private long mLocationChangedCallbackHandle;
    private WeakReference<CoreLocationDisplayStatusChangedCallbackListener> mStatusChangedCallbackListener;
    private long mStatusChangedCallbackHandle;

    /**
     * compareAndSet on this flag is atomic, so disposals racing on different threads still tear
     * down only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Cached instance id; null until first requested.
     */
    private volatile Long mInstanceId;

    static {
        // Runs once when the class loads, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
