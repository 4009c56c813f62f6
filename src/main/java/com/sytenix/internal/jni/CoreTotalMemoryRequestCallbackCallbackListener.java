/*
 * Callback interface with one no-argument method for a total memory request.
 */
package com.sytenix.internal.jni;

public interface CoreTotalMemoryRequestCallbackCallbackListener {
    void totalMemoryRequestCallback();
}
