/*
 * Wraps a native helpers object, held as a long handle, and lets Java code answer its number and
 * date-time conversion requests. A listener passed to a setter is stored weakly, and this object
 * itself is passed to native code, which later calls onConvertNumber or onConvertDateTime. Those
 * methods wrap the raw handles into Java objects and hand them to the listener, or dispose them
 * when no listener is reachable. Each registration returns a native callback handle, which is kept
 * so the registration can be removed when it is replaced or the object is disposed. Disposal
 * through close, dispose or finalize removes both callbacks before freeing the main handle, and
 * its body runs once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePlatformHelpersProvider implements Closeable {
    /**
     * Native object address; it is reset to 0 once disposal has freed it, after which calls
     * forward 0 to native code.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePlatformHelpersProvider createCorePlatformHelpersProviderFromHandle(long handle) {
        CorePlatformHelpersProvider result = null;
        if (handle != 0) {
            result = new CorePlatformHelpersProvider();
            // The public constructor has already created a native object here, so that object is
            // freed before the given handle replaces it; otherwise nothing would free it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * The instance owns the created native object until dispose, close or finalize frees it.
     */
    public CorePlatformHelpersProvider() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onConvertNumber(double value, int precision, boolean usedAsDecimalPlaces, boolean useThousandsSeparator, long resultHandle) {
        // Reading the weak reference once into a local keeps the listener strongly reachable for
        // the rest of the call, so it cannot be collected between the null check and the call.
        CoreConvertNumberCallbackListener listener = mConvertNumberCallbackListener != null ? mConvertNumberCallbackListener.get() : null;
        final double value0 = value;
        final int value1 = precision;
        final boolean value2 = usedAsDecimalPlaces;
        final boolean value3 = useThousandsSeparator;
        final CoreElementReference value4 = CoreElementReference.createCoreElementReferenceFromHandle(resultHandle);
        // A live listener receives the wrapper undisposed; without one, the wrapper is disposed
        // here at once.
        if (listener != null) {
            listener.convertNumber(value0, value1, value2, value3, value4);
        } else {
            if (value4 != null)
                value4.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setConvertNumberCallback(CoreConvertNumberCallbackListener listener) {
        // Removing first means at most one native registration exists per object, so a second call
        // with a new listener replaces the first.
        disposeConvertNumberCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the caller must keep the listener reachable for
            // events to keep arriving.
            mConvertNumberCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper, not the listener, and calls back onConvertNumber;
            // the returned handle is what disposal later passes back to remove the registration.
            mConvertNumberCallbackHandle = nativeSetConvertNumberCallback(mHandle, this);
        }
    }

    private void disposeConvertNumberCallback() {
        // A 0 handle means nothing is registered, so a repeat call, or a call before any
        // registration, does nothing.
        if (mConvertNumberCallbackHandle != 0) {
            nativeDestroyPlatformHelpersProviderConvertNumberCallback(mHandle, mConvertNumberCallbackHandle);
            mConvertNumberCallbackHandle = 0;
            mConvertNumberCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onConvertDateTime(long dateTimeHandle, int dateTimeFormat, long resultHandle) {
        // Uses the same hand-off rule as onConvertNumber: both wrapped objects go to a live
        // listener, or are disposed when none is reachable. The format enum holds no native object
        // and needs no disposal.
        CoreConvertDateTimeCallbackListener listener = mConvertDateTimeCallbackListener != null ? mConvertDateTimeCallbackListener.get() : null;
        final CoreDateTime value0 = CoreDateTime.createCoreDateTimeFromHandle(dateTimeHandle);
        final CoreDateTimeFormat value1 = CoreDateTimeFormat.fromValue(dateTimeFormat);
        final CoreElementReference value2 = CoreElementReference.createCoreElementReferenceFromHandle(resultHandle);
        if (listener != null) {
            listener.convertDateTime(value0, value1, value2);
        } else {
            if (value0 != null)
                value0.dispose();
            if (value2 != null)
                value2.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setConvertDateTimeCallback(CoreConvertDateTimeCallbackListener listener) {
        disposeConvertDateTimeCallback();
        if (listener != null) {
            mConvertDateTimeCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper and calls back onConvertDateTime.
            mConvertDateTimeCallbackHandle = nativeSetConvertDateTimeCallback(mHandle, this);
        }
    }

    private void disposeConvertDateTimeCallback() {
        if (mConvertDateTimeCallbackHandle != 0) {
            nativeDestroyPlatformHelpersProviderConvertDateTimeCallback(mHandle, mConvertDateTimeCallbackHandle);
            mConvertDateTimeCallbackHandle = 0;
            mConvertDateTimeCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from disposal are printed to standard error rather than thrown, and
        // super.finalize still runs from the finally block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePlatformHelpersProvider.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets the object be used in try-with-resources; close and dispose share the once-only
        // path.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
        // Callbacks are removed before the main handle is freed, because each removal call still
        // passes mHandle to native code.
        disposeConvertNumberCallback();
        disposeConvertDateTimeCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the handle makes later calls pass 0 to native code rather than a freed
            // address.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeSetConvertNumberCallback(long handle, Object wrapper);

    private static native void nativeDestroyPlatformHelpersProviderConvertNumberCallback(long handle, long callbackHandle);

    private static native long nativeSetConvertDateTimeCallback(long handle, Object wrapper);

    private static native void nativeDestroyPlatformHelpersProviderConvertDateTimeCallback(long handle, long callbackHandle);

    /**
     * Weak so that registering does not keep the listener alive; it is cleared together with its
     * handle.
     */
    private WeakReference<CoreConvertNumberCallbackListener> mConvertNumberCallbackListener;
    /**
     * Native registration handle; 0 means no number callback is registered.
     */
    private long mConvertNumberCallbackHandle;
    private WeakReference<CoreConvertDateTimeCallbackListener> mConvertDateTimeCallbackListener;
    private long mConvertDateTimeCallbackHandle;

    /**
     * compareAndSet on this flag lets exactly one of dispose, close or the finalizer thread run
     * the cleanup, even when they race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, which happens before any constructor or static
        // native method here can run.
        ArcGISEnvironment.initialize();
    }
}
