/*
 * A concrete Location that either wraps an existing core location or packs separate values into a
 * new one.
 */
package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.coreDateTime
import java.time.Instant

public class LocationImpl : Location {
    public constructor(coreLocation: CoreLocation) : super(coreLocation)

    /**
     * Converts the timestamp, position and property map to core forms, passing them in the core
     * constructor's order. The map becomes a dictionary with string keys and variant values.
     */
    public constructor(
        position: Point,
        horizontalAccuracy: Double,
        verticalAccuracy: Double,
        speed: Double,
        course: Double,
        lastKnown: Boolean,
        timestamp: Instant,
        additionalSourceProperties: Map<String, Any?>
    ) : this(
        CoreLocation(
            timestamp.coreDateTime,
            position.corePoint,
            horizontalAccuracy,
            verticalAccuracy,
            speed,
            course,
            lastKnown,
            createCoreDictionary(
                dictionary = additionalSourceProperties,
                keyType = CoreElementType.STRING,
                valueType = CoreElementType.VARIANT
            )
        )
    ) {
        // Stores the caller's Instant in the inherited _timestamp once the core object exists. The
        // wrapping constructor does not set it.
        _timestamp = timestamp
    }
}
