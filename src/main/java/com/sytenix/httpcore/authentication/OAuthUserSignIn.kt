package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * An open authentication event requiring user-interaction.
 */
public data class OAuthUserSignIn(

    /**
     * The URL used to authorize the user.
     */
    public val authorizeUrl: String,

    /**
     * The configuration for the OAuth user authentication interaction.
     */
    public val oAuthUserConfiguration: OAuthUserConfiguration,

    /**
     * The internal prompt responsible for initiating the sign in flow.
     */
    private val prompt: OAuthUserLoginPrompt,

    ) {

    /**
     * Completes the sign in flow if the user completed the flow.
     *
     * @param redirectUri The OAuth redirect URI to pass to the Authentication flow.
     */
    public fun complete(redirectUri: String) {
        // The redirect URI goes to the prompt unchanged; cancel() responds to the same prompt with
        // an exception instead.
        prompt.respond(redirectUri)
    }


    /**
     * Cancels a user sign in flow without giving credentials.
     * If sign in flow for  OAuth is cancelled the authorization will be cancelled throwing a [OperationCancelledException]
     */
    public fun cancel() {
        // Cancelling hands the prompt an OperationCancelledException rather than a URI, so the
        // sign-in ends in that exception.
        prompt.respond(
            OperationCancelledException("OAuth user sign in has been canceled.")
        )
    }

    /**
     * A container for prompting that includes things required for sign in
     *
     * @property oAuthUserConfiguration configuration for the OAuth sign in
     * @property startSignIn starts the sign in
     */
    public data class Bundle(
        val oAuthUserConfiguration: OAuthUserConfiguration,
        val startSignIn: (OAuthUserSignIn) -> Unit
    )
}
