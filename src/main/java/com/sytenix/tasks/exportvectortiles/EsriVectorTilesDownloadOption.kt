package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreEsriVectorTilesDownloadOption

/**
 * This indicates the type of fonts service to use within style of an exported vector
 * tile cache item.
 */
public sealed class EsriVectorTilesDownloadOption(
    internal val coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption
) {

    /**
     * Use the original fonts service (without any changes) within style of the
     * downloaded vector tile cache item.
     */
    public object UseOriginalService : EsriVectorTilesDownloadOption(
      CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE
    )

    /**
     * Use the reduced fonts service within style of the downloaded vector tile cache item.
     * This may save space and bandwidth when the map does not require particular fonts. Such
     * as when the vector tile layer and operational layers only contain:
     * * Marker symbols and/or
     * * Geocoded text in limited scripts (English, Arabic, Mandarin, Cyrillic, greek, etc.) or
     *   the following languages that are difficult to geocode:
     *   * Japanese (all styles)
     *   * Korean (all styles)
     *   * Hindi (hi-IN) (Nirmala style)
     *   * Thai (th) (all styles)
     *   * Tamil (ta-IN) (Ponnala style)
     */
    public object UseReducedFontsService : EsriVectorTilesDownloadOption(
      CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE
    )

    /**
     * Maps each core value back to its singleton object, so options read from core compare equal
     * by identity.
     */
    internal object Factory {
        fun convertToPublic(coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption
        ): EsriVectorTilesDownloadOption {
            // This `when` has no else branch, so every core value must have a case here or the
            // file stops compiling.
            return when (coreEsriVectorTilesDownloadOption) {
                CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE -> UseOriginalService
                CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE -> UseReducedFontsService

            }
        }
    }
}
