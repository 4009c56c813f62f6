package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class capturing the interactions permitted to the user when using a geometry editor tool.
 *
 * For example, the elements of an existing geometry could be either locked (fixed) or
 * modifiable as required by the workflow, restricting editing operations to those in scope.
 */
public class InteractionConfiguration(
    internal val coreInteractionConfiguration: CoreInteractionConfiguration
) {

    /**
     * Each instance made this way gets its own new core object, so its settings stay apart from
     * any tool until it is assigned to one.
     */
    public constructor() : this(CoreInteractionConfiguration())

    /**
     * Whether to permit deleting a part or a vertex of an existing edit or the edit as a whole.
     */
    public var allowDeletingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowDeletingSelectedElement
        set(value) {
            // Setters write straight to the core object and getters read back from it, so the
            // wrapper holds no state of its own and anything sharing that core object sees the
            // change.
            coreInteractionConfiguration.allowDeletingSelectedElement = value
        }

    /**
     * Whether to permit selecting and moving an entire edit or geometry element.
     */
    public var allowGeometrySelection: Boolean
        get() = coreInteractionConfiguration.allowGeometrySelection
        set(value) {
            coreInteractionConfiguration.allowGeometrySelection = value
        }

    /**
     * Whether to permit creating a vertex in a segment by adding a mid-vertex.
     */
    public var allowMidVertexSelection: Boolean
        get() = coreInteractionConfiguration.allowMidVertexSelection
        set(value) {
            coreInteractionConfiguration.allowMidVertexSelection = value
        }

    /**
     * Whether to permit moving a part or a vertex of an existing edit or the edit as a whole.
     */
    public var allowMovingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowMovingSelectedElement
        set(value) {
            coreInteractionConfiguration.allowMovingSelectedElement = value
        }

    /**
     * Whether to permit adding a part to the edit (e.g. the interior ring of a polygon).
     */
    public var allowPartCreation: Boolean
        get() = coreInteractionConfiguration.allowPartCreation
        set(value) {
            coreInteractionConfiguration.allowPartCreation = value
        }

    /**
     * Whether to permit selecting a part in a multipart edit.
     */
    public var allowPartSelection: Boolean
        get() = coreInteractionConfiguration.allowPartSelection
        set(value) {
            coreInteractionConfiguration.allowPartSelection = value
        }

    /**
     * Whether to permit adding new vertices to the edit.
     */
    public var allowVertexCreation: Boolean
        get() = coreInteractionConfiguration.allowVertexCreation
        set(value) {
            coreInteractionConfiguration.allowVertexCreation = value
        }

    /**
     * Whether to permit selecting a vertex of the geometry under edit.
     */
    public var allowVertexSelection: Boolean
        get() = coreInteractionConfiguration.allowVertexSelection
        set(value) {
            coreInteractionConfiguration.allowVertexSelection = value
        }

    /**
     * Whether editing requires user selection interactions.
     */
    public var requireSelectionBeforeMove: Boolean
        get() = coreInteractionConfiguration.requireSelectionBeforeMove
        set(value) {
            coreInteractionConfiguration.requireSelectionBeforeMove = value
        }

    /**
     * Sets to false Geometry Editor interaction configuration properties used for creating
     * geometry. This enables a read-only mode.
     *
     * @param allowCreation value to be set to false to enable the read-only mode.
     */
    public fun setAllowCreation(allowCreation: Boolean) {
        // The flag is passed straight through, and this class has no getter for the group, so read
        // the individual allow properties to see its effect.
        coreInteractionConfiguration.setAllowCreation(allowCreation)
    }

    /**
     * Sets to false Geometry Editor interaction configuration properties used for deleting geometry.
     * This enables a read-only mode.
     *
     * @param allowDeletion value to be set to false to enable the read-only mode.
     */
    public fun setAllowDeletion(allowDeletion: Boolean) {
        // As with setAllowCreation, there is no group getter; check the individual allow
        // properties afterwards.
        coreInteractionConfiguration.setAllowDeletion(allowDeletion)
    }

    /**
     * Sets to false Geometry Editor interaction configuration properties used for selecting geometry.
     * This enables a read-only mode.
     *
     * @param allowSelection value to be set to false to enable the read-only mode.
     */
    public fun setAllowSelection(allowSelection: Boolean) {
        // As with setAllowCreation, there is no group getter; check the individual allow
        // properties afterwards.
        coreInteractionConfiguration.setAllowSelection(allowSelection)
    }

    /**
     * Sets to false Geometry Editor interaction configuration properties used for transforming geometry.
     * This enables a read-only mode.
     *
     * @param allowTransformation value to be set to false to enable the read-only mode.
     */
    public fun setAllowTransformation(allowTransformation: Boolean) {
        // As with setAllowCreation, there is no group getter; check the individual allow
        // properties afterwards.
        coreInteractionConfiguration.setAllowTransformation(allowTransformation)
    }

    /**
     * The lambda wraps the given core object without copying it, so changes made through the
     * wrapper reach that same core object.
     */
    public object Factory : WrappingFactory<CoreInteractionConfiguration, InteractionConfiguration>({
        InteractionConfiguration(
            it
        )
    })
}
