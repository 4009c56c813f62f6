package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreCanRedoChangedCallbackListener
import com.sytenix.internal.jni.CoreCanUndoChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryEditor
import com.sytenix.internal.jni.CoreIsStartedChangedCallbackListener
import com.sytenix.internal.jni.CoreSelectedElementChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A geometry editor used to define the geometry realtime when editing.
 */
public class GeometryEditor internal constructor(internal val coreGeometryEditor: CoreGeometryEditor) {

    public constructor() : this(CoreGeometryEditor())

    /**
     * Determines whether this editor instance is in a state where [redo] can be called.
     */
    private val _canRedo: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.canRedo)
    /**
     * Exposed read-only; only the core callback below writes the private value.
     */
    public val canRedo: StateFlow<Boolean> = _canRedo.asStateFlow()
    /**
     * Kept in a field so the listener lives as long as this editor. MutableStateFlow ignores a
     * write equal to its current value, so repeated identical callbacks emit nothing.
     */
    private val canRedoChangedCallbackListener = CoreCanRedoChangedCallbackListener { canRedo -> _canRedo.value = canRedo }

    /**
     *  Determines whether this editor instance is in a state where [undo] can be called.
     */
    private val _canUndo: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.canUndo)
    public val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()
    private val canUndoChangedCallbackListener = CoreCanUndoChangedCallbackListener { canUndoChanged -> _canUndo.value = canUndoChanged }

    /**
     * The Geometry defined by the GeometryEditor.
     */
    private val _geometry: MutableStateFlow<Geometry?> = MutableStateFlow(Geometry.Factory.convertToPublic(coreGeometryEditor.geometry))
    public val geometry: StateFlow<Geometry?> = _geometry.asStateFlow()
    /**
     * A null core geometry maps to a null value, which is why this flow is nullable.
     */
    private val geometryChangedCallbackListener = CoreGeometryChangedCallbackListener { geometryChanged -> _geometry.value = Geometry.Factory.convertToPublic(geometryChanged) }

    /**
     * A value indicating whether the editor is currently started.
     * Note that you can use [start] and [stop] to control the state of the editor.
     */
    private val _isStarted: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.isStarted)
    public val isStarted: StateFlow<Boolean> = _isStarted.asStateFlow()
    private val isStartedChangedCallbackListener = CoreIsStartedChangedCallbackListener { isStartedChanged -> _isStarted.value = isStartedChanged }

    /**
     * The element selected in the editor.
     */
    private val _selectedElement: MutableStateFlow<GeometryEditorElement?> = MutableStateFlow(GeometryEditorElement.Factory.convertToPublic(coreGeometryEditor.selectedElement))
    public val selectedElement: StateFlow<GeometryEditorElement?> = _selectedElement.asStateFlow()
    /**
     * A null core element maps to null. Otherwise the element factory returns the matching
     * concrete subtype.
     */
    private val selectedElementChangedCallbackListener = CoreSelectedElementChangedCallbackListener { selectedElementChanged -> _selectedElement.value = GeometryEditorElement.Factory.convertToPublic(selectedElementChanged) }

    @PublishedApi
    internal var isVisible: Boolean
        get() = coreGeometryEditor.isVisible
        set(value) { coreGeometryEditor.isVisible = value }

    private lateinit var _tool: GeometryEditorTool

    @PublishedApi
    internal var tool: GeometryEditorTool
        get() {
            // Wraps the core tool on first read and returns that same wrapper until the setter
            // replaces it. A null conversion throws NullPointerException.
            if (!::_tool.isInitialized) {
                _tool = GeometryEditorTool.Factory.convertToPublic(coreGeometryEditor.tool)!!
            }
            return _tool
        }
        set(value)
        {
            // Updates the cache before the core so the getter and the core both refer to the tool
            // just set.
            _tool = value
            coreGeometryEditor.tool = value.coreGeometryEditorTool
        }

    /**
     * Runs after every property initializer above, so each flow is already seeded from the core's
     * current state and each listener exists before it is registered.
     */
    init {
        coreGeometryEditor.setCanRedoChangedCallback(canRedoChangedCallbackListener)
        coreGeometryEditor.setCanUndoChangedCallback(canUndoChangedCallbackListener)
        coreGeometryEditor.setGeometryChangedCallback(geometryChangedCallbackListener)
        coreGeometryEditor.setIsStartedChangedCallback(isStartedChangedCallbackListener)
        coreGeometryEditor.setSelectedElementChangedCallback(selectedElementChangedCallbackListener)
    }

    /**
     * Clear the geometry definition.
     */
    public fun clearGeometry() {
        coreGeometryEditor.clearGeometry()
    }

    /**
     * Clears the current selection.
     */
    public fun clearSelection() {
        coreGeometryEditor.clearSelection()
    }

    /**
     * Delete the selected element.
     */
    public fun deleteSelectedElement() {
        coreGeometryEditor.deleteSelectedElement()
    }

    /**
     * Inserts a vertex into the editor's [geometry].
     *
     * @param point The Vertex to be inserted
     */
    public fun insertVertex(point: Point) {
        coreGeometryEditor.insertVertex(point.corePoint)
    }

    /**
     * Moves the currently selected element according to the specified delta values in the
     * respective x and y directions.
     *
     * @param deltaX the amount of change in the x-coordinate of the selected element
     * @param deltaY the amount of change in the y-coordinate of the selected element
     */
    public fun moveSelectedElement(deltaX: Double, deltaY: Double) {
        // Shifts by a relative offset; the Point overload below moves to an absolute position
        // instead.
        coreGeometryEditor.moveSelectedElementWithDelta(deltaX, deltaY)
    }

    /**
     * Moves [selectedElement] to [newPoint].
     *
     * @param newPoint new position of the [selectedElement]
     */
    public fun moveSelectedElement(newPoint: Point) {
        coreGeometryEditor.moveSelectedElement(newPoint.corePoint)
    }

    /**
    * Redo the last undone operation.
    */
    public fun redo() {
        coreGeometryEditor.redo()
    }

    /**
     * Replace the defined Geometry with the provided geometry.
     */
    public fun replaceGeometry(geometry: Geometry) {
        coreGeometryEditor.replaceGeometry(geometry.coreGeometry)
    }

    /**
     * Select the geometry.
     */
    public fun selectGeometry() {
        coreGeometryEditor.selectGeometry()
    }

    /**
     * Selects the mid-vertex at the specified zero-based segment index of the specified part ([partIndex]).
     *
     * @param partIndex    Zero-based index of the part from which the mid-vertex is retrieved.
     * @param segmentIndex Zero-based index of the segment whose mid-vertex is selected.
     */
    public fun selectMidVertex(partIndex: Int, segmentIndex: Int) {
        // Both indices are zero-based and are passed through without checks here.
        coreGeometryEditor.selectMidVertex(partIndex, segmentIndex);
    }

    /**
     * Selects the part at the specified zero-based index of the currently defined [geometry].
     */
    public fun selectPart(partIndex: Int) {
        coreGeometryEditor.selectPart(partIndex);
    }

    /**
     * Selects the vertex at the specified zero-based index of the specified part.
     *
     * @param partIndex Zero-based index of the part from which the vertex is retrieved.
     * @param vertexIndex Zero-based index of the vertex to be retrieved.
     */
    public fun selectVertex(partIndex: Int, vertexIndex: Int) {
        coreGeometryEditor.selectVertex(partIndex, vertexIndex)
    }

    /**
     * Starts editing the provided [initialGeometry].
     *
     * @param initialGeometry The initial geometry of the editor.
     */
    public fun start(initialGeometry: Geometry) {
        // Starts from the given geometry; the GeometryType overload below starts a new geometry of
        // that type.
        coreGeometryEditor.startWithGeometry(initialGeometry.coreGeometry)
    }

    /**
     * Starts editing a new geometry of the given [geometryType].
     *
     * @param geometryType The geometry type to create and edit.
     */
    public fun start(geometryType: GeometryType) {
        coreGeometryEditor.startWithGeometryType(geometryType.coreGeometryType)
    }

    /**
     * Stops the editing and returns the current geometry.
     *
     * @return the current geometry.
     */
    public fun stop() : Geometry? {
        // Returns null when the core returns no geometry.
        return Geometry.Factory.convertToPublic(coreGeometryEditor.stop())
    }

    /**
     * Undo the last operation.
     */
    public fun undo() {
        coreGeometryEditor.undo()
    }

    internal object Factory : WrappingFactory<CoreGeometryEditor, GeometryEditor>({
        GeometryEditor(it)
    })
}
