package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLoginPrompt
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The parameters for a page that prompts the user to log in.
 */
public class OAuthUserLoginPrompt internal constructor(internal val coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt) {

  /**
   * The URL to the authorize API. Load this URL in a web browser showing the login page.
   */
  internal val authorizeUrl: String
    get() = coreOAuthUserLoginPrompt.authorizeURL

  /**
   * The context object of the login prompt, read from the core object on first access and cached
   * once it is non-null.
   */
  private var _context: Any? = null
  /**
   * A null is never cached, so each read asks the core again until it returns non-null. After
   * that, later changes on the core side are not seen.
   */
  internal val context: Any?
    get() = _context ?: run {
      coreOAuthUserLoginPrompt.context.also { _context = it }
    }

  /**
   * Return a Boolean value indicating whether the sign in page should use a private session.
   * Platform APIs can use this flag to open the page in a private browser session.
   * On platforms where supported, the underlying platform API will configure the UI to hide any
   * information it would normally store about the session, e.g. cookies, history, or form data.
   */
  internal val preferPrivateWebBrowserSession: Boolean
    get() = coreOAuthUserLoginPrompt.preferPrivateWebBrowserSession

  /**
   * The redirect URL used in the login page URL. Your login page can send a final redirect to this URL.
   */
  internal val redirectUrl: String
    get() = coreOAuthUserLoginPrompt.redirectURL

  /**
   * Respond with an error from the platform API that indicates the sign in failed.
   *
   * @param platformApiError A value from the platform API that indicates the sign in failed.
   */
  fun respond(platformApiError: Any) {
    // The error object is handed to the core unchanged, so its meaning depends on the calling
    // platform.
    coreOAuthUserLoginPrompt.respondWithError(platformApiError)
  }

  /**
   * Respond with the URL of the redirect final step of an OAuth authentication flow after
   * you have been redirected back to the application from the web-based portal sign-in flow.
   *
   * @param url Redirected url to the platform.
   */
  fun respond(url: String) {
    // The url is passed to the core unchanged; any parsing of it happens there.
    coreOAuthUserLoginPrompt.respond(url)
  }

  /**
   * Wraps each core prompt in a new OAuthUserLoginPrompt.
   */
  object Factory : WrappingFactory<CoreOAuthUserLoginPrompt, OAuthUserLoginPrompt>(
    { OAuthUserLoginPrompt(it) })
}
