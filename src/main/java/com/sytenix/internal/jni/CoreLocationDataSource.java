/*
 * Owning wrapper around a native location data source that starts and stops asynchronously, takes
 * location and heading updates, reports status and errors, and notifies Java listeners of six
 * kinds of events. For each event a setter holds the listener weakly and registers this wrapper
 * with native code, which returns a callback handle; native code then calls the matching
 * on-method, which converts raw handles and ints into wrappers or enum constants before passing
 * them on. createFromHandle chooses among four subclasses by native object type. Disposal releases
 * every callback registration, then the native source, and runs at most once across close, dispose
 * and the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDataSource implements Closeable, CoreInstanceId {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationDataSource createCoreLocationDataSourceFromHandle(long handle) {
        // A zero handle yields null.
        CoreLocationDataSource result = null;
        if (handle != 0) {
            // The only no-argument constructor calls nativeCreate, so the new wrapper already owns
            // a native source; that object is destroyed before the given handle is adopted so it
            // is not left behind.
            result = new CoreLocationDataSource();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreLocationDataSource createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // The subclass comes from the type native code reports for the handle; an int with no
        // CoreLocationDataSourceType constant throws here.
        CoreLocationDataSourceType objectType = CoreLocationDataSourceType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case SIMULATEDLOCATIONDATASOURCE:
                // Example: a handle of native type NMELOCATIONDATASOURCE becomes a
                // CoreNMELocationDataSource, and the other three cases follow the same pattern.
                return CoreSimulatedLocationDataSource.createCoreSimulatedLocationDataSourceFromHandle(handle);
            case NMEALOCATIONDATASOURCE:
                return CoreNMEALocationDataSource.createCoreNMEALocationDataSourceFromHandle(handle);
            case INDOORSLOCATIONDATASOURCE:
                return CoreIndoorsLocationDataSource.createCoreIndoorsLocationDataSourceFromHandle(handle);
            case ROUTETRACKERLOCATIONDATASOURCE:
                return CoreRouteTrackerLocationDataSource.createCoreRouteTrackerLocationDataSourceFromHandle(handle);
            default:
                // Any type without a case here throws instead of falling back to a base wrapper.
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public CoreLocationDataSource() {
        // Creates a new native source that this wrapper owns.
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
        // The id is fetched once and cached in a volatile field, so later calls skip native code
        // and other threads see the stored value.
        if (mInstanceId == null)
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    public CoreError getError() {
        // A zero error handle gives null.
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    public CoreLocationDataSourceStatus getStatus() {
        // An unknown native status int throws UnsupportedOperationException.
        return CoreLocationDataSourceStatus.fromValue(nativeGetStatus(getHandle()));
    }

    public void handleStart(Throwable result) {
        // The Throwable is handed to native code as it is.
        nativeHandleStart(getHandle(), result);
    }

    public void handleStop() {
        nativeHandleStop(getHandle());
    }

    public CoreTask startAsync() {
        // Returns immediately with a CoreTask wrapping the native start operation; stopAsync works
        // the same way.
        return CoreTask.createCoreTaskFromHandle(nativeStartAsync(getHandle()));
    }

    public CoreTask stopAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeStopAsync(getHandle()));
    }

    public void updateHeading(float heading) {
        nativeUpdateHeading(getHandle(), heading);
    }

    public void updateHeading(double heading) {
        // Native code only takes a float, so the double is narrowed; for example 123.456789012345
        // arrives as the nearest float, about 123.45679.
        nativeUpdateHeading(getHandle(), (float) heading);
    }

    public void updateLocation(CoreLocation location) {
        // A null location is sent as handle 0.
        nativeUpdateLocation(getHandle(), location != null ? location.getHandle() : 0);
    }

    public CoreLocationDataSourceType getObjectType() {
        return CoreLocationDataSourceType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreError getUserDefinedFailure() {
        // A zero handle gives null.
        return CoreError.createCoreErrorFromHandle(nativeGetUserDefinedFailure(getHandle()));
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onErrorChanged(long errorHandle) {
        CoreErrorChangedCallbackListener listener = mErrorChangedCallbackListener != null ? mErrorChangedCallbackListener.get() : null;
        // The wrapper is built before the listener check so an unclaimed error can still be
        // released; a zero handle gives null.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.errorChanged(value0);
        } else {
            // Without a live listener the error is disposed at once rather than left to
            // finalization.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setErrorChangedCallback(CoreErrorChangedCallbackListener listener) {
        // Releasing first keeps one native registration per event; otherwise the old callback
        // handle would be overwritten and never destroyed.
        disposeErrorChangedCallback();
        if (listener != null) {
            mErrorChangedCallbackListener = new WeakReference<>(listener);
            // Native code holds this wrapper and calls onErrorChanged on it, so the caller must
            // keep its own strong reference to the listener for events to arrive.
            mErrorChangedCallbackHandle = nativeSetErrorChangedCallback(mHandle, this);
        }
    }

    private void disposeErrorChangedCallback() {
        // A zero callback handle means nothing is registered, so repeated calls, from a setter and
        // then from disposal, do nothing.
        if (mErrorChangedCallbackHandle != 0) {
            nativeDestroyLocationDataSourceErrorChangedCallback(mHandle, mErrorChangedCallbackHandle);
            mErrorChangedCallbackHandle = 0;
            mErrorChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onStatusChanged(int status) {
        CoreLocationDataSourceStatusChangedCallbackListener listener = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;
        // The int is converted even when no listener is set, so an unknown status throws
        // regardless; an enum constant needs no disposal.
        final CoreLocationDataSourceStatus value0 = CoreLocationDataSourceStatus.fromValue(status);
        if (listener != null) {
            listener.statusChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setStatusChangedCallback(CoreLocationDataSourceStatusChangedCallbackListener listener) {
        disposeStatusChangedCallback();
        if (listener != null) {
            mStatusChangedCallbackListener = new WeakReference<>(listener);
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeStatusChangedCallback() {
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyLocationDataSourceStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onHeadingChanged(double heading) {
        CoreLocationDataSourceHeadingChangedCallbackListener listener = mHeadingChangedCallbackListener != null ? mHeadingChangedCallbackListener.get() : null;
        // A primitive heading needs no release, unlike the handle-based events.
        final double value0 = heading;
        if (listener != null) {
            listener.headingChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setHeadingChangedCallback(CoreLocationDataSourceHeadingChangedCallbackListener listener) {
        disposeHeadingChangedCallback();
        if (listener != null) {
            mHeadingChangedCallbackListener = new WeakReference<>(listener);
            mHeadingChangedCallbackHandle = nativeSetHeadingChangedCallback(mHandle, this);
        }
    }

    private void disposeHeadingChangedCallback() {
        if (mHeadingChangedCallbackHandle != 0) {
            nativeDestroyLocationDataSourceHeadingChangedCallback(mHandle, mHeadingChangedCallbackHandle);
            mHeadingChangedCallbackHandle = 0;
            mHeadingChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLocationDataSourceStart() {
        // Start and stop events carry no payload, so nothing needs releasing when the listener is
        // gone.
        CoreStartCallbackCallbackListener listener = mLocationDataSourceStartCallbackListener != null ? mLocationDataSourceStartCallbackListener.get() : null;
        if (listener != null) {
            listener.startCallback();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setLocationDataSourceStartCallback(CoreStartCallbackCallbackListener listener) {
        disposeLocationDataSourceStartCallback();
        if (listener != null) {
            mLocationDataSourceStartCallbackListener = new WeakReference<>(listener);
            mLocationDataSourceStartCallbackHandle = nativeSetLocationDataSourceStartCallback(mHandle, this);
        }
    }

    private void disposeLocationDataSourceStartCallback() {
        if (mLocationDataSourceStartCallbackHandle != 0) {
            nativeDestroyLocationDataSourceLocationDataSourceStartCallback(mHandle, mLocationDataSourceStartCallbackHandle);
            mLocationDataSourceStartCallbackHandle = 0;
            mLocationDataSourceStartCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLocationDataSourceStop() {
        CoreStopCallbackCallbackListener listener = mLocationDataSourceStopCallbackListener != null ? mLocationDataSourceStopCallbackListener.get() : null;
        if (listener != null) {
            listener.stopCallback();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setLocationDataSourceStopCallback(CoreStopCallbackCallbackListener listener) {
        disposeLocationDataSourceStopCallback();
        if (listener != null) {
            mLocationDataSourceStopCallbackListener = new WeakReference<>(listener);
            mLocationDataSourceStopCallbackHandle = nativeSetLocationDataSourceStopCallback(mHandle, this);
        }
    }

    private void disposeLocationDataSourceStopCallback() {
        if (mLocationDataSourceStopCallbackHandle != 0) {
            nativeDestroyLocationDataSourceLocationDataSourceStopCallback(mHandle, mLocationDataSourceStopCallbackHandle);
            mLocationDataSourceStopCallbackHandle = 0;
            mLocationDataSourceStopCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLocationChanged(long locationHandle) {
        CoreLocationDataSourceLocationChangedCallbackListener listener = mLocationChangedCallbackListener != null ? mLocationChangedCallbackListener.get() : null;
        // createFromHandle may return a CoreNMELocation subclass depending on the native type, and
        // throws for a type it cannot wrap.
        final CoreLocation value0 = CoreLocation.createFromHandle(locationHandle);
        if (listener != null) {
            listener.locationChanged(value0);
        } else {
            // Released right away when no listener takes the location.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setLocationChangedCallback(CoreLocationDataSourceLocationChangedCallbackListener listener) {
        disposeLocationChangedCallback();
        if (listener != null) {
            mLocationChangedCallbackListener = new WeakReference<>(listener);
            mLocationChangedCallbackHandle = nativeSetLocationChangedCallback(mHandle, this);
        }
    }

    private void disposeLocationChangedCallback() {
        if (mLocationChangedCallbackHandle != 0) {
            nativeDestroyLocationDataSourceLocationChangedCallback(mHandle, mLocationChangedCallbackHandle);
            mLocationChangedCallbackHandle = 0;
            mLocationChangedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught and printed so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDataSource.\n" + e.getMessage());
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
        // All six registrations are released before nativeDestroy because each release call passes
        // the source handle, which must still be valid; each release checks its own callback
        // handle, so unregistered ones are skipped.
        disposeErrorChangedCallback();
        disposeStatusChangedCallback();
        disposeHeadingChangedCallback();
        disposeLocationDataSourceStartCallback();
        disposeLocationDataSourceStopCallback();
        disposeLocationChangedCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroed so the freed handle is never handed out again.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeCreate();

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetError(long handle);

    private static native int nativeGetStatus(long handle);

    private static native void nativeHandleStart(long handle, Throwable result);

    private static native void nativeHandleStop(long handle);

    private static native long nativeStartAsync(long handle);

    private static native long nativeStopAsync(long handle);

    private static native void nativeUpdateHeading(long handle, float heading);

    private static native void nativeUpdateLocation(long handle, long location);

    private static native long nativeGetUserDefinedFailure(long handle);

    private static native long nativeSetErrorChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDataSourceErrorChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDataSourceStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetHeadingChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDataSourceHeadingChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetLocationDataSourceStartCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDataSourceLocationDataSourceStartCallback(long handle, long callbackHandle);

    private static native long nativeSetLocationDataSourceStopCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDataSourceLocationDataSourceStopCallback(long handle, long callbackHandle);

    private static native long nativeSetLocationChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLocationDataSourceLocationChangedCallback(long handle, long callbackHandle);

    /**
     * Each event keeps a weak listener reference and a native callback handle, set together by its
     * setter and cleared together by its dispose method; a nonzero handle means native code may
     * still call back.
     */
    private WeakReference<CoreErrorChangedCallbackListener> mErrorChangedCallbackListener;
    private long mErrorChangedCallbackHandle;
    private WeakReference<CoreLocationDataSourceStatusChangedCallbackListener> mStatusChangedCallbackListener;
    private long mStatusChangedCallbackHandle;
    private WeakReference<CoreLocationDataSourceHeadingChangedCallbackListener> mHeadingChangedCallbackListener;
    private long mHeadingChangedCallbackHandle;
    private WeakReference<CoreStartCallbackCallbackListener> mLocationDataSourceStartCallbackListener;
    private long mLocationDataSourceStartCallbackHandle;
    private WeakReference<CoreStopCallbackCallbackListener> mLocationDataSourceStopCallbackListener;
    private long mLocationDataSourceStopCallbackHandle;
    private WeakReference<CoreLocationDataSourceLocationChangedCallbackListener> mLocationChangedCallbackListener;
    private long mLocationChangedCallbackHandle;

    /**
     * Guards disposeInner so the native source and its registrations are released only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Null until getInstanceId first asks native code.
     */
    private volatile Long mInstanceId;

    static {
        // Runs when the class is initialized, before any native method here is used.
        ArcGISEnvironment.initialize();
    }
}
