/*
 * Wraps a native rule element handle and exposes its asset group, asset type, network source and
 * terminal. Each getter passes mHandle to a static native method and wraps the returned handle.
 * The network source and terminal factories return null for a 0 handle and a new owning wrapper
 * otherwise. The element's own handle is freed only by the first dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityRuleElement implements Closeable {
    protected long mHandle;

    protected CoreUtilityRuleElement() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityRuleElement createCoreUtilityRuleElementFromHandle(long handle) {
        CoreUtilityRuleElement result = null;
        if (handle != 0) {
            result = new CoreUtilityRuleElement();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityAssetGroup getAssetGroup() {
        return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle()));
    }

    public CoreUtilityAssetType getAssetType() {
        return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle()));
    }

    public CoreUtilityNetworkSource getNetworkSource() {
        // A new source wrapper is made on each call, so two calls give distinct objects that each
        // need disposal.
        return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle()));
    }

    public CoreUtilityTerminal getTerminal() {
        // Like getNetworkSource, this returns null for 0 and otherwise a fresh CoreUtilityTerminal
        // that owns the handle.
        return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetTerminal(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The exception is printed and swallowed, so super.finalize is still reached.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityRuleElement.\n" + e.getMessage());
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
            // Clearing the field makes getHandle return 0 once the native object is gone.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAssetGroup(long handle);

    private static native long nativeGetAssetType(long handle);

    private static native long nativeGetNetworkSource(long handle);

    private static native long nativeGetTerminal(long handle);

    /**
     * Never reset after compareAndSet succeeds, so disposal happens at most once per wrapper.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any instance or native call of this class.
        ArcGISEnvironment.initialize();
    }
}
