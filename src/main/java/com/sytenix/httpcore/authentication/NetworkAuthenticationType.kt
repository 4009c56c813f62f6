package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of network authentication challenge; the type of credential required.
 * */
@Serializable
public sealed class NetworkAuthenticationType {

    /** The authentication challenge requires a username and password. */
    @Serializable
    @SerialName("password")
    public object UsernamePassword : NetworkAuthenticationType()

    /** The authentication challenge requires a client certificate. */
    @Serializable
    @SerialName("certificate")
    public object ClientCertificate: NetworkAuthenticationType()

    /** The authentication challenge requires a server trust. */
    @Serializable
    @SerialName("servertrust")
    public object ServerTrust: NetworkAuthenticationType()
}
