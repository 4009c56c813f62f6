package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLColorStyle

/**
 * A color style consists of a color and color mode. It is the base class to define other styles
 * such as KmlIconStyle, KmlLabelStyle, KmlLineStyle, KmlPolygonStyle.
 */
public sealed class KmlColorStyle(internal val coreKmlColorStyle: CoreKMLColorStyle) {

    /** The color of the style. */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreKmlColorStyle.color)!!
        set(value) {
            // Writes straight through to the core style. Nothing is cached here, so the getter
            // always reads the current core value.
            coreKmlColorStyle.color = value.coreColor
        }

    /** The color mode of the style. */
    public var mode: KmlColorMode
        get() = KmlColorMode.Factory.convertToPublic(coreKmlColorStyle.colorMode)
        set(value) {
            // The mode is also stored only in the core style, which keeps it in step with other
            // wrappers of the same core object.
            coreKmlColorStyle.colorMode = value.coreKmlColorMode
        }

    /** The type of the KMLCoreObject. */
    internal val objectType: KmlStyleType
        get() = KmlStyleType.Factory.convertToPublic(coreKmlColorStyle.objectType)

    /**
     * Type representing a factory class used to wrap an KMLColorStyle internal type with a public object.
     */
    internal object Factory : KmlColorStyleFactory()
}
