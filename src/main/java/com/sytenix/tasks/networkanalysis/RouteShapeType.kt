package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreRouteShapeType

/**
 * Specifies how the route appears on the map.
 */
public sealed class RouteShapeType(
  internal val coreRouteShapeType: CoreRouteShapeType
) {
  
  /**
   * Do not return route paths (the Route Task will still report measures for the segments of the route).
   */
  public object None : RouteShapeType(CoreRouteShapeType.NONE)
  
  /**
   * Make all route paths straight lines between stops.
   */
  public object StraightLine : RouteShapeType(CoreRouteShapeType.STRAIGHTLINE)
  
  /**
   * Make true shape paths with explicit measures.
   */
  public object TrueShapeWithMeasures : RouteShapeType(CoreRouteShapeType.TRUESHAPEWITHMEASURES)
  
  /**
   * Converts core route shape types to their public counterparts.
   */
  public object Factory {
    
    /**
     * The when has no else branch, so it must cover every CoreRouteShapeType value. A new core
     * value will not compile until a branch is added here.
     */
    public fun convertToPublic(coreRouteShapeType: CoreRouteShapeType): RouteShapeType =
      when (coreRouteShapeType) {
        // Each branch returns a singleton object, so results can be compared by identity.
        CoreRouteShapeType.NONE -> None
        CoreRouteShapeType.STRAIGHTLINE -> StraightLine
        CoreRouteShapeType.TRUESHAPEWITHMEASURES -> TrueShapeWithMeasures
      }
  }
}
