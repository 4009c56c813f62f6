package com.sytenix.mapping.view

/**
 * The primary pointer of a drag that the geometry editor accepted has moved.
 * @property screenCoordinate the position of the pointer on the screen.
 */
internal data class GeometryEditorDragMoveEvent(val screenCoordinate: DoubleXY)
