package com.sytenix.mapping

import com.sytenix.geometry.Geometry

/**
 * An element of a map or scene that has a geometry and attributes, such as a feature or a graphic.
 */
public interface GeoElement {

    /**
     * The attributes of the element, keyed by name.
     */
    public val attributes: Map<String, Any?>

    /**
     * The geometry of the element, or null if it has none.
     */
    public val geometry: Geometry?
}
