/*
 * Single-method listener; startFinished receives the CoreError value passed by its caller.
 */
package com.sytenix.internal.jni;

public interface CoreStartFinishedCallbackListener {
    void startFinished(CoreError error);
}
