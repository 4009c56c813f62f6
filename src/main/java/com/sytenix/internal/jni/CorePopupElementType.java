/*
 * Maps integer type codes from native code to popup element kinds, with -1 for UNKNOWN and 0 to 6
 * for the concrete kinds.
 */
package com.sytenix.internal.jni;

public enum CorePopupElementType {
  UNKNOWN(-1),
  TEXTPOPUPELEMENT(0),
  FIELDSPOPUPELEMENT(1),
  MEDIAPOPUPELEMENT(2),
  ATTACHMENTSPOPUPELEMENT(3),
  EXPRESSIONPOPUPELEMENT(4),
  RELATIONSHIPPOPUPELEMENT(5),
  UNSUPPORTEDPOPUPELEMENT(6);

  private final int mValue;

  public int getValue() {
    return mValue;
  }

  CorePopupElementType(int value) {
    mValue = value;
  }

  /**
   * Scans values() in order. A code with no constant, such as 7, throws
   * UnsupportedOperationException instead of returning null.
   */
  public static CorePopupElementType fromValue(int value) {
    CorePopupElementType type = null;
    for(CorePopupElementType enumValue : CorePopupElementType.values()) {
      if (value == enumValue.getValue()) {
        type = enumValue;
        break;
      }
    }
    if (type == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CorePopupElementType.values()");
    }
    return type;
  }
}
