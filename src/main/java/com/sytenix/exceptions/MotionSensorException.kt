package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a motion sensor could not be used.
 */
public class MotionSensorException internal constructor(coreError: CoreError) : ArcGISException(coreError)
