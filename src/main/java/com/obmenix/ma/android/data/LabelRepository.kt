package com.obmenix.ma.android.data

import io.reactivex.Observable

/**
 * Handles storing and publishing a label change (in this case, the active search filters)
 **/
interface LabelRepository {

    /**
     * @return [String] name label corresponding to [IssueFilter]
     **/
    var label: String

    /**
     * Publishes the current [label] value as it changes.
     */
    val labelObservable: Observable<String>
}
