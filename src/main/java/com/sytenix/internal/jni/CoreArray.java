/*
 * Read-only view of a native array of elements reached through a handle, where size, element type,
 * indexed and first or last access, search and equality are all native calls. createFromHandle
 * asks native code for the object's kind and builds either this class or the observable subclass,
 * so callers get the wrapper that supports events when the array has them. New arrays come from a
 * builder obtained through createBuilder. The wrapper owns its handle and releases it once,
 * through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArray implements Closeable {

    static {
        // Class initialization runs this before any native method of CoreArray or its subclass is
        // called.
        ArcGISEnvironment.initialize();
    }

    protected CoreArray() {}

    /**
     * Creates a Java object of the appropriate class from a native handle.
     *
     * @param handle The native handle for a CoreArray or CoreArrayObservable.
     */
    public static CoreArray createFromHandle(long handle) {
        // A 0 handle gives null without querying its type.
        if (handle == 0)
        {
            return null;
        }
        // Throws UnsupportedOperationException if native code reports a type code the enum does
        // not list.
        CoreArrayType objectType = CoreArrayType.fromValue(nativeGetObjectType(handle));
        CoreArray derivedJavaWrapper;
        // Observable arrays get the subclass wrapper so element-added and element-removed
        // callbacks can be registered on them, and any other type reported here throws.
        switch (objectType)
        {   
            case ARRAY:
                derivedJavaWrapper = createCoreArrayFromHandle(handle);
                break;
            case ARRAYOBSERVABLE:
                derivedJavaWrapper = CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
                break;
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());

        }
        return derivedJavaWrapper;
    }

    /**
     * Creates a CoreArray Java object from a native handle.
     * @param handle The native handle for a CoreArray.
     */
    public static CoreArray createCoreArrayFromHandle(long handle) {
        // Adopts the handle as a plain array without checking its type, so use createFromHandle
        // when the kind is not known.
        if (handle != 0)
        {
            CoreArray javaWrapper = new CoreArray();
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

    /**
     * A value of 0 means no native object or one already released.
     */
    protected long mHandle;
    /**
     * This flag is private to this class, so the observable subclass keeps its own flag for its
     * callbacks.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public long getHandle() { return mHandle; }

    public CoreArrayType getObjectType()
    {
        return CoreArrayType.fromValue(nativeGetObjectType(getHandle()));
    }

    public long getSize()
    {
        return nativeGetSize(getHandle());
    }

    public CoreElementType getValueType()
    {
        return CoreElementType.fromValue(nativeGetValueType(getHandle()));
    }

    public CoreElement at(long index)
    {
        return CoreElement.createCoreElementFromHandle(nativeAt(getHandle(), index));
    }

    public boolean contains(CoreElement element)
    {
        // A null element is searched for as handle 0, and indexOf does the same.
        long elementHandle = 0;
        if(element != null)
            elementHandle = element.getHandle();

        return nativeContains(getHandle(), elementHandle);
    }

    public static CoreArrayBuilder createBuilder(CoreElementType valueType)
    {
        // valueType must not be null, since its code is read directly.
        return CoreArrayBuilder.createCoreArrayBuilderFromHandle(nativeCreateBuilder(valueType.getValue()));
    }

    public boolean equals(CoreArray other)
    {
        long otherHandle = 0;

        if(other != null)
            otherHandle = other.getHandle();

        return nativeEquals(getHandle(), otherHandle);
    }

    public CoreElement first()
    {
        return CoreElement.createCoreElementFromHandle(nativeFirst(getHandle()));
    }

    public long indexOf(CoreElement element)
    {
        long elementHandle = 0L;

        if(element != null)
            elementHandle = element.getHandle();

        return nativeIndexOf(getHandle(), elementHandle);
    }

    public boolean isEmpty()
    {
        return nativeIsEmpty(getHandle());
    }

    public CoreElement last()
    {
        return CoreElement.createCoreElementFromHandle(nativeLast(getHandle()));
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArray.\n" + e.getMessage());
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
        // Only the first caller destroys the handle, and zeroing mHandle means later calls pass 0
        // to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreArray.nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    private static native long nativeAt(long handle, long index);
    private static native boolean nativeContains(long handle, long element);
    private static native long nativeCreateBuilder(int valueType);
    protected static native void nativeDestroy(long handle);
    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeFirst(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSize(long handle);
    private static native int nativeGetValueType(long handle);
    private static native long nativeIndexOf(long handle, long element);
    private static native boolean nativeIsEmpty(long handle);
    private static native long nativeLast(long handle);
}
