/*
 * Gives an internal extension that wraps a credential's core object as a core element.
 */
@file:JvmName("OAuthUserCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * A new element is built on every read.
 */
internal val OAuthUserCredential.coreElementForOAuthUserCredential: CoreElement
  get() = CoreElement.fromOAuthUserCredential(coreOAuthUserCredential)
