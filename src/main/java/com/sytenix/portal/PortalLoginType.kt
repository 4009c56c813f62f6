package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Identifies the authentication type(s) that are supported by a portal.
 */
@Serializable(with = PortalLoginTypeSerializer::class)
public sealed class PortalLoginType(override val encoding: String) : UnknownStringEncodable {

    /**
     * The portal supports OAuth 2.0.
     */
    public object OAuth : PortalLoginType("oauth")

    /**
     * The portal supports client certificate authentication.
     */
    public object ClientCertificate : PortalLoginType("clientcertificate")

    /**
     * The portal supports username/password authentication.
     */
    public object UsernamePassword : PortalLoginType("usernamepassword")

    /**
     * An unknown or unsupported portal login type. Created when a value provided by the server
     * is encountered that is not supported by the current version of the API. See [encoding]
     * for the encoding provided in the response JSON.
     */
    public class Unknown(
        /**
         * The raw encoding of the unknown portal login type.
         */
        public val unknownState: String
    ) : PortalLoginType(unknownState)

    @Suppress("MissingPrivateConstructor")
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalLoginType>() {

        /**
         * Serializer for the PortalLoginType. Required for kotlin serialization.
         *
         * @return [KSerializer] implementation for the PortalLoginType.
         */
        public fun serializer(): KSerializer<PortalLoginType> {
            // Returns the same serializer named in the @Serializable annotation, so both routes
            // encode alike.
            return PortalLoginTypeSerializer
        }

        /**
         * Map of [encoding] data to [PortalLoginType].
         */
        override val decoder: Map<String, PortalLoginType>
            get() = PortalLoginType::class.sealedSubclasses.mapNotNull {
                // Only object subclasses have an objectInstance, so Unknown is left out; for
                // example "oauth" maps to OAuth. The map is rebuilt by reflection on every access,
                // and sealedSubclasses needs kotlin-reflect at runtime.
                it.objectInstance?.let { type -> type.encoding to type }
            }.toMap()

        /**
         * Provides an unknown case when an encoding is unrecognized.
         *
         * @param unknownEncoding parsed from the JSON.
         */
        override fun unknownCase(unknownEncoding: String): PortalLoginType {
            // The unrecognized string becomes both unknownState and encoding, so Unknown("x")
            // encodes back as "x".
            return Unknown(unknownEncoding)
        }
    }
}
