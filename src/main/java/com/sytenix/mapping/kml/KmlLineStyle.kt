package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The KmlLineStyle describes the style for the lines of polygons and polylines.
 */
public class KmlLineStyle internal constructor(internal val coreKmlLineStyle: CoreKMLLineStyle) : KmlColorStyle(coreKmlLineStyle) {

    /**
     * There is no local cache, so width and color always come from the core style. The default
     * constructor gives a white line of width 1.0.
     */
    public object Factory :
        WrappingFactory<CoreKMLLineStyle, KmlLineStyle>(::KmlLineStyle)

    /**
     * The width of the line.
     */
    public var width: Double
        get() = coreKmlLineStyle.width
        set(value) {
            coreKmlLineStyle.width = value
        }

    /**
     * Creates a new instance.
     *
     * @param lineColor The color for the line.
     * @param width The width.
     */
    public constructor(lineColor: Color = Color.white, width: Double = 1.0) : this(
        CoreKMLLineStyle(lineColor.coreColor, width)
    )
}
