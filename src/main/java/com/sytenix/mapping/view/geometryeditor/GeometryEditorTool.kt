package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorTool

/**
 * A tool used to create geometry.
 *
 * @see [VertexTool]
 * @see [FreehandTool]
 */
public sealed class GeometryEditorTool(
    internal val coreGeometryEditorTool: CoreGeometryEditorTool
) {

    /**
     * Read from the core on every access; nothing is cached.
     */
    internal val objectType: GeometryEditorToolType
        get() = GeometryEditorToolType.Factory.convertToPublic(
            coreGeometryEditorTool.getObjectType()
        )

    /**
     * Cached so repeated reads return the same style instance.
     */
    private lateinit var _style: GeometryEditorStyle

    /**
     * The symbology used for rendering geometries in the tool.
     */
    public var style: GeometryEditorStyle
        get() {
            // Converted once from the core object and cached afterwards.
            if (!this::_style.isInitialized) {
                _style = GeometryEditorStyle.Factory.convertToPublic(this.coreGeometryEditorTool.getStyle())!!
            }
            return _style
        }

        set(value) {
            _style = value
            // The cache is set first, so reads right after assignment return the caller's instance
            // rather than a new wrapper.
            this.coreGeometryEditorTool.setStyle(_style.coreGeometryEditorStyle)
        }

    /**
     * Picks the concrete tool subclass from the core object type.
     */
    public object Factory : GeometryEditorToolFactory()
}
