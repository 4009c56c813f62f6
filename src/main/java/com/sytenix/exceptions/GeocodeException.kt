package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a geocoding operation failed.
 */
public class GeocodeException internal constructor(coreError: CoreError) : ArcGISException(coreError)
