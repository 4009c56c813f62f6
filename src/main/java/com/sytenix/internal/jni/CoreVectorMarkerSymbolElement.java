/*
 * Wraps a native vector marker symbol element, a geometry paired with a multilayer symbol, behind
 * a long handle that each accessor passes to a static native method. An instance either builds a
 * new native object in its public constructor or adopts an existing handle through the factory,
 * and it holds that handle until dispose, close or the finalizer releases it once. Getters wrap
 * the handle that native code returns, and setters pass the argument's handle, or 0 for null.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorMarkerSymbolElement implements Closeable {
    /**
     * Native handle; 0 means no object, both before a handle is set and after disposal.
     */
    protected long mHandle;

    protected CoreVectorMarkerSymbolElement() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreVectorMarkerSymbolElement createCoreVectorMarkerSymbolElementFromHandle(long handle) {
        CoreVectorMarkerSymbolElement result = null;
        if (handle != 0) {
            result = new CoreVectorMarkerSymbolElement();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreVectorMarkerSymbolElement(CoreGeometry geometry, CoreMultilayerSymbol multilayerSymbol) {
        // A null geometry or symbol is passed to native code as handle 0.
        mHandle = nativeCreate(geometry != null ? geometry.getHandle() : 0, multilayerSymbol != null ? multilayerSymbol.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public void setGeometry(CoreGeometry geometry) {
        nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public CoreMultilayerSymbol getSymbol() {
        return CoreMultilayerSymbol.createCoreMultilayerSymbolFromHandle(nativeGetSymbol(getHandle()));
    }

    public void setSymbol(CoreMultilayerSymbol symbol) {
        nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreVectorMarkerSymbolElement.\n" + e.getMessage());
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
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the handle makes later accessors pass 0 rather than a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long geometry, long multilayerSymbol);

    private static native long nativeGetGeometry(long handle);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native long nativeGetSymbol(long handle);

    private static native void nativeSetSymbol(long handle, long symbol);

    /**
     * compareAndSet on this flag lets exactly one caller, from any thread, run the release.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is initialized, before any native method of this class can be
        // reached.
        ArcGISEnvironment.initialize();
    }
}
