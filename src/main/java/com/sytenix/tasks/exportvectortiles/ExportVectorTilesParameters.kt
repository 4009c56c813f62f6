/*
 * Wraps a core parameters object so callers can read and set export settings, with every property
 * forwarding to that core object. Only the area of interest keeps a local copy after its first
 * conversion, while the download option and maxLevel are read from the core object on every
 * access. clone copies the core object and wraps the copy through Factory.
 */
package com.sytenix.tasks.exportvectortiles

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreExportVectorTilesParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 *The Parameters class is used to set the parameters of the ExportVectorTilesTask.
 */
public class ExportVectorTilesParameters internal constructor(coreExportVectorTilesParameters: CoreExportVectorTilesParameters, addToCache: Boolean){

    internal val coreExportVectorTilesParameters: CoreExportVectorTilesParameters = coreExportVectorTilesParameters

  init {

    // The public constructor passes true, so new instances always register themselves with Factory
    // against their core object.
    if (addToCache) {
      Factory.cache(coreExportVectorTilesParameters, this)
    }
  }

    /** Creates an ExportVectorTilesParameters object. */
    public constructor() : this(CoreExportVectorTilesParameters(), true)

    private var _areaOfInterest: Geometry? = null
    /** The area of interest represented by a polygon to fetch vector tiles for. */
    public var areaOfInterest: Geometry?
    get() {
        val cache = _areaOfInterest
        // A null cache means either the area has not been read yet or the core holds none, so a
        // null area is converted again on each read.
        if (cache == null) {
            val fresh: Geometry? = Geometry.Factory.convertToPublic(coreExportVectorTilesParameters.areaOfInterest)
            _areaOfInterest = fresh
            return fresh
        } else {
            return cache
        }
    }
    set(value) {
        // Updating the cache and the core together keeps later reads returning the same Geometry
        // instance that was set, and setting null clears the core area as well.
        _areaOfInterest = value
        coreExportVectorTilesParameters.areaOfInterest = value?.coreGeometry
    }

    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() {
            // No cache is needed here because both options are objects, so each conversion returns
            // the same instance.
            return EsriVectorTilesDownloadOption.Factory.convertToPublic(coreExportVectorTilesParameters.esriVectorTilesDownloadOption)
        }
        set(value) {
            coreExportVectorTilesParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption
        }

    /** The maximum vector tile level of detail to fetch. */
    public var maxLevel: Int
    get() = coreExportVectorTilesParameters.maxLevel
    set(value) {
        coreExportVectorTilesParameters.maxLevel = value
    }

    /** Creates a clone of this ExportVectorTilesParameters. */
    public fun clone(): ExportVectorTilesParameters =
        Factory.convertToPublic(coreExportVectorTilesParameters.clone())!!

    internal object Factory : WrapperCachingFactory<CoreExportVectorTilesParameters, ExportVectorTilesParameters>(::ExportVectorTilesParameters)

}

internal val ExportVectorTilesParameters.coreElementForExportVectorTilesParameters: CoreElement
    get() = CoreElement.fromExportVectorTilesParameters(coreExportVectorTilesParameters)
