package com.obmenix.ma.android.actions

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Anything dispatched to a screen's store.
 */
abstract class PresenterAction {
    fun toObservable(): Observable<PresenterAction> = Observable.just(this)

    fun toSingle(): Single<PresenterAction> = Single.just(this)
}
