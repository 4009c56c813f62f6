/*
 * Creates and edits a native fence geotrigger through the handle and nativeDestroy inherited from
 * CoreGeotrigger. Two constructors build the native object from a feed, a fence rule type and
 * fence parameters; the longer one also takes a message expression and a name. Getters and setters
 * turn enums into their int values and back on every call, adding no Java-side state beyond the
 * handle. Fence parameters are read back through CoreFenceParameters.createFromHandle, which picks
 * the wrapper class from the native parameters type.
 */
package com.sytenix.internal.jni;

public class CoreFenceGeotrigger extends CoreGeotrigger {

  /**
   * Returns null for a zero handle. Otherwise the private constructor gives an empty wrapper and
   * the handle goes into the inherited mHandle field, so this wrapper now owns it.
   */
  public static CoreFenceGeotrigger createCoreFenceGeotriggerFromHandle(long handle) {
    CoreFenceGeotrigger returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFenceGeotrigger();
        // Release any handle the new object already holds.
        if (returnObject.mHandle != 0) {
        nativeDestroy(returnObject.mHandle);
        }
        returnObject.mHandle = handle;
    }
    return returnObject;
  }

  /**
   * Private, so instances without a handle are made only as the first step of the factory above.
   */
  private CoreFenceGeotrigger() {
  }

  /**
   * A null feed or null fence parameters reach native code as handle 0. The rule type is
   * dereferenced with getValue(), so a null rule type throws NullPointerException before the
   * native call.
   */
  public CoreFenceGeotrigger(CoreGeotriggerFeed paramFeed, CoreFenceRuleType paramFenceRuleType, CoreFenceParameters paramFencePars) {
    long result = nativeCreateWithFeedAndRuleAndFence((paramFeed != null ? paramFeed.getHandle() : 0), paramFenceRuleType.getValue(), (paramFencePars != null ? paramFencePars.getHandle() : 0));
    // Assign result
    mHandle = result;
  }
  /**
   * Same null handling as the three-argument constructor, and a null message expression is also
   * sent as 0. The name goes to native code as a Java String, while text read back elsewhere
   * arrives as UTF-8 bytes.
   */
  public CoreFenceGeotrigger(CoreGeotriggerFeed paramFeed, CoreFenceRuleType paramFenceRuleType, CoreFenceParameters paramFencePars, CoreArcadeExpression paramMessageExpression, String paramName) {
    long result = nativeCreateWithFeedRuleFenceMessageExpressionAndName((paramFeed != null ? paramFeed.getHandle() : 0), paramFenceRuleType.getValue(), (paramFencePars != null ? paramFencePars.getHandle() : 0), (paramMessageExpression != null ? paramMessageExpression.getHandle() : 0), paramName);
    // Assign result
    mHandle = result;
  }

  public CoreFenceEnterExitSpatialRelationship getEnterExitSpatialRelationship() {
    int nativeResult = nativeGetEnterExitSpatialRelationship(this.getHandle());
    CoreFenceEnterExitSpatialRelationship returnObject = CoreFenceEnterExitSpatialRelationship.fromValue(nativeResult);

    return returnObject;
  }

  public void setEnterExitSpatialRelationship(CoreFenceEnterExitSpatialRelationship paramEnterExitSpatialRelationship) {
    // The enum is reduced to its int value; a null argument throws NullPointerException here and
    // never reaches native code.
    nativeSetEnterExitSpatialRelationship(this.getHandle(), paramEnterExitSpatialRelationship.getValue());
  }

  public CoreFenceGeotriggerFeedAccuracyMode getFeedAccuracyMode() {
    int nativeResult = nativeGetFeedAccuracyMode(this.getHandle());
    CoreFenceGeotriggerFeedAccuracyMode returnObject = CoreFenceGeotriggerFeedAccuracyMode.fromValue(nativeResult);

    return returnObject;
  }

  public void setFeedAccuracyMode(CoreFenceGeotriggerFeedAccuracyMode paramFeedAccuracyMode) {
    nativeSetFeedAccuracyMode(this.getHandle(), paramFeedAccuracyMode.getValue());
  }

  public CoreFenceParameters getFenceParameters() {
    long nativeResult = nativeGetFenceParameters(this.getHandle());
    // Dispatches on the native parameters type, so the wrapper returned matches that type; a zero
    // handle gives null.
    CoreFenceParameters returnObject = CoreFenceParameters.createFromHandle(nativeResult);

    return returnObject;
  }

  public CoreFenceRuleType getRuleType() {
    int nativeResult = nativeGetRuleType(this.getHandle());
    CoreFenceRuleType returnObject = CoreFenceRuleType.fromValue(nativeResult);

    return returnObject;
  }

  public void setRuleType(CoreFenceRuleType paramFenceRuleType) {
    // Like the other setters, writes straight to the native object; the next getRuleType reads the
    // value back from native code.
    nativeSetRuleType(this.getHandle(), paramFenceRuleType.getValue());
  }

  // Native methods
  private static native long nativeCreateWithFeedAndRuleAndFence(long paramFeedHandle, int paramFenceRuleType, long paramFencePars);
  private static native long nativeCreateWithFeedRuleFenceMessageExpressionAndName(long paramFeedHandle, int paramFenceRuleType, long paramFencePars, long paramMessageExpressionHandle, String paramName);
  private static native int nativeGetEnterExitSpatialRelationship(long handle);
  private static native void nativeSetEnterExitSpatialRelationship(long handle, int paramEnterExitSpatialRelationship);
  private static native int nativeGetFeedAccuracyMode(long handle);
  private static native void nativeSetFeedAccuracyMode(long handle, int paramFeedAccuracyMode);
  private static native long nativeGetFenceParameters(long handle);
  private static native int nativeGetRuleType(long handle);
  private static native void nativeSetRuleType(long handle, int paramFenceRuleType);
}
