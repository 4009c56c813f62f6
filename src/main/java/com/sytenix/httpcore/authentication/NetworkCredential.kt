package com.sytenix.httpcore.authentication

import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Represents a credential used for authenticating network requests.
 */
@Serializable
public sealed class NetworkCredential : JsonSerializable {
    /**
     * The [StateFlow] holding current status of the credential's validation.
     */
    @Transient
    internal val validationStatus: MutableStateFlow<ValidationStatus> = MutableStateFlow(ValidationStatus.NotValidated)

    /**
     * Represents the validation status of a [NetworkCredential].
     */
    public sealed class ValidationStatus {
        /**
         * Indicates that the credential has been validated and is authorized.
         */
        public object Valid : ValidationStatus()

        /**
         * Indicates that the credential has been validated and is **not** authorized.
         */
        public object Invalid : ValidationStatus()

        /**
         * Indicates that the credential has not been validated yet.
         */
        public object NotValidated : ValidationStatus()
    }

    /**
     * Converts the network credential to a JSON string.
     */
    override fun toJson(): String = Json.encodeToString(this)

    /**
     * Decoding sits here, not on an instance, because the subclass is only known after reading the
     * JSON.
     */
    public companion object {
        /**
         * Creates a network credential from the provided JSON string.
         * The string must have been created using [toJson].
         *
         * Returns `null` if the deserialization is not successful.
         */
        public fun fromJsonOrNull(json: String): NetworkCredential? = runCatching {
            // The concrete subclass is chosen from the type discriminator in the JSON.
            // validationStatus is @Transient, so a decoded credential always starts as
            // NotValidated. Malformed JSON or an unknown type throws, and runCatching turns that
            // into null.
            Json.decodeFromString<NetworkCredential>(json)
        }.getOrNull()
    }
}
