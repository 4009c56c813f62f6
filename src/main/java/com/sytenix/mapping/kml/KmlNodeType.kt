package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLNodeType

/** The type of an element in a KML document. */
public sealed class KmlNodeType(internal val coreKmlNodeType: CoreKMLNodeType) {

    /** A KML Document. */
    public object KmlDocument : KmlNodeType(CoreKMLNodeType.KMLDOCUMENT)

    /** A KML Folder or MapInfo Layer. Can contain KmlNetworkLinks, KmlPlacemarks,
     * other KmlFolders, and other features that are part of the KML Overlay feature family.
     *
     * KmlFolders and MapInfo Layers are used to group features.
     */
    public object KmlFolder : KmlNodeType(CoreKMLNodeType.KMLFOLDER)

    /** This is used to link to a KML document either from a local file or from an Internet address that is periodically fetched. */
    public object KmlNetworkLink : KmlNodeType(CoreKMLNodeType.KMLNETWORKLINK)

    /** A placemark in an instance of KmlFolder or KmlDocument. */
    public object KmlPlacemark : KmlNodeType(CoreKMLNodeType.KMLPLACEMARK)

    /** Allows the overlaying of photos, including panoramas, on the map. */
    public object KmlPhotoOverlay : KmlNodeType(CoreKMLNodeType.KMLPHOTOOVERLAY)

    /** Allows the overlaying of an image on a part of the map. The image scales as the map is scaled. */
    public object KmlGroundOverlay : KmlNodeType(CoreKMLNodeType.KMLGROUNDOVERLAY)

    /** Allows the overlaying of an image on the screen. The image stays at a fixed location on the screen when the map is scaled. */
    public object KmlScreenOverlay : KmlNodeType(CoreKMLNodeType.KMLSCREENOVERLAY)

    /** A guided tour. */
    public object KmlTour : KmlNodeType(CoreKMLNodeType.KMLTOUR)

    /** Unknown KML node type. */
    public object Unknown : KmlNodeType(CoreKMLNodeType.UNKNOWN)

    internal object Factory {
        /**
         * Every core value maps to one singleton object, so callers can compare the results by
         * identity.
         */
        fun convertToPublic(coreKmlNodeType: CoreKMLNodeType): KmlNodeType {
            // This when has no else branch, so it must cover every CoreKMLNodeType constant.
            // Adding a core constant stops compilation until a case is added here. Unlike
            // KmlNodeFactory, UNKNOWN maps to the Unknown object instead of null.
            return when (coreKmlNodeType) {
                CoreKMLNodeType.KMLDOCUMENT -> KmlDocument
                CoreKMLNodeType.KMLFOLDER -> KmlFolder
                CoreKMLNodeType.KMLNETWORKLINK -> KmlNetworkLink
                CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark
                CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay
                CoreKMLNodeType.KMLGROUNDOVERLAY -> KmlGroundOverlay
                CoreKMLNodeType.KMLSCREENOVERLAY -> KmlScreenOverlay
                CoreKMLNodeType.KMLTOUR -> KmlTour
                CoreKMLNodeType.UNKNOWN -> Unknown
            }
        }
    }
}
