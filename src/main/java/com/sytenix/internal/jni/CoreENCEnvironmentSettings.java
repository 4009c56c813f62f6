/*
 * Wraps one native environment-settings object behind a Java handle, exposing two path strings and
 * the display settings through static native calls keyed by that handle. Instances come only from
 * createCoreENCEnvironmentSettingsFromHandle, which adopts a handle made elsewhere. close, dispose
 * and the finalizer all lead to disposeInner, which frees the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENCEnvironmentSettings handle; the wrapper owns the handle it adopts.
 */
public class CoreENCEnvironmentSettings implements Closeable {

    static {
        // Runs when the class is initialized, so the environment is set up before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * 0 means there is no native object. disposeInner resets it to 0 after release, so later calls
     * pass 0 to native code.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreENCEnvironmentSettings() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreENCEnvironmentSettings createCoreENCEnvironmentSettingsFromHandle(long handle) {
        CoreENCEnvironmentSettings object = null;
        // A 0 handle yields null rather than a wrapper around nothing, so callers must check the
        // result.
        if (handle != 0) {
            object = new CoreENCEnvironmentSettings();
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

    public String getSencDataPath() {
        byte[] bytes = nativeGetSencDataPath(getHandle());
        // Native code returns the path as UTF-8 bytes; a null array gives a null String rather
        // than an empty one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setSencDataPath(String sencDataPath) {
        // The Java String is passed as is; any conversion happens on the native side.
        nativeSetSencDataPath(getHandle(), sencDataPath);
    }

    public String getResourcePath() {
        byte[] bytes = nativeGetResourcePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setResourcePath(String resourcePath) {
        nativeSetResourcePath(getHandle(), resourcePath);
    }

    public CoreENCDisplaySettings getDisplaySettings() {
        // Each call wraps the returned handle in a new CoreENCDisplaySettings, or gives null when
        // the handle is 0.
        return CoreENCDisplaySettings.createCoreENCDisplaySettingsFromHandle(nativeGetDisplaySettings(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, so super.finalize still runs in the
            // finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCEnvironmentSettings.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetDisplaySettings(long handle);

    private static native byte[] nativeGetResourcePath(long handle);
    private static native void nativeSetResourcePath(long handle, String resourcePath);

    private static native byte[] nativeGetSencDataPath(long handle);
    private static native void nativeSetSencDataPath(long handle, String sencDataPath);
}
