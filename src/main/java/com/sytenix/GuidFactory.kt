package com.sytenix

import com.sytenix.internal.jni.CoreGUID
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Class responsible for mapping a core GUID object to the public facing [Guid] representation
 */
internal open class GuidFactory : ArcGISFactory<Any?, Guid>() {
    /**
     * A null input gives null. A non-null object that is not a CoreGUID throws ClassCastException.
     */
    override fun convertToPublic(coreObject: Any?): Guid? {
        return convertToPublic(coreObject as CoreGUID?)
    }

    fun convertToPublic(coreObject: CoreGUID?): Guid? {
        // Null in gives null out; the core GUID's string form becomes the Guid value.
        return coreObject?.toString()?.let { Guid(it) }
    }

    fun convertToPublic(coreObject: CoreGUID): Guid = convertToPublic(coreObject as CoreGUID?)!!
}
