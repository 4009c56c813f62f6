package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters

/**
 * Parameters that define how rasters are added to a mosaic dataset.
 */
public sealed class AddRastersParameters(
    internal val coreAddRastersParameters: CoreAddRastersParameters,
) {
    /**
     * Gets or sets the file filter used to determine which files to add.
     */
    public var filter: String
        get() = coreAddRastersParameters.filter
        set(value) {
            // Setters write straight to the core object and getters read from it, so this wrapper
            // keeps no state of its own.
            coreAddRastersParameters.filter = value
        }

    /**
     * Gets or sets the files or folders containing the rasters to load.
     *
     * Use this property to add all files contained in specified folders and subfolders. If it is not
     * null, inputFile() must be empty.
     *
     * @see inputFile()
     */
    public var inputDirectory: String?
        get() = coreAddRastersParameters.inputDirectory
        set(value) {
            coreAddRastersParameters.inputDirectory = value
        }

    /**
     * Gets or sets the files or folders containing the rasters to load.
     *
     * Use this property to add specific files. If it is not null, inputDirectory() must be empty.
     *
     * @see inputDirectory()
     */
    public var inputFile: String?
        get() = coreAddRastersParameters.inputFile
        set(value) {
            coreAddRastersParameters.inputFile = value
        }

    /**
     * Gets or sets the maximum pixel size for the raster to be loaded into the mosaic dataset.
     *
     * For example, to load rasters that have equal or coarser resolution:
     *   1. Find the finest resolution of all rasters in the collection
     *   2. Calculate the ratio of the coarsest resolution to the finest resolution
     *
     * If you want to load all rasters with ratios that are equal to or less than the coarsest-to-finest:
     *   1. Set the min pixel size factor to coarsest-to-finest ratio
     *   2. Set the max pixel size factor to maximum double value
     *
     * @see minPixelSizeFactor
     */
    public var maxPixelSizeFactor: Double
        get() = coreAddRastersParameters.maxPixelSizeFactor
        set(value) {
            // This factor is the upper bound on the resolution ratio. Setting it to
            // Double.MAX_VALUE removes that bound, so every raster at or above minPixelSizeFactor
            // is accepted.
            coreAddRastersParameters.maxPixelSizeFactor = value
        }

    /**
     * Gets or sets the minimum pixel size for the raster to be loaded into the mosaic dataset.
     *
     * For example, to load only rasters that have the finest resolution, you would:
     *   1. Find the finest resolution of all rasters in the collection
     *   2. Calculate the ratio between the coarsest resolution and the finest resolution
     *   3. Set the minimum pixel size factor to a ratio slightly less than 1 to load all rasters that
     *      have ratios equal to 1 or less than or slightly greater than 1
     *
     * You cannot use this property to load only raster with coarser resolutions. For example, if you
     * set this value to 15, all rasters with ratios of 15 and less will be skipped, all rasters with
     * larger ratios will be added.
     *
     * @see maxPixelSizeFactor
     */
    public var minPixelSizeFactor: Double
        get() = coreAddRastersParameters.minPixelSizeFactor
        set(value) {
            // Rasters whose ratio is at or below this value are skipped. With 15, a raster with
            // ratio 15 is skipped and one with ratio 16 is added.
            coreAddRastersParameters.minPixelSizeFactor = value
        }

    /**
     * Specifies the object type of the parameters, which can be used to create instances of
     * [AddRastersParametersType] from the base class.
     */
    internal val objectType: AddRastersParametersType
        get() = AddRastersParametersType.Factory.convertToPublic(coreAddRastersParameters.objectType)

    /**
     * Gets or sets the raster function template file.
     *
     * When this property is set with rasters to load using, all raster and raster pro functions that
     * exist in the template will be applied to the raster.
     */
    public var rasterFunctionTemplateFile: String?
        get() = coreAddRastersParameters.rasterFunctionTemplateFile
        set(value) {
            coreAddRastersParameters.rasterFunctionTemplateFile = value
        }

    /**
     * create() always returns the plain implementation. For camera-station input, use the
     * FrameCameraAddRastersParameters constructor instead.
     */
    public companion object {
        /**
         * Creates an instance of [AddRastersParameters] with default values.
         */
        public fun create(): AddRastersParameters = AddRastersParametersImpl()
    }

    /**
     * Conversion through this factory checks the core objectType, so a frame-camera core object is
     * wrapped as the subclass rather than as the plain implementation.
     */
    internal object Factory : AddRastersParametersFactory()
}
