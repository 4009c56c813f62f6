/*
 * Wraps one native search-result object behind a long handle, reading its category, key, name,
 * symbol class and tags, and starting an asynchronous symbol fetch, all through static native
 * methods. The constructor is protected, so instances come only from the static factory or from
 * subclasses. Disposal is once-only: dispose, close and finalize all reach disposeInner, which
 * frees the handle and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyleSearchResult implements Closeable {
    protected long mHandle;

    /**
     * Leaves mHandle at 0, so an object from this constructor holds no native object until the
     * factory assigns one.
     */
    protected CoreSymbolStyleSearchResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbolStyleSearchResult createCoreSymbolStyleSearchResultFromHandle(long handle) {
        CoreSymbolStyleSearchResult result = null;
        if (handle != 0) {
            result = new CoreSymbolStyleSearchResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getCategory() {
        byte[] bytes = nativeGetCategory(getHandle());
        // Native code returns UTF-8 bytes, and a null array becomes a null String rather than an
        // empty one. The key, name and symbol-class getters below decode the same way.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getKey() {
        byte[] bytes = nativeGetKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getSymbolClass() {
        byte[] bytes = nativeGetSymbolClass(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getTags() {
        return CoreArray.createFromHandle(nativeGetTags(getHandle()));
    }

    public CoreTask getSymbolAsync() {
        // Returns a CoreTask built from the handle that native code returns; nothing is awaited
        // here.
        return CoreTask.createCoreTaskFromHandle(nativeGetSymbolAsync(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // A disposal exception is printed and swallowed, so super.finalize in the finally
            // block still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyleSearchResult.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetCategory(long handle);

    private static native byte[] nativeGetKey(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native byte[] nativeGetSymbolClass(long handle);

    private static native long nativeGetTags(long handle);

    private static native long nativeGetSymbolAsync(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
