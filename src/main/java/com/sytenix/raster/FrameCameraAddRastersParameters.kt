package com.sytenix.raster

import com.sytenix.internal.jni.CoreFrameCameraAddRastersParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters that define how rasters are added to a mosaic dataset, using values of the camera station
 * table of aerial imagery metadata.
 *
 * It accepts embedded exterior orientation from metadata.xml file with
 * exterior_orientation property or from stereo model .ssr file, and values from
 * external .ssr or .sup files, and attempts to construct the metadata from it.
 * The description, accuracy, and name properties may be embedded in the metada.xml as well.
 */
public class FrameCameraAddRastersParameters internal constructor(
    internal val coreFrameCameraAddRastersParameters: CoreFrameCameraAddRastersParameters
) : AddRastersParameters(coreFrameCameraAddRastersParameters) {

    /**
     * The internal constructor passes the same core instance to the base class. Base properties
     * like filter and the camera properties below therefore act on one object.
     */
    public constructor() : this(CoreFrameCameraAddRastersParameters())

    /**
     * The path to a .ssr or .sup file, or a folder containing this file(s).
     */
    public var camerasFile: String?
        get() = coreFrameCameraAddRastersParameters.camerasFile
        set(value) {
            // Accepts either a single .ssr or .sup file or a folder. The value goes to the core
            // object as given.
            coreFrameCameraAddRastersParameters.camerasFile = value
        }

    /**
     * The path to a setup_frames.xml file, or a folder containing this file(s).
     */
    @Suppress("KDocUnresolvedReference")
    public var framesFile: String?
        get() = coreFrameCameraAddRastersParameters.framesFile
        set(value) {
            coreFrameCameraAddRastersParameters.framesFile = value
        }

    /**
     * Specifies whether or not to share thumbnail and service definition drawing info. If true,
     * thumbnails and service definition drawing info will not be regenerated for all but the first
     * raster item added in a mosaic dataset.
     */
    public var shareRasterInfo: Boolean
        get() = coreFrameCameraAddRastersParameters.shareRasterInfo
        set(value) {
            // When true, only the first raster item added gets thumbnails and service definition
            // drawing info generated. Later items reuse them.
            coreFrameCameraAddRastersParameters.shareRasterInfo = value
        }

    /**
     * This factory is separate from AddRastersParameters.Factory, which hands frame-camera core
     * objects to this one.
     */
    internal object Factory : WrappingFactory<CoreFrameCameraAddRastersParameters, FrameCameraAddRastersParameters>({ FrameCameraAddRastersParameters(it) })
}
