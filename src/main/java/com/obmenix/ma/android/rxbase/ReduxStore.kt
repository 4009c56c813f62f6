package com.obmenix.ma.android.rxbase

import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Holds the state of one screen. Each dispatched action is first reduced into a new state, then
 * handed to the machine's effects, whose actions are dispatched in turn.
 */
class ReduxStore<S : Any, A : Any>(initialState: S, private val machine: ReduxMachine<S, A>) {

    private val actions = PublishSubject.create<A>().toSerialized()
    private val states = BehaviorSubject.createDefault(initialState)
    private val disposables = CompositeDisposable()

    init {
        // The reducer subscribes first, so effects read the state that already includes the action.
        disposables.add(actions.subscribe { action -> states.onNext(machine.reduce(currentState(), action)) })
        machine.sideEffects().forEach { effect ->
            disposables.add(effect(actions, ::currentState).subscribe(
                { dispatch(it) },
                { Log.e("ReduxStore", "side effect failed", it) }))
        }
    }

    val stateObservable: Observable<S>
        get() = states

    fun currentState(): S = states.value!!

    fun dispatch(action: A) = actions.onNext(action)

    fun dispose() = disposables.dispose()
}
