package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Username and password based credential.
 */
@Serializable
@SerialName("password")
public data class PasswordCredential(

    /**
     * Username for this account.
     */
    public val username: String,

    /**
     * Password for this account.
     */
    public val password: String
) : NetworkCredential()
