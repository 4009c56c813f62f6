/*
 * Turns a core geometry editor tool into its public wrapper by reading the core object type and
 * passing the cast object to the factory of the matching tool subclass.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.jni.CoreGeometryEditorTool
import com.sytenix.internal.jni.CoreGeometryEditorToolType
import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory for geometry editor tools.
 *
 */
public open class GeometryEditorToolFactory :
    ArcGISFactory<CoreGeometryEditorTool, GeometryEditorTool>() {

    /**
     * A null core object yields null; a FREEHANDTOOL object is cast to CoreFreehandTool and
     * wrapped by FreehandTool.Factory, and a VERTEXTOOL object is cast to CoreVertexTool and
     * wrapped by VertexTool.Factory.
     */
    override fun convertToPublic(coreObject: CoreGeometryEditorTool?): GeometryEditorTool? {
        var public: GeometryEditorTool? = null
        if (coreObject != null) {
            when (coreObject.getObjectType()) {
                CoreGeometryEditorToolType.FREEHANDTOOL -> public =
                    FreehandTool.Factory.convertToPublic(coreObject as CoreFreehandTool)!!

                CoreGeometryEditorToolType.VERTEXTOOL -> public =
                    VertexTool.Factory.convertToPublic(coreObject as CoreVertexTool)!!
            }
        }
        return public
    }
}
