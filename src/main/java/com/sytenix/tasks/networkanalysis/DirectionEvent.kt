package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionEvent
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An event that occurs during navigation along a particular geometry.
 */
public class DirectionEvent internal constructor(internal val coreDirectionEvent: CoreDirectionEvent) {

    /**
     * The expected date and time of arrival at the event directional point, if they
     * could be computed.
     */
    private var _estimatedArrivalTime: Instant? = null
    /**
     * Reads the core arrival time once and keeps the Instant. A null core time is returned as null
     * and checked again on every read.
     */
    public val estimatedArrivalTime: Instant?
        get() = _estimatedArrivalTime ?: coreDirectionEvent.estimatedArrivalTime?.instant.also {
            _estimatedArrivalTime = it
        }

    /**
     * The time shift compared to the ideal arrival time along this route if
     * departure was set to the beginning of this stop.
     */
    public val estimatedArrivalTimeShift: Double
        get() = coreDirectionEvent.estimatedArrivalTimeShift

    /**
     * All [DirectionEvent] messages produced for this event.
     */
    public val eventMessages: List<String>
        get() = coreDirectionEvent.eventMessages.convertToPublic()

    /**
     * The type of the event directional point.
     */
    public val eventText: String
        get() = coreDirectionEvent.eventText

    /**
     * The shape of this direction event.
     */
    private var _geometry: Point? = null
    /**
     * Cached after the first conversion. A null Point is not kept, so each read repeats the
     * conversion until it yields a Point.
     */
    public val geometry: Point?
        get() = _geometry ?: Point.Factory.convertToPublic(coreDirectionEvent.geometry).also {
            _geometry = it
        }

    /**
     * Wraps a CoreDirectionEvent through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreDirectionEvent, DirectionEvent>(
        ::DirectionEvent
    )
}
