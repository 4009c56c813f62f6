package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.jni.CoreSegment
import com.sytenix.internal.jni.CoreSegmentType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for creating a Segment from a core segment.
 */
public open class SegmentFactory : ArcGISFactory<CoreSegment, Segment>() {
  /**
   * Creates a Segment from a core Segment.
   * @param coreObject the underlying Segment.
   * When coreObject is null, or its type is not a known segment type, the returned Segment is null.
   */
  override fun convertToPublic(coreObject: CoreSegment?): Segment? {
    // Stays null when coreObject is null or its type is none of the three handled below, such as
    // UNKNOWN.
    var segment: Segment? = null
    if (coreObject != null) {
      when (coreObject.objectType) {
        // The cast relies on objectType matching the concrete core class, and !! throws if the
        // subtype factory returns null for a non-null object.
        CoreSegmentType.LINESEGMENT -> segment = LineSegment.Factory.convertToPublic(coreObject as CoreLineSegment?)!!
        CoreSegmentType.CUBICBEZIERSEGMENT -> segment = CubicBezierSegment.Factory.convertToPublic(coreObject as CoreCubicBezierSegment?)!!
        CoreSegmentType.ELLIPTICARCSEGMENT -> segment = EllipticArcSegment.Factory.convertToPublic(coreObject as CoreEllipticArcSegment?)!!
        else -> segment = null
      }
    }
    return segment
  }
}
