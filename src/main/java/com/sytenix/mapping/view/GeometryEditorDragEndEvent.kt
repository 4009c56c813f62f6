package com.sytenix.mapping.view

/**
 * The last pointer of a drag that the geometry editor accepted has been lifted.
 * @property screenCoordinate the position of the pointer on the screen.
 */
internal data class GeometryEditorDragEndEvent(val screenCoordinate: DoubleXY)
