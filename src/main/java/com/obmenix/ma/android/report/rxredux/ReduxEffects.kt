package com.obmenix.ma.android.report.rxredux

import io.reactivex.Observable

/**
 * The side-effect half of a machine: each effect takes the dispatched actions and a way to read
 * the state, and gives the actions to dispatch next.
 */
interface ReduxEffects<S, A> {
    val effects: List<(Observable<A>, () -> S) -> Observable<out A>>
}
