/*
 * Mirrors each core element type as a singleton object, so callers can compare element types by
 * identity. Factory maps core values back to these objects, and GeometryEditorElement.objectType
 * uses that mapping on every read.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElementType

/**
 * The type of a [GeometryEditorElement].
 */
public sealed class GeometryEditorElementType private constructor(internal val coreGeometryEditorElementType: CoreGeometryEditorElementType) {

    /**
     * The private constructor of this sealed class means these four objects are the only
     * instances.
     */
    public object GeometryEditorGeometry : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY)
    public object GeometryEditorPart : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORPART)
    public object GeometryEditorVertex : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX)
    public object GeometryEditorMidVertex : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX)

    internal object Factory {
        fun convertToPublic(coreGeometryEditorElementType: CoreGeometryEditorElementType) : GeometryEditorElementType {
            // This is an exhaustive expression with no else branch, so each core value maps to
            // exactly one object.
            return when(coreGeometryEditorElementType) {
                CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> GeometryEditorGeometry
                CoreGeometryEditorElementType.GEOMETRYEDITORPART -> GeometryEditorPart
                CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> GeometryEditorVertex
                CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> GeometryEditorMidVertex
            }
        }
    }
}
