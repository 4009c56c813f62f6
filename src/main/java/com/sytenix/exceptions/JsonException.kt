package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when JSON could not be parsed or written.
 */
public class JsonException internal constructor(coreError: CoreError) : ArcGISException(coreError)
