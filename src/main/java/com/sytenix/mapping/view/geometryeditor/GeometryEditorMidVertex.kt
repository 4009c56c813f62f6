package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A mid-vertex that can be found on a geometry element. On [Point] elements, mid-vertices are not present.
 */
public class GeometryEditorMidVertex internal constructor(
    internal val coreGeometryEditorMidVertex: CoreGeometryEditorMidVertex
) : GeometryEditorElement(coreGeometryEditorMidVertex) {

    /**
     * Cached after the first read and never re-read, so later changes in the core mid-vertex
     * location are not picked up by this wrapper.
     */
    private lateinit var _point: Point

    /**
     * The location of the mid-vertex.
     */
    public val point: Point
        get() {
            // Converted once from the core object and cached afterwards.
            if (!this::_point.isInitialized) {
                // The !! throws if conversion gives null; _point then stays uninitialized, so the
                // next read tries again.
                _point = Point.Factory.convertToPublic(coreGeometryEditorMidVertex.getPoint())!!
            }
            return _point
        }

    /**
     * The part of the geometry's geometry to which the mid-vertex belongs.
     */
    public val partIndex: Int
        get() = coreGeometryEditorMidVertex.getPartIndex().toInt()

    /**
     * Gets index of the segment to which this mid-vertex belongs.
     */
    public val segmentIndex: Int
        get() = coreGeometryEditorMidVertex.getSegmentIndex().toInt()

    /**
     * Builds wrappers through the internal constructor, so wrapping is the only way to get an
     * instance.
     */
    public object Factory :
        WrappingFactory<CoreGeometryEditorMidVertex, GeometryEditorMidVertex>(::GeometryEditorMidVertex)

}
