/*
 * Tests ReduxStore with small ReduxMachine instances and relies on dispatch having run fully by
 * the time it returns. One test checks that the reducer applies an action before any side effect
 * reads the state, and that the action an effect emits is dispatched back into the store. The
 * other wraps a failing effect in CoreMachine.busyWrap and checks two things: the busy count
 * returns to 0, and the effect still handles the next action.
 */
package com.obmenix.ma.android.rxbase

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** A dispatched action is reduced first, then seen by the effects, whose actions are dispatched in turn. */
@RunWith(RobolectricTestRunner::class)
class ReduxStoreTest {

    @Test
    fun reducerRunsBeforeEffectsAndEffectActionsAreFedBack() {
        // Holds one snapshot of the state for each "load" the effect handles.
        val seenByEffect = mutableListOf<List<String>>()
        val machine = object : ReduxMachine<List<String>, String>() {
            // Appends every action, so the state is the log of the actions reduced so far.
            override fun reduce(state: List<String>, action: String) = state + action
            // Only "load" maps to "loaded", so the fed-back "loaded" passes the filter without
            // emitting again.
            override fun sideEffects() = listOf<(Observable<String>, () -> List<String>) -> Observable<out String>>(
                { actions, state ->
                    actions.filter { it == "load" }.map {
                        // Calling state() here reads the state as it is when the effect handles
                        // the action, so the expected ["load"] shows the reducer ran first.
                        seenByEffect.add(state())
                        "loaded"
                    }
                })
        }
        val store = ReduxStore(emptyList(), machine)

        store.dispatch("load")

        assertEquals(listOf(listOf("load")), seenByEffect)
        assertEquals(listOf("load", "loaded"), store.currentState())
        store.dispose()
    }

    private object Load : PresenterAction()

    @Test
    fun aFailedBusyEffectEndsItsBusyStateAndTheNextActionStillRuns() {
        /**
         * The first run fails with an IOException and every later run completes empty.
         */
        var runs = 0
        val effects = object : ReduxMachine<CoreMachine.CoreState, PresenterAction>() {
            override fun reduce(state: CoreMachine.CoreState, action: PresenterAction) = state
            override fun sideEffects() = listOf(CoreMachine.busyWrap(Load::class.java) { _, _: () -> CoreMachine.CoreState ->
                if (runs++ == 0) Observable.error(IOException("offline")) else Observable.empty()
            })
        }
        /**
         * The Lens getter and setter pass the whole CoreState through, so CoreMachine works on the
         * store's state directly.
         */
        val store = ReduxStore(CoreMachine.CoreState(), CoreMachine<CoreMachine.CoreState>(Lens({ it }, { _, f -> f })).compose(effects))

        store.dispatch(Load)
        assertEquals(0, store.currentState().busy)
        store.dispatch(Load)

        /**
         * A count of 2 shows the error did not end the effect's handling of Load.
         */
        assertEquals(2, runs)
        assertEquals(0, store.currentState().busy)
        store.dispose()
    }
}
