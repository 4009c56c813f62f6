/*
 * Turns a nullable core editor element into the matching public subclass. It reads the core
 * object's type and passes the object, cast to its concrete core class, to that subclass's own
 * factory. GeometryEditorElement.Factory extends this class, so the selected element that
 * GeometryEditor publishes comes through this dispatch.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElement
import com.sytenix.internal.jni.CoreGeometryEditorElementType
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to create any subtype of GeometryEditorElement.
 */
internal open class GeometryEditorElementFactory :
    ArcGISFactory<CoreGeometryEditorElement, GeometryEditorElement>() {

    override fun convertToPublic(coreObject: CoreGeometryEditorElement?): GeometryEditorElement? {
        var element: GeometryEditorElement? = null
        if (coreObject != null) {
            // Each branch's cast relies on objectType agreeing with the core object's runtime
            // class, and the !! relies on the subclass factory wrapping any non-null input.
            when (coreObject.objectType) {
                CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> element = GeometryEditorGeometry.Factory.convertToPublic(coreObject as CoreGeometryEditorGeometry)!!
                CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> element = GeometryEditorMidVertex.Factory.convertToPublic(coreObject as CoreGeometryEditorMidVertex)!!
                CoreGeometryEditorElementType.GEOMETRYEDITORPART -> element = GeometryEditorPart.Factory.convertToPublic(coreObject as CoreGeometryEditorPart)!!
                CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> element = GeometryEditorVertex.Factory.convertToPublic(coreObject as CoreGeometryEditorVertex )!!
            }
        }
        // Null when coreObject was null or when its type matched no branch.
        return element
    }
}
