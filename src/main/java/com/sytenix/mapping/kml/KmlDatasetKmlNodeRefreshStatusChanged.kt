package com.sytenix.mapping.kml

/**
 * Data passed when the refresh status of a [KmlNode] changes.
 */
public data class KmlDatasetKmlNodeRefreshStatusChanged internal constructor(
    /**
     * The KML node whose refresh status has changed.
     */
    public val eventTarget: KmlNode,
    /**
     * The new refresh status.
     */
    public val status: KmlRefreshStatus
)
