package com.sytenix.mapping.view

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreLayerSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Layer 3D properties for configuring how layers are displayed in a SceneView.
 */
public class LayerSceneProperties {
  /**
   * The surface placement property defines how features in a layer should be drawn in relation
   * to the scene's surface. The default is [SurfacePlacement.DrapedBillboarded].
   */
  public var surfacePlacement: SurfacePlacement
    get() {
      // Not cached. Every read converts the current native placement.
      return SurfacePlacement.Factory.convertToPublic(coreLayerSceneProperties.surfacePlacement)
    }
    set(value) {
      coreLayerSceneProperties.surfacePlacement = value.coreSurfacePlacement
    }

  /**
   * The altitude offset. This value is used to offset the z-value of all
   * geometries in a layer.
   */
  public var altitudeOffset: Double
    get() {
      return coreLayerSceneProperties.altitudeOffset
    }
    set(value) {
      coreLayerSceneProperties.altitudeOffset = value
    }

  /**
   * The linear unit that defines the units for the z-values of the geometries of a layer.
   */
  private var _altitudeUnit: LinearUnit? = null
  internal var altitudeUnit: LinearUnit
    get() {
      // The first read converts the native unit and caches it. `!!` throws NullPointerException if
      // the conversion yields null.
      return _altitudeUnit
        ?: LinearUnit.Factory.convertToPublic(coreLayerSceneProperties.altitudeUnit)!!
          .also { _altitudeUnit = it }
    }
    set(value) {
      // The cache and the native value are both updated. Otherwise a later read would return a
      // stale cached unit that differs from the native one.
      _altitudeUnit = value
      coreLayerSceneProperties.altitudeUnit = value.coreLinearUnit
    }

  /**
   * The underlying core [CoreLayerSceneProperties] for this [LayerSceneProperties] instance.
   */
  internal val coreLayerSceneProperties: CoreLayerSceneProperties

  /**
   * Creates a [LayerSceneProperties].
   *
   * @param surfacePlacement the [SurfacePlacement]
   */
  public constructor(surfacePlacement: SurfacePlacement = SurfacePlacement.DrapedBillboarded) :
    this(CoreLayerSceneProperties(surfacePlacement.coreSurfacePlacement))

  /**
   * Wraps an existing native object. Unlike the public constructor, it applies no default surface
   * placement.
   */
  internal constructor(coreLayerSceneProperties: CoreLayerSceneProperties) {
    this.coreLayerSceneProperties = coreLayerSceneProperties
  }

  /**
   * Each wrapper starts with an empty altitude unit cache.
   */
  internal object Factory : WrappingFactory<CoreLayerSceneProperties, LayerSceneProperties>(
    { fromCore -> LayerSceneProperties(fromCore) }
  )
}
