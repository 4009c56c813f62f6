package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A vertex that can be found on a geometry element. On [Point] elements, vertices are not present.
 */

public class GeometryEditorVertex internal constructor(
    internal val coreGeometryEditorVertex: CoreGeometryEditorVertex
) : GeometryEditorElement(coreGeometryEditorVertex) {

    /**
     * Cached after the first read and never re-read, so later moves of the core vertex are not
     * seen by this wrapper.
     */
    private lateinit var _point: Point

    /**
     * The location of the vertex.
     */
    public val point: Point
        get() {
            // Converted once from the core object and cached afterwards.
            if (!this::_point.isInitialized) {
                // The !! throws on a null conversion; _point stays uninitialized, so the next read
                // tries again.
                _point = Point.Factory.convertToPublic(coreGeometryEditorVertex.getPoint())!!
            }
            return _point
        }

    /**
     * The part of the element's geometry to which the vertex belongs.
     */
    public val partIndex: Int
        get() = coreGeometryEditorVertex.getPartIndex().toInt()

    /**
     * The location of the vertex in its part.
     */
    public val vertexIndex: Int
        get() = coreGeometryEditorVertex.getVertexIndex().toInt()

    /**
     * Builds wrappers through the internal constructor, so wrapping is the only way to get an
     * instance.
     */
    public object Factory :
        WrappingFactory<CoreGeometryEditorVertex, GeometryEditorVertex>(::GeometryEditorVertex)
}
