/*
 * Picks the concrete public wrapper for a core color style by reading its objectType and passing
 * the cast core object to that style's own factory. KmlColorStyle.Factory inherits this, so
 * callers get back a KmlIconStyle, KmlLabelStyle, KmlLineStyle or KmlPolygonStyle.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorStyle
import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.jni.CoreKMLStyleType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class KmlColorStyleFactory : ArcGISFactory<CoreKMLColorStyle, KmlColorStyle>() {
    override fun convertToPublic(coreObject: CoreKMLColorStyle?): KmlColorStyle? {
        var kmlColorStyle: KmlColorStyle? = null
        // A null core object, or a style type outside these four, falls to the empty else branch,
        // so the method returns null.
        when (coreObject?.objectType) {
            CoreKMLStyleType.KMLICONSTYLE -> {
                kmlColorStyle = KmlIconStyle.Factory.convertToPublic(coreObject as CoreKMLIconStyle)!!
            }
            CoreKMLStyleType.KMLLABELSTYLE -> {
                kmlColorStyle = KmlLabelStyle.Factory.convertToPublic(coreObject as CoreKMLLabelStyle)!!
            }
            CoreKMLStyleType.KMLLINESTYLE -> {
                kmlColorStyle = KmlLineStyle.Factory.convertToPublic(coreObject as CoreKMLLineStyle)!!
            }
            CoreKMLStyleType.KMLPOLYGONSTYLE -> {
                kmlColorStyle =
                    KmlPolygonStyle.Factory.convertToPublic(coreObject as CoreKMLPolygonStyle)!!
            }
            else -> {}
        }
        return kmlColorStyle
    }
}
