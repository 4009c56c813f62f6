package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLAltitudeMode

/**
 * A set of constants useful for interpreting a KML geometry's altitude.
 */
public sealed class KmlAltitudeMode(
    internal val coreKmlAltitudeMode: CoreKMLAltitudeMode
) {

    /** Indicates that altitude will be clamped to ground level.*/
    public object ClampToGround : KmlAltitudeMode(CoreKMLAltitudeMode.CLAMPTOGROUND)

    /** Indicates that altitude will be relative to ground level. */
    public object RelativeToGround : KmlAltitudeMode(CoreKMLAltitudeMode.RELATIVETOGROUND)

    /** Indicates that altitude will be absolute. */
    public object Absolute : KmlAltitudeMode(CoreKMLAltitudeMode.ABSOLUTE)

    /** Indicates that the altitude mode of the geometry is unknown. */
    public object Unknown : KmlAltitudeMode(CoreKMLAltitudeMode.UNKNOWN)

    /**
     * Maps each core altitude mode back to its shared singleton, so callers can compare results by
     * identity or use them in a when.
     */
    public object Factory {
        public fun convertToPublic(coreKmlAltitudeMode: CoreKMLAltitudeMode): KmlAltitudeMode =
            when (coreKmlAltitudeMode) {
                CoreKMLAltitudeMode.CLAMPTOGROUND -> ClampToGround
                CoreKMLAltitudeMode.RELATIVETOGROUND -> RelativeToGround
                CoreKMLAltitudeMode.ABSOLUTE -> Absolute
                CoreKMLAltitudeMode.UNKNOWN -> Unknown
            }
    }
}
