/*
 * Callback contract through which heading updates arrive as a double.
 */
package com.sytenix.internal.jni;

public interface CoreLocationDataSourceHeadingChangedCallbackListener {
    void headingChanged(double value);
}
