/*
 * Wraps a native display filter that holds a maximum and a minimum scale plus two source id
 * strings, with the handle and its lifecycle inherited from CoreDisplayFilter. Scale getters and
 * setters pass doubles straight through to native code with no checks in Java.
 */
package com.sytenix.internal.jni;

public class CoreScaleRangeDisplayFilter extends CoreDisplayFilter {
    /**
     * A handle of 0 yields null; any other handle is adopted by an instance with no handle of its
     * own.
     */
    public static CoreScaleRangeDisplayFilter createCoreScaleRangeDisplayFilterFromHandle(long handle) {
        CoreScaleRangeDisplayFilter result = null;
        if (handle != 0) {
            result = new CoreScaleRangeDisplayFilter();
            if (result.mHandle != 0) {
                CoreScaleRangeDisplayFilter.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    private CoreScaleRangeDisplayFilter() {
    }

    /**
     * maxScale comes before minScale, matching the native call. For example, arguments (a, b,
     * 5000.0, 100000.0) store 5000.0 as the max scale and 100000.0 as the min. Java enforces no
     * ordering between the two values.
     */
    public CoreScaleRangeDisplayFilter(String displayExpressionSourceId, String applicabilitySourceId, double maxScale, double minScale) {
        mHandle = CoreScaleRangeDisplayFilter.nativeCreateWithScaleRange(displayExpressionSourceId, applicabilitySourceId, maxScale, minScale);
    }

    public double getMaxScale() {
        return CoreScaleRangeDisplayFilter.nativeGetMaxScale(getHandle());
    }

    /**
     * Changes only the maximum; the minimum stays as it was, and the two are not compared here.
     */
    public void setMaxScale(double maxScale) {
        CoreScaleRangeDisplayFilter.nativeSetMaxScale(getHandle(), maxScale);
    }

    public double getMinScale() {
        return CoreScaleRangeDisplayFilter.nativeGetMinScale(getHandle());
    }

    public void setMinScale(double minScale) {
        CoreScaleRangeDisplayFilter.nativeSetMinScale(getHandle(), minScale);
    }

    private static native long nativeCreateWithScaleRange(String displayExpressionSourceId, String applicabilitySourceId, double maxScale, double minScale);

    private static native double nativeGetMaxScale(long handle);

    private static native double nativeGetMinScale(long handle);

    private static native void nativeSetMaxScale(long handle, double maxScale);

    private static native void nativeSetMinScale(long handle, double minScale);
}
