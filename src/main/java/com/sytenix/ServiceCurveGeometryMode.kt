package com.sytenix

import com.sytenix.internal.jni.CoreServiceCurveGeometryMode

/**
 * The mode by which curves, if present in task results (such as in geometries of features in routes
 * and service areas, with any form of true curves, circular arcs or elliptical arcs), should be treated.
 */
public sealed class ServiceCurveGeometryMode(
  internal val coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode
) {

  /**
   * The curve is converted into a polyline, with points created on the curve based on density.
   */
  public object DensifyCurves :
    ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.DENSIFYCURVES)

  /**
   * Curve geometry is returned as is.
   */
  public object TrueCurveClient :
    ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.TRUECURVECLIENT)

  /**
   * Maps a core value back to the matching singleton object.
   */
  internal object Factory {

    /**
     * Convert the internal [CoreServiceCurveGeometryMode] to the public [ServiceCurveGeometryMode] type.
     */
    fun convertToPublic(
      coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode
    ): ServiceCurveGeometryMode {
      return when (coreServiceCurveGeometryMode) {
        CoreServiceCurveGeometryMode.DENSIFYCURVES -> DensifyCurves
        CoreServiceCurveGeometryMode.TRUECURVECLIENT -> TrueCurveClient
        // FETCHCURVES has no public object, so converting it always throws. Callers must not pass
        // this value here.
        CoreServiceCurveGeometryMode.FETCHCURVES -> {
          throw IllegalArgumentException("Could not convert internal ServiceCurveGeometryMode value to public type.")
        }
      }
    }
  }
}
