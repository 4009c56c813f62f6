package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when the license level does not allow an operation.
 */
public class LicensingException internal constructor(coreError: CoreError) : ArcGISException(coreError)
