/*
 * Wraps a native rerouting parameters object. It holds a CoreRouteTask, a CoreRouteParameters, a
 * CoreReroutingStrategy, a visit-first-stop flag and a network edge geometry feature table. It is
 * created from a task and parameters through the public constructor, or by adopting an existing
 * handle. Every accessor passes mHandle to a static native method, turning returned handles into
 * new wrapper objects and ints into enum constants. The first of close, dispose or finalize frees
 * the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreReroutingParameters implements Closeable {
    /**
     * Address of the native object; disposeInner sets it to 0 after freeing it.
     */
    protected long mHandle;

    protected CoreReroutingParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreReroutingParameters createCoreReroutingParametersFromHandle(long handle) {
        CoreReroutingParameters result = null;
        if (handle != 0) {
            result = new CoreReroutingParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreReroutingParameters(CoreRouteTask routeTask, CoreRouteParameters routeParameters) {
        // A null task or parameters object reaches native code as handle 0.
        mHandle = nativeCreate(routeTask != null ? routeTask.getHandle() : 0, routeParameters != null ? routeParameters.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreRouteParameters getRouteParameters() {
        // Each call wraps the returned handle in a new CoreRouteParameters that frees it on
        // dispose; a 0 handle gives null.
        return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeGetRouteParameters(getHandle()));
    }

    public CoreRouteTask getRouteTask() {
        // Each call wraps the returned handle in a new CoreRouteTask; a 0 handle gives null.
        return CoreRouteTask.createCoreRouteTaskFromHandle(nativeGetRouteTask(getHandle()));
    }

    public CoreReroutingStrategy getStrategy() {
        // An int with no CoreReroutingStrategy constant makes fromValue throw
        // UnsupportedOperationException.
        return CoreReroutingStrategy.fromValue(nativeGetStrategy(getHandle()));
    }

    public void setStrategy(CoreReroutingStrategy reroutingStrategy) {
        // A null strategy throws NullPointerException from getValue before native code is reached.
        nativeSetStrategy(getHandle(), reroutingStrategy.getValue());
    }

    public boolean getVisitFirstStopOnStart() {
        return nativeGetVisitFirstStopOnStart(getHandle());
    }

    public void setVisitFirstStopOnStart(boolean value) {
        nativeSetVisitFirstStopOnStart(getHandle(), value);
    }

    public CoreArcGISFeatureTable getNetworkEdgeGeometries() {
        // Each call wraps the returned handle in a new CoreArcGISFeatureTable; a 0 handle gives
        // null.
        return CoreArcGISFeatureTable.createCoreArcGISFeatureTableFromHandle(nativeGetNetworkEdgeGeometries(getHandle()));
    }

    public void setNetworkEdgeGeometries(CoreArcGISFeatureTable arcGISFeatureTable) {
        // A null table reaches native code as handle 0.
        nativeSetNetworkEdgeGeometries(getHandle(), arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreReroutingParameters.\n" + e.getMessage());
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

    private static native long nativeCreate(long routeTask, long routeParameters);

    private static native long nativeGetRouteParameters(long handle);

    private static native long nativeGetRouteTask(long handle);

    private static native int nativeGetStrategy(long handle);

    private static native void nativeSetStrategy(long handle, int reroutingStrategy);

    private static native boolean nativeGetVisitFirstStopOnStart(long handle);

    private static native void nativeSetVisitFirstStopOnStart(long handle, boolean value);

    private static native long nativeGetNetworkEdgeGeometries(long handle);

    private static native void nativeSetNetworkEdgeGeometries(long handle, long arcGISFeatureTable);

    /**
     * Atomic, so dispose and the finalizer on different threads free the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
