package com.obmenix.ma.android.rxbase

import com.obmenix.ma.android.actions.BusyState
import com.obmenix.ma.android.actions.ForceReady
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ReadyState
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable

/**
 * Keeps the state every screen shares: how many effects are busy, and the last one-time UI event.
 */
class CoreMachine<S>(override val lens: Lens<S, CoreState>) :
    LensMachine<S, CoreMachine.CoreState, PresenterAction>(lens) {

    /**
     * busy counts the effects started and not yet finished; singleEvent is the last UIAction.
     */
    data class CoreState(
        val busy: Int = 0,
        val singleEvent: UIAction? = null
    )

    override fun focusReduce(state: CoreState, action: PresenterAction): CoreState = when (action) {
        is BusyState -> state.copy(busy = state.busy + 1)
        is ReadyState -> state.copy(busy = if (state.busy == 0) 0 else state.busy - 1)
        is ForceReady -> state.copy(busy = 0)
        is UIAction -> state.copy(singleEvent = action)
        else -> state
    }

    companion object {
        /**
         * Runs effect for each dispatched action of the given class.
         */
        fun <S, A, X : A> sideEffectForAction(
            actionClass: Class<X>,
            effect: (X, () -> S) -> Observable<out A>
        ): (Observable<A>, () -> S) -> Observable<out A> = { actions, state ->
            actions.ofType(actionClass).flatMap { effect(it, state) }
        }

        /**
         * Like sideEffectForAction, and the screen is busy from the action until its effect ends.
         */
        fun <S, X : PresenterAction> busyWrap(
            actionClass: Class<X>,
            effect: (X, () -> S) -> Observable<out PresenterAction>
        ): (Observable<PresenterAction>, () -> S) -> Observable<out PresenterAction> = { actions, state ->
            actions.ofType(actionClass).flatMap { action ->
                Observable.concatArray(
                    Observable.just<PresenterAction>(BusyState(action)),
                    effect(action, state)
                        .cast(PresenterAction::class.java)
                        .onErrorResumeNext(Observable.empty<PresenterAction>()),
                    Observable.just<PresenterAction>(ReadyState(action))
                )
            }
        }
    }
}
