/*
 * Wraps a native trace function object, held as a long handle that this instance owns. The handle
 * comes from one of the two public constructors or is adopted by the static factory. The
 * constructors pass the function type's int and the handles of the optional attribute and
 * condition to native create calls. The getters and setCondition forward the handle to native
 * calls and turn the answers back into wrappers or enum constants. Disposal frees the handle and
 * leaves the field at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceFunction implements Closeable {
    protected long mHandle;

    protected CoreUtilityTraceFunction() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceFunction createCoreUtilityTraceFunctionFromHandle(long handle) {
        CoreUtilityTraceFunction result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceFunction();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * functionType must not be null, because getValue is called on it; a null networkAttribute is
     * sent as handle 0.
     */
    public CoreUtilityTraceFunction(CoreUtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute networkAttribute) {
        mHandle = nativeCreateWithFunctionTypeNetworkAttribute(functionType.getValue(), networkAttribute != null ? networkAttribute.getHandle() : 0);
    }

    public CoreUtilityTraceFunction(CoreUtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute networkAttribute, CoreUtilityTraceCondition condition) {
        mHandle = nativeCreateWithFunctionTypeNetworkAttributeCondition(functionType.getValue(), networkAttribute != null ? networkAttribute.getHandle() : 0, condition != null ? condition.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityTraceCondition getCondition() {
        return CoreUtilityTraceCondition.createFromHandle(nativeGetCondition(getHandle()));
    }

    public void setCondition(CoreUtilityTraceCondition condition) {
        // A null condition is sent to native code as handle 0.
        nativeSetCondition(getHandle(), condition != null ? condition.getHandle() : 0);
    }

    public CoreUtilityTraceFunctionType getFunctionType() {
        // The native int is mapped through fromValue, so 2 becomes COUNT; any int outside 0 to 5
        // throws UnsupportedOperationException.
        return CoreUtilityTraceFunctionType.fromValue(nativeGetFunctionType(getHandle()));
    }

    public CoreUtilityNetworkAttribute getNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunction.\n" + e.getMessage());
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
            // Zeroing the field makes getHandle report 0 afterwards, so later getter calls pass 0
            // to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithFunctionTypeNetworkAttribute(int functionType, long networkAttribute);

    private static native long nativeCreateWithFunctionTypeNetworkAttributeCondition(int functionType, long networkAttribute, long condition);

    private static native long nativeGetCondition(long handle);

    private static native void nativeSetCondition(long handle, long condition);

    private static native int nativeGetFunctionType(long handle);

    private static native long nativeGetNetworkAttribute(long handle);

    /**
     * Field initializers run before any constructor body, so this is ready even though it is
     * declared last.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is initialized, before any constructor or static native method
        // of the class is first used.
        ArcGISEnvironment.initialize();
    }
}
