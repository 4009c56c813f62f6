package com.sytenix.portal

import com.sytenix.internal.io.StringEncodable

/**
 * A type of relationship between two portal items, named as the portal names it.
 */
public sealed class PortalItemRelationship(override val encoding: String) : StringEncodable {

    /** A map and the service it uses. */
    public object MapToService : PortalItemRelationship("Map2Service")

    /** A service and the service it is built from. */
    public object ServiceToService : PortalItemRelationship("Service2Service")

    /** A service and the data it is published from. */
    public object ServiceToData : PortalItemRelationship("Service2Data")

    /** A map and the area defined for it. */
    public object MapToArea : PortalItemRelationship("Map2Area")

    /** An area and the package created for it. */
    public object AreaToPackage : PortalItemRelationship("Area2Package")
}

/**
 * The direction in which a relationship between portal items is followed.
 */
public sealed class PortalItemRelationshipDirection(override val encoding: String) : StringEncodable {

    /** From the origin item to the destination items. */
    public object Forward : PortalItemRelationshipDirection("forward")

    /** From the destination item to the origin items. */
    public object Reverse : PortalItemRelationshipDirection("reverse")
}
