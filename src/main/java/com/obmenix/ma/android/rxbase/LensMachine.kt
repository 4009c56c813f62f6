package com.obmenix.ma.android.rxbase

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable

/**
 * A machine that owns one slice F of the whole state S, reached through the lens. Its reducer and
 * effects see only that slice.
 */
abstract class LensMachine<S, F, A>(open val lens: Lens<S, F>) : ReduxMachine<S, A>() {

    abstract fun focusReduce(state: F, action: A): F

    /**
     * A machine that only reduces has no effects.
     */
    open fun focusEffects(): List<(Observable<A>, () -> F) -> Observable<out A>> = listOf()

    override fun reduce(state: S, action: A): S {
        val focus = lens.get(state)
        val next = focusReduce(focus, action)
        // An unchanged slice keeps the whole state as it was.
        return if (next === focus) state else lens.set(state, next)
    }

    override fun sideEffects(): List<(Observable<A>, () -> S) -> Observable<out A>> =
        focusEffects().map { effect ->
            { actions: Observable<A>, state: () -> S -> effect(actions, { lens.get(state()) }) }
        }

    fun <X : A> sideEffectForAction(
        actionClass: Class<X>,
        effect: (X, () -> F) -> Observable<out A>
    ): (Observable<A>, () -> F) -> Observable<out A> = CoreMachine.sideEffectForAction(actionClass, effect)

    fun <X : PresenterAction> busyWrap(
        actionClass: Class<X>,
        effect: (X, () -> F) -> Observable<out PresenterAction>
    ): (Observable<PresenterAction>, () -> F) -> Observable<out PresenterAction> = CoreMachine.busyWrap(actionClass, effect)
}
