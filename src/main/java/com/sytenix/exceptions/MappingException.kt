package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when a mapping operation failed.
 */
public class MappingException internal constructor(coreError: CoreError) : ArcGISException(coreError)
