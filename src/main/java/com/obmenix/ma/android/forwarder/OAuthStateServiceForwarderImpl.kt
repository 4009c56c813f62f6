package com.obmenix.ma.android.forwarder

import java.security.SecureRandom

/**
 * Makes OAuth state strings of random letters and digits from a secure random source.
 */
class OAuthStateServiceForwarderImpl : OAuthStateServiceForwarder {

    private val random = SecureRandom()

    override fun generateState(length: Int): String =
        String(CharArray(length) { CHARACTERS[random.nextInt(CHARACTERS.length)] })

    companion object {
        private const val CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
