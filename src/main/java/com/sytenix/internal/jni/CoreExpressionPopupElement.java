/*
 * Binds a Java object to a native expression popup element. The constructor or the factory sets
 * the inherited mHandle, and each accessor passes that handle to a static native method,
 * converting popup expression wrappers to and from raw handles with null sent as 0.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native ExpressionPopupElement handle; the wrapper owns the handle it adopts.
 */
public class CoreExpressionPopupElement extends CorePopupElement {

    private CoreExpressionPopupElement() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExpressionPopupElement createCoreExpressionPopupElementFromHandle(long handle) {
        CoreExpressionPopupElement object = null;
        if (handle != 0) {
            object = new CoreExpressionPopupElement();
            // Any handle the superclass constructor may have set is destroyed first, so the
            // adopted handle replaces it rather than sitting beside it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreExpressionPopupElement(CorePopupExpression popupExpression) {
        mHandle = nativeCreateWithPopupExpression(popupExpression != null ? popupExpression.getHandle() : 0);
    }

    public CorePopupExpression getPopupExpression() {
        return CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetPopupExpression(getHandle()));
    }

    public void setPopupExpression(CorePopupExpression value) {
        nativeSetPopupExpression(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreateWithPopupExpression(long popupExpression);
    private static native long nativeGetPopupExpression(long handle);
    private static native void nativeSetPopupExpression(long handle, long value);
}
