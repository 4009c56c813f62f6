package com.sytenix

/**
 * Null safe [String] storing an [ApiKey]
 * This [ApiKey] can be used for authentication purposes when using online map services.
 *
 * @see [ApiKey.create]
 */
@JvmInline
public value class ApiKey private constructor(private val value: String) {

    internal val coreApiKey: String
        get() = value

    /**
     * Returns the raw key text itself.
     */
    override fun toString(): String = value

    public companion object {

        /**
         * Creates an [ApiKey] from the given access token.
         *
         * @return A new [ApiKey] value if the [value] is not empty, otherwise null.
         */
        public fun create(value: String): ApiKey? {
            // An empty string maps to null, so an ApiKey never wraps an empty value.
            return value.ifEmpty { null }?.let { ApiKey(it) }
        }
    }
}
