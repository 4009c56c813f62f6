/*
 * Wraps a native vertex tool and exposes its interaction configuration as a public wrapper,
 * created on first read, then cached and kept in step with the native tool whenever it is
 * replaced.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [VertexTool] lets geometry be placed by interactively digitizing new vertices.
 */
public class VertexTool(
    internal val coreVertexTool: CoreVertexTool
) : GeometryEditorTool(coreVertexTool) {

    public constructor() : this(CoreVertexTool())

    private var _configuration: InteractionConfiguration? = null

    public var configuration: InteractionConfiguration
        get() {
            if (_configuration != null) {
                return _configuration!!
            }
            // The first read wraps whatever configuration the native tool already holds.
            _configuration =
                InteractionConfiguration.Factory.convertToPublic(coreVertexTool.configuration)
            return _configuration!!

        }
        set(value) {
            // The cache and the native tool are both updated, so later reads return this same
            // wrapper.
            _configuration = value
            coreVertexTool.configuration = value.coreInteractionConfiguration
        }

    public object Factory : WrappingFactory<CoreVertexTool, VertexTool>({ VertexTool(it) })
}
