package com.obmenix.ma.android.rxbase

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** A dispatched action is reduced first, then seen by the effects, whose actions are dispatched in turn. */
class ReduxStoreTest {

    @Test
    fun reducerRunsBeforeEffectsAndEffectActionsAreFedBack() {
        val seenByEffect = mutableListOf<List<String>>()
        val machine = object : ReduxMachine<List<String>, String>() {
            override fun reduce(state: List<String>, action: String) = state + action
            override fun sideEffects() = listOf<(Observable<String>, () -> List<String>) -> Observable<out String>>(
                { actions, state ->
                    actions.filter { it == "load" }.map {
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
}
