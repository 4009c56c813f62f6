package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a freehand editing tool for a [GeometryEditor].
 */
public class FreehandTool internal constructor(internal val coreFreehandTool: CoreFreehandTool) : GeometryEditorTool(coreFreehandTool) {

    public constructor() : this(CoreFreehandTool())

    private lateinit var _configuration: InteractionConfiguration

    /**
     * Represents how the user interacts with the elements of the geometry being edited.
     *
     * @see [InteractionConfiguration]
     */
    public var configuration: InteractionConfiguration
        get() {
            // Wraps the core configuration on first read and returns that same wrapper until the
            // setter replaces it. A null conversion throws NullPointerException here.
            if (!::_configuration.isInitialized) {
                _configuration = InteractionConfiguration.Factory.convertToPublic(coreFreehandTool.configuration)!!
            }
            return _configuration
        }
        set(value) {
            // Caches the given object so later reads return it, then pushes its core counterpart
            // to the native tool.
            _configuration = value
            coreFreehandTool.configuration = value.coreInteractionConfiguration
        }

    internal object Factory : WrappingFactory<CoreFreehandTool, FreehandTool>({ FreehandTool(it) })
}
