package com.sytenix.mapping

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A raster source of elevation data for a surface.  A raster is a regular grid of values, which contrasts to a
 * vector geometry dataset which can have regions with no data loaded. All data in a raster must be
 * pre-loaded with each cell in the raster containing a value.
 */
public class RasterElevationSource internal constructor(
    internal val coreRasterElevationSource: CoreRasterElevationSource,
    addToCache: Boolean
) : ElevationSource(coreRasterElevationSource) {

    init {
        // Registers this wrapper against its core object, so the factory can return this instance
        // for that core object. The public constructor always passes true.
        if (addToCache) Factory.cache(coreRasterElevationSource, this)
    }

    /**
     * The hierarchical raster elevation source constructor.
     *
     * @param filePaths the file paths can be locations of DTED files or the root path of
     * .3dl directory or compressed .3dl file
     */
    public constructor(filePaths: Iterable<String> = mutableListOf()) : this(
        coreRasterElevationSource = CoreRasterElevationSource(createCoreVector(filePaths, CoreElementType.STRING)),
        addToCache = true
    )

    /**
     * Filled on the first read of `filePaths`. After that, every read returns this same list
     * object.
     */
    private lateinit var _filePaths: MutableListImpl<String>

    /**
     * The paths of the directory/files containing the raster elevation data.
     */
    public val filePaths: List<String>
        get() {
            // Converts the core path list only once. Later reads reuse the first conversion
            // instead of fetching from the core again.
            if (::_filePaths.isInitialized) {
                return _filePaths
            }
            _filePaths = coreRasterElevationSource.filePaths.convertToPublic()
            return _filePaths
        }

    private var _fullExtent: Envelope? = null

    /**
     * The full extent of the raster elevation source. Note that this can be empty until the service
     * has completed loading.
     *
     * @see [Loadable.load]
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: run {
            // Only a non-null extent is cached. Before the source has loaded, the extent is read
            // again from the core on each access, so it can appear once loading completes.
            Envelope.Factory.convertToPublic(coreRasterElevationSource.fullExtent).also { _fullExtent = it }
        }

    /**
     * Nested factory object to convert from core objects to public-facing objects.
     */
    public object Factory : WrapperCachingFactory<CoreRasterElevationSource, RasterElevationSource>(
        ::RasterElevationSource
    )
}
