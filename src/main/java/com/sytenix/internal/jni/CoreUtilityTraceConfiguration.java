/*
 * Holds the settings for a utility-network trace in a native object and exposes them as get and
 * set pairs. A configuration is either created by the public constructor or adopted from a handle,
 * for example one returned by CoreUtilityTier.getDefaultTraceConfiguration. Boolean flags pass
 * straight through. Object-valued settings are sent as the handle of the given wrapper, or as 0
 * for null, and are read back through wrapper factories. Three collection settings can only be
 * read, each as a CoreVector, and every call goes through the current handle, which disposal sets
 * to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceConfiguration implements Closeable {
    /**
     * Owned native pointer; set by the constructor or the factory and cleared to 0 by
     * disposeInner.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceConfiguration createCoreUtilityTraceConfigurationFromHandle(long handle) {
        CoreUtilityTraceConfiguration result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceConfiguration();
            // The only constructor is the public one, which calls nativeCreate, so the new wrapper
            // already owns a native object; it is destroyed here before the adopted handle takes
            // its place, otherwise it would leak.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityTraceConfiguration() {
        // Creates a new native configuration owned by this wrapper.
        mHandle = nativeCreate();
    }

    public long getHandle() {
        // Returns the raw pointer without transferring ownership; it reads 0 once this object is
        // disposed.
        return mHandle;
    }

    public CoreUtilityDomainNetwork getDomainNetwork() {
        // Returns a new wrapper for the handle native code gives back; the caller owns it and
        // should close it separately from this configuration.
        return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetDomainNetwork(getHandle()));
    }

    public void setDomainNetwork(CoreUtilityDomainNetwork domainNetwork) {
        // Only the argument's handle is sent; this object keeps no reference to the Java wrapper,
        // and null is sent as 0.
        nativeSetDomainNetwork(getHandle(), domainNetwork != null ? domainNetwork.getHandle() : 0);
    }

    public CoreUtilityTraceFilter getFilter() {
        // Reading the filter back yields a new CoreUtilityTraceFilter, not the instance passed to
        // setFilter, or null when native code returns 0.
        return CoreUtilityTraceFilter.createCoreUtilityTraceFilterFromHandle(nativeGetFilter(getHandle()));
    }

    public void setFilter(CoreUtilityTraceFilter filter) {
        nativeSetFilter(getHandle(), filter != null ? filter.getHandle() : 0);
    }

    public CoreVector getFunctions() {
        // Functions, output asset types and propagators have getters only; each returns a
        // CoreVector over a handle from native code.
        return CoreVector.createCoreVectorFromHandle(nativeGetFunctions(getHandle()));
    }

    public boolean getAllowIndeterminateFlow() {
        return nativeGetAllowIndeterminateFlow(getHandle());
    }

    public void setAllowIndeterminateFlow(boolean allowIndeterminateFlow) {
        // Boolean flags are passed through unchanged, with no state kept on the Java side.
        nativeSetAllowIndeterminateFlow(getHandle(), allowIndeterminateFlow);
    }

    public boolean getIgnoreBarriersAtStartingPoints() {
        return nativeGetIgnoreBarriersAtStartingPoints(getHandle());
    }

    public void setIgnoreBarriersAtStartingPoints(boolean ignoreBarriersAtStartingPoints) {
        nativeSetIgnoreBarriersAtStartingPoints(getHandle(), ignoreBarriersAtStartingPoints);
    }

    public boolean getIncludeBarriers() {
        return nativeGetIncludeBarriers(getHandle());
    }

    public void setIncludeBarriers(boolean includeBarriers) {
        nativeSetIncludeBarriers(getHandle(), includeBarriers);
    }

    public boolean getIncludeContainers() {
        return nativeGetIncludeContainers(getHandle());
    }

    public void setIncludeContainers(boolean includeContainers) {
        nativeSetIncludeContainers(getHandle(), includeContainers);
    }

    public boolean getIncludeContent() {
        return nativeGetIncludeContent(getHandle());
    }

    public void setIncludeContent(boolean includeContent) {
        nativeSetIncludeContent(getHandle(), includeContent);
    }

    public boolean getIncludeIsolatedFeatures() {
        return nativeGetIncludeIsolatedFeatures(getHandle());
    }

    public void setIncludeIsolatedFeatures(boolean includeIsolatedFeatures) {
        nativeSetIncludeIsolatedFeatures(getHandle(), includeIsolatedFeatures);
    }

    public boolean getIncludeStructures() {
        return nativeGetIncludeStructures(getHandle());
    }

    public void setIncludeStructures(boolean includeStructures) {
        nativeSetIncludeStructures(getHandle(), includeStructures);
    }

    public boolean getIncludeUpToFirstSpatialContainer() {
        return nativeGetIncludeUpToFirstSpatialContainer(getHandle());
    }

    public void setIncludeUpToFirstSpatialContainer(boolean includeUpToFirstSpatialContainer) {
        nativeSetIncludeUpToFirstSpatialContainer(getHandle(), includeUpToFirstSpatialContainer);
    }

    public CoreVector getOutputAssetTypes() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOutputAssetTypes(getHandle()));
    }

    public CoreUtilityTraceCondition getOutputCondition() {
        // Goes through the dispatching factory, so the result is the concrete condition subclass
        // for the native type, and an unknown type code throws UnsupportedOperationException.
        return CoreUtilityTraceCondition.createFromHandle(nativeGetOutputCondition(getHandle()));
    }

    public void setOutputCondition(CoreUtilityTraceCondition outputCondition) {
        // Any subclass of CoreUtilityTraceCondition may be passed, because only its handle crosses
        // to native code.
        nativeSetOutputCondition(getHandle(), outputCondition != null ? outputCondition.getHandle() : 0);
    }

    public CoreVector getPropagators() {
        return CoreVector.createCoreVectorFromHandle(nativeGetPropagators(getHandle()));
    }

    public CoreUtilityNetworkAttribute getShortestPathNetworkAttribute() {
        // Each read wraps the returned handle anew, so two reads give two distinct wrappers, and
        // each must be closed.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetShortestPathNetworkAttribute(getHandle()));
    }

    public void setShortestPathNetworkAttribute(CoreUtilityNetworkAttribute shortestPathNetworkAttribute) {
        nativeSetShortestPathNetworkAttribute(getHandle(), shortestPathNetworkAttribute != null ? shortestPathNetworkAttribute.getHandle() : 0);
    }

    public CoreUtilityTier getSourceTier() {
        // Returns null when native code gives handle 0; otherwise it returns a new tier wrapper
        // that the caller owns.
        return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetSourceTier(getHandle()));
    }

    public void setSourceTier(CoreUtilityTier sourceTier) {
        nativeSetSourceTier(getHandle(), sourceTier != null ? sourceTier.getHandle() : 0);
    }

    public CoreUtilityTier getTargetTier() {
        return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetTargetTier(getHandle()));
    }

    public void setTargetTier(CoreUtilityTier targetTier) {
        nativeSetTargetTier(getHandle(), targetTier != null ? targetTier.getHandle() : 0);
    }

    public CoreUtilityTraversability getTraversability() {
        return CoreUtilityTraversability.createCoreUtilityTraversabilityFromHandle(nativeGetTraversability(getHandle()));
    }

    public void setTraversability(CoreUtilityTraversability traversability) {
        // Traversability is exchanged by handle like the other object settings; reading it back
        // yields a new CoreUtilityTraversability wrapper.
        nativeSetTraversability(getHandle(), traversability != null ? traversability.getHandle() : 0);
    }

    public boolean getValidateConsistency() {
        // The validation flags, like the other booleans, are read from the native object on each
        // call.
        return nativeGetValidateConsistency(getHandle());
    }

    public void setValidateConsistency(boolean validateConsistency) {
        nativeSetValidateConsistency(getHandle(), validateConsistency);
    }

    public boolean getValidateLocatability() {
        return nativeGetValidateLocatability(getHandle());
    }

    public void setValidateLocatability(boolean validateLocatability) {
        nativeSetValidateLocatability(getHandle(), validateLocatability);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, so a failing destroy does not escape
            // the finalizer, and super.finalize runs in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceConfiguration.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources frees the native object at the end of the
        // block.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            // Guarded by the compare-and-set, so even if close and the finalizer race, only one
            // thread reaches nativeDestroy.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetDomainNetwork(long handle);

    private static native void nativeSetDomainNetwork(long handle, long domainNetwork);

    private static native long nativeGetFilter(long handle);

    private static native void nativeSetFilter(long handle, long filter);

    private static native long nativeGetFunctions(long handle);

    private static native boolean nativeGetAllowIndeterminateFlow(long handle);

    private static native void nativeSetAllowIndeterminateFlow(long handle, boolean allowIndeterminateFlow);

    private static native boolean nativeGetIgnoreBarriersAtStartingPoints(long handle);

    private static native void nativeSetIgnoreBarriersAtStartingPoints(long handle, boolean ignoreBarriersAtStartingPoints);

    private static native boolean nativeGetIncludeBarriers(long handle);

    private static native void nativeSetIncludeBarriers(long handle, boolean includeBarriers);

    private static native boolean nativeGetIncludeContainers(long handle);

    private static native void nativeSetIncludeContainers(long handle, boolean includeContainers);

    private static native boolean nativeGetIncludeContent(long handle);

    private static native void nativeSetIncludeContent(long handle, boolean includeContent);

    private static native boolean nativeGetIncludeIsolatedFeatures(long handle);

    private static native void nativeSetIncludeIsolatedFeatures(long handle, boolean includeIsolatedFeatures);

    private static native boolean nativeGetIncludeStructures(long handle);

    private static native void nativeSetIncludeStructures(long handle, boolean includeStructures);

    private static native boolean nativeGetIncludeUpToFirstSpatialContainer(long handle);

    private static native void nativeSetIncludeUpToFirstSpatialContainer(long handle, boolean includeUpToFirstSpatialContainer);

    private static native long nativeGetOutputAssetTypes(long handle);

    private static native long nativeGetOutputCondition(long handle);

    private static native void nativeSetOutputCondition(long handle, long outputCondition);

    private static native long nativeGetPropagators(long handle);

    private static native long nativeGetShortestPathNetworkAttribute(long handle);

    private static native void nativeSetShortestPathNetworkAttribute(long handle, long shortestPathNetworkAttribute);

    private static native long nativeGetSourceTier(long handle);

    private static native void nativeSetSourceTier(long handle, long sourceTier);

    private static native long nativeGetTargetTier(long handle);

    private static native void nativeSetTargetTier(long handle, long targetTier);

    private static native long nativeGetTraversability(long handle);

    private static native void nativeSetTraversability(long handle, long traversability);

    private static native boolean nativeGetValidateConsistency(long handle);

    private static native void nativeSetValidateConsistency(long handle, boolean validateConsistency);

    private static native boolean nativeGetValidateLocatability(long handle);

    private static native void nativeSetValidateLocatability(long handle, boolean validateLocatability);

    /**
     * Flips to true on the first disposal and never back, which makes later disposals do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, so the environment set-up call comes before any
        // static native method of this class.
        ArcGISEnvironment.initialize();
    }
}
