package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLStyleType

/**
 * The type of a KmlStyle.
 */
public sealed class KmlStyleType private constructor(internal val coreKmlStyleType: CoreKMLStyleType) {
    /**
     * The style type is unrecognized.
     */
    public object Unknown : KmlStyleType(CoreKMLStyleType.UNKNOWN)

    /**
     * The style contains a [KmlLineStyle].
     */
    public object KmlLineStyle : KmlStyleType(CoreKMLStyleType.KMLLINESTYLE)

    /**
     * The style contains a [KmlIconStyle].
     */
    public object KmlIconStyle : KmlStyleType(CoreKMLStyleType.KMLICONSTYLE)

    /**
     * The style contains a [KmlPolygonStyle].
     */
    public object KmlPolygonStyle : KmlStyleType(CoreKMLStyleType.KMLPOLYGONSTYLE)

    /**
     * The style contains a [KmlLabelStyle].
     */
    public object KmlLabelStyle : KmlStyleType(CoreKMLStyleType.KMLLABELSTYLE)

    /**
     * Each core value maps to a singleton object, so results can be compared by identity.
     */
    internal object Factory {
        /**
         * Converts the [CoreKMLStyleType] to its public [KmlStyleType] representation.
         */
        fun convertToPublic(coreKmlStyleType: CoreKMLStyleType): KmlStyleType {
            // This when has no else branch, so a new core enum value makes it fail to compile
            // until a mapping is added here.
            return when (coreKmlStyleType) {
                CoreKMLStyleType.UNKNOWN -> Unknown
                CoreKMLStyleType.KMLLINESTYLE -> KmlLineStyle
                CoreKMLStyleType.KMLICONSTYLE -> KmlIconStyle
                CoreKMLStyleType.KMLPOLYGONSTYLE -> KmlPolygonStyle
                CoreKMLStyleType.KMLLABELSTYLE -> KmlLabelStyle
            }
        }
    }
}
