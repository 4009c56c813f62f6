/*
 * Single-method callback interface whose satellitesChanged method receives a CoreArray.
 */
package com.sytenix.internal.jni;

public interface CoreSatellitesChangedCallbackListener {
    void satellitesChanged(CoreArray array);
}
