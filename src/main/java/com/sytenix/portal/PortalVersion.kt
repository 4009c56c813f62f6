package com.sytenix.portal

/**
 * The version of the portal REST API, such as "2023.1".
 *
 * @property version the version as the portal reports it
 */
public data class PortalVersion(public val version: String)
