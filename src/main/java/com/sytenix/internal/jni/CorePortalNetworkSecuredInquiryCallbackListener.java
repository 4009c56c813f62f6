/*
 * Single-method callback interface taking one CorePortalNetworkSecuredInquiry object per call.
 */
package com.sytenix.internal.jni;

public interface CorePortalNetworkSecuredInquiryCallbackListener {
    void portalNetworkSecuredInquiry(CorePortalNetworkSecuredInquiry portalNetworkSecuredInquiry);
}
