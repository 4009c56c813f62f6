package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionManeuver
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A direction maneuver describes the movement along one stop to the next or
 * the movement between transportation networks.
 */
public class DirectionManeuver internal constructor(internal val coreDirectionManeuver: CoreDirectionManeuver) {

    /**
     * The list of events that happen during the maneuver.
     */
    public val directionEvents: List<DirectionEvent>
        get() = coreDirectionManeuver.directionEvents.convertToPublic()

    /**
     * The text to be displayed for the maneuver in the driving directions.
     */
    public val directionText: String
        get() = coreDirectionManeuver.directionText

    /**
     * The duration for this maneuver segment.
     */
    public val duration: Double
        get() = coreDirectionManeuver.duration

    /**
     * The expected date and time of arrival at the end of the maneuver, if they
     * could be computed.
     */
    private var _estimatedArrivalTime: Instant? = null
    /**
     * Cache for estimatedArrivalTime. If the core value is null, getInstant is skipped and null is
     * not cached, so the core is queried again on every later read.
     */
    public val estimatedArrivalTime: Instant?
        get() = _estimatedArrivalTime ?: coreDirectionManeuver.estimatedArrivalTime?.instant.also {
            _estimatedArrivalTime = it
        }

    /**
     * The offset from the initial arrival time calculated with the original departure time, to the new arrival time given a new departure time.
     */
    public val estimatedArrivalTimeShift: Double
        get() = coreDirectionManeuver.estimatedArrivalTimeShift

    /**
     * The index of the level on which this direction maneuver starts.
     */
    public val fromLevel: Int
        get() = coreDirectionManeuver.fromLevel

    /**
     * The [Geometry] for the maneuver segment.
     */
    private var _geometry: Geometry? = null
    /**
     * Keeps the converted Geometry so repeated reads return the same object; directionEvents and
     * maneuverMessages instead call convertToPublic on every read.
     */
    public val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreDirectionManeuver.geometry).also {
            // Only a non-null Geometry stays cached; a null conversion leaves the field null.
            _geometry = it
        }

    /**
     * The length for the maneuver.
     */
    public val length: Double
        get() = coreDirectionManeuver.length

    /**
     * The list of messages for the maneuver.
     */
    public val maneuverMessages: List<DirectionMessage>
        get() = coreDirectionManeuver.maneuverMessages.convertToPublic()

    /**
     * The type of the maneuver, e.g., right turn or merge.
     */
    public val maneuverType: DirectionManeuverType
        get() = DirectionManeuverType.Factory.convertToPublic(coreDirectionManeuver.maneuverType)

    /**
     * The index of the level on which this direction maneuver ends.
     */
    public val toLevel: Int
        get() = coreDirectionManeuver.toLevel

    /**
     * Wraps a CoreDirectionManeuver through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreDirectionManeuver, DirectionManeuver>(
        ::DirectionManeuver
    )
}
