package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An [ArcGISAuthenticationException] that is none of the named kinds.
 */
internal class ArcGISAuthenticationExceptionImpl(coreError: CoreError) : ArcGISAuthenticationException(coreError)
