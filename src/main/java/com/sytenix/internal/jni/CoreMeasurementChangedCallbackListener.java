/*
 * Declares a single callback method that receives three CoreDistance values.
 */
package com.sytenix.internal.jni;

public interface CoreMeasurementChangedCallbackListener {
    void measurementChanged(CoreDistance distance, CoreDistance distance2, CoreDistance distance3);
}
