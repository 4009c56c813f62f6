/*
 * Keeps the label in a property and pushes every new value into the injected BehaviorSubject, so
 * subscribers to labelObservable get the most recent label set and any later changes.
 */
package com.obmenix.ma.android.data

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LabelRepositoryImpl(
    internal val labelBehaviorSubject: BehaviorSubject<String>
) : LabelRepository {

    val labelNameObservable: Observable<String> get() = labelBehaviorSubject

    override var label: String = EMPTY_STRING
        set(value) {
            field = value
            // The field is written before publishing, so a subscriber that reads label back sees
            // the new value.
            labelBehaviorSubject.onNext(value)
        }

    override val labelObservable: Observable<String>
        get() = labelNameObservable.map { it }

}

private const val EMPTY_STRING = ""
