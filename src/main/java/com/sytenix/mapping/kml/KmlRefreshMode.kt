package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshMode

/** An enumeration for how KML files referenced with an Href are refreshed. */
public sealed class KmlRefreshMode(internal val coreKmlRefreshMode: CoreKMLRefreshMode) {

  /** Objects using this refresh mode are updated if their file or link is subsequently re-read by Runtime. */
  public object OnChange : KmlRefreshMode(CoreKMLRefreshMode.ONCHANGE)

  /** Objects using this refresh mode are updated after a time interval. The stale time is ignored. */
  public object OnInterval : KmlRefreshMode(CoreKMLRefreshMode.ONINTERVAL)

  /** Objects using this refresh mode are updated after the period of time in the stale time has elapsed.
   * Every time the KML file or KML link is subsequently read by Runtime, the interval is updated. */
  public object OnExpire : KmlRefreshMode(CoreKMLRefreshMode.ONEXPIRE)

  internal object Factory {
    /**
     * Each core mode maps to one singleton object.
     */
    fun convertToPublic(coreKmlRefreshMode: CoreKMLRefreshMode): KmlRefreshMode {
      // This when has no else branch and there is no Unknown mode. Every CoreKMLRefreshMode
      // constant needs a case here, or compilation fails.
      return when (coreKmlRefreshMode) {
        CoreKMLRefreshMode.ONCHANGE -> OnChange
        CoreKMLRefreshMode.ONINTERVAL -> OnInterval
        CoreKMLRefreshMode.ONEXPIRE -> OnExpire
      }
    }
  }
}
