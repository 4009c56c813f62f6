@file:JvmName("TokenCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a CoreElement instance from a TokenCredential object.
 *
 * @return The CoreElement instance.
 */
internal fun TokenCredential.getCoreElementForTokenCredential(): CoreElement = this.coreTokenCredential.let {
    // Built from the wrapped core credential, not from the public wrapper.
    CoreElement.fromTokenCredential(it)
}
