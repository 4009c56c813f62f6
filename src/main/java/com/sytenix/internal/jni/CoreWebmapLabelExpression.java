/*
 * Wraps a native webmap label expression, created empty or from an expression string, using the
 * handle field and nativeDestroy inherited from its superclass.
 */
package com.sytenix.internal.jni;

public class CoreWebmapLabelExpression extends CoreLabelExpression {
  /**
   * A handle of 0 gives null; otherwise the new object owns the handle.
   */
  public static CoreWebmapLabelExpression createCoreWebmapLabelExpressionFromHandle(long handle) {
    CoreWebmapLabelExpression result = null;
    if (handle != 0) {
      result = new CoreWebmapLabelExpression();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public CoreWebmapLabelExpression() {
    mHandle = nativeCreate();
  }

  public CoreWebmapLabelExpression(String expression) {
    mHandle = nativeCreateWithExpression(expression);
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithExpression(String expression);


    /**
     * Native code copies the object, and the copy gets its own handle, which the caller must
     * dispose separately.
     */
    public CoreWebmapLabelExpression clone() {
        return CoreWebmapLabelExpression.createCoreWebmapLabelExpressionFromHandle(nativeClone(getHandle()));
    }
    private static native long nativeClone(long handle);
}
