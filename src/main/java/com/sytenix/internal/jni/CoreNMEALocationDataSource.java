/*
 * Wraps a native NMEA location data source whose handle lives in the inherited mHandle.
 * Constructors create the native object, pushData forwards byte arrays to it, and the getters wrap
 * returned native handles in Java objects. Satellite updates arrive through onSatellitesChanged,
 * which hands them to a weakly held listener. Disposal deregisters that callback once, before the
 * parent class releases the handle.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A location data source that provides information through NMEA data.
 */
public class CoreNMEALocationDataSource extends CoreLocationDataSource implements CoreInstanceId  {

    /**
     * Set once by disposeInner, so callback teardown runs a single time even when both dispose and
     * the finalizer run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native token for the registered satellites callback. A value of 0 means none is registered,
     * and disposeSatellitesChangedCallback relies on that to skip deregistration.
     */
    private long mSatellitesChangedCallbackHandle;
    /**
     * Held weakly so that registering a listener does not keep it reachable. Once the listener is
     * collected, onSatellitesChanged disposes incoming arrays itself.
     */
    private WeakReference<CoreSatellitesChangedCallbackListener> mSatellitesChangedCallbackListener;

    private native static long nativeCreate();

    public CoreNMEALocationDataSource() {
        super();
        // Overwrites the inherited handle with a new native object; the other constructors do the
        // same through their own native factory.
        mHandle = nativeCreate();
    }

    private native static long nativeCreateWithReceiverSpatialReference(long arg1);

    public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference) {
        super();
        // A null argument is sent to native code as handle 0; the constructors below use the same
        // mapping.
        mHandle = nativeCreateWithReceiverSpatialReference(receiverSpatialReference != null ? receiverSpatialReference.getHandle() : 0);
    }

    private native static long nativeCreateWithOutputSpatialReference(long arg1, long arg2);

    public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference, CoreSpatialReference outputSpatialReference) {
        super();
        mHandle = nativeCreateWithOutputSpatialReference(receiverSpatialReference != null ? receiverSpatialReference.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
    }

    private native static long nativeCreateWithDatumTransformation(long arg1, long arg2, long arg3);

    public CoreNMEALocationDataSource(CoreSpatialReference receiverSpatialReference, CoreSpatialReference outputSpatialReference, CoreDatumTransformation transformation) {
        super();
        mHandle = nativeCreateWithDatumTransformation(receiverSpatialReference != null ? receiverSpatialReference.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0, transformation != null ? transformation.getHandle() : 0);
    }

    /**
     * Returns null for handle 0. Otherwise the no-argument constructor has already made a native
     * object, which is destroyed before the given handle is adopted, so the result owns only the
     * passed handle.
     */
    public static CoreNMEALocationDataSource createCoreNMEALocationDataSourceFromHandle(long handle) {
        CoreNMEALocationDataSource result = null;
        if (handle != 0) {
            result = new CoreNMEALocationDataSource();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    private native static long nativeGetOutputDatumTransformation(long arg1);

    public CoreDatumTransformation getOutputDatumTransformation() {
        return CoreDatumTransformation.createFromHandle(nativeGetOutputDatumTransformation(getHandle()));
    }

    private native static long nativeGetOutputSpatialReference(long arg1);

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    private native static long nativeGetReceiverSpatialReference(long arg1);

    public CoreSpatialReference getReceiverSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetReceiverSpatialReference(getHandle()));
    }

    /**
     * Proxy for the satellitesChanged() callback.
     */
    protected void onSatellitesChanged(long satellitesHandle) {
        // The wrapper is handed to the listener when one is still reachable and is otherwise
        // disposed below, so every array has an owner once this call returns.
        CoreArray cppResult1 = CoreArray.createFromHandle(satellitesHandle);
        // Copied to a local so that a concurrent setSatellitesChangedCallback clearing the field
        // cannot turn it null between the check and get.
        WeakReference<CoreSatellitesChangedCallbackListener> listenerReference = mSatellitesChangedCallbackListener;
        CoreSatellitesChangedCallbackListener selectedListener = null;
        if (listenerReference != null) {
            selectedListener = listenerReference.get();
        }
        if (selectedListener != null) {
            selectedListener.satellitesChanged(cppResult1);
        } else {
            if (cppResult1 != null)
                cppResult1.dispose();

        }
    }

    private native static void nativePushData(long handle, byte[] data);

    public void pushData(byte[] data) {
        // The bytes go to native code with no validation on the Java side.
        nativePushData(getHandle(), data);
    }

    /**
     * Sets the satellites changed callback function.
     */
    public void setSatellitesChangedCallback(CoreSatellitesChangedCallbackListener listener) {
        // Any earlier registration is torn down first, so passing null simply removes the current
        // callback.
        disposeSatellitesChangedCallback();
        if (listener != null) {
            // The listener is stored before native registration, so a callback fired right after
            // registration finds it.
            mSatellitesChangedCallbackListener = new WeakReference<CoreSatellitesChangedCallbackListener>(listener);

            // Registers this object with native code. The returned token is what
            // disposeSatellitesChangedCallback later needs to deregister it.
            mSatellitesChangedCallbackHandle = nativeSetSatellitesChangedCallback(mHandle, this);
        }
    }

    private native static long nativeSetSatellitesChangedCallback(long arg1, Object arg2);

    /**
     * Invoked when the garbage collector is making a best effort to reclaim this object instance.
     * <p>
     * Diagnostic information is printed to {@link System#err} if an exception is thrown.
     * {@code super.finalize()} is then called.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreNMEALocationDataSource.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Dispose the associated C++ object
     */
    @Override
    public void dispose() {
        try {
            // Callbacks are deregistered while mHandle is still valid. The finally block makes the
            // parent's dispose run even if deregistration throws.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first of dispose or finalize proceed; later calls do
        // nothing.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    /**
     * Release listeners
     */
    private void disposeCallbacks() {
        disposeSatellitesChangedCallback();
    }

    /**
     * De-registers the satellites changed callback function.
     * <p>This function calls the native callback destructor.
     */
    private void disposeSatellitesChangedCallback() {
        if (mSatellitesChangedCallbackHandle != 0) {
            // Native code receives both the instance handle and the token, so this must run before
            // the parent frees mHandle.
            nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(mHandle, mSatellitesChangedCallbackHandle);
            // Resetting the token makes repeated calls no-ops and lets
            // setSatellitesChangedCallback register again.
            mSatellitesChangedCallbackHandle = 0;
            mSatellitesChangedCallbackListener = null;
        }
    }

    private native static void nativeDestroyNMEALocationDataSourceSatellitesChangedCallback(long instancePtr, long callbackPtr);


    public Long getInstanceId() {
        // Queried once from native code and cached in the volatile field; later calls return the
        // cached Long without a native call.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
