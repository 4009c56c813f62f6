package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewRefreshMode

/**
 * KmlViewRefreshMode defines when to refresh a resource specified by a network link.
 */
public sealed class KmlViewRefreshMode(internal val coreKmlViewRefreshMode: CoreKMLViewRefreshMode) {

  /**
   * The link is requested once and never again
   */
  public object Never : KmlViewRefreshMode(CoreKMLViewRefreshMode.NEVER)

  /**
   * The link is requested when the parent view is dropped.
   */
  public object OnStop : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONSTOP)

  /**
   * The link is requested whenever another URL is requested whether it is from a subsequent NetworkLink
   * or other URL (e.g. from a balloon).
   */
  public object OnRequest : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREQUEST)

  /**
   * The link is requested when the KmlRegion's LatLonAltBox is crossed. It is reapplied if the size of
   * the view changes significantly.
   */
  public object OnRegion : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREGION)

  /**
   * Converts core refresh modes to their public singletons, one object per core constant.
   */
  internal object Factory {

    /**
     * The when has no else branch, so a new core constant must be mapped here before this
     * compiles.
     */
    fun convertToPublic(coreKmlViewRefreshMode: CoreKMLViewRefreshMode): KmlViewRefreshMode = when (coreKmlViewRefreshMode) {
      CoreKMLViewRefreshMode.NEVER -> Never
      CoreKMLViewRefreshMode.ONSTOP -> OnStop
      CoreKMLViewRefreshMode.ONREQUEST -> OnRequest
      CoreKMLViewRefreshMode.ONREGION -> OnRegion
    }
  }
}
