/*
 * Wraps a native label angle, made of an Arcade expression and a rotation type, behind a long
 * handle. Objects come from the public constructor, from clone or fromJSON, or from
 * createCoreLabelAngleFromHandle, which adopts any handle other than 0. Each getter and setter
 * calls native code with the current handle, and toJSON decodes the UTF-8 bytes that native code
 * returns. The first of close, dispose or finalize destroys the handle and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelAngle implements Closeable, CoreJSONSerializable {
    protected long mHandle;

    /**
     * Leaves mHandle at 0 so that createCoreLabelAngleFromHandle can assign it.
     */
    protected CoreLabelAngle() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLabelAngle createCoreLabelAngleFromHandle(long handle) {
        CoreLabelAngle result = null;
        if (handle != 0) {
            result = new CoreLabelAngle();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLabelAngle(CoreArcadeExpression arcadeExpression, CoreLabelAngleRotationType rotationType) {
        // A null expression is sent as handle 0; a null rotation type throws NullPointerException
        // on getValue before any native object is made.
        mHandle = nativeCreate(arcadeExpression != null ? arcadeExpression.getHandle() : 0, rotationType.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArcadeExpression getAngleExpression() {
        // Each call wraps the returned handle in a new CoreArcadeExpression.
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetAngleExpression(getHandle()));
    }

    public void setAngleExpression(CoreArcadeExpression angleExpression) {
        nativeSetAngleExpression(getHandle(), angleExpression != null ? angleExpression.getHandle() : 0);
    }

    public CoreLabelAngleRotationType getRotationType() {
        return CoreLabelAngleRotationType.fromValue(nativeGetRotationType(getHandle()));
    }

    public void setRotationType(CoreLabelAngleRotationType rotationType) {
        nativeSetRotationType(getHandle(), rotationType.getValue());
    }

    public CoreLabelAngle clone() {
        // The copy is a new wrapper owning whatever handle nativeClone returns; a 0 handle gives
        // null.
        return CoreLabelAngle.createCoreLabelAngleFromHandle(nativeClone(getHandle()));
    }

    public static CoreLabelAngle fromJSON(String json) {
        return CoreLabelAngle.createCoreLabelAngleFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        // A null byte array from native code gives null rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelAngle.\n" + e.getMessage());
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
            // Later getters then pass 0 to native code rather than the destroyed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long arcadeExpression, int rotationType);

    private static native long nativeGetAngleExpression(long handle);

    private static native void nativeSetAngleExpression(long handle, long angleExpression);

    private static native int nativeGetRotationType(long handle);

    private static native void nativeSetRotationType(long handle, int rotationType);

    private static native long nativeClone(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * Declared last but, like every field initializer, set before the constructor body runs, so it
     * is ready for any disposal.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
