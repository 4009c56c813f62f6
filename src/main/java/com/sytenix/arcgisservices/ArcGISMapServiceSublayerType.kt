/*
 * Mirrors the native sublayer type values as singleton objects of a sealed class, each keeping its
 * native constant for handing back to native code. Factory.convertToPublic maps a native value to
 * its object, and ArcGISMapServiceSublayerInfo.sublayerType calls it on each read, which creates
 * nothing new.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerType

/**
 * The service type of an ArcGISSublayer.
 */
public sealed class ArcGISMapServiceSublayerType(
  internal val coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType
) {

  /**
   * Feature Layer.
   */
  public object FeatureLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.FEATURELAYER)

  /**
   * Table.
   */
  public object Table : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.TABLE)

  /**
   * Group Layer.
   */
  public object GroupLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.GROUPLAYER)

  /**
   * Raster Layer.
   */
  public object RasterLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.RASTERLAYER)

  /**
   * Network Analysis Layer.
   */
  public object NetworkAnalysisLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER)

  /**
   * Unknown.
   */
  public object Unknown : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.UNKNOWN)

  /**
   * @suppress
   */
  public object Factory {
    /**
     * This when has no else branch, so it must cover every native constant, and a new constant
     * needs a matching object and branch here. The results are shared singletons, so they can be
     * compared by identity.
     */
    public fun convertToPublic(coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType): ArcGISMapServiceSublayerType =
      when (coreArcGISMapServiceSublayerType) {
        CoreArcGISMapServiceSublayerType.FEATURELAYER -> FeatureLayer
        CoreArcGISMapServiceSublayerType.TABLE -> Table
        CoreArcGISMapServiceSublayerType.GROUPLAYER -> GroupLayer
        CoreArcGISMapServiceSublayerType.RASTERLAYER -> RasterLayer
        CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER -> NetworkAnalysisLayer
        CoreArcGISMapServiceSublayerType.UNKNOWN -> Unknown
      }
  }
}
