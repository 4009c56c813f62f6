package com.sytenix.httpcore.authentication

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreArcGISAuthenticationChallenge
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * ArcGIS Authentication challenges represent challenges to access data on a secure server. Challenges can
 * be continued with ArcGISCredential or cancelled.
 */
public class ArcGISAuthenticationChallenge(
  internal val coreArcGISAuthenticationChallenge: CoreArcGISAuthenticationChallenge
) {

  /**
   * Caches the converted error. There is no synchronisation, so concurrent first reads may each
   * convert it.
   */
  private var _cause: Throwable? = null

  /**
   * The error that spawned this ArcGIS authentication challenge.
   */
  public val cause: Throwable
    get() {
      // Only the first read converts the core error. Later reads return that same object.
      return _cause ?: run {
        val error = coreArcGISAuthenticationChallenge.error
        error.convertToPublic().also { _cause = it }
      }
    }

  /**
   * The ArcGIS request URL that caused this challenge.
   */
  public val requestUrl: String by coreArcGISAuthenticationChallenge::requestURL

  /**
   * Cancels an ArcGIS Authentication challenge to access secure resources.
   */
  internal fun cancel() {
    coreArcGISAuthenticationChallenge.cancel()
  }

  /**
   * Continues an ArcGIS Authentication challenge and fails the request.
   */
  internal fun continueAndFail() {
    coreArcGISAuthenticationChallenge.continueAndFail()
  }

  /**
   * Continues an ArcGIS Authentication challenge to access secure resources using a platform API error.
   */
  private fun continueAndFailWithPlatformApiError(platformApiError: Any?) {
    coreArcGISAuthenticationChallenge.continueAndFailWithPlatformAPIError(platformApiError)
  }

  /**
   * Continues an ArcGIS Authentication challenge to access secure resources with a credential.
   */
  internal fun continueWithCredential(credential: ArcGISCredential) {
    coreArcGISAuthenticationChallenge.continueWithCredential(credential.coreArcGISCredential)
  }

  /**
   * Returns true if `this` matches [other].
   */
  internal fun isMatch(other: ArcGISAuthenticationChallenge): Boolean {
    // Compares the underlying core challenges, not the wrapper instances.
    return coreArcGISAuthenticationChallenge.isMatch(other.coreArcGISAuthenticationChallenge)
  }

  /**
   * Continues an ArcGIS Authentication challenge to access secure resources with a cause.
   */
  internal fun continueAndFailWithError(error: Throwable) {
    // The Throwable is passed on as the platform error, typed Any? at the core boundary.
    continueAndFailWithPlatformApiError(error)
  }

  internal object Factory : WrappingFactory<CoreArcGISAuthenticationChallenge, ArcGISAuthenticationChallenge>(
    ::ArcGISAuthenticationChallenge
  )
}
