package com.sytenix

/**
 * A license key.
 */
@JvmInline
public value class LicenseKey private constructor(private val value: String) {

    public companion object {
        /**
         * Creates a License key from the string provided.
         *
         * @return a [LicenseKey] object if the string is not empty, and null otherwise.
         */
        public fun create(value: String): LicenseKey? {
            // Only the empty string is rejected, so every key has at least one character.
            // Whitespace-only strings are still accepted.
            return if (value.isEmpty()) {
                null
            } else {
                LicenseKey(value)
            }
        }
    }

    internal val coreLicenseKey: String
        get() = value

    override fun toString(): String = value

}
