/*
 * Read-only wrapper for one native suggestion result, exposing whether it is a collection and its
 * label. It has no public constructor, so instances come from createCoreSuggestResultFromHandle or
 * from subclasses. The factory takes ownership of the handle, and disposal releases it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSuggestResult implements java.io.Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    static public CoreSuggestResult createCoreSuggestResultFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        CoreSuggestResult obj = new CoreSuggestResult();
        // The protected constructor allocates nothing, so this check normally finds mHandle at 0.
        if (obj.mHandle != 0)
            nativeDestroy(obj.mHandle);
        obj.mHandle = handle;
        return obj;
    }

    protected CoreSuggestResult() {
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getIsCollection() {
        return nativeGetIsCollection(getHandle());
    }

    public String getLabel() {
        byte[] natResult = nativeGetLabel(getHandle());

        // The label arrives as UTF-8 bytes, and a null array yields null. After disposal, the
        // handle passed to nativeGetLabel is 0.
        return natResult != null ? new String(natResult, StandardCharsets.UTF_8) : null;
    }

    private static native boolean nativeGetIsCollection(long mHandle);

    private static native byte[] nativeGetLabel(long mHandle);

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch( Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSuggestResult.\n" + e.getMessage());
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
        // Prevents a second native destroy when dispose has already been called and the finalizer
        // later runs on the same object.
        if (mDisposed.compareAndSet(false, true)) {
            if( getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
}
