/*
 * One-method listener; subLayerContentChanged takes no arguments and returns nothing.
 */
package com.sytenix.internal.jni;

public interface CoreSubLayerContentChangedCallbackListener {
    void subLayerContentChanged();
}
