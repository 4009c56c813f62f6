/*
 * Keeps a symbol and two distance bounds in a native object and reads or writes them through
 * getter and setter pairs on the held handle. The object can start empty through nativeCreate or
 * be built from a symbol and two doubles. Either constructor stores its own new native handle. The
 * factory instead adopts an existing handle. Release happens once, through close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native DistanceSymbolRange handle; the wrapper owns the handle it adopts.
 */
public class CoreDistanceSymbolRange implements Closeable {

    static {
        // Environment setup runs once at class initialization, before any native method here is
        // called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Ensures that close, dispose and the finalizer together call nativeDestroy at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDistanceSymbolRange createCoreDistanceSymbolRangeFromHandle(long handle) {
        CoreDistanceSymbolRange object = null;
        if (handle != 0) {
            object = new CoreDistanceSymbolRange();
            // The no-argument constructor already allocated a native object through nativeCreate.
            // That object is destroyed here before the adopted handle replaces it, or it would
            // never be released.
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
     * Public and allocating, unlike the no-op private constructors of similar wrappers. This is
     * why the factory must destroy the handle it creates.
     */
    public CoreDistanceSymbolRange() {
        mHandle = nativeCreate();
    }

    public CoreDistanceSymbolRange(CoreSymbol symbol, double text2, double text3) {
        // A null symbol is sent as handle 0. The two doubles go to native code in the order given,
        // with no range check here.
        mHandle = nativeCreateWithSymbolText2Text3(symbol != null ? symbol.getHandle() : 0, text2, text3);
    }

    public double getMaxDistance() {
        return nativeGetMaxDistance(getHandle());
    }

    public double getMinDistance() {
        return nativeGetMinDistance(getHandle());
    }

    public CoreSymbol getSymbol() {
        // Goes through CoreSymbol.createFromHandle, and each call wraps the returned handle anew.
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    /**
     * The new value goes straight to native code. No ordering against the minimum is enforced on
     * the Java side.
     */
    public void setMaxDistance(double value) {
        nativeSetMaxDistance(getHandle(), value);
    }

    public void setMinDistance(double value) {
        nativeSetMinDistance(getHandle(), value);
    }

    public void setSymbol(CoreSymbol value) {
        // Passing null sends handle 0 to native code.
        nativeSetSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDistanceSymbolRange.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Later calls on this wrapper pass handle 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithSymbolText2Text3(long symbol, double text2, double text3);
    private static native double nativeGetMaxDistance(long handle);
    private static native double nativeGetMinDistance(long handle);
    private static native long nativeGetSymbol(long handle);
    private static native void nativeSetMaxDistance(long handle, double value);
    private static native void nativeSetMinDistance(long handle, double value);
    private static native void nativeSetSymbol(long handle, long value);
    protected static native void nativeDestroy(long handle);
}
