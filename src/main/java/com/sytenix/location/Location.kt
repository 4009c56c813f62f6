package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationSourcePropertiesKeys
import java.time.Instant
import com.sytenix.internal.jni.CoreElement

/**
 * Represents a single location update.
 */
public sealed class Location(
    internal val coreLocation: CoreLocation
) {

    internal val objectType: LocationType get() =
        LocationType.Factory.convertToPublic(coreLocation.objectType)

    /**
     * The course of the location in degrees. The course is measured in degrees from the true north and increases clockwise (0 to 360).
     */
    public val course: Double get() = coreLocation.course

    /**
     * The horizontal accuracy of the location in meters.
     */
    public val horizontalAccuracy: Double get() = coreLocation.horizontalAccuracy

    /**
     * True if this is the last known location as restored from the device cache.
     */
    public val lastKnown: Boolean get() = coreLocation.lastKnown

    /**
     * Cached on first read, so later reads return the same Point. The `!!` throws
     * NullPointerException if the core position converts to null.
     */
    private var _position: Point? = null

    /**
     * The geographic position of the location.
     */
    public val position: Point get() = _position
        ?: Point.Factory.convertToPublic(coreLocation.position)!!.also { _position = it }

    /**
     * The speed of the location in meters per second.
     */
    public val speed: Double get() = coreLocation.velocity

    /**
     * The vertical accuracy of the location in meters.
     */
    public val verticalAccuracy: Double get() = coreLocation.verticalAccuracy

    /**
     * Cached on first read, so every later read returns the same map object, and entries changed
     * through it are seen by later reads of this Location.
     */
    private var _additionalSourceProperties: MutableDictionaryImpl<String, Any>? = null

    /**
     * Arbitrary source-provided properties. Keys are strings and values can be of type Double, String or Boolean.
     * Known property keys are in [SourceProperties.Keys].
     */
    public val additionalSourceProperties: MutableMap<String, Any>
        get() = _additionalSourceProperties
            ?: coreLocation.additionalSourceProperties.convertToPublic<String, Any>().also { _additionalSourceProperties = it }

    /**
     * Specifies known values for the ArcGISLocationDataSourceProperties [SourceProperties.Keys.POSITION_SOURCE]
     */
    public object SourceProperties {

        /**
         * ArcGISLocation source property Keys.
         */
        public object Keys {
            /**
             * These key strings come from the core library when Keys is first used. They are not
             * compile-time constants, so they cannot appear in annotations or be used where a
             * `const` is required.
             */
            public val POSITION_SOURCE: String = CoreLocationSourcePropertiesKeys.getPositionSource()
            public val SATELLITE_COUNT: String = CoreLocationSourcePropertiesKeys.getSatelliteCount()
            public val FLOOR: String = CoreLocationSourcePropertiesKeys.getFloor()
            public val FLOOR_LEVEL_ID: String = CoreLocationSourcePropertiesKeys.getFloorLevelId()
            public val TRANSMITTER_COUNT: String = CoreLocationSourcePropertiesKeys.getTransmitterCount()
        }

        /**
         * Arcgis location source property values.
         */
        public object Values {

            /**
             * Expected values of the property stored under Keys.POSITION_SOURCE.
             */
            public val POSITION_SOURCE_GNSS: String = "GNSS"

            public val POSITION_SOURCE_WIFI: String = "WIFI"

            public val POSITION_SOURCE_CELL: String = "CELL"

            public val POSITION_SOURCE_BLUETOOTH: String = "BLE"
        }
    }

    /**
     * Protected so a subclass can set it directly. If it is never set, the getter reads the core
     * timestamp once and caches it.
     */
    protected lateinit var _timestamp: Instant

    /**
     * The timestamp of the location. Falls back to [Instant.MIN] when the core location has none.
     */
    public val timestamp: Instant
        get() = if (::_timestamp.isInitialized) _timestamp else
            (coreLocation.timestamp?.instant ?: Instant.MIN).also { _timestamp = it }

    internal object Factory: LocationFactory()

    public companion object {

        /**
         * The `timestamp` default is taken at each call, not once when the class loads.
         */
        public fun create(
            position: Point,
            horizontalAccuracy: Double,
            verticalAccuracy: Double,
            speed: Double,
            course: Double,
            lastKnown: Boolean = false,
            timestamp: Instant = Instant.now(),
            additionalSourceProperties: Map<String, Any?> = emptyMap()
        ): Location = LocationImpl(
                position,
                horizontalAccuracy,
                verticalAccuracy,
                speed,
                course,
                lastKnown,
                timestamp,
                additionalSourceProperties,
            )
    }

}

/**
 * Returns a [CoreElement] that represents this [Location].
 */
public val Location.coreElementForLocation: CoreElement
    get() = CoreElement.fromLocation(coreLocation)
