/*
 * A concrete subclass that lets the sealed HillshadeRenderer be created, either around an existing
 * native renderer or by building a new one from its settings.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.raster.SlopeType

internal class HillshadeRendererImpl internal constructor(
  coreHillshadeRenderer: CoreHillshadeRenderer
) : HillshadeRenderer(coreHillshadeRenderer) {


  /**
   * The slope type is passed on as its native value.
   */
  constructor(
  altitude: Double, azimuth: Double, zFactor: Double, slopeType: SlopeType, pixelSizeFactor: Double, pixelSizePower: Double, outputBitDepth: Int
  ) : this(
    CoreHillshadeRenderer(
      altitude, azimuth, zFactor, slopeType.coreSlopeType, pixelSizeFactor, pixelSizePower, outputBitDepth
    )
  )
}
