package com.obmenix.ma.android.data

import com.obmenix.ma.android.objects.IssueFilter

import io.reactivex.Observable

/**
 * Handles storing and publishing the active search filters
 **/
interface SearchFilterRepository {

    /**
     * Emits true if [searchFilter] is a default [IssueFilter].
     **/
    val filterStatusObservable: Observable<Boolean>

    /**
     * Set [IssueFilter] data to be kept in repository
     *
     * @return [IssueFilter]
     **/
    var searchFilter: IssueFilter

}
