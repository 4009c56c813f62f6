package com.obmenix.ma.android.rxbase

import io.reactivex.Observable

/**
 * A reducer together with its side effects. An effect takes the stream of dispatched actions and
 * a way to read the current state, and returns the actions it wants dispatched.
 */
abstract class ReduxMachine<S, A> {

    abstract fun reduce(state: S, action: A): S

    abstract fun sideEffects(): List<(Observable<A>, () -> S) -> Observable<out A>>

    /**
     * Both machines reduce every action, this one first, and all effects of both run.
     */
    fun compose(other: ReduxMachine<S, A>): ReduxMachine<S, A> {
        val first = this
        return object : ReduxMachine<S, A>() {
            override fun reduce(state: S, action: A): S = other.reduce(first.reduce(state, action), action)
            override fun sideEffects() = first.sideEffects() + other.sideEffects()
        }
    }
}
