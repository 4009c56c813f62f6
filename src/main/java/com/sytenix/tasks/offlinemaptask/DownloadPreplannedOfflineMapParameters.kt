package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters for downloading a pre-planned offline map.
 *
 * @param coreDownloadPreplannedOfflineMapParameters core object
 */
public class DownloadPreplannedOfflineMapParameters internal constructor(
        internal val coreDownloadPreplannedOfflineMapParameters: CoreDownloadPreplannedOfflineMapParameters
) {

    /** Creates an empty DownloadPreplannedOfflineMapParameters object.
     */
    public constructor() : this(CoreDownloadPreplannedOfflineMapParameters())

    /**
     * Creates a DownloadPreplannedOfflineMapParameters object with the [preplannedMapArea] initialized
     *
     * @param preplannedMapArea the pre-planned map area to download
     */
    public constructor(preplannedMapArea: PreplannedMapArea) : this(
            CoreDownloadPreplannedOfflineMapParameters(preplannedMapArea.corePreplannedMapArea)
    ) {
            // Keep the caller's wrapper so the getter returns this same object instead of wrapping
            // the core area again.
            _preplannedMapArea = preplannedMapArea
        }

        /**
         * A value indicating whether to continue downloading an item if an error occurs.
         */
        public var continueOnErrors: Boolean
            get() = coreDownloadPreplannedOfflineMapParameters.continueOnErrors
            set(value) {
                // These Boolean properties hold no state here; every read and write goes straight
                // to the core object.
                coreDownloadPreplannedOfflineMapParameters.continueOnErrors = value
            }

        /**
         * A value indicating whether to include a basemap when downloading the offline map.
         */
        public var includeBasemap: Boolean
            get() = coreDownloadPreplannedOfflineMapParameters.includeBasemap
            set(value) {
                coreDownloadPreplannedOfflineMapParameters.includeBasemap = value
            }

        /**
         * Cache of the wrapper. The setter updates it together with the core value, so both stay
         * in step for changes made through this property.
         */
        private var _preplannedMapArea: PreplannedMapArea? = null
        /**
         * The pre-planned map area for the download.
         */
        public var preplannedMapArea: PreplannedMapArea?
            get() = _preplannedMapArea ?: PreplannedMapArea.Factory.convertToPublic(coreDownloadPreplannedOfflineMapParameters.preplannedMapArea).also {
                // A null conversion leaves the cache null, so later reads convert again.
                _preplannedMapArea = it
            }
            set(value) {
                // The cache is set before the core value; setting null clears both, after which
                // reads fall back to converting the core value.
                _preplannedMapArea = value
                coreDownloadPreplannedOfflineMapParameters.preplannedMapArea = value?.corePreplannedMapArea
            }

        /**
         * The download path on disk for the reference basemap.
         */
        public var referenceBasemapDirectory: String?
            get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory
            set(value) {
                coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory = value
            }

        /**
         * The filename of the reference basemap.
         */
        public var referenceBasemapFilename: String
            get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename
            set(value) {
                coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename = value
            }

        /**
         * The update mode for the offline map.
         */
        public var updateMode: PreplannedUpdateMode
            get() = PreplannedUpdateMode.Factory.convertToPublic(coreDownloadPreplannedOfflineMapParameters.updateMode)
            set(value) { coreDownloadPreplannedOfflineMapParameters.updateMode = value.corePreplannedUpdateMode }

    internal object Factory :
        WrappingFactory<CoreDownloadPreplannedOfflineMapParameters, DownloadPreplannedOfflineMapParameters>(::DownloadPreplannedOfflineMapParameters)
}
