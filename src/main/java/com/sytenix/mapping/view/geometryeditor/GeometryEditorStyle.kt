package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Symbol

/**
 * The symbology used for rendering geometries in [GeometryEditor].
 */
public class GeometryEditorStyle internal constructor(
    internal val coreGeometryEditorStyle: CoreGeometryEditorStyle
) {
    /**
     * A style made this way owns a new core style and is not attached to any tool until assigned.
     */
    public constructor() : this(CoreGeometryEditorStyle())

    /**
     * Null means either not yet read or the core has no symbol; both cases go back to the core on
     * the next read.
     */
    private var _feedbackLineSymbol: Symbol? = null

    /**
     * The symbol for rendering the feedback line.
     */
    public var feedbackLineSymbol: Symbol?
        get() = _feedbackLineSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getFeedbackLineSymbol())
                .also { _feedbackLineSymbol = it }
        set(value) {
            // The cache and the core are set together, so a later get returns this same instance
            // without converting again. Setting null clears the cache, so the next get reads from
            // the core.
            _feedbackLineSymbol = value
            this.coreGeometryEditorStyle.setFeedbackLineSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _feedbackVertexSymbol: Symbol? = null

    /**
     * The symbol for rendering the feedback vertex.
     */
    public var feedbackVertexSymbol: Symbol?
        get() = _feedbackVertexSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getFeedbackVertexSymbol())
                .also { _feedbackVertexSymbol = it }
        set(value) {
            _feedbackVertexSymbol = value
            this.coreGeometryEditorStyle.setFeedbackVertexSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _fillSymbol: Symbol? = null

    /**
     * The symbol for rendering the fill for the [PartOrSelection].
     */
    public var fillSymbol: Symbol?
        get() = _fillSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getFillSymbol())
                .also { _fillSymbol = it }
        set(value) {
            _fillSymbol = value
            this.coreGeometryEditorStyle.setFillSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _lineSymbol: Symbol? = null

    /**
     * The symbol for rendering the line for the [PartOrSelection].
     */
    public var lineSymbol: Symbol?
        get() = _lineSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getLineSymbol())
                .also { _lineSymbol = it }
        set(value) {
            _lineSymbol = value
            this.coreGeometryEditorStyle.setLineSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _midVertexSymbol: Symbol? = null

    /**
     * The symbol for rendering mid-vertex symbol.
     */
    public var midVertexSymbol: Symbol?
        get() = _midVertexSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getMidVertexSymbol())
                .also { _midVertexSymbol = it }
        set(value) {
            _midVertexSymbol = value
            this.coreGeometryEditorStyle.setMidVertexSymbol(value?.coreSymbol)
        }

    /**
     * The opacity for the fill symbol, if it exists, and the line symbol. It is defined in a
     * range of 0.0 to 1.0, where 0.0 is completely transparent and 1.0 is completely opaque.
     */
    public var opacity: Float
        get() = this.coreGeometryEditorStyle.getOpacity()
        set(value) {
            // Not cached and not checked against the documented 0.0 to 1.0 range; the value goes
            // to the core as given.
            this.coreGeometryEditorStyle.setOpacity(value)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _selectedMidVertexSymbol: Symbol? = null

    /**
     * The symbol for rendering midvertex symbol when it is selected.
     */
    public var selectedMidVertexSymbol: Symbol?
        get() = _selectedMidVertexSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getSelectedMidVertexSymbol())
                .also { _selectedMidVertexSymbol = it }
        set(value) {
            _selectedMidVertexSymbol = value
            this.coreGeometryEditorStyle.setSelectedMidVertexSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _selectedVertexSymbol: Symbol? = null

    /**
     * The symbol for rendering vertex symbol when it is selected.
     */
    public var selectedVertexSymbol: Symbol?
        get() = _selectedVertexSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getSelectedVertexSymbol())
                .also { _selectedVertexSymbol = it }
        set(value) {
            _selectedVertexSymbol = value
            this.coreGeometryEditorStyle.setSelectedVertexSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _vertexSymbol: Symbol? = null

    /**
     * The symbol for rendering vertex symbol.
     */
    public var vertexSymbol: Symbol?
        get() = _vertexSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getVertexSymbol())
                .also { _vertexSymbol = it }
        set(value) {
            _vertexSymbol = value
            this.coreGeometryEditorStyle.setVertexSymbol(value?.coreSymbol)
        }

    /**
     * Same caching rule as feedbackLineSymbol.
     */
    private var _vertexTextSymbol: Symbol? = null

    /**
     * The symbol for rendering vertex text symbol.
     */
    public var vertexTextSymbol: Symbol?
        get() = _vertexTextSymbol
            ?: Symbol.Factory.convertToPublic(this.coreGeometryEditorStyle.getVertexTextSymbol())
                .also { _vertexTextSymbol = it }
        set(value) {
            _vertexTextSymbol = value
            this.coreGeometryEditorStyle.setVertexTextSymbol(value?.coreSymbol)
        }

    /**
     * Wraps an existing core style without creating a new one.
     */
    public object Factory :
        WrappingFactory<CoreGeometryEditorStyle, GeometryEditorStyle>(::GeometryEditorStyle)
}
