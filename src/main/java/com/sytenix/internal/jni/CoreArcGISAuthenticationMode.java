package com.sytenix.internal.jni;

/**
 * Each constant carries a fixed integer that is exchanged with native code, so the values must not
 * be renumbered.
 */
public enum CoreArcGISAuthenticationMode {
  /**
   * Authentication will be performed on an HTTP 401 Unauthorized response.
   */
  ALLOWED(0),

  /**
   * Authentication will be performed every request.
   */
  REQUIRED(1),

  /**
   * Authentication will never be performed.
   */
  FORBIDDEN(2);

  private final int mValue;

  CoreArcGISAuthenticationMode(int value) {
    this.mValue = value;
  }

  public static CoreArcGISAuthenticationMode fromValue(int value) {
    CoreArcGISAuthenticationMode enumValue = null;
    for (CoreArcGISAuthenticationMode candidate : CoreArcGISAuthenticationMode.values()) {
      if (value == candidate.mValue) {
        enumValue = candidate;
        break;
      }
    }
    // An unknown integer throws rather than returning null, so callers never receive a null mode.
    if (enumValue == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISAuthenticationMode.values()");
    }
    return enumValue;
  }

  public int getValue() {
    return mValue;
  }
}
