package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a network analysis operation failed.
 */
public class NetworkAnalystException internal constructor(coreError: CoreError) : ArcGISException(coreError)
