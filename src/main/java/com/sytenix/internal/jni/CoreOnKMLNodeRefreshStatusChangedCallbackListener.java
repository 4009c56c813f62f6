/*
 * Single-method callback given a CoreKMLNode and a CoreKMLRefreshStatus.
 */
package com.sytenix.internal.jni;

public interface CoreOnKMLNodeRefreshStatusChangedCallbackListener {
    void onKMLNodeRefreshStatusChanged(CoreKMLNode kMLNode, CoreKMLRefreshStatus kMLRefreshStatus);
}
