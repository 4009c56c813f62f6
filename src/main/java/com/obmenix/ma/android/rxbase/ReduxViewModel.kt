package com.obmenix.ma.android.rxbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Publishes the store's states on the main thread; views observe slices of it through lenses.
 * The live data holds the store's current state from the start, so a view observing in onCreate
 * receives it at onStart.
 */
abstract class ReduxViewModel<S : Any, A : Any>(private val store: ReduxStore<S, A>) : ViewModel() {

    private val stateLiveData = MutableLiveData<S>(store.currentState())

    private val subscription = store.stateObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { publish(it) }

    open fun publish(state: S) {
        stateLiveData.value = state
    }

    fun dispatch(action: A) = store.dispatch(action)

    /**
     * Emits the slice each time it changes.
     */
    fun <F> liveDataLens(lens: Lens<S, F>): LiveData<F> =
        stateLiveData.map { lens.get(it) }.distinctUntilChanged()

    override fun onCleared() {
        subscription.dispose()
        store.dispose()
    }
}
