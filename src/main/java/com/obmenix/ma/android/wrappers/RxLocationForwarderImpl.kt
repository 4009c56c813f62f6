/*
 * Fetches one high-accuracy device location through RxLocation and maps it to a Geo.Point. The
 * shared request asks for a single update; location() subscribes to it, bounds the wait on the
 * caller's scheduler and keeps the first fix.
 */
package com.obmenix.ma.android.wrappers

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.obmenix.ma.android.location.Geo
import io.reactivex.Maybe
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RxLocationForwarderImpl @Inject constructor(val context: Context) : RxLocationForwarder {
    private val locationRequest =
            LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(5000)
                    .setNumUpdates(1)

    override fun location(scheduler: Scheduler): Maybe<Geo.Point> {
        // A fix arriving after 7000 ms fails the Maybe with a timeout error rather than completing
        // empty.
        return RxLocation(context)
                .location()
                .updates(locationRequest)
                .timeout(7000, TimeUnit.MILLISECONDS, scheduler)
                .firstElement()
                .map { t -> Geo.Point(t.latitude, t.longitude) }
    }
}
