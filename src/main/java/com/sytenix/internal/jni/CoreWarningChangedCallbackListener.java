/*
 * Callback interface that receives a CoreError when a warning changes.
 */
package com.sytenix.internal.jni;

public interface CoreWarningChangedCallbackListener {
    void warningChanged(CoreError error);
}
