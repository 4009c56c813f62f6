package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSurface
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.BackgroundGrid
import java.util.concurrent.CancellationException

/**
 * The loading state is handled by LoadableImplWithCore, using the same core object that backs
 * every property.
 */
public class Surface(internal val coreSurface: CoreSurface) : Loadable by LoadableImplWithCore(coreSurface) {

  /** Constructs a new surface. */
  public constructor() : this(CoreSurface())

  /**
   * This holds the wrapper from the first read or the last set, so repeated reads return the same
   * BackgroundGrid object.
   */
  private var _backgroundGrid: BackgroundGrid? = null

  /**
   * Factory wraps a CoreSurface that already exists, without creating a new core surface.
   */
  public object Factory : WrappingFactory<CoreSurface, Surface>({ Surface(it) })

  /**
   * The background grid for the surface.
   */
  public var backgroundGrid: BackgroundGrid
    get() = _backgroundGrid ?: BackgroundGrid.Factory.convertToPublic(coreSurface.getBackgroundGrid())!!.also { _backgroundGrid = it }
    set(value) {
      // The cache is updated along with the core, so the getter returns this exact object and does
      // not convert it again.
      _backgroundGrid = value
      coreSurface.setBackgroundGrid(value.coreBackgroundGrid)
    }

  /**
   * The elevation exaggeration of the surface.
   */
  public var elevationExaggeration: Float
    get() = coreSurface.getElevationExaggeration()
    set(value) {
      coreSurface.setElevationExaggeration(value)
    }

  /**
   * This is filled on the first read and reused afterwards. It is exposed only as a read-only
   * List.
   */
  private var _elevationSources: MutableListImpl<ElevationSource>? = null

  /**
   * The elevation sources for the surface.
   */
  public val elevationSources: List<ElevationSource>
    get() = _elevationSources ?: coreSurface.getElevationSources().convertToPublic<ElevationSource>().also { _elevationSources = it }

  /**
   * The enabled status of the surface.
   */
  public var isEnabled: Boolean
    get() = coreSurface.getIsEnabled()
    set(value) {
      coreSurface.setIsEnabled(value)
    }

  /**
   * The name of the surface.
   */
  public var name: String
    get() = coreSurface.getName()
    set(value) {
      coreSurface.setName(value)
    }

  /**
   * The navigation constraint of the surface.
   */
  public var navigationConstraint: NavigationConstraint
    get() = NavigationConstraint.Factory.convertToPublic(coreSurface.getNavigationConstraint())
    set(value) {
      coreSurface.setNavigationConstraint(value.coreNavigationConstraint)
    }

  /**
   * The opacity of the surface.
   */
  public var opacity: Float
    get() = coreSurface.getOpacity()
    set(value) {
      coreSurface.setOpacity(value)
    }

  /**
   * Retrieves the elevation of the surface at the given [point].
   *
   * @param point the location to query
   */
  public suspend fun getElevation(point: Point): Result<Double> {
    // runCatching also catches CancellationException, so the check below has to rethrow it.
    return runCatching {
      val corePoint = point.corePoint
      val coreValue = coreSurface.getElevationAsync(corePoint)
      // If the conversion returns null, !! throws, and that becomes a failed Result. The awaited
      // core element is read as a Double.
      CoreTaskWrapper.Factory.convertToPublic(coreValue)!!.await { coreElement -> coreElement.valueAsFloat64 }
    }.also { result ->
      // Cancellation is rethrown rather than returned as a failure
      result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }
  }
}
