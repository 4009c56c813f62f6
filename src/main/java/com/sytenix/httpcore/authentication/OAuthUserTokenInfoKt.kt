@file:JvmName("OAuthUserTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] internal representation of [OAuthUserTokenInfo].
 */
internal fun OAuthUserTokenInfo.getCoreElementForOAuthUserTokenInfo(): CoreElement {
    // Built from the wrapped core object, not from the Kotlin-side cached dates.
    return CoreElement.fromOAuthUserTokenInfo(coreOAuthUserTokenInfo)
}
