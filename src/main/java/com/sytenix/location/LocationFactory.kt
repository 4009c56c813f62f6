/*
 * Turns a nullable core location into its public wrapper, picking the wrapper from the core
 * object's type tag.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationType
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

internal open class LocationFactory : WrappingFactory<CoreLocation, Location>({ LocationImpl(it) }) {

    // Null gives null. A plain location goes to the base factory, which builds a LocationImpl. An
    // NMEA location is cast and handed to the NmeaLocation factory. Any other tag gives null.
    override fun convertToPublic(coreObject: CoreLocation?): Location? {
        return coreObject?.let {
            when (it.objectType) {
                CoreLocationType.LOCATION -> super.convertToPublic(coreObject)
                // The cast relies on the tag matching the core subtype, and !! throws if that
                // factory returns null.
                CoreLocationType.NMEALOCATION -> NmeaLocation.Factory.convertToPublic(coreObject as CoreNMEALocation)!!
                else -> null
            }
        }
    }
}
