package com.sytenix.httpcore.authentication

/**
 * The do-nothing action that is executed when the credential store is cleared.
 */
internal object OnStoreClearedAction: () -> Unit {
    /**
     * Has no effect, so it can fill a required callback slot.
     */
    override fun invoke() {}
}
