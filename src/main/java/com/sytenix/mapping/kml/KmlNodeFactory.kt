/*
 * Maps a native KML node to its public wrapper. It reads the node's type tag, casts the node to
 * the matching native subclass and hands it to that subclass's own factory. Null input and any tag
 * not listed below, such as UNKNOWN, give null.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.wrapping.ArcGISFactory

public open class KmlNodeFactory : ArcGISFactory<CoreKMLNode, KmlNode>() {
    override fun convertToPublic(coreObject: CoreKMLNode?): KmlNode? {
        if (coreObject == null) return null

        // The casts below work only if the type tag agrees with the node's runtime class; a
        // mismatch throws ClassCastException.
        return when (coreObject.objectType) {
            // The !! on each branch turns a null result from a subtype factory into a
            // NullPointerException, so a listed type never returns null.
            CoreKMLNodeType.KMLDOCUMENT -> KmlDocument.Factory.convertToPublic(coreObject as CoreKMLDocument)!!
            CoreKMLNodeType.KMLFOLDER -> KmlFolder.Factory.convertToPublic(coreObject as CoreKMLFolder)!!
            CoreKMLNodeType.KMLGROUNDOVERLAY -> KmlGroundOverlay.Factory.convertToPublic(coreObject as CoreKMLGroundOverlay)!!
            CoreKMLNodeType.KMLNETWORKLINK -> KmlNetworkLink.Factory.convertToPublic(coreObject as CoreKMLNetworkLink)!!
            CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay.Factory.convertToPublic(coreObject as CoreKMLPhotoOverlay)!!
            CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark.Factory.convertToPublic(coreObject as CoreKMLPlacemark)!!
            CoreKMLNodeType.KMLSCREENOVERLAY -> KmlScreenOverlay.Factory.convertToPublic(coreObject as CoreKMLScreenOverlay)!!
            CoreKMLNodeType.KMLTOUR -> KmlTour.Factory.convertToPublic(coreObject as CoreKMLTour)!!
            else -> null
        }
    }
}
