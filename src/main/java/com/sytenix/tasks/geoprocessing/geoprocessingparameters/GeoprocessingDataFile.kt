package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import java.util.concurrent.CancellationException

/**
 * An abstract class representing a file parameter used for geoprocessing jobs.
 *
 * There are functions to initialize the parameter with either a URL or local data input,
 * as well as functions to fetch the file from the service.
 */
public sealed class GeoprocessingDataFile : GeoprocessingParameter {

    /**
     * Only subclasses of this sealed class call this. The core object is kept with its data-file
     * type so that file path, upload ID and URL need no cast.
     */
    constructor(coreGeoprocessingDataFile: CoreGeoprocessingDataFile) : super(coreGeoprocessingDataFile) {
        this.coreGeoprocessingDataFile = coreGeoprocessingDataFile
    }

    internal val coreGeoprocessingDataFile: CoreGeoprocessingDataFile


    /**
     * The input data file path for local input. This is used when the file is on the local disk and to be uploaded to the service.
     */
    public var inputFilePath: String?
        get() = coreGeoprocessingDataFile.inputFilePath
        set(value) {
            // Write-through: the core object holds the only copy, so a null here clears the local
            // input path.
            coreGeoprocessingDataFile.inputFilePath = value
        }

    /**
     * The upload item ID. This ID will be used as a reference to the uploaded file during the
     * geoprocessing task execution when providing an upload file as a job parameter.
     */
    public var uploadId: String
        get() = coreGeoprocessingDataFile.uploadId
        set(value) {
            coreGeoprocessingDataFile.uploadId = value
        }

    /**
     * The output data file URL. This contains the data output after the geoprocessing job has been complete.
     */
    public var url: String?
        get() = coreGeoprocessingDataFile.url
        set(value) {
            coreGeoprocessingDataFile.url = value
        }

    /**
     * Fetch the file from the URL and store the file on the local disk.
     *
     * @param filePath the local destination file path where the file will be saved
     * @return the result of the operation containing the URL to the file upon success or an error upon failure
     */
    public suspend fun fetchFile(filePath: String) : Result<String> {
        // runCatching catches every throwable, including CancellationException, which is why the
        // also block below rethrows that case.
        return runCatching {
            // The !! turns a null task into a NullPointerException, which comes back as a failed
            // Result rather than a crash. On success the completed element is read as a string.
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoprocessingDataFile.fetchFileAsync(filePath)
            )!!.await { coreElement -> coreElement.valueAsString }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * @suppress
     */
    public object Factory : GeoprocessingDataFileFactory()

    /**
     * Both creators return the package's implementation subclass. Callers only see the sealed
     * type, so new instances always come from these functions.
     */
    public companion object {

        /**
         * Creates a new instance of a geoprocessing data file object with no inputs. Use [inputFilePath]
         * to set a path for local input. This is used when the file is on the local disk and to be
         * uploaded to the service.
         */
        public fun create(): GeoprocessingDataFile = GeoprocessingDataFileImpl()

        /**
         * Creates a new instance of a geoprocessing data file object with an input URL. An input url is typically
         * from a previous job from a separate geoprocessing service. The URL must be a publicly accessible
         * file and does not require credentials to access.
         *
         * @param url an input data file URL
         */
        public fun createWithUrl(url: String): GeoprocessingDataFile = GeoprocessingDataFileImpl(url)
    }
}
