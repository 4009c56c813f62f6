package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegmentType

/**
 * A sealed class representing the types of [Segment]s supported by the API.
 */
public sealed class SegmentType(
  internal val coreSegmentType : CoreSegmentType
) {
  /**
   * An unknown [Segment].
   */
  public object Unknown : SegmentType(CoreSegmentType.UNKNOWN)

  /**
   * A [LineSegment].
   */
  public object LineSegment : SegmentType(CoreSegmentType.LINESEGMENT)

  /**
   * A [CubicBezierSegment].
   */
  public object CubicBezierSegment : SegmentType(CoreSegmentType.CUBICBEZIERSEGMENT)

  /**
   * An [EllipticArcSegment].
   */
  public object EllipticArcSegment : SegmentType(CoreSegmentType.ELLIPTICARCSEGMENT)

  /**
   * Factory for creating [SegmentType] from internal [CoreSegmentType].
   */
  internal object Factory {
    /**
     * Converts a [CoreSegmentType] to a [SegmentType].
     *
     * @param coreSegmentType The [CoreSegmentType] to convert.
     * @return The converted [SegmentType].
     */
    fun convertToPublic(coreSegmentType: CoreSegmentType): SegmentType {
      // Unlike SegmentFactory, which returns null for UNKNOWN, this maps it to the Unknown object.
      // The when has no else branch, so a new CoreSegmentType constant will not compile until it
      // is handled here.
      return when (coreSegmentType) {
        CoreSegmentType.UNKNOWN -> Unknown
        CoreSegmentType.LINESEGMENT -> LineSegment
        CoreSegmentType.CUBICBEZIERSEGMENT -> CubicBezierSegment
        CoreSegmentType.ELLIPTICARCSEGMENT -> EllipticArcSegment
      }
    }
  }
}
