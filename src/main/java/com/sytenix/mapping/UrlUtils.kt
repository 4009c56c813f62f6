package com.sytenix.mapping

import com.sytenix.internal.jni.CoreURLUtils

/**
 * Utilities to manipulate URLs.
 */
public object UrlUtils {

  /**
   * Converts urls to HTTPS scheme.
   */
  public fun convertToHttps(url: String): String {
    // Each function passes the string to CoreURLUtils unchanged. Results for malformed or empty
    // input depend on that class.
    return CoreURLUtils.convertToHTTPS(url)
  }

  /**
   * Returns the server context string in the URL.
   */
  public fun getServerContext(url: String): String {
    return CoreURLUtils.getServerContext(url)
  }

  /**
   * Returns the server info url for the given [url].
   */
  public fun getServerInfoUrl(url: String): String {
    return CoreURLUtils.getServerInfoURL(url)
  }

  /**
   * Returns true if [url] is a HTTP url.
   */
  public fun isHttp(url: String): Boolean {
    return CoreURLUtils.isHTTP(url)
  }

  /**
   * Returns true if [url] is a HTTPS url.
   */
  public fun isHttps(url: String): Boolean {
    return CoreURLUtils.isHTTPS(url)
  }

  /**
   * Normalizes [url].
   */
  public fun normalize(url: String): String {
    return CoreURLUtils.normalize(url)
  }
}
