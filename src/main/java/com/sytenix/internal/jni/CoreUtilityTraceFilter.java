/*
 * Wraps a native trace filter that a configuration takes through setFilter and returns through
 * getFilter. It carries barrier conditions, a bitset network attribute, function barriers, a
 * nearest-neighbor setting and a traversability scope. Each of these is read and written through
 * static native methods keyed by the owned handle. Object settings cross as handles, with null
 * sent as 0, and come back as new wrappers, while the scope crosses as its enum int. A new filter
 * comes from the public constructor and an existing one from the factory; one guarded method frees
 * the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceFilter implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceFilter createCoreUtilityTraceFilterFromHandle(long handle) {
        CoreUtilityTraceFilter result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceFilter();
            // The public constructor has already made a native filter through nativeCreate; it is
            // destroyed here before the adopted handle replaces it, so that object is not leaked.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityTraceFilter() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityTraceCondition getBarriers() {
        // Uses the dispatching factory, so the barriers come back as the concrete condition
        // subclass, such as an AND condition.
        return CoreUtilityTraceCondition.createFromHandle(nativeGetBarriers(getHandle()));
    }

    public void setBarriers(CoreUtilityTraceCondition barriers) {
        nativeSetBarriers(getHandle(), barriers != null ? barriers.getHandle() : 0);
    }

    public CoreUtilityNetworkAttribute getBitsetNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetBitsetNetworkAttribute(getHandle()));
    }

    public void setBitsetNetworkAttribute(CoreUtilityNetworkAttribute bitsetNetworkAttribute) {
        nativeSetBitsetNetworkAttribute(getHandle(), bitsetNetworkAttribute != null ? bitsetNetworkAttribute.getHandle() : 0);
    }

    public CoreVector getFunctionBarriers() {
        // Read-only here: there is no setter, and the vector wraps the handle that native code
        // returns.
        return CoreVector.createCoreVectorFromHandle(nativeGetFunctionBarriers(getHandle()));
    }

    public CoreUtilityNearestNeighbor getNearestNeighbor() {
        return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeGetNearestNeighbor(getHandle()));
    }

    public void setNearestNeighbor(CoreUtilityNearestNeighbor nearestNeighbor) {
        nativeSetNearestNeighbor(getHandle(), nearestNeighbor != null ? nearestNeighbor.getHandle() : 0);
    }

    public CoreUtilityTraversabilityScope getScope() {
        // The native int goes through fromValue, which throws UnsupportedOperationException for a
        // value with no constant.
        return CoreUtilityTraversabilityScope.fromValue(nativeGetScope(getHandle()));
    }

    public void setScope(CoreUtilityTraversabilityScope scope) {
        // scope must be non-null; a null argument throws NullPointerException at getValue before
        // any native call.
        nativeSetScope(getHandle(), scope.getValue());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFilter.\n" + e.getMessage());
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

    private static native long nativeCreate();

    private static native long nativeGetBarriers(long handle);

    private static native void nativeSetBarriers(long handle, long barriers);

    private static native long nativeGetBitsetNetworkAttribute(long handle);

    private static native void nativeSetBitsetNetworkAttribute(long handle, long bitsetNetworkAttribute);

    private static native long nativeGetFunctionBarriers(long handle);

    private static native long nativeGetNearestNeighbor(long handle);

    private static native void nativeSetNearestNeighbor(long handle, long nearestNeighbor);

    private static native int nativeGetScope(long handle);

    private static native void nativeSetScope(long handle, int scope);

    /**
     * Set by the first successful compareAndSet; later disposals see true and do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
