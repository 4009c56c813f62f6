/*
 * Builds the result with CoreElement.fromError; any argument that is not a CoreError, including
 * null, fails the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreError

internal object CoreErrorToCoreElement: (Any?) -> CoreElement by { CoreElement.fromError(it as CoreError) }
