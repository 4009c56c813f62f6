/*
 * Callback contract through which a loadable object reports each new load status.
 */
package com.sytenix.internal.jni;

public interface CoreLoadStatusChangedCallbackListener {
    void loadStatusChanged(CoreLoadStatus loadStatus);
}
