package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Certificate credential, including the certificate's name.
 *
 */
@Serializable
@SerialName("certificate")
data class CertificateCredential(
    val alias: String
) : NetworkCredential()
