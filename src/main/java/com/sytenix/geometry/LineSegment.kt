package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a line between one point and another.
 */
public class LineSegment internal constructor(internal val coreLineSegment: CoreLineSegment) :
  Segment(coreLineSegment) {

  /**
   * Constructs a geometry segment that is a line between one point and another.
   *
   * @param xStart x coordinate of the start point.
   * @param yStart y coordinate of the start point.
   * @param xEnd x coordinate of the end point.
   * @param yEnd y coordinate of the end point.
   * @param spatialReference the spatial reference to be used for this geometry.
   */
  public constructor(
    xStart: Double,
    yStart: Double,
    xEnd: Double,
    yEnd: Double,
    spatialReference: SpatialReference? = null
  ) : this(
    CoreLineSegment(
      xStart,
      yStart,
      xEnd,
      yEnd,
      spatialReference?.coreSpatialReference
    )
  ) {
    // Stores the wrapper that was passed in, next to the core segment built from its core object.
    // A null argument leaves this null, matching a core segment built with no spatial reference.
    _spatialReference = spatialReference
  }

  /**
   * Constructs a geometry segment that is a line between one point and another.
   *
   * @param xStart x coordinate of the start point.
   * @param yStart y coordinate of the start point.
   * @param zStart z coordinate of the start point.
   * @param xEnd x coordinate of the end point.
   * @param yEnd y coordinate of the end point.
   * @param zEnd z coordinate of the end point.
   * @param spatialReference the spatial reference to be used for this geometry.
   */
  public constructor(
    xStart: Double,
    yStart: Double,
    zStart: Double,
    xEnd: Double,
    yEnd: Double,
    zEnd: Double,
    spatialReference: SpatialReference? = null
  ) : this(
    CoreLineSegment(
      xStart,
      yStart,
      zStart,
      xEnd,
      yEnd,
      zEnd,
      spatialReference?.coreSpatialReference
    )
  ) {
    // Same as the 2D constructor. The z values reach only the core segment; only the spatial
    // reference wrapper is stored here.
    _spatialReference = spatialReference
  }

  /**
   * Constructs a geometry segment that is a line between one point and another.
   *
   * @param startPoint the start point.
   * @param endPoint the end point.
   * @param spatialReference the spatial reference to be used for this geometry.
   */
  public constructor(
    startPoint: Point,
    endPoint: Point,
    spatialReference: SpatialReference? = null
  ) : this(
    CoreLineSegment(
      startPoint.corePoint,
      endPoint.corePoint,
      spatialReference?.coreSpatialReference
    )
  ) {
    // The core constructor received only each point's corePoint, so the caller's Point wrappers
    // are stored here as well.
    _startPoint = startPoint
    _endPoint = endPoint
    _spatialReference = spatialReference
  }

  /**
   * A wrapping factory for LineSegment. It contains internal functions to convert between public
   * and core implementations of LineSegment.
   */
  public object Factory : WrappingFactory<CoreLineSegment, LineSegment>(::LineSegment)

  public companion object {
    /**
     * Create a line from start point by given angle and length.
     *
     * @param startPoint The start point.
     * @param angleRadians The angle of the line.
     * @param length The length of the line.
     * @return The created line
     * @throws IllegalArgumentException When startPoint is empty.
     * @throws IllegalArgumentException When angleRadians is not finite.
     * @throws IllegalArgumentException When length is not finite.
     */
    public fun createLineAtAngleFromStartPoint(
      startPoint: Point,
      angleRadians: Double,
      length: Double
    ): LineSegment {
      // These checks run before the core call, so bad input fails with IllegalArgumentException
      // and these messages. NaN and infinite values are rejected. A negative or zero length is not
      // checked here.
      require(!startPoint.isEmpty()) { "startPoint must not be empty." }
      require(angleRadians.isFinite()) { "angleRadians must be finite." }
      require(length.isFinite()) { "length must be finite." }
      // The !! expects the core factory to return a segment once the checks pass. A null would
      // throw NullPointerException.
      return Factory.convertToPublic(
        CoreLineSegment.createLineAtAngleFromStartPoint(
          startPoint.corePoint,
          angleRadians,
          length
        )
      )!!
    }
  }
}
