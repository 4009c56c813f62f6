package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The latitude/longitude grid generates a spheroidal grid based on meridians and parallels on the map.
 */
public class LatitudeLongitudeGrid : Grid {

  /** The grid [labelFormat].
   */
  public var labelFormat: LatitudeLongitudeGridLabelFormat
    get() = LatitudeLongitudeGridLabelFormat.Factory.convertToPublic(coreLatitudeLongitudeGrid.labelFormat)
    set(value) {
      // Nothing is cached. Every read converts the native value again, but it always returns one
      // of the singleton objects.
      coreLatitudeLongitudeGrid.labelFormat = value.coreLatitudeLongitudeGridLabelFormat
    }

  /** An internal handler for native grid object. */
  internal val coreLatitudeLongitudeGrid: CoreLatitudeLongitudeGrid

  /**
   * Creates a [LatitudeLongitudeGrid] with the default latitude-longitude grid label format.
   */
  public constructor() : this(CoreLatitudeLongitudeGrid())

  /** Creates a [LatitudeLongitudeGrid] with the specified native resource handle.*/
  internal constructor(coreLatitudeLongitudeGrid: CoreLatitudeLongitudeGrid) : super(coreLatitudeLongitudeGrid) {
    // Keeps a typed reference to the same native object passed to [Grid]. This gives access to
    // members specific to latitude/longitude grids without a cast.
    this.coreLatitudeLongitudeGrid = coreLatitudeLongitudeGrid
  }

  /**
   * Wraps an existing native grid. Both this class and [Grid] hold the same native handle.
   */
  internal object Factory : WrappingFactory<CoreLatitudeLongitudeGrid, LatitudeLongitudeGrid>(
    { coreGrid -> LatitudeLongitudeGrid(coreGrid) }
  )
}
