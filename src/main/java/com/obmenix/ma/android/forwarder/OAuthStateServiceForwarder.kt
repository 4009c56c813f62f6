package com.obmenix.ma.android.forwarder

/**
 * The caller fixes only the length of the state string; its content is up to the implementation.
 */
interface OAuthStateServiceForwarder {
  /**
   * generate a new OAuth state string with passed length
   * @param length the length of OAuth state string.
   * @return a new OAuth state string
   */
  fun generateState(length: Int): String
}
