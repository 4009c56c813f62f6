/*
 * Stores the active IssueFilter as Gson JSON in SharedPreferences and publishes whether it is the
 * default through the injected BehaviorSubject. Both init and the setter push a fresh
 * checkIfDefault() result, and nothing is cached in memory.
 */
package com.obmenix.ma.android.data

import android.content.SharedPreferences

import com.google.gson.Gson
import com.obmenix.ma.android.objects.IssueFilter

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Named

class SearchFilterRepositoryImpl(
    @Named("issue_filter") private val sharedPreferences: SharedPreferences,
    internal val authenticatedBehaviorSubject: BehaviorSubject<Boolean>
) : SearchFilterRepository {

    val authenticatedObservable: Observable<Boolean>
        get() = authenticatedBehaviorSubject
    /**
     * The emitted Boolean is ignored and the stored filter is read again, so each emission
     * reflects what preferences hold at that moment.
     */
    override val filterStatusObservable: Observable<Boolean>
        get() = authenticatedObservable.map { searchFilter.checkIfDefault() }

    /**
     * Get a IssueFilter data from repository.
     * Data returned as a [IssueFilter]
     **/
    override var searchFilter: IssueFilter
        get() {
            val issueFilterJson = sharedPreferences.getString(ISSUE_FILTER_KEY, EMPTY_STRING)!!
            // A missing key yields the empty default, which produces a new IssueFilter() instead
            // of parsing.
            return if (issueFilterJson.isEmpty()) {
                IssueFilter()
            } else {
                Gson().fromJson(issueFilterJson, IssueFilter::class.java)!!
            }
        }
        set(value) {
            sharedPreferences
                .edit()
                .putString(ISSUE_FILTER_KEY, Gson().toJson(value))
                .apply()

            // apply() updates the in-memory preferences at once, so reading searchFilter back here
            // sees the value just written.
            authenticatedBehaviorSubject.onNext(searchFilter.checkIfDefault()) // check if shared preference is default and publish
        }

    init {
        // Seeds the subject, so filterStatusObservable emits as soon as something subscribes.
        authenticatedBehaviorSubject.onNext(searchFilter.checkIfDefault())
    }

    companion object {
        private const val ISSUE_FILTER_KEY = "SharedPreferences:String:IssueFilter"
        private const val EMPTY_STRING = ""
    }
}
