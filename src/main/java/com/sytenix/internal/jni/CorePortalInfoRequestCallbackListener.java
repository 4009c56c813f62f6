/*
 * No-argument callback that CorePortal.onPortalInfoRequest invokes while its weakly held listener
 * survives.
 */
package com.sytenix.internal.jni;

public interface CorePortalInfoRequestCallbackListener {
    void portalInfoRequest();
}
