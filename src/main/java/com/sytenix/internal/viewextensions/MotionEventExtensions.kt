package com.sytenix.internal.viewextensions

import android.view.MotionEvent

import com.sytenix.mapping.view.DoubleXY

import kotlin.math.atan2

/**
 * Given a pointer id, return the [DoubleXY] position of that pointer for this event.
 * Falls back to the first pointer if the id is not part of this event.
 */
internal fun MotionEvent.posFromId(pointerId: Int): DoubleXY {
    // findPointerIndex returns -1 when the id is not in this event, so pointer index 0 is used and
    // a position is always returned.
    val index = findPointerIndex(pointerId)
    return if (index != -1) DoubleXY(getX(index).toDouble(), getY(index).toDouble()) else DoubleXY(getX(0).toDouble(), getY(0).toDouble())
}

/**
 * The elapsed time in milliseconds since event [previousEvent] to this event.
 * @param previousEvent the earlier event
 */
internal fun MotionEvent.timeSince(previousEvent: MotionEvent): Long = timeSince(previousEvent.eventTime)

/**
 * @param previousEventTimeMs time in milliseconds from some event eventTime.
 *
 * @return The elapsed time in milliseconds since a previous time to this event
 */
internal fun MotionEvent.timeSince(previousEventTimeMs: Long): Long {
    // Both times are on the eventTime clock. The result is negative if the given time is later
    // than this event.
    return eventTime - previousEventTimeMs
}

/** Compute the angle in degrees from this point to [other] */
internal fun DoubleXY.angleTo(other: DoubleXY): Double {
    val dX = other.x - x
    val dY = other.y - y

    // atan2 takes y first. The result lies in -180..180, e.g. from (0,0) to (0,1) it is 90.
    return Math.toDegrees(atan2(dY, dX))
}

/**
 * Gets the distance from [other] to this event, using the primary pointer of each event.
 * The distance is only valid in screen pixel coordinate space - do
 * not use this for distance between locations.
 * @param other other event
 * @return The distance between two points in pixels
 */
internal fun MotionEvent.distanceTo(other: MotionEvent): Double {
    if (pointerCount == 1 || other.pointerCount == 1) {
        return DoubleXY(other.x.toDouble() - x, other.y.toDouble() - y).length()
    }

    return DoubleXY(other.x.toDouble() - x, other.y.toDouble() - y).length()
}

/**
 * List of pointer indices of this event, leaving out the pointer that is going up
 */
internal val MotionEvent.pointerIndices: List<Int>
    get() {
        // During ACTION_POINTER_UP the lifting pointer is still reported at actionIndex. Dropping
        // it keeps the midpoint and span from including a pointer that is leaving.
        return if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            (0 until pointerCount).filter { it != actionIndex }
        } else {
            (0 until pointerCount).toList()
        }
    }

/**
 * Midpoint of the positions of all pointers of this event
 */
internal val MotionEvent.midpoint: DoubleXY
    get() = pointerIndices.map { DoubleXY(getX(it).toDouble(), getY(it).toDouble()) }.midpoint

/**
 * @return distance between the two points spanning an average pixel radius from the given focus
 * point for this event
 */
internal fun MotionEvent.span(focusPoint: DoubleXY): Double {
    // Span is twice the length of the mean per-axis absolute offset. For pointers (0,0) and (4,0)
    // with focus (2,0), each offset is (2,0), so the mean is (2,0) and the span is 4.
    val indices = pointerIndices
    return 2.0 * indices
        .fold(DoubleXY(0.0, 0.0)) { acc, value ->
            acc + (DoubleXY(getX(value).toDouble(), getY(value).toDouble()) - focusPoint).absoluteValue
        }
        .div(indices.size.toDouble())
        .length()
}

/**
 * Midpoint of the points in this list, or the origin if the list is empty
 */
internal val List<DoubleXY>.midpoint: DoubleXY
    get() = when (size) {
        // An empty list gives the origin rather than dividing by zero.
        0 -> DoubleXY(0.0, 0.0)
        1 -> this[0]
        else -> DoubleXY(sumOf { it.x } / size, sumOf { it.y } / size)
    }
