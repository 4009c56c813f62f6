package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRouteResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the result of a route task.
 */
public class RouteResult(internal val coreRouteResult: CoreRouteResult) {

  /**
   * The language used for generating the Directions.
   */
  public val directionsLanguage: String
    get() = coreRouteResult.directionsLanguage
  
  /**
   * The collection of messages issued during the solve process.
   */
  public val messages: List<String>
    get() = coreRouteResult.messages.convertToPublic()
  
  /**
   * The collection of point barriers interpreted by the underlying network analysis service.
   *
   * @see [PointBarrier]
   */
  public val pointBarriers: List<PointBarrier>
    get() = coreRouteResult.pointBarriers.convertToPublic()
  
  /**
   * The collection of polygon barriers interpreted by the underlying network analysis service.
   *
   * @see [PolygonBarrier]
   */
  public val polygonBarriers: List<PolygonBarrier>
    get() = coreRouteResult.polygonBarriers.convertToPublic()
  
  /**
   * The collection of polyline barriers interpreted by the underlying network analysis service.
   *
   * @see [PolylineBarrier]
   */
  public val polylineBarriers: List<PolylineBarrier>
    get() = coreRouteResult.polylineBarriers.convertToPublic()
  
  /**
   * The routes produced by the route task.
   */
  public val routes: List<Route>
    get() = coreRouteResult.routes.convertToPublic()
  
  /**
   * This wraps a CoreRouteResult. Unlike RouteParameters, this class caches nothing: every
   * property read calls convertToPublic on the core collection again. Callers that read a list
   * repeatedly should keep the returned list rather than read the property each time.
   */
  public object Factory : WrappingFactory<CoreRouteResult, RouteResult>(::RouteResult)
}

/**
 * Returns the internal core element representing this [RouteResult].
 */
internal val RouteResult.coreElementForRouteResult: CoreElement
  get() = CoreElement.fromRouteResult(coreRouteResult)
