/*
 * Wraps a native utility network definition handle and exposes its parts through getters. Each
 * getter passes mHandle to a static native method and wraps the returned handle in another wrapper
 * type, array or task, or returns a plain int. Lookups by name and the rules query follow the same
 * handle-in, handle-out path. The object owns its handle from adoption until the first dispose,
 * close or finalize, after which mHandle is 0 and every getter passes 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkDefinition implements Closeable {
    /**
     * Native pointer for this definition; 0 means no object, either before adoption or after
     * disposal.
     */
    protected long mHandle;

    /**
     * The factory calls this and then stores the adopted handle in mHandle.
     */
    protected CoreUtilityNetworkDefinition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNetworkDefinition createCoreUtilityNetworkDefinitionFromHandle(long handle) {
        // Handle 0 returns null without creating a wrapper. Any nonzero handle yields a new
        // wrapper that destroys that handle when disposed, so the caller must not free it
        // separately.
        CoreUtilityNetworkDefinition result = null;
        if (handle != 0) {
            result = new CoreUtilityNetworkDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityNetworkCapabilities getCapabilities() {
        return CoreUtilityNetworkCapabilities.createCoreUtilityNetworkCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
    }

    public CoreArray getCategories() {
        return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
    }

    public CoreArray getDomainNetworks() {
        return CoreArray.createFromHandle(nativeGetDomainNetworks(getHandle()));
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreArray getNetworkAttributes() {
        return CoreArray.createFromHandle(nativeGetNetworkAttributes(getHandle()));
    }

    public CoreArrayObservable getNetworkSources() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetNetworkSources(getHandle()));
    }

    /**
     * Read directly as an int from native code; no wrapper is created and nothing needs disposing.
     */
    public int getSchemaVersion() {
        return nativeGetSchemaVersion(getHandle());
    }

    public CoreArray getTerminalConfigurations() {
        return CoreArray.createFromHandle(nativeGetTerminalConfigurations(getHandle()));
    }

    public CoreUtilityDomainNetwork getDomainNetwork(String domainNetworkName) {
        return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetDomainNetwork(getHandle(), domainNetworkName));
    }

    public CoreUtilityNetworkAttribute getNetworkAttribute(String networkAttributeName) {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle(), networkAttributeName));
    }

    /**
     * A 0 handle from native code becomes null through the source factory. Any other handle
     * becomes a new wrapper on each call, and each of those owns and frees its own handle.
     */
    public CoreUtilityNetworkSource getNetworkSource(String networkSourceName) {
        return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle(), networkSourceName));
    }

    /**
     * A null assetTypes is sent as handle 0. The native result is a task handle that is wrapped by
     * CoreTask.
     */
    public CoreTask getRulesAsync(CoreVector assetTypes) {
        return CoreTask.createCoreTaskFromHandle(nativeGetRulesAsync(getHandle(), assetTypes != null ? assetTypes.getHandle() : 0));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Any Exception from disposal is printed and swallowed, so super.finalize still runs
            // in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkDefinition.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegating to dispose lets try-with-resources free the native object through the same
        // once-only path.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            // mHandle is read before being cleared, so the destroy call receives the adopted
            // pointer.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Clearing the field makes getHandle return 0 afterwards, so later getters pass 0
            // rather than a freed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetCapabilities(long handle);

    private static native long nativeGetCategories(long handle);

    private static native long nativeGetDomainNetworks(long handle);

    private static native long nativeGetExtent(long handle);

    private static native long nativeGetNetworkAttributes(long handle);

    private static native long nativeGetNetworkSources(long handle);

    private static native int nativeGetSchemaVersion(long handle);

    private static native long nativeGetTerminalConfigurations(long handle);

    private static native long nativeGetDomainNetwork(long handle, String domainNetworkName);

    private static native long nativeGetNetworkAttribute(long handle, String networkAttributeName);

    private static native long nativeGetNetworkSource(long handle, String networkSourceName);

    private static native long nativeGetRulesAsync(long handle, long assetTypes);

    /**
     * Starts false and is flipped once by compareAndSet and never reset, so a disposed wrapper
     * cannot regain ownership.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, which the JVM does before any instance is created or
        // any static native method here is called.
        ArcGISEnvironment.initialize();
    }
}
