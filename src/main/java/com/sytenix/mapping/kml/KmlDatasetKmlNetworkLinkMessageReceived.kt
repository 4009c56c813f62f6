package com.sytenix.mapping.kml

/**
 * Data passed when a [KmlNetworkLink] receives a message from its server.
 */
public data class KmlDatasetKmlNetworkLinkMessageReceived internal constructor(
    /**
     * The KML network link which has received the message.
     */
    public val eventTarget: KmlNetworkLink,
    /**
     * The message.
     */
    public val message: String
)
