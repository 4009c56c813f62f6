package com.sytenix.mapping.kml

/**
 * Data passed when a [KmlNode] balloon has visibility changed.
 */
public data class KmlDatasetKmlNodeBalloonVisibilityChanged internal constructor(
    /**
     * The KML node which has had its balloon visibility changed.
     */
    public val eventTarget: KmlNode,
    /**
     * The new visibility of the balloon.
     */
    public val balloonVisibility: Boolean
)
