/*
 * Single-method callback given a CoreKMLNetworkLink and a String value.
 */
package com.sytenix.internal.jni;

public interface CoreOnKMLNetworkLinkMessageReceivedCallbackListener {
    void onKMLNetworkLinkMessageReceived(CoreKMLNetworkLink kMLNetworkLink, String value);
}
