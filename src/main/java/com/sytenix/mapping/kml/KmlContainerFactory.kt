/*
 * Chooses the public container wrapper for a core container from its objectType, returning a
 * KmlDocument or KmlFolder through that type's factory. KmlContainer.Factory inherits this.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLContainer
import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class KmlContainerFactory : ArcGISFactory<CoreKMLContainer, KmlContainer>() {
    override fun convertToPublic(coreObject: CoreKMLContainer?): KmlContainer? {
        var kmlContainer: KmlContainer? = null
        // A null input, or any node type other than document or folder, leaves kmlContainer null,
        // so null is returned.
        when (coreObject?.objectType) {
            CoreKMLNodeType.KMLDOCUMENT -> {
                kmlContainer = KmlDocument.Factory.convertToPublic(coreObject as CoreKMLDocument)!!
            }
            CoreKMLNodeType.KMLFOLDER -> {
                kmlContainer = KmlFolder.Factory.convertToPublic(coreObject as CoreKMLFolder)!!
            }
            else -> {}
        }
        return kmlContainer
    }
}
