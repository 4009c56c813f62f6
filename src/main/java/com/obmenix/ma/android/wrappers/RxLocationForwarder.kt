/*
 * Declares how to fetch one geographic point reactively, possibly none.
 */
package com.obmenix.ma.android.wrappers

import com.obmenix.ma.android.location.Geo
import io.reactivex.Maybe
import io.reactivex.Scheduler

interface RxLocationForwarder {
    fun location(scheduler: Scheduler): Maybe<Geo.Point>
}
