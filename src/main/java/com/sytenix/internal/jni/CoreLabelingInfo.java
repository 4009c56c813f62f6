/*
 * Wraps a native labeling-info object held by a long handle and exposes read-only getters. Each
 * getter passes the handle to a static native method and converts the result: UTF-8 byte arrays
 * become Strings, ints become CoreLabelingPlacement values, and symbol handles become
 * CoreTextSymbol wrappers. Instances come from createCoreLabelingInfoFromHandle, which adopts an
 * existing handle. close, dispose and the finalizer share one guarded path that destroys the
 * native object at most once and then zeroes the handle, so later getters pass zero to native
 * code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelingInfo implements Closeable {
    static {
        // The environment is initialized when the class loads, so it is ready before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Flipped once by disposeInner, so the native destroy runs at most once even if close, dispose
     * and the finalizer overlap.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreLabelingInfo() {
    }

    /**
     * Returns null for a zero handle; otherwise the new wrapper owns the given handle and destroys
     * it on disposal.
     */
    public static CoreLabelingInfo createCoreLabelingInfoFromHandle(long nativeHandle) {
        CoreLabelingInfo ret = null;
        if (nativeHandle != 0)
        {
            ret = new CoreLabelingInfo();
            // Any handle already set on the new instance is destroyed before the given one
            // replaces it.
            if (ret.mHandle != 0)
            {
                CoreLabelingInfo.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = nativeHandle;
        }

        return ret;
    }

    public long getHandle() { return mHandle; }

    public String getLabelExpression() {
        String ret = null;
        // Native code returns UTF-8 bytes, or null, which comes back to the caller as a null
        // String.
        byte[] strBuf = CoreLabelingInfo.nativeGetLabelExpression(getHandle());
        if (strBuf != null)
        {
            ret = new String(strBuf, StandardCharsets.UTF_8);
        }
        return ret;
    }

    public CoreLabelingPlacement getLabelPlacement() {
        return CoreLabelingPlacement.fromValue(CoreLabelingInfo.nativeGetLabelPlacement(getHandle()));
    }

    public double getMaxScale() {
        return CoreLabelingInfo.nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return CoreLabelingInfo.nativeGetMinScale(getHandle());
    }

    public CoreTextSymbol getSymbol() {
        return CoreTextSymbol.createCoreTextSymbolFromHandle(CoreLabelingInfo.nativeGetSymbol(getHandle()));
    }

    public boolean getUseCodedValues() {
        return CoreLabelingInfo.nativeGetUseCodedValues(getHandle());
    }

    public String getWhere() {
        String ret = null;
        byte[] strBuf = CoreLabelingInfo.nativeGetWhere(getHandle());
        if (strBuf != null)
        {
            ret = new String(strBuf, StandardCharsets.UTF_8);
        }
        return ret;
    }

    /**
     * Covers instances that are never closed; exceptions are printed to stderr instead of
     * propagating, and super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try
        {
            this.disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelingInfo.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        // Only the first caller wins the compareAndSet; every later call does nothing.
        if (this.mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                CoreLabelingInfo.nativeDestroy(getHandle());
            }

            // After disposal getHandle returns 0.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long nativeHandle);

    private static native byte[] nativeGetLabelExpression(long nativeHandle);

    private static native int nativeGetLabelPlacement(long nativeHandle);

    private static native double nativeGetMaxScale(long nativeHandle);

    private static native double nativeGetMinScale(long nativeHandle);

    private static native long nativeGetSymbol(long nativeHandle);

    private static native boolean nativeGetUseCodedValues(long nativeHandle);

    private static native byte[] nativeGetWhere(long nativeHandle);

}
