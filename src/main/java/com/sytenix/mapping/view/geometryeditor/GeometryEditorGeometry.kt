/*
 * Wraps the core whole-geometry element and exposes its Geometry. GeometryEditorElementFactory
 * calls this class's Factory for the geometry element type.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The GeometryEditorGeometry defined by the GeometryEditor.
 */
public class GeometryEditorGeometry internal constructor(internal val coreGeometryEditorGeometry: CoreGeometryEditorGeometry) :
    GeometryEditorElement(coreGeometryEditorGeometry) {

    private lateinit var _geometry : Geometry

    /**
     * The geometry of this element.
     */
    public val geometry: Geometry
        get() {
            // Converts the core geometry on first read and caches it. Later reads return that
            // cached wrapper, and !! throws if the core reports no geometry.
            if (!::_geometry.isInitialized) {
                _geometry = Geometry.Factory.convertToPublic(coreGeometryEditorGeometry.geometry)!!
            }
            return _geometry
        }

    internal object Factory : WrappingFactory<CoreGeometryEditorGeometry, GeometryEditorGeometry>({
        GeometryEditorGeometry(it)
    })
}
