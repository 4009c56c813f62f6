package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSelectionProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains properties affecting the visual display of selected layer features.
 */
public class SelectionProperties internal constructor(
    internal val coreSelectionProperties : CoreSelectionProperties
){
    /**
     * Creates an instance of [SelectionProperties] with default values.
     *
     * @param color the selection color
     */
    public constructor(color: Color = Color.cyan) : this(CoreSelectionProperties(color.coreColor))

    /**
     * The selection color.
     */
    public var color : Color
        get() = Color.Factory.convertToPublic(coreSelectionProperties.color)!!
        set(value) { coreSelectionProperties.setColor(value.coreColor) }

    /**
     * Wraps an existing core instance through the internal constructor. The wrapper holds no color
     * of its own, so reads and writes of color go straight to that core object.
     */
    internal object Factory: WrappingFactory<CoreSelectionProperties, SelectionProperties>(
        { SelectionProperties(it) })
}
