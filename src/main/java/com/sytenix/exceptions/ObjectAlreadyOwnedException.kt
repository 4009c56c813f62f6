package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception thrown when an object that is already owned by another object is added to a second owner.
 */
public class ObjectAlreadyOwnedException internal constructor(coreError: CoreError) : ArcGISException(coreError)
