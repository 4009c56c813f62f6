/*
 * Holds one native generate-layer option object behind a long handle and forwards every getter and
 * setter to a static native method keyed by that handle. Instances come from one of the three
 * public constructors, each of which asks native code for a new object, or from the static
 * factory, which adopts a handle produced elsewhere, as clone does. The query option crosses the
 * boundary as an int through CoreGenerateLayerQueryOption, and the where clause comes back as
 * UTF-8 bytes. The handle stays usable until the first of close, dispose or finalization, after
 * which it reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GenerateLayerOption handle; the wrapper owns the handle it adopts.
 */
public class CoreGenerateLayerOption implements Closeable {

    static {
        // Runs once when the class is initialized, before any constructor or static native method
        // of this class can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object address passed to every native call; 0 before assignment and after disposal.
     */
    protected long mHandle;
    /**
     * Moves from false to true exactly once in disposeInner, so the destroy happens at most once
     * even if threads race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGenerateLayerOption() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGenerateLayerOption createCoreGenerateLayerOptionFromHandle(long handle) {
        CoreGenerateLayerOption object = null;
        // A 0 handle means no native object, so null is returned and nothing is adopted; for
        // example nativeClone returning 0 makes clone return null.
        if (handle != 0) {
            object = new CoreGenerateLayerOption();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle and destroys it on dispose, close or
            // finalization.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGenerateLayerOption(long text, String text2) {
        // Each constructor asks native code for a new object and stores whatever handle comes
        // back, 0 included.
        mHandle = nativeCreateWithTextText2(text, text2);
    }

    public CoreGenerateLayerOption(long text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreGenerateLayerOption clone() {
        // The clone wrapper owns the handle nativeClone returns and is disposed independently of
        // this wrapper; a 0 result gives null.
        return CoreGenerateLayerOption.createCoreGenerateLayerOptionFromHandle(nativeClone(getHandle()));
    }

    public boolean getIncludeRelated() {
        return nativeGetIncludeRelated(getHandle());
    }

    public long getLayerId() {
        return nativeGetLayerId(getHandle());
    }

    public CoreGenerateLayerQueryOption getQueryOption() {
        // The native int maps through fromValue, so 2 gives USEFILTER; an int with no constant
        // throws UnsupportedOperationException.
        return CoreGenerateLayerQueryOption.fromValue(nativeGetQueryOption(getHandle()));
    }

    public boolean getUseGeometry() {
        return nativeGetUseGeometry(getHandle());
    }

    public String getWhereClause() {
        byte[] bytes = nativeGetWhereClause(getHandle());
        // A null byte array means no clause and is returned as null, not as an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setUseGeometry(boolean value) {
        nativeSetUseGeometry(getHandle(), value);
    }

    public void setWhereClause(String value) {
        nativeSetWhereClause(getHandle(), value);
    }

    public CoreGenerateLayerOption(long layerId, boolean includeRelated) {
        mHandle = nativeCreateWithLayerIdIncludeRelated(layerId, includeRelated);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged rather than rethrown so a failed release cannot break
            // finalization; super.finalize runs either way.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGenerateLayerOption.\n" + e.getMessage());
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
                // Skipped when the handle is already 0, such as a wrapper whose constructor got 0
                // from native code.
                nativeDestroy(getHandle());
            }
            // Any later getter or setter then passes 0 to native code.
            mHandle = 0;
        }
    }

    public void setIncludeRelated(boolean value) {
        nativeSetIncludeRelated(getHandle(), value);
    }

    public void setLayerId(long value) {
        nativeSetLayerId(getHandle(), value);
    }

    public void setQueryOption(CoreGenerateLayerQueryOption value) {
        // A null value throws NullPointerException here, before any native call.
        nativeSetQueryOption(getHandle(), value.getValue());
    }

    private static native long nativeCreateWithTextText2(long text, String text2);
    private static native long nativeCreateWithText(long text);
    private static native long nativeClone(long handle);
    private static native boolean nativeGetIncludeRelated(long handle);
    private static native long nativeGetLayerId(long handle);
    private static native int nativeGetQueryOption(long handle);
    private static native boolean nativeGetUseGeometry(long handle);
    private static native byte[] nativeGetWhereClause(long handle);
    private static native void nativeSetUseGeometry(long handle, boolean value);
    private static native void nativeSetWhereClause(long handle, String value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetIncludeRelated(long handle, boolean value);
    private static native void nativeSetLayerId(long handle, long value);
    private static native void nativeSetQueryOption(long handle, int value);
    private static native long nativeCreateWithLayerIdIncludeRelated(long layerId, boolean includeRelated);
}
