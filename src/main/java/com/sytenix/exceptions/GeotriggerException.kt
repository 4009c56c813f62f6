package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a geotrigger monitoring operation failed.
 */
public class GeotriggerException internal constructor(coreError: CoreError) : ArcGISException(coreError)
