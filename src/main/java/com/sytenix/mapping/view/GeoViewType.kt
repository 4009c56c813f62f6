package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGeoViewType

/**
 * Represents the types of view classes that are able to display geographic information,
 * such as new Map View or Scene View.
 */
public sealed class GeoViewType(internal val coreGeoViewType: CoreGeoViewType) {
  /**
   * A view that displays geographic information in a two-dimensional map.
   */
  public object MapView : GeoViewType(CoreGeoViewType.MAPVIEW)

  /**
   * A view that displays geographic information in a three-dimensional scene.
   */
  public object SceneView : GeoViewType(CoreGeoViewType.SCENEVIEW)

  /**
   * An unknown view.
   */
  public object Unknown : GeoViewType(CoreGeoViewType.UNKNOWN)

  /**
   * The when has no else branch, so every CoreGeoViewType value must be mapped here. Each one maps
   * to a singleton object, so results can be compared by identity.
   */
  internal object Factory {
    fun convertToPublic(coreGeoViewType: CoreGeoViewType): GeoViewType = when (coreGeoViewType) {
      CoreGeoViewType.MAPVIEW -> MapView
      CoreGeoViewType.SCENEVIEW -> SceneView
      CoreGeoViewType.UNKNOWN -> Unknown
    }
  }
}
