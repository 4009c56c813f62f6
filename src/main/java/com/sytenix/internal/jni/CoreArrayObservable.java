/*
 * Extends the array wrapper with element-added and element-removed notifications. Registering a
 * listener stores it through a weak reference and hands this wrapper to native code, which returns
 * a callback handle. onElementAdded and onElementRemoved wrap the native element and forward it
 * with its index. Disposal unregisters both callbacks while the array handle is still valid, and
 * only then lets the parent destroy the array.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArrayObservable extends CoreArray {

    /**
     * The listener is held weakly, so the array does not keep it alive, and the caller must keep a
     * strong reference or events stop reaching it.
     */
    private WeakReference<CoreElementAddedCallbackListener> mElementAddedCallbackListener;
    /**
     * Native registration handle, where 0 means no callback is registered.
     */
    private long mElementAddedCallbackHandle;
    private WeakReference<CoreElementRemovedCallbackListener> mElementRemovedCallbackListener;
    private long mElementRemovedCallbackHandle;
    /**
     * Kept apart from the parent's private flag, and guards only callback teardown.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);


    private CoreArrayObservable(){ }

    /**
     * Creates a CoreArrayObservable Java object from a native handle.
     * @param handle The native handle for a CoreArrayObservable.
     */
    public static CoreArrayObservable createCoreArrayObservableFromHandle(long handle) {
        if (handle != 0)
        {
            CoreArrayObservable javaWrapper = new CoreArrayObservable();
            if(javaWrapper.mHandle != 0)
            {
                nativeDestroy(javaWrapper.mHandle);
            }
            javaWrapper.mHandle = handle;
            return javaWrapper;
        }
        else
            return null;
    }

    protected void onElementAdded(long index, long nativeElement) {
        // If the listener has been collected, the element wrapper is disposed at once instead of
        // being left for the finalizer; otherwise it is handed to the listener undisposed.
        CoreElement element = CoreElement.createCoreElementFromHandle(nativeElement);
        CoreElementAddedCallbackListener listener = mElementAddedCallbackListener != null ? mElementAddedCallbackListener.get() : null;
        if (listener != null) {
            listener.elementAdded(index, element);
        }
        else if(element !=null)
        {
            element.dispose();
        }
    }

    protected void onElementRemoved(long index, long nativeElement) {
        CoreElement element = CoreElement.createCoreElementFromHandle(nativeElement);
        CoreElementRemovedCallbackListener listener = mElementRemovedCallbackListener != null ?  mElementRemovedCallbackListener.get() : null;
        if (listener != null) {
            listener.elementRemoved(index, element);
        }
        else if(element !=null)
        {
            element.dispose();
        }
    }

    public void setElementAddedCallback(CoreElementAddedCallbackListener listenerRef)
    {
        // Any earlier registration is dropped first, so at most one added-callback exists per
        // array, and passing null only unregisters.
        disposeElementAddedCallback();
        if(listenerRef != null)
        {
            mElementAddedCallbackListener = new WeakReference<>(listenerRef);
            // Native code receives this wrapper rather than the listener, and the returned handle
            // is what disposeElementAddedCallback later uses to unregister.
            mElementAddedCallbackHandle = nativeSetElementAddedCallback(mHandle, this);
        }
    }

    public void setElementRemovedCallback(CoreElementRemovedCallbackListener listenerRef)
    {
        disposeElementRemovedCallback();
        if(listenerRef != null)
        {
            mElementRemovedCallbackListener = new WeakReference<>(listenerRef);
            mElementRemovedCallbackHandle = nativeSetElementRemovedCallback(mHandle, this);
        }
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() throws Throwable {
        try {
            // super.finalize then runs CoreArray's finalizer, which destroys the array after the
            // callbacks here are gone.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArrayObservable.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            // Callbacks are removed first because their native teardown needs mHandle, which
            // super.dispose then destroys and sets to 0.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeElementAddedCallback();
        disposeElementRemovedCallback();
    }

    private void disposeElementAddedCallback() {
        // The listener is cleared only when a registration existed, since a 0 handle means there
        // is nothing to unregister.
        if (mElementAddedCallbackHandle != 0) {
            nativeDestroyArrayObservableElementAddedCallback(mHandle, mElementAddedCallbackHandle);
            mElementAddedCallbackHandle = 0L;
            mElementAddedCallbackListener = null;
        }
    }

    private void disposeElementRemovedCallback() {
        if (mElementRemovedCallbackHandle != 0) {
            nativeDestroyArrayObservableElementRemovedCallback(mHandle, mElementRemovedCallbackHandle);
            mElementRemovedCallbackHandle = 0L;
            mElementRemovedCallbackListener = null;
        }
    }

    private static native long nativeSetElementAddedCallback(long handle, Object obj);
    private static native void nativeDestroyArrayObservableElementAddedCallback(long handle, long callbackHandle);
    private static native long nativeSetElementRemovedCallback(long handle, Object obj);
    private static native void nativeDestroyArrayObservableElementRemovedCallback(long handle, long callbackHandle);
}
