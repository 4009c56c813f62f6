/*
 * Callback interface whose one method receives a CoreLineOfSightTargetVisibility value.
 */
package com.sytenix.internal.jni;

public interface CoreTargetVisibilityChangedCallbackListener {
    void targetVisibilityChanged(CoreLineOfSightTargetVisibility lineOfSightTargetVisibility);
}
