/*
 * Wraps a native label expression behind a long handle and holds its expression text, read back as
 * UTF-8 bytes and written as a Java String. createFromHandle reads the native object type first
 * and hands the handle to the factory of the matching subclass, so callers get the Arcade, simple
 * or webmap variant rather than the base class. The first of close, dispose or finalize destroys
 * the handle and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelExpression implements Closeable {
    protected long mHandle;

    /**
     * Leaves mHandle at 0 for the factories to assign.
     */
    protected CoreLabelExpression() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLabelExpression createCoreLabelExpressionFromHandle(long handle) {
        CoreLabelExpression result = null;
        if (handle != 0) {
            result = new CoreLabelExpression();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreLabelExpression createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // The type is read straight from the raw handle, before any wrapper exists, so the right
        // subclass can be chosen.
        CoreLabelExpressionType objectType = CoreLabelExpressionType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ARCADELABELEXPRESSION:
                return CoreArcadeLabelExpression.createCoreArcadeLabelExpressionFromHandle(handle);
            case SIMPLELABELEXPRESSION:
                return CoreSimpleLabelExpression.createCoreSimpleLabelExpressionFromHandle(handle);
            case WEBMAPLABELEXPRESSION:
                return CoreWebmapLabelExpression.createCoreWebmapLabelExpressionFromHandle(handle);
            default:
                // Any other type throws; the handle is then left unwrapped and is not destroyed
                // here.
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public String getExpression() {
        byte[] bytes = nativeGetExpression(getHandle());
        // A null byte array gives null rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setExpression(String expression) {
        nativeSetExpression(getHandle(), expression);
    }

    public CoreLabelExpressionType getObjectType() {
        // Reads the type from native code on each call.
        return CoreLabelExpressionType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelExpression.\n" + e.getMessage());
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
            // Later accessors then pass 0 instead of the destroyed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native byte[] nativeGetExpression(long handle);

    private static native void nativeSetExpression(long handle, String expression);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs on class initialization, before createFromHandle or any other static native call
        // can reach native code.
        ArcGISEnvironment.initialize();
    }
}
