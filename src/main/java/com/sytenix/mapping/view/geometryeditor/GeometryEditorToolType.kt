package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorToolType

/**
 * An enum that lists the types of tools available in the GeometryEditor.
 *
 * @see [VertexTool], [FreehandTool]
 */
public sealed class GeometryEditorToolType(internal val coreGeometryEditorToolType: CoreGeometryEditorToolType) {
    /**
     * Singletons, so == and is checks are enough to compare tool types.
     */
    public object VertexTool: GeometryEditorToolType(CoreGeometryEditorToolType.VERTEXTOOL)
    public object FreehandTool: GeometryEditorToolType(CoreGeometryEditorToolType.FREEHANDTOOL)

    internal object Factory {
        /**
         * Converts a CoreGeometryEditorToolType into a public GeometryEditorToolType
         */
        fun convertToPublic(coreGeometryEditorToolType: CoreGeometryEditorToolType): GeometryEditorToolType =
            when(coreGeometryEditorToolType) {
                // An exhaustive when expression, so a new core tool type fails to compile here
                // until it is mapped.
                CoreGeometryEditorToolType.VERTEXTOOL -> VertexTool
                CoreGeometryEditorToolType.FREEHANDTOOL -> FreehandTool
            }
    }
}
