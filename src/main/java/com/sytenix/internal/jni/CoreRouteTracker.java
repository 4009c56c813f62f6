/*
 * Wraps a native route tracker behind a long handle so Java code can feed in locations, manage
 * rerouting, produce voice guidance and receive event callbacks. Public methods pass mHandle to
 * static native methods and wrap each returned handle in its own Java wrapper. There are five
 * event kinds, and each pairs a weakly held listener with a native callback handle. A setter
 * registers this tracker with the native side, the matching on method wraps the incoming handles
 * and forwards them, and a dispose helper unregisters. Disposal through dispose, close or finalize
 * runs once, unregisters all callbacks, then destroys the native tracker and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteTracker implements Closeable, CoreResourceable {
    static {
        ArcGISEnvironment.initialize();
    }
    /**
     * Native tracker handle, where 0 means none or already disposed. Instance methods pass it to
     * native code without checking, so calls made after dispose send 0.
     */
    protected long mHandle;

    // Keep track of whether this object has been disposed.
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Callback listeners and their native handles
    private WeakReference<CoreNewVoiceGuidanceCallbackListener> mNewVoiceGuidanceCallbackListener;
    /**
     * Each callback handle is nonzero only while a native registration exists, and the dispose
     * helpers test it, so 0 means there is nothing to unregister. Listeners are held only through
     * WeakReference, so once the caller drops its own reference the listener can be collected and
     * its events are no longer delivered.
     */
    private long mNewVoiceGuidanceCallbackHandle;
    private WeakReference<CoreRerouteCompletedCallbackListener> mRerouteCompletedCallbackListener;
    private long mRerouteCompletedCallbackHandle;
    private WeakReference<CoreRerouteStartedCallbackListener> mRerouteStartedCallbackListener;
    private long mRerouteStartedCallbackHandle;
    private WeakReference<CoreSpeechEngineReadyCallbackListener> mSpeechEngineReadyCallbackListener;
    private long mSpeechEngineReadyCallbackHandle;
    private WeakReference<CoreTrackingStatusChangedCallbackListener> mTrackingStatusChangedCallbackListener;
    private long mTrackingStatusChangedCallbackHandle;

    /**
     * Adopts an existing native handle instead of creating a tracker. A handle of 0 yields null;
     * any other handle is given to an empty instance built by the protected constructor, so
     * disposing the result destroys that native object.
     */
    public static CoreRouteTracker createCoreRouteTrackerFromHandle(long handle) {
        CoreRouteTracker result = null;
        if (handle != 0) {
            result = new CoreRouteTracker();
            if (result.mHandle != 0) {
                CoreRouteTracker.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Leaves mHandle at 0; the factory fills it in afterward.
     */
    protected CoreRouteTracker() {
    }

    /**
     * Creates a native tracker for the route at selectedRouteIndex in routeResult; a null
     * routeResult is sent as handle 0.
     */
    public CoreRouteTracker(CoreRouteResult routeResult, int selectedRouteIndex) {
        mHandle = CoreRouteTracker.nativeCreateWithRouteResult(routeResult != null ? routeResult.getHandle() : 0, selectedRouteIndex);
    }

    /**
     * Same as the two-argument constructor but also passes skipCoincidentStops, which
     * getSkipCoincidentStops later reads back from native code.
     */
    public CoreRouteTracker(CoreRouteResult routeResult, int selectedRouteIndex, boolean skipCoincidentStops) {
        mHandle = CoreRouteTracker.nativeCreateWithRouteResultSkipCoincidentStops(routeResult != null ? routeResult.getHandle() : 0, selectedRouteIndex, skipCoincidentStops);
    }


    public long getHandle() {
        return mHandle;
    }

    public boolean getIsReroutingEnabled() {
        return CoreRouteTracker.nativeGetIsReroutingEnabled(getHandle());
    }

    public boolean getSkipCoincidentStops() {
        return CoreRouteTracker.nativeGetSkipCoincidentStops(getHandle());
    }

    /**
     * Each call builds a new CoreTrackingStatus wrapper around the handle native code returns.
     */
    public CoreTrackingStatus getTrackingStatus() {
        return CoreTrackingStatus.createCoreTrackingStatusFromHandle(CoreRouteTracker.nativeGetTrackingStatus(getHandle()));
    }

    /**
     * Native code stores the unit system as an int that CoreUnitSystem.fromValue maps back. The
     * setter sends unitSystem.getValue(), so its argument must not be null.
     */
    public CoreUnitSystem getVoiceGuidanceUnitSystem() {
        return CoreUnitSystem.fromValue(CoreRouteTracker.nativeGetVoiceGuidanceUnitSystem(getHandle()));
    }

    public void setVoiceGuidanceUnitSystem(CoreUnitSystem unitSystem) {
        CoreRouteTracker.nativeSetVoiceGuidanceUnitSystem(getHandle(), unitSystem.getValue());
    }

    public void cancelRerouting() {
        CoreRouteTracker.nativeCancelRerouting(getHandle());
    }

    public void disableRerouting() {
        CoreRouteTracker.nativeDisableRerouting(getHandle());
    }

    /**
     * Asks native code to enable rerouting and returns a CoreTask wrapping the pending work; a
     * null reroutingParameters is sent as 0.
     */
    public CoreTask enableReroutingAsync(CoreReroutingParameters reroutingParameters) {
        return CoreTask.createCoreTaskFromHandle(CoreRouteTracker.nativeEnableReroutingAsync(getHandle(), reroutingParameters != null ? reroutingParameters.getHandle() : 0));
    }

    /**
     * Takes the route task, route parameters and strategy separately. routeTask and
     * routeParameters map null to 0, but reroutingStrategy is dereferenced for its int value and
     * so must be non-null.
     */
    public CoreTask enableReroutingDeprecatedAsync(CoreRouteTask routeTask, CoreRouteParameters routeParameters, CoreReroutingStrategy reroutingStrategy, boolean skipCoincidentStops) {
        return CoreTask.createCoreTaskFromHandle(CoreRouteTracker.nativeEnableReroutingDeprecatedAsync(getHandle(), routeTask != null ? routeTask.getHandle() : 0, routeParameters != null ? routeParameters.getHandle() : 0, reroutingStrategy.getValue(), skipCoincidentStops));
    }

    /**
     * Wraps the handle native code returns in a new CoreVoiceGuidance.
     */
    public CoreVoiceGuidance generateVoiceGuidance() {
        return CoreVoiceGuidance.createCoreVoiceGuidanceFromHandle(CoreRouteTracker.nativeGenerateVoiceGuidance(getHandle()));
    }

    /**
     * Wraps the incoming handle and passes it to the listener if the weak reference still yields
     * one, which hands the wrapper over to that listener. When no listener is set or it has been
     * collected, the wrapper is disposed here so the native object is released.
     */
    protected void onNewVoiceGuidance(long voiceGuidanceHandle) {
        CoreVoiceGuidance voiceGuidance = CoreVoiceGuidance.createCoreVoiceGuidanceFromHandle(voiceGuidanceHandle);
        CoreNewVoiceGuidanceCallbackListener listener = mNewVoiceGuidanceCallbackListener != null ? mNewVoiceGuidanceCallbackListener.get() : null;
        if (listener != null) {
            listener.newVoiceGuidance(voiceGuidance);
        } else if (voiceGuidance != null) {
            voiceGuidance.dispose();
        }
    }

    /**
     * Wraps both handles before looking up the listener. With a listener both objects go to it;
     * otherwise each non-null one is disposed, so neither native object is left without an owner.
     */
    protected void onRerouteCompleted(long trackingStatusHandle, long cancellationErrorHandle) {
        CoreTrackingStatus trackingStatus = CoreTrackingStatus.createCoreTrackingStatusFromHandle(trackingStatusHandle);
        CoreError cancellationError = CoreError.createCoreErrorFromHandle(cancellationErrorHandle);
        CoreRerouteCompletedCallbackListener listener = mRerouteCompletedCallbackListener != null ? mRerouteCompletedCallbackListener.get() : null;
        if (listener != null) {
            listener.rerouteCompleted(trackingStatus, cancellationError);
        } else {
            if (trackingStatus != null) {
                trackingStatus.dispose();
            }
            if (cancellationError != null) {
                cancellationError.dispose();
            }
        }
    }

    /**
     * This event carries no data, so with no listener there is nothing to release.
     */
    protected void onRerouteStarted() {
        CoreRerouteStartedCallbackListener listener = mRerouteStartedCallbackListener != null ? mRerouteStartedCallbackListener.get() : null;
        if (listener != null) {
            listener.rerouteStarted();
        }
    }

    /**
     * The warning reference follows the same rule: it goes to a live listener, or is disposed.
     */
    protected void onSpeechEngineReady(long warningReferenceHandle) {
        CoreElementReference warningReference = CoreElementReference.createCoreElementReferenceFromHandle(warningReferenceHandle);
        CoreSpeechEngineReadyCallbackListener listener = mSpeechEngineReadyCallbackListener != null ? mSpeechEngineReadyCallbackListener.get() : null;
        if (listener != null) {
            listener.speechEngineReady(warningReference);
        } else if (warningReference != null) {
            warningReference.dispose();
        }
    }

    /**
     * A live listener receives the new status; otherwise its wrapper is disposed at once.
     */
    protected void onTrackingStatusChanged(long trackingStatusHandle) {
        CoreTrackingStatus trackingStatus = CoreTrackingStatus.createCoreTrackingStatusFromHandle(trackingStatusHandle);
        CoreTrackingStatusChangedCallbackListener listener = mTrackingStatusChangedCallbackListener != null ? mTrackingStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.trackingStatusChanged(trackingStatus);
        } else if (trackingStatus != null) {
            trackingStatus.dispose();
        }
    }

    /**
     * Unregisters any earlier voice guidance callback first, so at most one native registration
     * exists for this event, and passing null only unregisters. The native side is given this
     * tracker rather than the listener, and events reach the listener through onNewVoiceGuidance.
     * The listener is stored before registering, so an event delivered right after registration
     * already finds it.
     */
    public void setNewVoiceGuidanceCallback(CoreNewVoiceGuidanceCallbackListener listener) {
        disposeNewVoiceGuidanceCallback();
        if (listener != null) {
            mNewVoiceGuidanceCallbackListener = new WeakReference<>(listener);
            mNewVoiceGuidanceCallbackHandle = CoreRouteTracker.nativeSetNewVoiceGuidanceCallback(mHandle, this);
        }
    }

    /**
     * Replaces the reroute-completed registration in the same order: unregister, store the weak
     * listener, then register this tracker.
     */
    public void setRerouteCompletedCallback(CoreRerouteCompletedCallbackListener listener) {
        disposeRerouteCompletedCallback();
        if (listener != null) {
            mRerouteCompletedCallbackListener = new WeakReference<>(listener);
            mRerouteCompletedCallbackHandle = CoreRouteTracker.nativeSetRerouteCompletedCallback(mHandle, this);
        }
    }

    /**
     * Replaces the reroute-started registration; passing null only removes it.
     */
    public void setRerouteStartedCallback(CoreRerouteStartedCallbackListener listener) {
        disposeRerouteStartedCallback();
        if (listener != null) {
            mRerouteStartedCallbackListener = new WeakReference<>(listener);
            mRerouteStartedCallbackHandle = CoreRouteTracker.nativeSetRerouteStartedCallback(mHandle, this);
        }
    }

    @Override
    public void setResourceProvider(CoreResourceProvider resourceProvider) {
        // Sends the provider's handle, or 0 for null, to native code; no Java reference to the
        // provider is kept.
        CoreRouteTracker.nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
    }

    /**
     * Replaces the speech-engine-ready registration; null only unregisters.
     */
    public void setSpeechEngineReadyCallback(CoreSpeechEngineReadyCallbackListener listener) {
        disposeSpeechEngineReadyCallback();
        if (listener != null) {
            mSpeechEngineReadyCallbackListener = new WeakReference<>(listener);
            mSpeechEngineReadyCallbackHandle = CoreRouteTracker.nativeSetSpeechEngineReadyCallback(mHandle, this);
        }
    }

    /**
     * Replaces the tracking-status registration; null only unregisters.
     */
    public void setTrackingStatusChangedCallback(CoreTrackingStatusChangedCallbackListener listener) {
        disposeTrackingStatusChangedCallback();
        if (listener != null) {
            mTrackingStatusChangedCallbackListener = new WeakReference<>(listener);
            mTrackingStatusChangedCallbackHandle = CoreRouteTracker.nativeSetTrackingStatusChangedCallback(mHandle, this);
        }
    }

    public CoreTask switchToNextDestinationAsync() {
        return CoreTask.createCoreTaskFromHandle(CoreRouteTracker.nativeSwitchToNextDestinationAsync(getHandle()));
    }

    /**
     * Submits one location to native tracking and returns a CoreTask; a null location is sent as
     * 0.
     */
    public CoreTask trackLocationAsync(CoreLocation location) {
        return CoreTask.createCoreTaskFromHandle(CoreRouteTracker.nativeTrackLocationAsync(getHandle(), location != null ? location.getHandle() : 0));
    }

    /**
     * Hands native code a new route result and route index and returns a CoreTask for the update;
     * null routeResult is sent as 0.
     */
    public CoreTask updateRouteResultAsync(CoreRouteResult routeResult, int selectedRouteIndex) {
        return CoreTask.createCoreTaskFromHandle(CoreRouteTracker.nativeUpdateRouteResultAsync(getHandle(), routeResult != null ? routeResult.getHandle() : 0, selectedRouteIndex));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Cleans up instances that were never disposed; mDisposed makes this a no-op if
            // dispose or close already ran.
            disposeInner();
        } catch (Exception ex) {
            // Rethrowing exceptions from a finalize method is ignored by the calling code so instead
            // print out the error.
            System.err.println("Error - exception thrown in finalizer of CoreRouteTracker.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Indicate that the JNI resource associated with this wrapper is no longer needed.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Indicate that the JNI resource associated with this wrapper is no longer needed.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Only the first caller gets past compareAndSet. Callbacks are unregistered before
     * nativeDestroy because each unregistration passes mHandle, which must still refer to the live
     * tracker; mHandle is set to 0 last.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (getHandle() != 0) {
                CoreRouteTracker.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Each helper checks its own handle, so callbacks that were never set are skipped.
     */
    private void disposeCallbacks() {
        disposeNewVoiceGuidanceCallback();
        disposeRerouteCompletedCallback();
        disposeRerouteStartedCallback();
        disposeSpeechEngineReadyCallback();
        disposeTrackingStatusChangedCallback();
    }

    /**
     * Unregisters using both the tracker handle and the callback handle, then clears both fields
     * so a repeated call does nothing.
     */
    private void disposeNewVoiceGuidanceCallback() {
        if (mNewVoiceGuidanceCallbackHandle != 0) {
            CoreRouteTracker.nativeDestroyRouteTrackerNewVoiceGuidanceCallback(mHandle, mNewVoiceGuidanceCallbackHandle);
            mNewVoiceGuidanceCallbackHandle = 0;
            mNewVoiceGuidanceCallbackListener = null;
        }
    }

    private void disposeRerouteCompletedCallback() {
        if (mRerouteCompletedCallbackHandle != 0) {
            CoreRouteTracker.nativeDestroyRouteTrackerRerouteCompletedCallback(mHandle, mRerouteCompletedCallbackHandle);
            mRerouteCompletedCallbackHandle = 0;
            mRerouteCompletedCallbackListener = null;
        }
    }

    private void disposeRerouteStartedCallback() {
        if (mRerouteStartedCallbackHandle != 0) {
            CoreRouteTracker.nativeDestroyRouteTrackerRerouteStartedCallback(mHandle, mRerouteStartedCallbackHandle);
            mRerouteStartedCallbackHandle = 0;
            mRerouteStartedCallbackListener = null;
        }
    }

    private void disposeSpeechEngineReadyCallback() {
        if (mSpeechEngineReadyCallbackHandle != 0) {
            CoreRouteTracker.nativeDestroyRouteTrackerSpeechEngineReadyCallback(mHandle, mSpeechEngineReadyCallbackHandle);
            mSpeechEngineReadyCallbackHandle = 0;
            mSpeechEngineReadyCallbackListener = null;
        }
    }

    private void disposeTrackingStatusChangedCallback() {
        if (mTrackingStatusChangedCallbackHandle != 0) {
            CoreRouteTracker.nativeDestroyRouteTrackerTrackingStatusChangedCallback(mHandle, mTrackingStatusChangedCallbackHandle);
            mTrackingStatusChangedCallbackHandle = 0;
            mTrackingStatusChangedCallbackListener = null;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native void nativeCancelRerouting(long handle);

    private static native long nativeCreateWithRouteResult(long routeResultHandle, int selectedRouteIndex);

    private static native long nativeCreateWithRouteResultSkipCoincidentStops(long routeResultHandle, int selectedRouteIndex, boolean skipCoincidentStops);

    private static native void nativeDisableRerouting(long handle);

    private static native long nativeEnableReroutingAsync(long handle, long reroutingParametersHandle);

    private static native long nativeEnableReroutingDeprecatedAsync(long handle, long routeTaskHandle, long routeParametersHandle, int reroutingStrategy, boolean skipCoincidentStops);

    private static native long nativeGenerateVoiceGuidance(long handle);

    private static native boolean nativeGetIsReroutingEnabled(long handle);

    private static native boolean nativeGetSkipCoincidentStops(long handle);

    private static native long nativeGetTrackingStatus(long handle);

    private static native int nativeGetVoiceGuidanceUnitSystem(long handle);

    /**
     * Each registration native takes the tracker as a plain Object and returns the callback handle
     * that the matching destroy native needs later.
     */
    private static native long nativeSetNewVoiceGuidanceCallback(long handle, Object callback);

    private static native long nativeSetRerouteCompletedCallback(long handle, Object callback);

    private static native long nativeSetRerouteStartedCallback(long handle, Object callback);

    private static native void nativeSetResourceProvider(long handle, long resourceProviderHandle);


    private static native long nativeSetSpeechEngineReadyCallback(long handle, Object callback);

    private static native long nativeSetTrackingStatusChangedCallback(long handle, Object callback);

    private static native void nativeSetVoiceGuidanceUnitSystem(long handle, int unitSystem);

    private static native long nativeSwitchToNextDestinationAsync(long handle);

    private static native long nativeTrackLocationAsync(long handle, long locationHandle);

    private static native long nativeUpdateRouteResultAsync(long handle, long routeResultHandle, int selectedRouteIndex);

    private static native void nativeDestroyRouteTrackerNewVoiceGuidanceCallback(long handle, long callbackHandle);

    private static native void nativeDestroyRouteTrackerRerouteCompletedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyRouteTrackerRerouteStartedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyRouteTrackerSpeechEngineReadyCallback(long handle, long callbackHandle);

    private static native void nativeDestroyRouteTrackerTrackingStatusChangedCallback(long handle, long callbackHandle);
}
