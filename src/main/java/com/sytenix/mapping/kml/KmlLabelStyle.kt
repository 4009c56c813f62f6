package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The KmlLabelStyle describes the style of the label.
 */
public class KmlLabelStyle internal constructor(internal val coreKmlLabelStyle: CoreKMLLabelStyle) : KmlColorStyle(coreKmlLabelStyle) {

    /**
     * There is no local cache, so scale and color always come from the core style. The default
     * constructor gives a white label at scale 1.0.
     */
    public object Factory :
        WrappingFactory<CoreKMLLabelStyle, KmlLabelStyle>(::KmlLabelStyle)

    /**
     * The scaling to apply to the label.
     */
    public var scale: Double
        get() = coreKmlLabelStyle.scale
        set(value) {
            coreKmlLabelStyle.scale = value
        }

    /**
     * Creates a new instance.
     *
     * @param labelColor The label in color.
     * @param scale The scaling to apply to the label.
     */
    public constructor(labelColor: Color = Color.white, scale: Double = 1.0) : this(
        CoreKMLLabelStyle(labelColor.coreColor, scale)
    )
}
