package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a geodatabase operation failed.
 */
public class GeodatabaseException internal constructor(coreError: CoreError) : ArcGISException(coreError)
