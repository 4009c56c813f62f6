/*
 * Callback contract that CoreLocationDisplay invokes with the started flag from native code.
 */
package com.sytenix.internal.jni;

public interface CoreLocationDisplayStatusChangedCallbackListener {
    void statusChanged(boolean value);
}
