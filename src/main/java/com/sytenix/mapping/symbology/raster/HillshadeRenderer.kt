package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.raster.SlopeType

/**
 * A hillshade renderer renders a raster to look like terrain.
 */
public sealed class HillshadeRenderer(
  internal val coreHillshadeRenderer: CoreHillshadeRenderer
  ): RasterRenderer(coreHillshadeRenderer) {

  /**
   * The altitude from which the sun illuminates the terrain (in degrees).
   */
  public val altitude: Double
    get() = coreHillshadeRenderer.altitude

  /**
   * The direction of the sun along the horizon (deviation from north, in degrees).
   */
  public val azimuth: Double
    get() = coreHillshadeRenderer.azimuth

  /**
   * The output image bit depth.
   */
  public val outputBitDepth: Int
    get() = coreHillshadeRenderer.outputBitDepth

  /**
   * A correction factor for pixel scale.
   */
  public val pixelSizeFactor: Double
    get() = coreHillshadeRenderer.pixelSizeFactor

  /**
   * The enhancement factor for pixel scale.
   */
  public val pixelSizePower: Double
    get() = coreHillshadeRenderer.pixelSizePower

  /**
   * The gradient type.
   */
  public val slopeType: SlopeType
    get() = SlopeType.Factory.convertToPublic(coreHillshadeRenderer.slopeType)

  /**
   * The factor for long interval gradient type.
   */
  public val zFactor: Double
    get() = coreHillshadeRenderer.zFactor

  /**
   * Uses HillshadeRendererFactory rather than a plain WrappingFactory, so a core object that is
   * really a blend renderer is wrapped as a BlendRenderer.
   */
  internal object Factory :
    HillshadeRendererFactory()

  /**
   * The class is sealed, so create is the public way to build one, and it always returns a
   * HillshadeRendererImpl. Only altitude and azimuth are required; the defaults are factors of
   * 1.0, SlopeType.None and 8-bit output.
   */
  public companion object {
    /**
     * Creates a new hillshade renderer.
     *
     * @param altitude The altitude from which the sun illuminates the terrain (in degrees).
     * @param azimuth The direction of the sun along the horizon (deviation from north, in degrees).
     * @param zFactor The factor for long interval gradient type.
     * @param slopeType The gradient type.
     * @param pixelSizeFactor A correction factor for pixel scale.
     * @param pixelSizePower The enhancement factor for pixel scale.
     * @param outputBitDepth The output image bit depth.
     */
    public fun create(altitude: Double, azimuth: Double, zFactor: Double = 1.0, slopeType: SlopeType = SlopeType.None, pixelSizeFactor: Double = 1.0, pixelSizePower: Double = 1.0, outputBitDepth: Int = 8): HillshadeRenderer = HillshadeRendererImpl(
      altitude,
      azimuth,
      zFactor,
      slopeType,
      pixelSizeFactor,
      pixelSizePower,
      outputBitDepth
    )
  }
}
