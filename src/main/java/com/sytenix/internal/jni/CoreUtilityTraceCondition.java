/*
 * Base wrapper for native trace conditions, holding the handle and the disposal logic that
 * subclasses inherit. createFromHandle reads the native object's type code and delegates to the
 * factory of the matching subclass, so callers receive the concrete class. The plain per-class
 * factory always builds this base class instead. The first of close, dispose or finalize destroys
 * the handle, and only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceCondition implements Closeable {
    protected long mHandle;

    protected CoreUtilityTraceCondition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceCondition createCoreUtilityTraceConditionFromHandle(long handle) {
        CoreUtilityTraceCondition result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceCondition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreUtilityTraceCondition createFromHandle(long handle) {
        // Checked first, so no type lookup is made for an absent object.
        if (handle == 0)
            return null;
        // For example, a native type code of 2 maps to UTILITYTRACEANDCONDITION and yields a
        // CoreUtilityTraceAndCondition; a code such as 7, which has no constant, makes fromValue
        // throw before the switch is reached.
        CoreUtilityTraceConditionType objectType = CoreUtilityTraceConditionType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case UTILITYCATEGORYCOMPARISON:
                return CoreUtilityCategoryComparison.createCoreUtilityCategoryComparisonFromHandle(handle);
            case UTILITYTRACEANDCONDITION:
                return CoreUtilityTraceAndCondition.createCoreUtilityTraceAndConditionFromHandle(handle);
            case UTILITYTRACEORCONDITION:
                return CoreUtilityTraceOrCondition.createCoreUtilityTraceOrConditionFromHandle(handle);
            case UTILITYNETWORKATTRIBUTECOMPARISON:
                return CoreUtilityNetworkAttributeComparison.createCoreUtilityNetworkAttributeComparisonFromHandle(handle);
            // Each of the four enum constants has a case, so this branch is reached only if a
            // constant is added without a matching case.
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityTraceConditionType getObjectType() {
        // The type code is read from native code on each call, not taken from the object's Java
        // class.
        return CoreUtilityTraceConditionType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceCondition.\n" + e.getMessage());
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

    private static native int nativeGetObjectType(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
