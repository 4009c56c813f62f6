package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.internal.jni.CoreFenceParametersType
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * Describes a geometry or set of geometries that are used to define the bounds of a geofence.
 */
public sealed class FenceParameters(internal val coreFenceParameters: CoreFenceParameters) {

  /**
   * createFromGeoElement forces the factory result non-null, so a core fence parameters type that
   * the factory does not map throws NullPointerException instead of returning null.
   */
  public companion object {

    /**
     * Creates a fence parameters object from a [GeoElement], using a buffer distance
     * to create a geometry surrounding the geo-element's geometry.
     *
     * @param [geoElement] the [GeoElement] to be buffered.
     * @param [bufferDistance] The buffer distance.
     */
    public fun createFromGeoElement(geoElement: GeoElement, bufferDistance: Double): FenceParameters =
      Factory.convertToPublic(CoreFenceParameters.createFromGeoElement(geoElement.coreElement, bufferDistance))!!
  }

  /**
   * Factory to convert a [CoreFenceParameters] to a [FenceParameters].
   */
  internal object Factory : FenceParametersFactory()

  /**
   * The buffer distance from the [GeoElement].
   */
  public val bufferDistance: Double
    get() {
      return coreFenceParameters.bufferDistance
    }

  /*
   * Gets the object type of the fence parameters.
   */
  internal val objectType: FenceParametersType
    get() {
      // Not cached. Each read maps the core type again, and the result is always one of the shared
      // FenceParametersType objects.
      return FenceParametersType.Factory.convertToPublic(coreFenceParameters.objectType)
    }
}
