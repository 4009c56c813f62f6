/*
 * Declares a single callback method that receives one CoreJobMessage.
 */
package com.sytenix.internal.jni;

public interface CoreMessageAddedCallbackListener {
    void messageAdded(CoreJobMessage jobMessage);
}
