/*
 * Single-method callback with no arguments and no result, so a no-argument lambda can serve as the
 * listener.
 */
package com.sytenix.internal.jni;

public interface CoreRefreshStatusChangedCallbackCallbackListener {
    void refreshStatusChangedCallback();
}
