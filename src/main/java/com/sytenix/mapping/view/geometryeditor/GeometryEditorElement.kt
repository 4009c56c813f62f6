package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreGeometryEditorElement

/**
 * Base class for elements of an editor, namely:
 *
 *  - [GeometryEditorGeometry]
 *  - [GeometryEditorPart]
 *  - [GeometryEditorMidVertex]
 *  - [GeometryEditorVertex]
 */
public sealed class GeometryEditorElement protected constructor(internal val coreGeometryEditorElement: CoreGeometryEditorElement) {

    /**
     * Describes whether this element can be deleted at the present time.
     */
    public val canDelete: Boolean
        get() = coreGeometryEditorElement.canDelete

    /**
     * Describes whether this element can be moved at the present time.
     */
    public val canMove: Boolean
        get() = coreGeometryEditorElement.canMove

    private lateinit var _extent: Envelope

    /**
     * The extent of this element, as defined by a full envelope.
     */
    public val extent: Envelope
        get() {
            // Wrapped on first read, then the same Envelope is returned on every later read.
            // Unlike canDelete and canMove, it is not re-read from the core.
            if (!::_extent.isInitialized) {
                _extent = Envelope.Factory.convertToPublic(coreGeometryEditorElement.extent)!!
            }
            return _extent
        }

    /**
     * The type of this element.
     */
    internal val objectType: GeometryEditorElementType
        get() = GeometryEditorElementType.Factory.convertToPublic(coreGeometryEditorElement.objectType)

    /**
     * Inherits the type dispatch, so converting through this factory yields the concrete subclass
     * rather than the base type.
     */
    internal object Factory : GeometryEditorElementFactory()
}
