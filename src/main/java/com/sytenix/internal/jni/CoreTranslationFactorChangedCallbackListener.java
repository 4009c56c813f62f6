/*
 * Callback run when a controller's translation factor changes.
 */
package com.sytenix.internal.jni;

public interface CoreTranslationFactorChangedCallbackListener {
    void translationFactorChanged();
}
