/*
 * Single-method callback that receives an int value on each call.
 */
package com.sytenix.internal.jni;

public interface CoreProgressChangedCallbackListener {
    void progressChanged(int value);
}
