package com.obmenix.ma.android.report.rxredux

/**
 * The reducing half of a machine: the next state from the state and an action.
 */
interface ReduxReducer<S, A> {
    fun reduce(state: S, action: A): S
}
