package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A credential with no secret value; it is simply used to mark the fact that the end user trusts
 * the server for the given URL.
 */
@Serializable
@SerialName("servertrust")
public object ServerTrust : NetworkCredential()
