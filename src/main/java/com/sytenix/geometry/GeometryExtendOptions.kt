package com.sytenix.geometry

/**
 * Geometry segment options used for ExtendGeometry.
 */
sealed class GeometryExtendOptions(
  internal val coreGeometryExtendOptions: Int
) {

  /**
   * The outermost values of the input layers are used.
   *
   * The default. No options flags.
   */
  public object Default : GeometryExtendOptions(0)

  /**
   * The end points of the input line will be adjusted so that they end on the outermost segments of the extending geometry instead of the forward projection of the input line.
   *
   * 1
   */
  public object RelocateEnds : GeometryExtendOptions(1)

  /**
   * The extended geometry will keep the attributes of original geometry's M and Z end-points.
   *
   * 2
   */
  public object KeepEndAttributes : GeometryExtendOptions(2)

  /**
   * Do not extend the output geometry attributes - just add the end-point.
   *
   * 4
   */
  public object NoEndAttributes : GeometryExtendOptions(4)

  /**
   * The starting point of the line will not be extended.
   *
   * 8
   */
  public object DoNotExtendFromStartPoint : GeometryExtendOptions(8)

  /**
   * The endpoint of the line will not be extended.
   *
   * 16
   */
  public object DoNotExtendFromEndPoint : GeometryExtendOptions(16)

  /**
   * True only when every bit of this option's flag is also set in coreEnumValues. For example,
   * KeepEndAttributes (2) matches 6 but not 5. Default's flag is 0, so it matches any input.
   */
  internal fun mask(coreEnumValues: Int): Boolean {
    return coreGeometryExtendOptions and coreEnumValues == coreGeometryExtendOptions
  }

  public object Factory {

    /**
     * Converts core option flags into a set of GeometryExtendOptions.
     * */
    public fun convertToPublic(coreEnumValues: Int) : Set<GeometryExtendOptions> {
      // Each flag is tested on its own, so any mix of bits decodes. For example, 9 gives {Default,
      // RelocateEnds, DoNotExtendFromStartPoint}. Bits other than 1, 2, 4, 8 and 16 are ignored.
      val geometryExtendOptions = mutableSetOf<GeometryExtendOptions>()

      // Because 0 and anything equals 0, this check always passes, and Default is in every
      // returned set.
      if (Default.mask(coreEnumValues)) {
        geometryExtendOptions.add(Default)
      }

      if (RelocateEnds.mask(coreEnumValues)) {
        geometryExtendOptions.add(RelocateEnds)
      }

      if (KeepEndAttributes.mask(coreEnumValues)) {
        geometryExtendOptions.add(KeepEndAttributes)
      }

      if (NoEndAttributes.mask(coreEnumValues)) {
        geometryExtendOptions.add(NoEndAttributes)
      }

      if (DoNotExtendFromStartPoint.mask(coreEnumValues)) {
        geometryExtendOptions.add(DoNotExtendFromStartPoint)
      }

      if (DoNotExtendFromEndPoint.mask(coreEnumValues)) {
        geometryExtendOptions.add(DoNotExtendFromEndPoint)
      }

      return geometryExtendOptions
    }
  }
}
