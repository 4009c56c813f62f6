/*
 * Hands an OAuth user login prompt to the implementer through its one callback method.
 */
package com.sytenix.internal.jni;

public interface CoreOAuthUserLoginCallbackListener {
    void OAuthUserLogin(CoreOAuthUserLoginPrompt oAuthUserLoginPrompt);
}
