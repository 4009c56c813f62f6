/*
 * Java wrapper that holds one native rendering rule handle. The constructors get a handle from
 * native code, built from either a CoreRenderingRuleInfo or a JSON string, and the factory adopts
 * an existing handle. Getters pass the handle to static native methods, turning byte arrays into
 * UTF-8 strings and info handles into CoreRenderingRuleInfo wrappers. The handle is released once,
 * through close, dispose or finalization, after which the stored handle is zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents a rendering rule, created from a rendering rule info or from JSON.
 */
public class CoreRenderingRule implements Closeable
{
    protected CoreRenderingRule() {
    }

    /**
     * Creates a RenderingRule from a rendering rule info.
     */
    public CoreRenderingRule(CoreRenderingRuleInfo info) {
        // A null info is sent to native code as handle zero.
        mHandle = nativeCreateWithRenderingRuleInfo((info != null) ? info.getHandle() : 0);
    }

    /**
     * Creates a RenderingRule from a JSON string.
     */
    public CoreRenderingRule(String json) {
        mHandle = nativeCreateWithRenderingRuleJSON(json);
    }

    /**
     * Wraps the given RenderingRule handle in a CoreRenderingRule instance.
     */
    public static CoreRenderingRule createCoreRenderingRuleFromHandle(long handle) {
        // Zero means there is no native object, so null is returned instead of a wrapper.
        if (handle == 0) {
            return null;
        } else {
            CoreRenderingRule impl = new CoreRenderingRule();
            if (impl.mHandle != 0) {
                nativeDestroy(impl.mHandle);
            }
            impl.mHandle = handle;
            return impl;
        }
    }

    public long getHandle() { return mHandle; }

    protected long mHandle;

    /**
     * Gets the rendering rule's info.
     */
    public CoreRenderingRuleInfo getRenderingRuleInfo() {
        // Each call builds a new CoreRenderingRuleInfo wrapper around the returned handle, or
        // returns null when that handle is zero. That wrapper releases its handle when it is
        // closed or finalized.
        return CoreRenderingRuleInfo.createCoreRenderingRuleInfoFromHandle( nativeGetRenderingRuleInfo(getHandle()));
    }

    /**
     * Gets the rendering rule JSON.
     */
    public String getRenderingRuleJSON() {
        byte[] bytes = nativeGetRenderingRuleJSON(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // An exception during release is printed rather than rethrown, and super.finalize
            // still runs in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRenderingRule.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or the finalizer destroy the handle,
        // so repeated or concurrent calls never free it twice. The handle is then set to zero.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static { ArcGISEnvironment.initialize(); }

    private static native long nativeCreateWithRenderingRuleInfo(long info);
    private static native long nativeCreateWithRenderingRuleJSON(String json);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetRenderingRuleInfo(long handle);
    private static native byte[] nativeGetRenderingRuleJSON(long handle);
 }
