/*
 * Wraps a native utility rule handle and reads its id, its type and its from, to and via rule
 * elements. Each getter calls a static native method with mHandle. The element getters return a
 * new CoreUtilityRuleElement for each nonzero handle and null for 0, so the caller owns what it
 * receives. The rule's own handle is destroyed once, on the first dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityRule implements Closeable {
    protected long mHandle;

    protected CoreUtilityRule() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityRule createCoreUtilityRuleFromHandle(long handle) {
        CoreUtilityRule result = null;
        if (handle != 0) {
            result = new CoreUtilityRule();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public long getRuleId() {
        // Read as a long straight from native code on each call; nothing is cached.
        return nativeGetRuleId(getHandle());
    }

    public CoreUtilityRuleType getRuleType() {
        // For example, 3 maps to JUNCTIONEDGECONNECTIVITY. An int outside 0 through 4 throws
        // UnsupportedOperationException.
        return CoreUtilityRuleType.fromValue(nativeGetRuleType(getHandle()));
    }

    public CoreUtilityRuleElement getFromElement() {
        return CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetFromElement(getHandle()));
    }

    public CoreUtilityRuleElement getToElement() {
        return CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetToElement(getHandle()));
    }

    public CoreUtilityRuleElement getViaElement() {
        // If native code returns 0 here, the result is null rather than a wrapper.
        return CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetViaElement(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityRule.\n" + e.getMessage());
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
            // After this, every getter passes 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetRuleId(long handle);

    private static native int nativeGetRuleType(long handle);

    private static native long nativeGetFromElement(long handle);

    private static native long nativeGetToElement(long handle);

    private static native long nativeGetViaElement(long handle);

    /**
     * Flipped once by compareAndSet, so concurrent or repeated disposal reaches nativeDestroy a
     * single time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs this before any native method here can be called.
        ArcGISEnvironment.initialize();
    }
}
