package com.sytenix.portal

import java.net.URL

/**
 * The content of a portal item that is added to a portal.
 */
public sealed class PortalItemContentParameters

/**
 * Content given as JSON text, such as the definition of a web map.
 *
 * @property value the JSON text
 */
public class PortalItemJsonContentParameters(public val value: String) : PortalItemContentParameters()

/**
 * Content given as the URL of a resource, such as a service.
 *
 * @property value the URL
 */
public class PortalItemUrlContentParameters(public val value: URL) : PortalItemContentParameters()
