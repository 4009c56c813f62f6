/*
 * Java wrapper around a native rendering rule info object that exposes its name, description and
 * help text as strings. A handle comes either from the name constructor or from the factory, which
 * CoreRenderingRule uses to wrap the info it returns. Each getter passes the handle to a static
 * native method and decodes the returned bytes as UTF-8, giving null when native code returns
 * none. The handle is released at most once, via close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents information about a rendering rule.
 */
public class CoreRenderingRuleInfo implements Closeable
{
    /**
     * Leaves the handle at zero. The factory uses this constructor and then assigns the handle it
     * adopts.
     */
    protected CoreRenderingRuleInfo() {
    }

    /**
     * Creates the RenderingRuleInfo with the given name.
     */
    public CoreRenderingRuleInfo(String name) {
        // The name goes to native code as a Java string, whereas getName receives it back as UTF-8
        // bytes and decodes it here.
        mHandle = nativeCreateWithName(name);
    }

    /**
     * Wraps the given RenderingRuleInfo handle in a CoreRenderingRuleInfo instance.
     */
    public static CoreRenderingRuleInfo createCoreRenderingRuleInfoFromHandle(long handle) {
        // Zero yields null, so CoreRenderingRule.getRenderingRuleInfo returns null when native
        // code reports no info.
        if (handle == 0) {
            return null;
        } else {
            CoreRenderingRuleInfo impl = new CoreRenderingRuleInfo();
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
     * Returns the Rendering Rule description.
     */
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the Rendering Rule help.
     */
    public String getHelp() {
        byte[] bytes = nativeGetHelp(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the Rendering Rule name.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRenderingRuleInfo.\n" + e.getMessage());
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
        // Only the first caller to win compareAndSet destroys the native object. Afterwards
        // getHandle returns zero, and any later getter passes zero to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static { ArcGISEnvironment.initialize(); }

    private static native long nativeCreateWithName(String name);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetHelp(long handle);
    private static native byte[] nativeGetName(long handle);

 }
