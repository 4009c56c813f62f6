/*
 * Maps a credential to the kind of authentication challenge it answers, using a `when` over the
 * sealed `NetworkCredential` subtypes; the internal plain function delegates to the extension
 * under its own JVM name.
 */
@file:JvmName("NetworkCredentialKt")

package com.sytenix.httpcore.authentication

/**
 * Gets the [NetworkAuthenticationType] for this network credential.
 * */
public fun NetworkCredential.toNetworkAuthenticationType(): NetworkAuthenticationType =
    when(this) {
        is PasswordCredential -> {
            NetworkAuthenticationType.UsernamePassword
        }

        is CertificateCredential -> {
            NetworkAuthenticationType.ClientCertificate
        }

        is ServerTrust -> {
            // The `when` is used as an expression, so adding a `NetworkCredential` subtype stops
            // compilation until it gets a branch here.
            NetworkAuthenticationType.ServerTrust
        }
    }

/**
 * Plain-function form of [NetworkCredential.toNetworkAuthenticationType].
 */
@JvmName("toNetworkAuthenticationTypeOf")
internal fun toNetworkAuthenticationType(credential: NetworkCredential): NetworkAuthenticationType =
    credential.toNetworkAuthenticationType()
