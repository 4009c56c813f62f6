/*
 * Holds a native overrides object for offline map generation and exposes its contents as wrappers:
 * three dictionaries, for tile cache export, vector tile export and geodatabase generation
 * parameters, and two vectors, of online layers and online tables. Each getter makes one native
 * call and wraps the handle it returns in a new CoreDictionary or CoreVector. Wrappers come only
 * from the static factory, since the only constructor is private, and the handle is released once,
 * by the first of close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GenerateOfflineMapParameterOverrides handle; the wrapper owns the handle it adopts.
 */
public class CoreGenerateOfflineMapParameterOverrides implements Closeable {

    static {
        // Runs once at class initialization, before any constructor or native method here.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object address passed to every native call; 0 before adoption and after disposal.
     */
    protected long mHandle;
    /**
     * Set exactly once by disposeInner so the native object is destroyed at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGenerateOfflineMapParameterOverrides() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGenerateOfflineMapParameterOverrides createCoreGenerateOfflineMapParameterOverridesFromHandle(long handle) {
        CoreGenerateOfflineMapParameterOverrides object = null;
        // A 0 handle means no native object, so null is returned.
        if (handle != 0) {
            object = new CoreGenerateOfflineMapParameterOverrides();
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

    public CoreDictionary getExportTileCacheParameters() {
        // Each dictionary getter returns a new wrapper on every call; nothing is cached in this
        // object.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetExportTileCacheParameters(getHandle()));
    }

    public CoreDictionary getExportVectorTilesParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetExportVectorTilesParameters(getHandle()));
    }

    public CoreDictionary getGenerateGeodatabaseParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetGenerateGeodatabaseParameters(getHandle()));
    }

    public CoreVector getOnlineLayers() {
        // Layers and tables are separate native collections, each fetched by its own call.
        return CoreVector.createCoreVectorFromHandle(nativeGetOnlineLayers(getHandle()));
    }

    public CoreVector getOnlineTables() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOnlineTables(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and swallowed so finalization continues; super.finalize
            // always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameterOverrides.\n" + e.getMessage());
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
                // Skipped when the handle is already 0, so a wrapper that never held an object
                // makes no destroy call.
                nativeDestroy(getHandle());
            }
            // After this, getters pass 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeGetExportVectorTilesParameters(long handle);
    private static native long nativeGetGenerateGeodatabaseParameters(long handle);
    private static native long nativeGetOnlineLayers(long handle);
    private static native long nativeGetOnlineTables(long handle);
    protected static native void nativeDestroy(long handle);

    private static native long nativeGetExportTileCacheParameters(long handle);
}
