/*
 * Wraps a native vector of elements of a single CoreElementType and owns its handle. Add, insert,
 * remove, removeAll, at and getSize pass the handle and arguments straight to native calls. Two
 * optional listeners can be registered: registration hands this object to native code, which then
 * calls onElementAdded or onElementRemoved with an index and an element handle. Disposal first
 * unregisters both callbacks and only then destroys the vector handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVector implements Closeable {
    protected long mHandle;

    protected CoreVector() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreVector createCoreVectorFromHandle(long handle) {
        CoreVector result = null;
        if (handle != 0) {
            result = new CoreVector();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreVector(CoreElementType elementType) {
        // elementType must not be null, because getValue is called on it.
        mHandle = nativeCreate(elementType.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    public void add(CoreElement element) {
        nativeAdd(getHandle(), element != null ? element.getHandle() : 0);
    }

    public CoreElementType getValueType() {
        return CoreElementType.fromValue(nativeGetValueType(getHandle()));
    }

    public long getSize() {
        // The size comes back as a long, while the index arguments to at, insert and remove are
        // ints.
        return nativeGetSize(getHandle());
    }

    public CoreElement at(int index) {
        // The int index widens to the long that nativeAt takes.
        return CoreElement.createFromHandle(nativeAt(getHandle(), index));
    }

    public void insert(int index, CoreElement element) {
        nativeInsert(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public void remove(int index) {
        nativeRemove(getHandle(), index);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onElementAdded(long index, long elementHandle) {
        CoreElementAddedCallbackListener listener = mElementAddedCallbackListener != null ? mElementAddedCallbackListener.get() : null;
        final long value0 = index;
        // The element is wrapped before the listener check, so that with no live listener the
        // wrapper can be disposed at once and its handle freed; when a listener exists, this
        // method does not dispose the element and leaves that to the listener.
        final CoreElement value1 = CoreElement.createFromHandle(elementHandle);
        if (listener != null) {
            listener.elementAdded(value0, value1);
        } else {
            if (value1 != null)
                value1.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setElementAddedCallback(CoreElementAddedCallbackListener listener) {
        // Unregistering first keeps at most one added callback per vector, so a null listener just
        // removes the old one.
        disposeElementAddedCallback();
        if (listener != null) {
            // The listener is held weakly, so the caller has to keep its own strong reference, or
            // events stop reaching the listener once it is collected.
            mElementAddedCallbackListener = new WeakReference<>(listener);
            // The returned callback handle is kept so that disposeElementAddedCallback can
            // unregister it later.
            mElementAddedCallbackHandle = nativeSetElementAddedCallback(mHandle, this);
        }
    }

    private void disposeElementAddedCallback() {
        // A callback handle of 0 means nothing is registered, so repeated calls do nothing.
        if (mElementAddedCallbackHandle != 0) {
            nativeDestroyVectorElementAddedCallback(mHandle, mElementAddedCallbackHandle);
            mElementAddedCallbackHandle = 0;
            mElementAddedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onElementRemoved(long index, long elementHandle) {
        CoreElementRemovedCallbackListener listener = mElementRemovedCallbackListener != null ? mElementRemovedCallbackListener.get() : null;
        final long value0 = index;
        final CoreElement value1 = CoreElement.createFromHandle(elementHandle);
        if (listener != null) {
            listener.elementRemoved(value0, value1);
        } else {
            if (value1 != null)
                value1.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setElementRemovedCallback(CoreElementRemovedCallbackListener listener) {
        // Same order as for the added callback: the old registration is removed before the new one
        // is made.
        disposeElementRemovedCallback();
        if (listener != null) {
            mElementRemovedCallbackListener = new WeakReference<>(listener);
            mElementRemovedCallbackHandle = nativeSetElementRemovedCallback(mHandle, this);
        }
    }

    private void disposeElementRemovedCallback() {
        if (mElementRemovedCallbackHandle != 0) {
            nativeDestroyVectorElementRemovedCallback(mHandle, mElementRemovedCallbackHandle);
            mElementRemovedCallbackHandle = 0;
            mElementRemovedCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreVector.\n" + e.getMessage());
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
        // The callbacks are unregistered using mHandle, so this must happen before the handle is
        // destroyed and zeroed below.
        disposeElementAddedCallback();
        disposeElementRemovedCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(int elementType);

    private static native void nativeAdd(long handle, long element);

    private static native int nativeGetValueType(long handle);

    private static native long nativeGetSize(long handle);

    private static native long nativeAt(long handle, long index);

    private static native void nativeInsert(long handle, int index, long element);

    private static native void nativeRemove(long handle, int index);

    private static native void nativeRemoveAll(long handle);

    private static native long nativeSetElementAddedCallback(long handle, Object wrapper);

    private static native void nativeDestroyVectorElementAddedCallback(long handle, long callbackHandle);

    private static native long nativeSetElementRemovedCallback(long handle, Object wrapper);

    private static native void nativeDestroyVectorElementRemovedCallback(long handle, long callbackHandle);

    private WeakReference<CoreElementAddedCallbackListener> mElementAddedCallbackListener;
    /**
     * 0 when no added callback is registered; it is set from the native registration and cleared
     * on unregistering.
     */
    private long mElementAddedCallbackHandle;
    private WeakReference<CoreElementRemovedCallbackListener> mElementRemovedCallbackListener;
    /**
     * Same meaning as the added callback handle, for removal events.
     */
    private long mElementRemovedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native call or callback registration.
        ArcGISEnvironment.initialize();
    }
}
