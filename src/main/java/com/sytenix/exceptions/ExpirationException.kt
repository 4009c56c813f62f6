package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a license, token or other item has expired.
 */
public class ExpirationException internal constructor(coreError: CoreError) : ArcGISException(coreError)
