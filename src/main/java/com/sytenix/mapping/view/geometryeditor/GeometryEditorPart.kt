package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Part
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A part  that can be found on a geometry being edited.
 */
public class GeometryEditorPart internal constructor(internal val coreGeometryEditorPart: CoreGeometryEditorPart) :
    GeometryEditorElement(coreGeometryEditorPart) {

    /**
     * Cached after the first read and never refreshed from the core part.
     */
    private lateinit var _part: Part

    /**
     * The geometry subpart of the element being edited.
     */
    public val part: Part
        get() {
            // Converted once from the core object and cached afterwards.
            if (!this::_part.isInitialized) {
                // A null conversion throws here and leaves _part uninitialized, so the next read
                // retries.
                _part = Part.Factory.convertToPublic(this.coreGeometryEditorPart.getPart())!!
            }
            return _part
        }

    /**
     * The index of this part.
     */
    public val partIndex: Int
        get() = coreGeometryEditorPart.getPartIndex().toInt()

    public object Factory :
        WrappingFactory<CoreGeometryEditorPart, GeometryEditorPart>(::GeometryEditorPart)
}
