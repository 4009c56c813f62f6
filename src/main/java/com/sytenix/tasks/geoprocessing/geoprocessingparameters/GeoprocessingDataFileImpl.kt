package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile

/**
 * A [GeoprocessingDataFile] that is neither a raster nor another specialised data file.
 */
internal class GeoprocessingDataFileImpl(coreGeoprocessingDataFile: CoreGeoprocessingDataFile) :
    GeoprocessingDataFile(coreGeoprocessingDataFile) {

    /**
     * A data file with no input.
     */
    constructor() : this(CoreGeoprocessingDataFile())

    /**
     * A data file whose input is at [url].
     */
    constructor(url: String) : this(CoreGeoprocessingDataFile().apply { this.url = url })
}
